/*
 * When run, moves the reader's pager to pos at once: the false argument to setCurrentItem skips
 * the smooth scroll.
 */
package com.obrolix.viewissue;

/**
 * Shows the pager's item at pos.
 */
final class PageLoadRunnable implements Runnable {

	final ViewIssueActivity activity;
	final int pos;
	final boolean tocClicked;

	PageLoadRunnable(ViewIssueActivity activity, int pos, boolean tocClicked) {
		this.activity = activity;
		this.pos = pos;
		this.tocClicked = tocClicked;
	}

	@Override
	public void run() {
		activity.issuePager.setCurrentItem(pos, false);
	}
}
