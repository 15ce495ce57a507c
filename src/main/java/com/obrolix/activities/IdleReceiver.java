/*
 * Receiver bound to MainActivity whose onReceive does nothing, so any broadcast it is registered
 * for has no effect.
 */
package com.obrolix.activities;

import android.content.Context;
import android.content.Intent;

/**
 * The Class IdleReceiver.
 */
class IdleReceiver extends com.obrolix.DownloadService.ProgressReceiver
{
	final MainActivity activity;

	IdleReceiver(MainActivity activity)
	{
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see com.obrolix.DownloadService.ProgressReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

	}
}
