/*
 * Handles the sign-in/sign-up button. It validates the form for the current mode, then registers
 * or signs in; invalid input does nothing.
 */
package com.obrolix.settings;

import android.view.View;

class UserAuthButtonListener implements View.OnClickListener {
	final UserActivity userActivity;
	UserAuthButtonListener(UserActivity parent) {
		userActivity = parent;
	}
	public void onClick(View v) {
		if(userActivity.signUpMode ){
			if(userActivity.validateInput(true))
				userActivity.register();
		}
		else{
			if(userActivity.validateInput(false))
				userActivity.signIn();
		}
	}
}
