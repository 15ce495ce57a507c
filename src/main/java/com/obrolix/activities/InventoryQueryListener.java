package com.obrolix.activities;

import com.obrolix.Objects.GlobalContent;

import java.util.List;

class InventoryQueryListener implements a.b.a.a.a.j {
    final MainActivity activity;

    InventoryQueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryInventoryFinished(a.b.a.a.a.k result,
                                         a.b.a.a.a.l inv) {
        for (a.b.a.a.a.m purchase : (List<a.b.a.a.a.m>) inv.b()) {
            if (purchase.a().equalsIgnoreCase("inapp") &&
                    purchase.c().equalsIgnoreCase(activity.pendingContent.id.replace("-", "_"))) {
                GlobalContent.mHelper.a(purchase, null);
            }
        }
        activity.pendingContent = null;
    }
}
