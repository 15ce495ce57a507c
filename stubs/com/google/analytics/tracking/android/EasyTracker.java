/*
 * Stand-in for Google Analytics v3 (com.google.analytics.tracking.android), whose service is gone:
 * each hit is recorded in its tracker instead of being sent.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class EasyTracker extends Tracker {
    static EasyTracker instance;

    public static EasyTracker getInstance(Context context) {
        if (instance == null)
            instance = new EasyTracker();
        return instance;
    }
}
