/*
 * Once in-app billing setup finishes, starts the purchase flow for one issue as an inapp product,
 * or only logs the problem when setup fails.
 */
package com.obrolix.activities;

import android.util.Log;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.GlobalContent;

class PurchaseSetupListener implements billing.google.play.iab.util.OnIabSetupFinishedListener {
    final MainActivity activity;
    private final Content content;

    PurchaseSetupListener(MainActivity activity, Content content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onIabSetupFinished(billing.google.play.iab.util.IabResult result) {
        // The SKU is the issue id with hyphens replaced by underscores, the payload is the raw id,
        // the request code is 1001, and the result goes to the activity's
        // purchaseFinishedListener.
        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            Log.d("In-App Billing", "Problem setting up In-app Billing: " + result);
        } else {
            // Hooray, IAB is fully set up!
            GlobalContent.mHelper.launchPurchaseFlow(activity, content.id.replace("-", "_"), "inapp",
                    1001, activity.purchaseFinishedListener, content.id);
        }
    }
}
