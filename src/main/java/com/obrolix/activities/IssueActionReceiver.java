/*
 * Routes issue action broadcasts to MainActivity by action name, compared ignoring case. Open,
 * archive, purchase and subscribe each call their activity method. Any other action is ignored.
 */
package com.obrolix.activities;

import android.content.Context;
import android.content.Intent;

import com.obrolix.Objects.Content;

class IssueActionReceiver extends com.obrolix.DownloadService.ProgressReceiver
{
	final MainActivity activity;

	IssueActionReceiver(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// Read before the action is checked. Subscribe does not use it, and a missing extra passes
		// null to the other handlers.
		Content content = (Content) intent.getSerializableExtra("content");

		if(intent.getAction().equalsIgnoreCase("com.obrolix.OpenIssue"))
		{
			// The dialog is shown before openIssue starts, and the check avoids a second show
			// call.
			if(!activity.progressDialog.isShowing())
			{
				activity.progressDialog.show();
			}
			activity.openIssue(content);
		}
		else if(intent.getAction().equalsIgnoreCase("com.obrolix.ArchiveIssue"))
		{
			activity.confirmArchive(content);
		}
		else if(intent.getAction().equalsIgnoreCase("com.obrolix.PurchaseIssue"))
		{
			activity.startPurchase(content);
		}
		else if(intent.getAction().equalsIgnoreCase("com.obrolix.SubscribeIssue"))
		{
			activity.startSubscribeFlow();
		}

	}
}
