/*
 * Animation that slides MainActivity's interaction view upward, dimming and disabling it on every
 * frame.
 */
package com.obrolix.activities;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

class SlideOutAnimation extends Animation {
    final MainActivity activity;

    SlideOutAnimation(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        LinearLayout.LayoutParams interactionParam = (LinearLayout.LayoutParams) activity.interactionView.getLayoutParams();
        // The top margin moves linearly from 0 to -300 as interpolated time goes from 0 to 1; at
        // 0.5 it is -150.
        interactionParam.setMargins(0, (int) (-300 * interpolatedTime), 0, 0);
        activity.interactionView.setLayoutParams(interactionParam);
        activity.interactionView.setAlpha(0.5f);
        activity.interactionView.setEnabled(false);
    }
}
