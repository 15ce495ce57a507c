/*
 * Stand-in for Google Analytics v3 (com.google.analytics.tracking.android), whose service is gone:
 * each hit is recorded in its tracker instead of being sent.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {
    static GoogleAnalytics instance;
    final Map<String, Tracker> trackers = new HashMap<String, Tracker>();

    public static GoogleAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new GoogleAnalytics();
        return instance;
    }

    public Tracker getTracker(String trackingId) {
        if (!trackers.containsKey(trackingId))
            trackers.put(trackingId, new Tracker());
        return trackers.get(trackingId);
    }
}
