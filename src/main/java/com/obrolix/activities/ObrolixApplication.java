package com.obrolix.activities;

import android.app.Application;
import android.content.Context;

import com.parse.Parse;
import com.parse.ParseInstallation;

public class ObrolixApplication extends Application {
	/**
	 * Static so code without a Context can reach the app context; it is null until onCreate runs.
	 */
	public static Context appContext;

	public static Context getAppContext() {
		return appContext;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		// Parse must be initialised before the current installation is used.
		Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID",
				"YOUR_PARSE_CLIENT_KEY");
		// Saved asynchronously; onCreate does not wait for it.
		ParseInstallation.getCurrentInstallation().saveInBackground();


	}
}
