/*
 * Reacts to the month and year spinners. Once enough selection callbacks have passed, it stores
 * the chosen month index or year label in the shared GlobalContent, rebuilds the filtered list and
 * saves grid preferences. It then redraws either the grid or a store-mode thumb view. The first
 * slot of both name arrays doubles as a placeholder label that changes with the selection.
 */
package com.obrolix.activities;

import android.view.View;
import android.widget.AdapterView;

import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.GlobalContent.MODE_TYPE;
import com.obrolix.Objects.GlobalContent.View_Type;

class DateFilterSelectionListener implements AdapterView.OnItemSelectedListener {
    final MainActivity activity;

    DateFilterSelectionListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position,
                               long id) {
        // Slot 0 is reset to All on every callback and is switched to a prompt below only when
        // position 0 is the chosen item.
        activity.monthNames[0] = "All";
        activity.yearNames[0] = "All";

        // Selections are ignored until the spinners have been initialised
        if (activity.categoryChangeSuppressed && activity.selectionState >= 2) {
            if (parent == activity.monthSpinner) {
                if (position == 0) {
                    activity.monthNames[0] = "Select Month";
                }
                activity.globalContent.setSelectedMonth(position);
            } else if (parent == activity.yearSpinner) {
                if (position == 0) {
                    activity.yearNames[0] = "Select Year";
                }
                // The year is passed as its label rather than its index, so choosing position 0
                // passes the Select Year text set just above.
                activity.globalContent.setSelectedYear(activity.yearNames[position]);
            }

            activity.globalContent.setFilteredList();
            activity.saveGridSizePrefs();

            if (GlobalContent.selectedViewType == View_Type.GRID_VIEW) {
                activity.refreshGridView();
            } else {
                // Any view other than grid is replaced by the store thumb view, with the thumb
                // button highlighted and the grid button dimmed.
                activity.selectStoreMode();
                GlobalContent.selectedModeType = MODE_TYPE.STORE;
                GlobalContent.selectedViewType = View_Type.THUMB_VIEW;
                activity.gridViewButton.setAlpha(0.3f);
                activity.thumbViewButton.setAlpha(1f);
                activity.showThumbView();
            }
        }
        // Both fields change on every call, filtered or not; counting from 0, the first two
        // callbacks are skipped, and ModeButtonListener setting selectionState to 2 makes the next
        // one apply at once.
        activity.categoryChangeSuppressed = true;

        activity.selectionState += 1;
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
