/*
 * Fires on the Timer's background thread and posts a DismissRunnable to the activity's UI thread,
 * where views may be touched.
 */
package com.obrolix.activities;

import java.util.TimerTask;

class DismissTimerTask extends TimerTask {
	final DownloadDialogListener listener;

	DismissTimerTask(DownloadDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.runOnUiThread(new DismissRunnable(this));
	}

}
