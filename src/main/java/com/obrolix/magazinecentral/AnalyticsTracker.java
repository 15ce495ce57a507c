package com.obrolix.magazinecentral;

import com.google.a.a.a.at;
import com.obrolix.activities.ObrolixApplication;

/**
 * Lazily created singleton; the tracker is created together with the instance. endSession() clears
 * both, so the next getInstance() builds a fresh pair.
 */
public class AnalyticsTracker {
    private static com.google.a.a.a.p tracker;
    private static AnalyticsTracker instance;


    public static AnalyticsTracker getInstance() {
        if (null == instance) {
            instance = new AnalyticsTracker();
            tracker = com.google.a.a.a.p.a(ObrolixApplication.getAppContext());
        }
        return instance;
    }

    /**
     * Empty body: calls have no effect.
     */
    public void logEvent(final int eventId, String fromActivity, String toActivity) {
    }

    public void setCustomDimension(final String userName) {
        tracker.a("&cd",userName);
        tracker.a(at.b().a());
    }

    public void sendEvent(String category, String action, String label) {
        tracker.a(at.a(category, action, label, null).a());
    }

    public void startSession(){
        tracker.a("&sc", "start");
        tracker.a(at.b().a());
    }

    public void endSession(){
        tracker.a("&sc", "end");
        tracker.a(at.b().a());
        // After this call, callers must call getInstance() again before using the tracker.
        tracker = null;
        instance = null;
    }

}
