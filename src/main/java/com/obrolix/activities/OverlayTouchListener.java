/*
 * Sends each touch on the overlay to the activity's swipe detector and always returns true, so
 * every touch is consumed by the overlay.
 */
package com.obrolix.activities;

import android.view.MotionEvent;
import android.view.View;

class OverlayTouchListener implements View.OnTouchListener{
    final MainActivity activity;

    OverlayTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.swipeDetector.onTouchEvent(event);
        return true;
    }

}
