package com.obrolix.activities;

public class WebActivityBridge {

	final CustomWebActivity activity;

	public WebActivityBridge(CustomWebActivity c) {
		activity = c;
	}

	/**
	 * Only finishes the activity. No other screen is started.
	 */
	public void home() {
		activity.finish();
	}
}
