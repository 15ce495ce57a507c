/*
 * Responds to the Done key of the search field by hiding the keyboard and dropping focus. When the
 * text is empty it also resets the shared search, rebuilds the filtered list and redraws the grid
 * or the thumbnail view.
 */
package com.obrolix.activities;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.GlobalContent.View_Type;

/**Listener that hides the soft keyboard when the user presses Done and clears the search when the field is empty
 *
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final MainActivity activity;

    SearchEditorActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Editor actions other than Done are ignored here.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.searchField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            activity.searchField.clearFocus();
            String s = v.getText().toString();
            // A non-empty query is left as it is; this listener only resets the search.
            if (s.equals("")) {
                activity.globalContent.setSearchText("");
                activity.globalContent.setFilteredList();
                if (GlobalContent.selectedViewType == View_Type.GRID_VIEW) {
                    activity.refreshGridView();
                } else if (GlobalContent.selectedViewType == View_Type.THUMB_VIEW) {
                    activity.showThumbView();
                }
            }
        }
        // Returning false leaves the action unconsumed, so the field's default handling still
        // runs.
        return false;
    }

}
