/*
 * Connects ViewPager callbacks to the activity's UI and analytics, so each selection is recorded
 * and scrolling clears the overlay bars.
 */
package com.obrolix.viewissue;

import android.support.v4.view.ViewPager;

/**
 * onPageScrollStateChanged runs HideViewsTask and onPageSelected runs PageTrackingTask.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
	
	final ViewIssueActivity activity;
	PageChangeListener(ViewIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// The state argument is ignored, so the bars are hidden on drag start, on settling and on
		// return to idle alike.
		new HideViewsTask(this).run();
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Both tasks run synchronously on the callback's thread through run(); nothing is posted.
		new PageTrackingTask(this, position).run();
	}
}
