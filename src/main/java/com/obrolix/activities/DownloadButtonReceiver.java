/*
 * Keeps the pause/resume icon of a row in the download manager panel in step with pause and resume
 * broadcasts. The row is found by matching its content id to the broadcast's Content id, ignoring
 * case.
 */
package com.obrolix.activities;

import android.content.Context;
import android.content.Intent;

import com.obrolix.Objects.Content;
import com.obrolix.magazinecentral.DrawableIds;
import com.obrolix.views.DownloadUnit;

/**
 * The Class DownloadButtonReceiver.
 * Broadcast Receiver for Downlod pause/resume button
 */
class DownloadButtonReceiver extends com.obrolix.DownloadService.ProgressReceiver
{	
	final MainActivity activity;

	DownloadButtonReceiver(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// Ignored while the download manager panel is hidden.
		if(activity.downloadLayoutShown)
		{
			// Any action other than "com.obrolix.PauseDownload" counts as resume and shows the
			// pause icon; a pause shows the play icon.
			boolean isPause = intent.getAction().equalsIgnoreCase("com.obrolix.PauseDownload");
			Content content =  (Content) intent.getSerializableExtra("content");
			DownloadUnit current = null;

			for(int index=0; index<activity.downloadManagerView.getChildCount(); index++)
			{
				// Every child is cast to DownloadUnit, so a child of another type throws
				// ClassCastException.
				current = (DownloadUnit) activity.downloadManagerView.getChildAt(index);

				if(current.content.id.equalsIgnoreCase(content.id))
				{
					if(!isPause)
						current.pauseResumeButton.setBackgroundResource(DrawableIds.pause);
					else
						current.pauseResumeButton.setBackgroundResource(DrawableIds.play);

					// Stops at the first matching row.
					return;
				}
			}
		}
	}
}
