/*
 * Refreshes MainActivity's current view when a "com.obrolix.DownloadFinish" broadcast arrives; any
 * other action delivered here is ignored.
 */
package com.obrolix.activities;

import android.content.Context;
import android.content.Intent;

class DownloadFinishReceiver extends com.obrolix.DownloadService.ProgressReceiver
{
	final MainActivity activity;

	DownloadFinishReceiver(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if(intent.getAction().equalsIgnoreCase("com.obrolix.DownloadFinish"))
		{
			activity.refreshCurrentView();
		}

	}
}
