/*
 * On each connectivity broadcast, tells the static networkStateListener whether an active network
 * is connected. The broadcast is ignored while no listener is set.
 */
package com.obrolix.magazinecentral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obrolix.callbacks.NetworkStateListener;

/**
 * Tells the listener (the download service) whenever the network comes or goes.
 */
public class ConnectivityStatusReceiver extends BroadcastReceiver {

	public static NetworkStateListener networkStateListener;

	@Override
	public void onReceive(Context context, Intent intent) {
		// With no active network this is null, which reports false.
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (networkStateListener != null)
			networkStateListener.networkStateChanged(info != null && info.isConnected());
	}
}
