/*
 * When the user picks a search suggestion, sets its text as the search query, rebuilds the
 * filtered list and hides the keyboard. It then shows the results in the grid, or otherwise
 * switches to store mode with the thumbnail view.
 */
package com.obrolix.activities;

import android.view.View;
import android.widget.AdapterView;

import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.GlobalContent.MODE_TYPE;
import com.obrolix.Objects.GlobalContent.View_Type;

/**Listener to enable "Search" option when user clicks a drop-down hint
 *
 */
class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    SuggestionItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The shared content is fetched here if the activity has not set it yet.
        if (activity.globalContent == null) {
            activity.globalContent = GlobalContent.getInstance();
        }
        activity.globalContent.setSearchText(parent.getItemAtPosition(position).toString());
        activity.globalContent.setFilteredList();
        activity.hideKeyboard();
        if (GlobalContent.selectedViewType == View_Type.GRID_VIEW) {
            activity.refreshGridView();
        } else {
            activity.selectStoreMode();
            GlobalContent.selectedModeType = MODE_TYPE.STORE;
            GlobalContent.selectedViewType = View_Type.THUMB_VIEW;
            // The dimmed grid button and the opaque thumbnail button mark which view is active.
            activity.gridViewButton.setAlpha(0.3f);
            activity.thumbViewButton.setAlpha(1.0f);
            activity.showThumbView();
        }
    }

}
