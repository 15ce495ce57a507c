/*
 * Switches between thumb and grid views when their buttons are tapped, first leaving What's New
 * for store mode when it is active.
 */
package com.obrolix.activities;

import android.view.View;

import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.GlobalContent.MODE_TYPE;
import com.obrolix.Objects.GlobalContent.View_Type;

class ViewTypeButtonListener implements View.OnClickListener {
    final MainActivity activity;

    ViewTypeButtonListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {

        // From What's New, this block already sets selectedViewType to the tapped view, so the
        // second block's check fails and the view is not shown twice.
        if (v == activity.thumbViewButton
                & GlobalContent.selectedModeType == MODE_TYPE.WHATS_NEW) {
            GlobalContent.selectedViewType = View_Type.THUMB_VIEW;
            activity.selectStoreMode();
            GlobalContent.selectedModeType = MODE_TYPE.STORE;
            activity.thumbViewButton.setAlpha(1f);
            activity.gridViewButton.setAlpha(0.3f);
            activity.showThumbViewFromStart();
        } else if (v == activity.gridViewButton
                & GlobalContent.selectedModeType == MODE_TYPE.WHATS_NEW) {
            GlobalContent.selectedModeType = MODE_TYPE.STORE;
            activity.selectStoreMode();
            GlobalContent.selectedViewType = View_Type.GRID_VIEW;
            activity.gridViewButton.setAlpha(1f);
            activity.thumbViewButton.setAlpha(0.3f);
            activity.showGridView();
        }
        // Outside What's New, tapping the view already shown does nothing; otherwise the old
        // layout is reset or cleared before the new one is shown.
        if (v == activity.thumbViewButton
                & GlobalContent.selectedViewType != View_Type.THUMB_VIEW) {
            activity.resetSubLayout();
            GlobalContent.selectedViewType = View_Type.THUMB_VIEW;
            activity.thumbViewButton.setAlpha(1f);
            activity.gridViewButton.setAlpha(0.3f);
            activity.showThumbViewFromStart();
        } else if (v == activity.gridViewButton & GlobalContent.selectedViewType != View_Type.GRID_VIEW) {
            activity.clearThumbView();
            GlobalContent.selectedViewType = View_Type.GRID_VIEW;
            activity.gridViewButton.setAlpha(1f);
            activity.thumbViewButton.setAlpha(0.3f);
            activity.showGridView();
        }
    }
}
