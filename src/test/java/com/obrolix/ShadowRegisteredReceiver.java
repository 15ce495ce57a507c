package com.obrolix;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBroadcastReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The host's part: a broadcast queued for a receiver reaches it only while the receiver is still
 * registered, as on a device, which drops what was queued for a receiver once it is unregistered.
 * Receivers that the manifest declares stay registered with the application.
 */
@Implements(BroadcastReceiver.class)
public class ShadowRegisteredReceiver extends ShadowBroadcastReceiver {

    @RealObject
    private BroadcastReceiver registered;

    @Override
    public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
        if (shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(intent).contains(registered))
            super.onReceive(context, intent, abort);
    }
}
