/*
 * Activity whose two overridden lifecycle methods only forward to MainActivity, so all of its
 * behavior comes from that superclass.
 */
package com.soldetro.seaislecityvisitorsguide;

import android.os.Bundle;

import com.obrolix.activities.MainActivity;

public class HomeActivity extends MainActivity {
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}



}
