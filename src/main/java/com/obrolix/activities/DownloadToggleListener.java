/*
 * Toggles a download between downloading and paused when its play/pause button is clicked. The
 * button's tag locates the content, either as a Content object or as an index into the global
 * complete list. The state flips, the icon swaps to the opposite action, and a pause or resume
 * broadcast carries the content. Only for an index tag, and only while the download layout is
 * shown, the matching row of the activity's download manager view is updated too.
 */
package com.obrolix.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.Content.ContentState;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.magazinecentral.DrawableIds;
import com.obrolix.views.DownloadUnit;

class DownloadToggleListener implements View.OnClickListener
{

	final MainActivity activity;
	
	DownloadToggleListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v) {
		
		DownloadUnit parent = null;
		Content content = null;
		boolean found = false;
		if (v.getTag() instanceof Content)
		{
			Content taggedContent = (Content) v.getTag();
			// Looked up by equality, so the state change lands on the list's own instance rather
			// than on the tagged object.
			int i = activity.globalContent.completeList.indexOf(taggedContent);
			
			content = activity.globalContent.completeList.get(i);
			found = false;
		}
		else
		{
			// An integer tag indexes the singleton's list directly; only this path goes on to sync
			// the download manager rows.
			int i = (Integer) v.getTag();
			content = GlobalContent.getInstance().completeList.get(i);
			found = true;
		}
		
		ImageButton playPause = (ImageButton) v;
		if (content.contentState == ContentState.ContentStateDownloading) {
			content.contentState = ContentState.ContentStatePaused;
			playPause.setBackgroundResource(DrawableIds.play);
			Intent resumeDownloadIntent = new Intent("com.obrolix.PauseDownload");
			
			resumeDownloadIntent.putExtra("content", content);
			
			ObrolixApplication.getAppContext().sendBroadcast(resumeDownloadIntent);
		} else if (content.contentState == ContentState.ContentStatePaused) {
			content.contentState = ContentState.ContentStateDownloading;
			playPause.setBackgroundResource(DrawableIds.pause);
			Intent resumeDownloadIntent = new Intent("com.obrolix.ResumeDownload");
			resumeDownloadIntent.putExtra("content", content);
			ObrolixApplication.getAppContext().sendBroadcast(resumeDownloadIntent);
		}
		
		if (!found)
			return;
		
		if (activity.downloadLayoutShown) {
			for (int i = 0; i < activity.downloadManagerView.getChildCount(); i++) {
				parent = (DownloadUnit) activity.downloadManagerView.getChildAt(i);
				// Rows match on id ignoring case; the first match takes the icon for the new
				// state, play when paused and pause for any other state.
				if (parent.content.id.equalsIgnoreCase(content.id)) {
					if (content.contentState == ContentState.ContentStatePaused)
						parent.pauseResumeButton.setBackgroundResource(DrawableIds.play);
					else
						parent.pauseResumeButton.setBackgroundResource(DrawableIds.pause);
					break;
				}
			}

		}

	}
	
	
}
