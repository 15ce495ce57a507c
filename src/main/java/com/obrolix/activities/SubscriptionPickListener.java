/*
 * Starts the subscription the user picks in a dialog and then closes the dialog.
 */
package com.obrolix.activities;

import android.content.DialogInterface;

import com.obrolix.Objects.SubscriptionItem;

import java.util.ArrayList;

class SubscriptionPickListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;
    private final ArrayList subscriptions;

    SubscriptionPickListener(MainActivity mainActivity, ArrayList subs) {
        activity = mainActivity;
        subscriptions = subs;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row and matches the subscriptions list, because
        // SubscriptionXmlHandler builds the items and labels in the same order.
        activity.startSubscription((SubscriptionItem) subscriptions.get(which));
        dialog.dismiss();
    }
}
