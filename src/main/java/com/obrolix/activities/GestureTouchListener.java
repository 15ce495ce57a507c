/*
 * Passes every touch on the view to the activity's swipe detector and consumes the event only when
 * the detector reports that it handled it.
 */
package com.obrolix.activities;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener{
    final MainActivity activity;

    GestureTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.swipeDetector.onTouchEvent(event);
    }

}
