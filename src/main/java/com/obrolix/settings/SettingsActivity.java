package com.obrolix.settings;

import android.os.Bundle;
import android.view.WindowManager;

import com.obrolix.magazinecentral.DrawableIds;
import com.obrolix.magazinecentral.Layout;

public class SettingsActivity extends com.actionbarsherlock.a.h 
{
		
		
	public SettingsActivity() {
	}
	
	/**
	 * Each fragment is created once per activity, so switching tabs reuses the same instance.
	 */
	com.actionbarsherlock.a.g
	faqFragment = new FAQActivity(),
	helpFragment = new HelpGuideActivity() ,
	optionsFragment = new OptionsActivity();
	UserActivity userFragment = new UserActivity();
	
	@Override
	public boolean a(int id, com.actionbarsherlock.b.h item) {
		// 0 is RESULT_CANCELED, set before finish() so the caller receives it.
		setResult(0);
		finish();
		return super.a(id, item);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);	
		setContentView(Layout.settings_activity);
    
		// The bundle is optional; without it purchaseLauncher stays false.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		if(bundle != null)
			userFragment.purchaseLauncher = bundle.getBoolean("purchaseLauncher");

		com.actionbarsherlock.a.a_2 actionBar = c();
		actionBar.a(true);
		actionBar.b(true);
		
		actionBar.a("");
		actionBar.a(DrawableIds.home);
		// tab navigation mode
		actionBar.b(2);

		
		com.actionbarsherlock.a.e tab1 = actionBar.a().a("FAQ");
		com.actionbarsherlock.a.e tab2 = actionBar.a().a("Instructions");
		com.actionbarsherlock.a.e tab3 = actionBar.a().a("Options");
		com.actionbarsherlock.a.e tab4 = actionBar.a().a("User");
		
		tab1.a(new SettingsTabListener(this,
				faqFragment));
		tab2.a(new SettingsTabListener(this,
				helpFragment));
		tab3.a(new SettingsTabListener(this,
				optionsFragment));
		tab4.a(new SettingsTabListener(this,
				userFragment));
		
		// The User tab is added first and selected, so it opens by default and leads the tab
		// order.
		actionBar.a(tab4,true);
		actionBar.a(tab1);
		actionBar.a(tab2);
		actionBar.a(tab3);
		
		
		
	}
	
}
