/*
 * Hides the soft keyboard on any touch. Returning false leaves the event for the view's own
 * handling.
 */
package com.obrolix.settings;

import android.view.MotionEvent;
import android.view.View;

class UserHideKeyboardListener implements View.OnTouchListener {
	final UserActivity userActivity;
	UserHideKeyboardListener(UserActivity parent) {
		userActivity = parent;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		UserActivity.hideKeyboard(userActivity.getActivity());
		return false;
	}
}
