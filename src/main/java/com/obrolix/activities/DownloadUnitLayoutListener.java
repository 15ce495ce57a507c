/*
 * Runs once after a download unit is laid out, measures it to set how far the interaction view is
 * pulled up, and then removes itself.
 */
package com.obrolix.activities;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.obrolix.views.DownloadUnit;

class DownloadUnitLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MainActivity activity;
    private final DownloadUnit unit;

    DownloadUnitLayoutListener(MainActivity mainActivity, DownloadUnit downloadView) {
        activity = mainActivity;
        unit = downloadView;
    }

    @Override
    public void onGlobalLayout() {
        // downloadLayoutAnimating is set after the first measurement, so later listeners leave
        // downloadLayoutY alone. For example, a thumb height of 200, name height 40 and progress
        // text 30, plus 20, gives 290 and a top margin of -290.
        if (!activity.downloadLayoutAnimating) {
            activity.downloadLayoutY = unit.thumb.getLayoutParams().height + unit.issueName.getMeasuredHeight()
                    + unit.progressText.getMeasuredHeight() + 20;
            LinearLayout.LayoutParams interactionParam = (LinearLayout.LayoutParams) activity.interactionView
                    .getLayoutParams();
            interactionParam.setMargins(0, 0 - activity.downloadLayoutY, 0, 0);
            activity.interactionView.setLayoutParams(interactionParam);
            activity.downloadLayoutAnimating = true;
        }
        // removeOnGlobalLayoutListener exists from API 16 on; older releases only have the
        // deprecated spelling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            unit.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            unit.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
