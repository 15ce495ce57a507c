/*
 * Toggles a grid item's download between downloading and paused when its button is clicked. The
 * Content state, the button icon and a pause or resume broadcast change together. The view's
 * Integer tag is the item's index in fragment.contentList. Items in any other state are left
 * untouched.
 */
package com.obrolix.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageButton;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.Content.ContentState;
import com.obrolix.magazinecentral.DrawableIds;

class PauseResumeClickListener implements View.OnClickListener
{
	final ContentGridFragment fragment;
	PauseResumeClickListener(ContentGridFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		ImageButton ibutton = (ImageButton) v;
		Integer index = (Integer) v.getTag();
		Content content = fragment.contentList.get(index);

		if(content.contentState == ContentState.ContentStateDownloading)
		{
			// State and icon change before the broadcast, so the grid shows the new state at once.
			// The icon shows what the next click does: play while paused.
			content.contentState = ContentState.ContentStatePaused;
			ibutton.setBackgroundResource(DrawableIds.play);
			Intent intent = new Intent("com.obrolix.PauseDownload");
			intent.putExtra("content", content);
    		ObrolixApplication.getAppContext().sendBroadcast(intent);
			// Register receiver
			if(fragment.downloadActive && !fragment.receiverRegistered)
			{
				fragment.getActivity().registerReceiver(fragment.progressReceiver, new IntentFilter("com.obrolix.DownloadProgress"));
				fragment.receiverRegistered = true;
				fragment.downloadActive = true;
			}
		}
		else if(content.contentState == ContentState.ContentStatePaused)
		{
			// Mirrors the pause branch: pause icon, a "com.obrolix.ResumeDownload" broadcast and
			// the same registration guard.
			content.contentState = ContentState.ContentStateDownloading;
			ibutton.setBackgroundResource(DrawableIds.pause);
			Intent intent = new Intent("com.obrolix.ResumeDownload");
			intent.putExtra("content", content);
    		ObrolixApplication.getAppContext().sendBroadcast(intent);
			// Register receiver
			if(fragment.downloadActive && !fragment.receiverRegistered)
			{
		    	fragment.getActivity().registerReceiver(fragment.progressReceiver, new IntentFilter("com.obrolix.DownloadProgress"));
		    	fragment.receiverRegistered = true;
		    	fragment.downloadActive = true;
			}
		}	
	}
}
