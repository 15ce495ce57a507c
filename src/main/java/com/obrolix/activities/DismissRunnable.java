/*
 * Runs on the UI thread after the delay: hides the activity's progress dialog if one exists, then
 * refreshes its current view.
 */
package com.obrolix.activities;

class DismissRunnable implements Runnable {
	
	final DismissTimerTask task;
	
	DismissRunnable(DismissTimerTask task)
	{
		this.task = task;
	}

	public void run() {
		if (task.listener.activity.progressDialog != null)
			task.listener.activity.progressDialog.dismiss();
		task.listener.activity.refreshCurrentView();
	}

}
