/*
 * Handles the subscribe/archive button of a grid item found by the view's Integer tag. An item
 * that offers a subscription and is in ContentStateNone sends a subscribe broadcast. Any other
 * item sends an archive broadcast. Both carry the Content.
 */
package com.obrolix.activities;

import android.content.Intent;
import android.view.View;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.Content.ContentState;

class SubscribeArchiveClickListener implements View.OnClickListener
{
	final ContentGridFragment fragment;
	SubscribeArchiveClickListener(ContentGridFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		Integer index = (Integer) v.getTag();
    	Content content = fragment.contentList.get(index);

		// Send Broadcast with this object
    	Intent openIssueIntent = null;

    	// The early return keeps an item that takes the subscribe path from also sending the
    	// archive broadcast.
    	if(content.enableSubscription &&
				content.contentState == ContentState.ContentStateNone){
    		openIssueIntent = new Intent("com.obrolix.SubscribeIssue");
    		openIssueIntent.putExtra("content", content); //Sends to MainActivity
    		ObrolixApplication.getAppContext().sendBroadcast(openIssueIntent);
    		return;
    	}

		openIssueIntent = new Intent("com.obrolix.ArchiveIssue");
		openIssueIntent.putExtra("content", content); //Sends to MainActivity
		ObrolixApplication.getAppContext().sendBroadcast(openIssueIntent);

	}
}
