/*
 * Runs on the UI thread for one progress broadcast from MainProgressReceiver. It finds the
 * DownloadUnit whose content id matches, ignoring case, and shows the percentage on its bar and
 * both sizes in its label.
 */
package com.obrolix.activities;

import android.content.Intent;

import com.obrolix.views.DownloadUnit;

/**
 * The Class DownloadUnitProgressUpdater.
 * Updates the download status 
 *
 */
class DownloadUnitProgressUpdater implements Runnable
{
	final MainProgressReceiver receiver;
	private final Intent intent;

	DownloadUnitProgressUpdater(MainProgressReceiver mp,Intent i)
	{
		receiver = mp;
		intent = i;
	}

	@Override
	public void run() {

		String contentID = intent.getStringExtra("contentID");
		DownloadUnit currentUnit = null;

		for(int index=0; index<receiver.activity.downloadManagerView.getChildCount(); index++)
		{
			// Every child of the panel must be a DownloadUnit or the cast throws.
			DownloadUnit sampleUnit = (DownloadUnit) receiver.activity.downloadManagerView.getChildAt(index);

			if(sampleUnit.content.getId().equalsIgnoreCase(contentID))
			{
				currentUnit = sampleUnit;
				// Missing extras default to 1, so an intent with neither shows 100% and "1.00 MB
				// of 1.00 MB". For example, downloaded 2.5 of total 10 gives 25 and "2.50 MB of
				// 10.00 MB".
				float total = intent.getFloatExtra("total", 1);
				float downloaded = intent.getFloatExtra("downloaded", 1);

				currentUnit.progressBar.setProgress((int)((downloaded/total)*100.0f));
				currentUnit.progressText.setText(String.format("%.2f MB of %.2f MB", downloaded,total));
				break;
			}
		}
	}
}
