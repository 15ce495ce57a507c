/*
 * Full-screen settings screen that hosts four fragments as action bar tabs: User, FAQ,
 * Instructions and Options. Each fragment is created once per activity instance and passed,
 * together with this activity, to a SettingsTabListener for its tab.
 */
package com.obrolix.settings;

import android.os.Bundle;
import android.view.WindowManager;

import com.obrolix.magazinecentral.DrawableIds;
import com.obrolix.magazinecentral.Layout;

public class SettingsActivity extends com.actionbarsherlock.app.SherlockFragmentActivity 
{
		
		
	public SettingsActivity() {
	}
	
	com.actionbarsherlock.app.SherlockFragment
	faqFragment = new FAQActivity(),
	helpFragment = new HelpGuideActivity() ,
	optionsFragment = new OptionsActivity();
	UserActivity userFragment = new UserActivity();
	
	@Override
	public boolean onMenuItemSelected(int id, com.actionbarsherlock.view.MenuItem item) {
		// Any menu item, including the home icon, ends the screen with result code 0.
		setResult(0);
		finish();
		return super.onMenuItemSelected(id, item);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);	
		setContentView(Layout.settings_activity);
    
		// An optional purchaseLauncher flag from the launching intent's bundle is copied onto the
		// user fragment before any tab is added.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		if(bundle != null)
			userFragment.purchaseLauncher = bundle.getBoolean("purchaseLauncher");

		com.actionbarsherlock.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		actionBar.setTitle("");
		actionBar.setIcon(DrawableIds.home);
		actionBar.setNavigationMode(com.actionbarsherlock.app.ActionBar.NAVIGATION_MODE_TABS);

		
		com.actionbarsherlock.app.ActionBar.Tab faqTab = actionBar.newTab().setText("FAQ");
		com.actionbarsherlock.app.ActionBar.Tab instructionsTab = actionBar.newTab().setText("Instructions");
		com.actionbarsherlock.app.ActionBar.Tab optionsTab = actionBar.newTab().setText("Options");
		com.actionbarsherlock.app.ActionBar.Tab userTab = actionBar.newTab().setText("User");
		
		faqTab.setTabListener(new SettingsTabListener(this,
				faqFragment));
		instructionsTab.setTabListener(new SettingsTabListener(this,
				helpFragment));
		optionsTab.setTabListener(new SettingsTabListener(this,
				optionsFragment));
		userTab.setTabListener(new SettingsTabListener(this,
				userFragment));
		
		// The User tab is added first and selected, so it opens at position 0; the other tabs
		// follow in the order they are added.
		actionBar.addTab(userTab,true);
		actionBar.addTab(faqTab);
		actionBar.addTab(instructionsTab);
		actionBar.addTab(optionsTab);
		
		
		
	}
	
}
