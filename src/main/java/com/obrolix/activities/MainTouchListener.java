/*
 * Feeds each touch to the activity's swipe detector and always returns true, so the view consumes
 * every event whatever the detector decides.
 */
package com.obrolix.activities;

import android.view.MotionEvent;
import android.view.View;

class MainTouchListener implements View.OnTouchListener{
    final MainActivity activity;

    MainTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.swipeDetector.onTouchEvent(event);
        return true;
    }

}
