/*
 * Applies one progress broadcast to the fragment's views on the UI thread.
 */
package com.obrolix.catalog;

import android.content.Intent;

class ProgressUpdateRunnable implements Runnable
{
	final IssueProgressReceiver receiver;
	private final Intent intent;
	
	ProgressUpdateRunnable(IssueProgressReceiver receiver, Intent intent)
	{
		this.receiver = receiver;
		this.intent = intent;
	}
	

	public void run() {
		try
		{
			String contentId = intent.getStringExtra("contentID");
			float total = intent.getFloatExtra("total", 0);
			float downloaded = intent.getFloatExtra("downloaded", 0);
			// Each registered fragment gets each progress broadcast, so each ignores ids other
			// than its own; a missing id gives null, which never matches.
			if (!receiver.fragment.content.getId().equalsIgnoreCase(contentId))
				return;
			
			receiver.fragment.unit.progressText.setText(String.format("%.2f MB of %.2f MB", downloaded, total));
				// Percent from the two floats: 5 downloaded of 20 total gives 0.25, shown as 25.
				receiver.fragment.unit.progressBar.setProgress((int) ((downloaded / total) * 100));
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
				
	}

}
