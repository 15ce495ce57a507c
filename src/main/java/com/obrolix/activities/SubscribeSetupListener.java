/*
 * Once in-app billing setup finishes, starts a subscription purchase for the given SKU and
 * payload, or only logs the problem when setup fails.
 */
package com.obrolix.activities;

import android.util.Log;

import com.obrolix.Objects.GlobalContent;

class SubscribeSetupListener implements billing.google.play.iab.util.OnIabSetupFinishedListener {
    final MainActivity activity;
    private final String sku;
    private final String payload;

    SubscribeSetupListener(MainActivity activity, String sku, String payload) {
        this.activity = activity;
        this.sku = sku;
        this.payload = payload;
    }

    @Override
    public void onIabSetupFinished(billing.google.play.iab.util.IabResult result) {
        // Uses the subs item type with request code 1001 and reports to the activity's
        // purchaseFinishedListener, the same listener used for single issue purchases.
        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            Log.d("In-App Billing", "Problem setting up In-app Billing: " + result);
        } else {
            // Hooray, IAB is fully set up!
            GlobalContent.mHelper.launchPurchaseFlow(activity, sku, "subs",
                    1001, activity.purchaseFinishedListener, payload);
        }
    }
}
