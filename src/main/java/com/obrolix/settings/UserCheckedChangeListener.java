/*
 * Shows the subscription id field while the checkbox is checked and hides it otherwise; GONE also
 * frees its layout space. Unchecking also prints a line.
 */
package com.obrolix.settings;

import android.view.View;
import android.widget.CompoundButton;

class UserCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final UserActivity userActivity;
	UserCheckedChangeListener(UserActivity parent) {
		userActivity = parent;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked)
			userActivity.subscriptionIdField.setVisibility(View.VISIBLE);			
		else{
			System.out.println("Un Checked");
			userActivity.subscriptionIdField.setVisibility(View.GONE);
			
		}
	}
}
