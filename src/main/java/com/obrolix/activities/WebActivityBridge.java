/*
 * Closes the owning WebActivity by calling finish when home is invoked.
 */
package com.obrolix.activities;

public class WebActivityBridge {

	final WebActivity activity;

	public WebActivityBridge(WebActivity c) {
		activity = c;
	}

	public void home() {
		activity.finish();
	}
}
