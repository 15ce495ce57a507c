package com.obrolix.settings;

import android.support.v4.app.Fragment;
import android.support.v4.app.aa;

import com.actionbarsherlock.a.e;
import com.actionbarsherlock.a.f;
import com.obrolix.magazinecentral.Id;

public class SettingsTabListener implements f {
	
	Fragment fragment;
	final SettingsActivity activity;
	public SettingsTabListener(SettingsActivity inActivity, Fragment f) {
    	activity=inActivity;
    	fragment = f;
    }

	@Override
	public void a(e tab, aa ft) {
		if(fragment instanceof HelpGuideActivity)
			ft.b(Id.fragment_container, new HelpGuideActivity());
		 else
	     ft.b(Id.fragment_container, fragment);
		
	}

	@Override
	public void b(e tab, aa ft) {
		ft.a(fragment);
		
	}

	@Override
	public void c(e tab, aa ft) {
		
	}

}
