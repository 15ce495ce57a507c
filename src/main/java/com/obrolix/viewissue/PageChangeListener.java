package com.obrolix.viewissue;

import android.support.v4.view.bm;

/**
 * b(int) runs HideViewsTask and a(int) runs PageTrackingTask.
 */
final class PageChangeListener implements bm {
	
	final ViewIssueActivity activity;
	PageChangeListener(ViewIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void b(int arg0) {
		// run() is called directly, so the work happens on the calling thread.
		new HideViewsTask(this).run();
	}

	@Override
	public void a(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void a(int position) {
		new PageTrackingTask(this, position).run();
	}
}
