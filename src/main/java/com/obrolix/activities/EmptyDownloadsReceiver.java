/*
 * Handles a download-state broadcast while the download manager panel is shown. It sets the
 * pause/resume icon of the row matching the broadcast's Content. If GlobalContent then lists no
 * downloading ids, it replaces all rows with a centred "No Downloads in progress" message. Nothing
 * happens while the panel is hidden.
 */
package com.obrolix.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.obrolix.Objects.Content;
import com.obrolix.magazinecentral.DrawableIds;
import com.obrolix.views.DownloadUnit;
import com.obrolix.views.MCTextView;

class EmptyDownloadsReceiver extends com.obrolix.DownloadService.ProgressReceiver
{
	final MainActivity activity;

	EmptyDownloadsReceiver(MainActivity activity)
	{ 
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if(!activity.downloadLayoutShown)
			return;

		Content content = (Content)intent.getSerializableExtra("content");

		DownloadUnit current = null;
		for(int index=0; index<activity.downloadManagerView.getChildCount(); index++)
		{
			// Children that are not DownloadUnit, such as the placeholder layout added below, are
			// skipped instead of cast.
			if(!(activity.downloadManagerView.getChildAt(index) instanceof DownloadUnit))
				continue;
			current = (DownloadUnit) activity.downloadManagerView.getChildAt(index);

			if(current.content.id.equalsIgnoreCase(content.id))
			{
				// The icon follows activity.needsRefresh, not the broadcast's action: false shows
				// the pause icon, true shows play.
				if(!activity.needsRefresh)
					current.pauseResumeButton.setBackgroundResource(DrawableIds.pause);
				else
					current.pauseResumeButton.setBackgroundResource(DrawableIds.play);

				break;
			}
		}

		// A broadcast that finds no downloading ids replaces the children with one 300px-high
		// placeholder.
		if(activity.globalContent.downloadingContentIDs.size() ==0)
		{
			// Clearing first means repeated broadcasts with no downloads still leave one
			// placeholder instead of stacking several.
			activity.downloadManagerView.removeAllViews();
			RelativeLayout noDownloadingLayout = new RelativeLayout(activity);
			noDownloadingLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,300));
			MCTextView noDownloadingText = new MCTextView(activity);
			noDownloadingText.setText("No Downloads in progress");
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			noDownloadingText.setLayoutParams(params);
			noDownloadingText.setTextSize(20);
			noDownloadingLayout.addView(noDownloadingText);
			activity.downloadManagerView.addView(noDownloadingLayout);
		}
	}
}
