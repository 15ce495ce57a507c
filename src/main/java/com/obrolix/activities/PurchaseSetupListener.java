package com.obrolix.activities;

import android.util.Log;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.GlobalContent;

class PurchaseSetupListener implements a.b.a.a.a.i {
    final MainActivity activity;
    private final Content content;

    PurchaseSetupListener(MainActivity activity, Content content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onIabSetupFinished(a.b.a.a.a.k result) {
        if (!result.b()) {
            // Oh noes, there was a problem.
            Log.d("In-App Billing", "Problem setting up In-app Billing: " + result);
        } else {
            // Hooray, IAB is fully set up!
            GlobalContent.mHelper.a(activity, content.id.replace("-", "_"), "inapp",
                    1001, activity.purchaseFinishedListener, content.id);
        }
    }
}
