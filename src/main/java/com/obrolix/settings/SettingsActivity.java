package com.obrolix.settings;

import android.os.Bundle;
import android.view.WindowManager;

import com.obrolix.magazinecentral.DrawableIds;
import com.obrolix.magazinecentral.Layout;

public class SettingsActivity extends com.actionbarsherlock.app.SherlockFragmentActivity 
{
		
		
	public SettingsActivity() {
	}
	
	/**
	 * Each fragment is created once per activity, so switching tabs reuses the same instance.
	 */
	com.actionbarsherlock.app.SherlockFragment
	faqFragment = new FAQActivity(),
	helpFragment = new HelpGuideActivity() ,
	optionsFragment = new OptionsActivity();
	UserActivity userFragment = new UserActivity();
	
	@Override
	public boolean onMenuItemSelected(int id, com.actionbarsherlock.view.MenuItem item) {
		// 0 is RESULT_CANCELED, set before finish() so the caller receives it.
		setResult(0);
		finish();
		return super.onMenuItemSelected(id, item);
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

		com.actionbarsherlock.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		actionBar.setTitle("");
		actionBar.setIcon(DrawableIds.home);
		// tab navigation mode
		actionBar.setNavigationMode(2);

		
		com.actionbarsherlock.app.ActionBar.Tab tab1 = actionBar.newTab().setText("FAQ");
		com.actionbarsherlock.app.ActionBar.Tab tab2 = actionBar.newTab().setText("Instructions");
		com.actionbarsherlock.app.ActionBar.Tab tab3 = actionBar.newTab().setText("Options");
		com.actionbarsherlock.app.ActionBar.Tab tab4 = actionBar.newTab().setText("User");
		
		tab1.setTabListener(new SettingsTabListener(this,
				faqFragment));
		tab2.setTabListener(new SettingsTabListener(this,
				helpFragment));
		tab3.setTabListener(new SettingsTabListener(this,
				optionsFragment));
		tab4.setTabListener(new SettingsTabListener(this,
				userFragment));
		
		// The User tab is added first and selected, so it opens by default and leads the tab
		// order.
		actionBar.addTab(tab4,true);
		actionBar.addTab(tab1);
		actionBar.addTab(tab2);
		actionBar.addTab(tab3);
		
		
		
	}
	
}
