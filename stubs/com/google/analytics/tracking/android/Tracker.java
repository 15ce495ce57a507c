/*
 * Stand-in for Google Analytics v3 (com.google.analytics.tracking.android), whose service is gone:
 * each hit is recorded in its tracker instead of being sent.
 */
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    final Map<String, String> fields = new HashMap<String, String>();
    /** Every hit sent, with the fields set at the time. */
    public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(fields);
        hit.putAll(params);
        hits.add(hit);
    }
}
