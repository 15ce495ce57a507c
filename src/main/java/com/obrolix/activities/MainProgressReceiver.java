/*
 * Passes each download progress broadcast to MainActivity's UI thread, where
 * DownloadUnitProgressUpdater updates the matching row of the download manager panel.
 */
package com.obrolix.activities;

import android.content.Context;
import android.content.Intent;

/**
 * The Class MainProgressReceiver.
 * Broadcast receiver for progress update
 * example progress bar
 */
class MainProgressReceiver extends com.obrolix.DownloadService.ProgressReceiver
{
	final MainActivity activity;

	MainProgressReceiver(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		try
		{
			// Any exception while posting is printed, and the broadcast is then dropped.
			activity.runOnUiThread(new DownloadUnitProgressUpdater(MainProgressReceiver.this, intent));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
