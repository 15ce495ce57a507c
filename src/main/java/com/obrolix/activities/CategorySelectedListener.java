/*
 * Reacts to a category choice in the spinner by storing the chosen category in preferences and
 * rebuilding the filtered list. In grid view it then recomputes the stored page count and
 * refreshes the grid. In any other view it switches the activity into store mode with the
 * thumbnail view. The activity's categoryChangeSuppressed flag decides whether any of this runs,
 * and the preference editor comes from the activity.
 */
package com.obrolix.activities;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;
import android.widget.AdapterView;

import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.GlobalContent.MODE_TYPE;
import com.obrolix.Objects.GlobalContent.View_Type;

/**Listener to refresh the content as per the category selected
 *
 */
class CategorySelectedListener implements AdapterView.OnItemSelectedListener {

    final MainActivity activity;
    private final SharedPreferences.Editor editor;

    CategorySelectedListener(MainActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The refresh runs only when the flag is already true; because every call ends by setting
        // it true, a selection made while it is false is skipped once.
        if (activity.categoryChangeSuppressed) {
            activity.globalContent.setSelectedCategory(activity.globalContent.getCategories()[position]);
            editor.putString("selected_category", activity.globalContent.getSelectedCategory());
            activity.globalContent.setFilteredList();
            editor.commit();
            if (activity.globalContent.getFilteredList().size() == 0) {
                activity.showNoMagazinesFound();
            }
            if (GlobalContent.selectedViewType == View_Type.GRID_VIEW) {
                int size = activity.globalContent.getSize();
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Page counts are rounded up, with 4 issues a page in landscape and 6 in
                    // portrait, so 10 issues give 10/4+1 = 3 pages in landscape and 10/6+1 = 2 in
                    // portrait.
                    if (size % 4 == 0)
                        editor.putInt("size", size / 4);
                    else
                        editor.putInt("size", size / 4 + 1);
                } else {
                    if (size % 6 == 0)
                        editor.putInt("size", size / 6);
                    else
                        editor.putInt("size", size / 6 + 1);
                }
                editor.commit();
                activity.refreshGridView();
            } else {
                // Any view other than the grid is replaced by the thumbnail view in store mode,
                // with the thumbnail button fully opaque and the grid button dimmed.
                activity.selectStoreMode();
                GlobalContent.selectedModeType = MODE_TYPE.STORE;
                GlobalContent.selectedViewType = View_Type.THUMB_VIEW;
                activity.thumbViewButton.setAlpha(1.0f);
                activity.gridViewButton.setAlpha(0.3f);
                activity.showThumbView();
            }
        }
        activity.categoryChangeSuppressed = true;
        return;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
