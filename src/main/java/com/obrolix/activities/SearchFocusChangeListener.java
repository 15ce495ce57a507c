package com.obrolix.activities;

import android.view.View;

/**This handles the events to be initiated both when "Search" box is focused and when it is de-focused
 *
 */
class SearchFocusChangeListener implements View.OnFocusChangeListener {

    final MainActivity activity;

    SearchFocusChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (activity.clearButton != null) {
            if (hasFocus) {
                if (activity.globalContent != null) {
                    activity.globalContent.setSearchText("");
                }
                activity.searchAdapter.setDataArray();
                activity.searchField.setAdapter(activity.searchAdapter);
                activity.clearButton.setVisibility(View.VISIBLE);
            } else {
                activity.clearButton.setVisibility(View.INVISIBLE);
            }
        }
    }

}
