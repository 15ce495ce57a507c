/*
 * Gives the archive button two jobs: it sends a subscribe broadcast when subscription is enabled
 * and the issue has no state, and otherwise resets the issue to no state and sends an archive
 * broadcast. Both broadcasts carry the content.
 */
package com.obrolix.catalog;

import android.content.Intent;
import android.view.View;

import com.obrolix.Objects.Content.ContentState;
import com.obrolix.activities.ObrolixApplication;

class SubscribeClickListener implements View.OnClickListener
{
	final IssueFragment fragment;
	
	SubscribeClickListener(IssueFragment fragment)
	{
		this.fragment = fragment;
	}
	
	public void onClick(View v) {
		
		if (fragment.content.enableSubscription && fragment.content.contentState == ContentState.ContentStateNone)
		{
			Intent intent = new Intent("com.obrolix.SubscribeIssue");
			intent.putExtra("content", fragment.content);
			ObrolixApplication.getAppContext().sendBroadcast(intent);
		}
		else 
		{
			fragment.content.contentState = ContentState.ContentStateNone;
			Intent intent = new Intent("com.obrolix.ArchiveIssue");
			intent.putExtra("content", fragment.content);
			ObrolixApplication.getAppContext().sendBroadcast(intent);
		}
	}
	
	
}
