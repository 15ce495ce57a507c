package com.obrolix.activities;

import android.app.Application;
import android.content.Context;

import com.parse.Parse;
import com.parse.ParseInstallation;
import com.obrolix.magazinecentral.R;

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
		// Parse must be initialised before the current installation is used. The server is a
		// setting, since the hosted one is gone.
		Parse.initialize(new Parse.Configuration.Builder(this)
				.applicationId("YOUR_PARSE_APPLICATION_ID")
				.clientKey("YOUR_PARSE_CLIENT_KEY")
				.server(getString(R.string.parseServer)).build());
		// Saved asynchronously; onCreate does not wait for it.
		ParseInstallation.getCurrentInstallation().saveInBackground();


	}
}
