/*
 * Handles the download-choice dialog: the negative and neutral buttons both mark the activity's
 * last content as read-as-you-download, then start DownloadService with that content, show the
 * progress dialog and, 1500 ms later, dismiss it and refresh the view.
 */
package com.obrolix.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.obrolix.DownloadService.DownloadService;
import com.obrolix.DownloadService.DownloadTask.DOWNLOAD_TYPE;

import java.util.Timer;

class DownloadDialogListener implements android.content.DialogInterface.OnClickListener
{
	 final MainActivity activity;
	
	DownloadDialogListener(MainActivity activity)
	{
		this.activity = activity;
	}

	public void startDownload()
	{
		Intent intent = new Intent(activity, DownloadService.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("content", activity.lastContent);
		intent.putExtras(bundle);
		activity.startService(intent);
		if (activity.progressDialog != null)
			activity.progressDialog.show();
		// A new Timer per call; its task hops to the UI thread through DismissTimerTask.
		Timer timer = new Timer();

		timer.schedule(new DismissTimerTask(this)
				    , 1500 // some latency
		);
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only these two buttons are handled; the positive button changes nothing and starts no
		// download.
		switch (which) {
		case DialogInterface.BUTTON_NEGATIVE:
			 activity.lastContent.downloadType =
			 DOWNLOAD_TYPE.READ_AS_YOU_DOWNLOAD;
			startDownload();
			break;
		case DialogInterface.BUTTON_NEUTRAL:
			activity.lastContent.downloadType =
					 DOWNLOAD_TYPE.READ_AS_YOU_DOWNLOAD;
			startDownload();
			break;
		}
	}

}
