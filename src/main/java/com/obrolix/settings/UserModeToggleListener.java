/*
 * Switches the user form between sign-in and sign-up. Sign-up shows the confirm password field,
 * and the two buttons swap background drawables so each mode shows its own pair. The flag flips
 * after the views change.
 */
package com.obrolix.settings;

import android.view.View;

import com.obrolix.magazinecentral.DrawableIds;

class UserModeToggleListener implements View.OnClickListener {
	final UserActivity userActivity;
	UserModeToggleListener(UserActivity parent) {
		userActivity = parent;
	}
	public void onClick(View v) {
		if(userActivity.signUpMode){
			userActivity.confirmPasswordField.setVisibility(View.GONE);
			userActivity.signInButton.setBackgroundResource(DrawableIds.signin_button);
			userActivity.signUpButton.setBackgroundResource(DrawableIds.signup_button);
		
		}else{
			userActivity.confirmPasswordField.setVisibility(View.VISIBLE);
			userActivity.signUpButton.setBackgroundResource(DrawableIds.signin_button);
			userActivity.signInButton.setBackgroundResource(DrawableIds.signup_button);

		}
		userActivity.signUpMode = !userActivity.signUpMode;
		
	}
}
