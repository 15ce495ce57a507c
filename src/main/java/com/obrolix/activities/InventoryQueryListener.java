/*
 * After an inventory query, consumes every in-app purchase whose SKU matches the activity's
 * pending issue, so that issue can be bought again, and then clears the pending issue.
 */
package com.obrolix.activities;

import com.obrolix.Objects.GlobalContent;

import java.util.List;

class InventoryQueryListener implements billing.google.play.iab.util.QueryInventoryFinishedListener {
    final MainActivity activity;

    InventoryQueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryInventoryFinished(billing.google.play.iab.util.IabResult result,
                                         billing.google.play.iab.util.Inventory inv) {
        for (billing.google.play.iab.util.Purchase purchase : (List<billing.google.play.iab.util.Purchase>) inv.getAllPurchases()) {
            // SKUs are issue ids with hyphens turned into underscores, compared without regard to
            // case; for example, the id ab-12 matches the SKU ab_12.
            if (purchase.getItemType().equalsIgnoreCase("inapp") &&
                    purchase.getSku().equalsIgnoreCase(activity.pendingContent.id.replace("-", "_"))) {
                GlobalContent.mHelper.consumeAsync(purchase, null);
            }
        }
        activity.pendingContent = null;
    }
}
