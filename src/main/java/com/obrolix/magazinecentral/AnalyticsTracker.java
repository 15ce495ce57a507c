/*
 * Wraps one Google Analytics v3 EasyTracker behind a lazily created singleton. getInstance must
 * run before any other method, because the tracker is fetched there. endSession clears both
 * statics, so the next getInstance builds a fresh pair.
 */
package com.obrolix.magazinecentral;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.obrolix.activities.ObrolixApplication;

public class AnalyticsTracker {
    /**
     * Static and shared by every instance; it is set only inside getInstance and nulled by
     * endSession.
     */
    private static EasyTracker tracker;
    private static AnalyticsTracker instance;


    public static AnalyticsTracker getInstance() {
        if (null == instance) {
            instance = new AnalyticsTracker();
            tracker = EasyTracker.getInstance(ObrolixApplication.getAppContext());
        }
        return instance;
    }

    public void logEvent(final int eventId, String fromActivity, String toActivity) {
    }

    /**
     * Sets the unindexed "&cd" field and sends an app-view hit at once, while the three-argument
     * overload only sets the field and sends nothing.
     */
    public void setCustomDimension(final String userName) {
        tracker.set("&cd",userName);
        tracker.send(MapBuilder.createAppView().build());
    }

    /**
     * Sets custom dimension index (GA v3 "&cd<index>") for the hits that follow; name is what the
     * dimension means.
     */
    public void setCustomDimension(int index, String name, String value) {
        tracker.set("&cd" + index, value);
    }

    public void sendEvent(String category, String action, String label) {
        tracker.send(MapBuilder.createEvent(category, action, label, null).build());
    }

    public void startSession(){
        // The "&sc" session-control field travels on the app-view hit sent next, which marks that
        // hit as a session start.
        tracker.set("&sc", "start");
        tracker.send(MapBuilder.createAppView().build());
    }

    public void endSession(){
        tracker.set("&sc", "end");
        tracker.send(MapBuilder.createAppView().build());
        // Once these are null, any method called on an old AnalyticsTracker reference throws
        // NullPointerException until getInstance runs again.
        tracker = null;
        instance = null;
    }

}
