/*
 * Runs on the UI thread for one progress broadcast. It updates the bar and size label of the
 * GridUnit in the fragment's flow layout whose content id matches, ignoring case; if none matches,
 * nothing changes.
 */
package com.obrolix.activities;

import android.content.Intent;

import com.obrolix.views.GridUnit;

/**
 * The Class GridProgressUpdater.
 * Updates the download status 
 *
 */
class GridProgressUpdater implements Runnable
{
	final FragmentProgressReceiver receiver;
	private final Intent intent;

	GridProgressUpdater(FragmentProgressReceiver fp, Intent i)
	{
		receiver = fp;
		intent = i;
	}

	@Override
	public void run() {

		String contentID = intent.getStringExtra("contentID");
		GridUnit currentUnit = null;

		for(int index=0; index<receiver.fragment.flowLayout.getChildCount(); index++)
		{
			// Every child of flowLayout must be a GridUnit or the cast throws.
			GridUnit sampleUnit = (GridUnit) receiver.fragment.flowLayout.getChildAt(index);

			if(sampleUnit.content.getId().equalsIgnoreCase(contentID))
			{
				currentUnit = sampleUnit;
				// Missing extras default to 1. For example, downloaded 3 of total 12 gives a 25%
				// bar and "3.00 MB of 12.00 MB".
				float total = intent.getFloatExtra("total", 1);
				float downloaded = intent.getFloatExtra("downloaded", 1);

				currentUnit.progressBar.setProgress((int)((downloaded/total)*100.0f));
				currentUnit.progressText.setText(String.format("%.2f MB of %.2f MB", downloaded,total));
				break;
			}
		}

		return;
	}
}
