package com.obrolix.viewissue;

import android.view.animation.Animation;

/**
 * Marks the reader as animating while the top bar or the strip slides away, so a tap then is
 * not taken.
 */
final class ViewAnimationListener implements Animation.AnimationListener {

	final ViewIssueActivity activity;

	ViewAnimationListener(ViewIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.animating = true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.animating = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
