/*
 * Cancels an issue's download from its fragment: resets the content to no state and broadcasts a
 * cancel intent carrying the content and the clicked view's tag.
 */
package com.obrolix.catalog;

import android.content.Intent;
import android.view.View;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.Content.ContentState;
import com.obrolix.activities.ObrolixApplication;

class CancelDownloadListener implements View.OnClickListener
{
	final IssueFragment fragment;
	
	CancelDownloadListener(IssueFragment fragment)
	{
		this.fragment = fragment;
	}
	
	
	public void onClick(View v) {
		Content content = fragment.content;
		content.contentState = ContentState.ContentStateNone;
		Intent cancelDownloadIntent = new Intent("com.obrolix.CancelDownload");
		cancelDownloadIntent.putExtra("content", content);

		// The view's tag is passed through as an Integer extra; what it selects is left to the
		// receiver.
		cancelDownloadIntent.putExtra("tag", (Integer) v.getTag());
		ObrolixApplication.getAppContext().sendBroadcast(cancelDownloadIntent);
		
	}
}
