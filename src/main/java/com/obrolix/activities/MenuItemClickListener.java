/*
 * Handles the overflow menu. Action 0 opens the FAQ page in WebActivity, action 1 signs the user
 * out, and any other action id does nothing.
 */
package com.obrolix.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.obrolix.magazinecentral.R;

/**
 * Listener for the overflow item click
 */
class MenuItemClickListener implements net.londatiga.android.QuickAction.OnActionItemClickListener {
    final MainActivity activity;

    MenuItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(net.londatiga.android.QuickAction item, int pos, int actionId) {
        switch (actionId) {
            case 0:
                // The FAQ address comes from a string resource, and isTrackingDone is passed as
                // true.
                Intent i = new Intent(activity, WebActivity.class);
                i.putExtra("url", activity.getString(R.string.faqUrl));
                i.putExtra("isTrackingDone", true);
                activity.startActivity(i);
                break;
            case 1:
                // The cookie sync manager is created before CookieManager is used, and then every
                // web cookie is removed.
                CookieSyncManager.createInstance(activity);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();

                String[] prefNames = new String[]{"a.c.a.a.d", "a.c.a.a.g",
                        "a.c.a.a.f", "a.c.a.a.e"};

                // Each of the four preference files has isLogged set to false, committed right
                // away.
                for(String prefName : prefNames)
                {
                    SharedPreferences sharedPreferences = activity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sharedPreferences.edit();
                    e.putBoolean("isLogged", false);
                    e.commit();
                }

                break;
        }
    }
}
