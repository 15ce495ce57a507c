/*
 * Toggles the fragment's issue between downloading and paused from its pause/resume button. The
 * state changes first, the button then shows the opposite action, play while paused and pause
 * while downloading, and a pause or resume broadcast carries the content. Any other state leaves
 * everything as it is.
 */
package com.obrolix.catalog;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.Content.ContentState;
import com.obrolix.activities.ObrolixApplication;
import com.obrolix.magazinecentral.DrawableIds;

class PauseResumeListener implements View.OnClickListener
{
	final IssueFragment fragment;
	
	PauseResumeListener(IssueFragment fragment)
	{
		this.fragment = fragment;
	}
	
	public void onClick(View v) {
		ImageButton pauseResume = (ImageButton) v;
		Content content = fragment.content;
		
		if (content.contentState == ContentState.ContentStateDownloading) {
			// pause the download
			content.contentState = ContentState.ContentStatePaused;
			pauseResume.setBackgroundResource(DrawableIds.play);

			Intent intent = new Intent("com.obrolix.PauseDownload");
			intent.putExtra("content", content);
			ObrolixApplication.getAppContext().sendBroadcast(intent);
		} else if (content.contentState == ContentState.ContentStatePaused) {
			content.contentState = ContentState.ContentStateDownloading;
			pauseResume.setBackgroundResource(DrawableIds.pause);
			Intent intent = new Intent("com.obrolix.ResumeDownload");
			intent.putExtra("content", content);
			ObrolixApplication.getAppContext().sendBroadcast(intent);
		}
		
	}
			
	
}
