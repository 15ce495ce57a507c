/*
 * Runnable that calls the activity's goToPage with the index fixed at construction, on whichever
 * thread runs it.
 */
package com.obrolix.viewissue;

final class ScrollToPageTask implements Runnable {
	
	final ViewIssueActivity activity;
	private final int pageIndex;
	ScrollToPageTask(ViewIssueActivity activity, int pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
	}

	@Override
	public void run() {
		activity.goToPage(pageIndex);
	}
}
