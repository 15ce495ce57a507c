package com.soldetro.seaislecityvisitorsguide;

import com.obrolix.activities.ObrolixApplication;

public class App extends ObrolixApplication {

	@Override
	public void onCreate() {
		// Only delegates to super.onCreate, so all application startup comes from
		// ObrolixApplication.
		super.onCreate();
	}
}
