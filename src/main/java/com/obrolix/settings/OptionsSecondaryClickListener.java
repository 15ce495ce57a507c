/*
 * Click handler that clears the cache on the options screen, passing a null view to
 * onClearCacheClicked.
 */
package com.obrolix.settings;

import android.view.View;

class OptionsSecondaryClickListener implements View.OnClickListener {
	final OptionsActivity optionsActivity;
	OptionsSecondaryClickListener(OptionsActivity parent) {
		optionsActivity = parent;
	}
	public void onClick(View v){
		optionsActivity.onClearCacheClicked((View) null);
	}
}
