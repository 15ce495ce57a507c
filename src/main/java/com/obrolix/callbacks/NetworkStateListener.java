/*
 * Callback told whether the network is now available or not.
 */
package com.obrolix.callbacks;

public interface NetworkStateListener {
	void networkStateChanged(boolean networkAvailable);
}
