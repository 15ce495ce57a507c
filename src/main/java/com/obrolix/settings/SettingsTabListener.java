/*
 * Swaps a tab's fragment into the settings container: selecting a tab puts its fragment in,
 * unselecting removes the stored fragment, and reselecting does nothing.
 */
package com.obrolix.settings;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.ActionBar.TabListener;
import com.obrolix.magazinecentral.Id;

public class SettingsTabListener implements TabListener {
	
	Fragment fragment;
	final SettingsActivity activity;
	public SettingsTabListener(SettingsActivity inActivity, Fragment f) {
    	activity=inActivity;
    	fragment = f;
    }

	@Override
	public void onTabSelected(Tab tab, FragmentTransaction ft) {
		// A HelpGuideActivity tab gets a new instance on every selection instead of reusing the
		// stored one.
		if(fragment instanceof HelpGuideActivity)
			ft.replace(Id.fragment_container, new HelpGuideActivity());
		 else
	     ft.replace(Id.fragment_container, fragment);
		
	}

	@Override
	public void onTabUnselected(Tab tab, FragmentTransaction ft) {
		ft.remove(fragment);
		
	}

	@Override
	public void onTabReselected(Tab tab, FragmentTransaction ft) {
		
	}

}
