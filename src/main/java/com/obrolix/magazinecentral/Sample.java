package com.obrolix.magazinecentral;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

/**
 * Minimal activity that only shows the activity_sample layout and its menu.
 */
public class Sample extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.activity_sample);
	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(MenuResources.sample, menu);
		return true;
	}

}
