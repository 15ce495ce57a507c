/*
 * Switches MainActivity among library, store and What's New modes from the three mode buttons.
 * Mode and view type live in static GlobalContent fields, so each switch updates them together
 * with search state, filtering and which view button is highlighted. Tapping the button of the
 * mode already shown does nothing.
 */
package com.obrolix.activities;

import android.view.View;

import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.GlobalContent.MODE_TYPE;
import com.obrolix.Objects.GlobalContent.View_Type;

class ModeButtonListener implements View.OnClickListener {
    final MainActivity activity;

    ModeButtonListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.libraryButton) {
            if (GlobalContent.selectedModeType == MODE_TYPE.STORE) {
                // The search text is cleared in both the field and GlobalContent before filtering,
                // so the new mode's list is not narrowed by the old query.
                activity.searchField.setText("");
                activity.searchField.clearFocus();
                activity.globalContent.setSearchText("");
                activity.selectLibraryMode();
                activity.globalContent.setFilteredList();
                // The adapter refresh, the change of selectedModeType to LIBRARY and the redraw
                // all run only when a search adapter exists.
                if (activity.searchAdapter != null) {
                    GlobalContent.selectedModeType = MODE_TYPE.LIBRARY;
                    activity.searchAdapter.setDataArray();
                    activity.searchField.setAdapter(activity.searchAdapter);
                    // The current view type is kept: grid is redrawn in place, and any other type
                    // goes through the thumb view; the chosen view's button gets alpha 1 and the
                    // other 0.3.
                    if (GlobalContent.selectedViewType == View_Type.GRID_VIEW) {
                        activity.refreshGridView();
                        activity.thumbViewButton.setAlpha(0.3f);
                        activity.gridViewButton.setAlpha(1f);
                    } else {
                        activity.showThumbView();
                        activity.thumbViewButton.setAlpha(1f);
                        activity.gridViewButton.setAlpha(0.3f);
                    }
                }
            } else if (GlobalContent.selectedViewType == View_Type.WHATS_NEW_VIEW) {
                activity.selectLibraryMode();
                activity.globalContent.setFilteredList();
                // Leaving What's New this way saves grid preferences and lands in the thumb view
                // from its start.
                activity.saveGridSizePrefs();
                GlobalContent.selectedViewType = View_Type.THUMB_VIEW;
                if (GlobalContent.selectedViewType == View_Type.GRID_VIEW) {
                    activity.showGridView();
                    activity.thumbViewButton.setAlpha(0.3f);
                    activity.gridViewButton.setAlpha(1f);
                } else {
                    activity.showThumbViewFromStart();
                    activity.thumbViewButton.setAlpha(1f);
                    activity.gridViewButton.setAlpha(0.3f);
                }

            }

        } else if (v == activity.storeButton) {
            // Same steps as the library branch, except that selectedModeType becomes STORE here
            // whether or not a search adapter exists.
            if (GlobalContent.selectedModeType == MODE_TYPE.LIBRARY) {
                activity.searchField.setText("");
                activity.searchField.clearFocus();
                activity.globalContent.setSearchText("");
                activity.selectStoreMode();
                activity.globalContent.setFilteredList();
                GlobalContent.selectedModeType = MODE_TYPE.STORE;
                if (activity.searchAdapter != null) {
                    activity.searchAdapter.setDataArray();
                    activity.searchField.setAdapter(activity.searchAdapter);
                    if (GlobalContent.selectedViewType == View_Type.GRID_VIEW) {
                        activity.refreshGridView();
                        activity.thumbViewButton.setAlpha(0.3f);
                        activity.gridViewButton.setAlpha(1f);
                    } else {
                        activity.showThumbView();
                        activity.thumbViewButton.setAlpha(1f);
                        activity.gridViewButton.setAlpha(0.3f);
                    }
                }
            } else if (GlobalContent.selectedViewType == View_Type.WHATS_NEW_VIEW) {
                // Returns from What's New to the store thumb view, shown from its start.
                GlobalContent.selectedViewType = View_Type.THUMB_VIEW;
                activity.selectStoreMode();
                if (GlobalContent.selectedViewType == View_Type.GRID_VIEW) {
                    activity.showGridView();
                    activity.thumbViewButton.setAlpha(0.3f);
                    activity.gridViewButton.setAlpha(1f);
                } else {
                    activity.showThumbViewFromStart();
                    activity.thumbViewButton.setAlpha(1f);
                    activity.gridViewButton.setAlpha(0.3f);
                }
            }

        } else if (v == activity.whatsNewButton
                & GlobalContent.selectedViewType != View_Type.WHATS_NEW_VIEW) {
            // Reached only when What's New is not already the current view.
            GlobalContent.selectedModeType = MODE_TYPE.WHATS_NEW;
            GlobalContent.selectedViewType = View_Type.WHATS_NEW_VIEW;
            activity.selectWhatsNewMode();
            // Setting selectionState to 2 meets DateFilterSelectionListener's threshold, so the
            // next spinner choice filters at once.
            activity.selectionState = 2;
            activity.showWhatsNew();

        }

    }
}
