/*
 * Touch listener that always returns false: it consumes no event, and each touch continues to the
 * view's own handling.
 */
package com.obrolix.viewissue;

import android.view.MotionEvent;
import android.view.View;

final class PassThroughTouchListener implements View.OnTouchListener {

	final ViewIssueActivity activity;
	PassThroughTouchListener(ViewIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
