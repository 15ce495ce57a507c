/*
 * Click handler that starts a purchase restore on the options screen, whatever view was clicked.
 */
package com.obrolix.settings;

import android.view.View;

class OptionsPrimaryClickListener implements View.OnClickListener {
	final OptionsActivity optionsActivity;
	OptionsPrimaryClickListener(OptionsActivity parent) {
		optionsActivity = parent;
	}
	public void onClick(View v){
		optionsActivity.restorePurchases();
	}
}
