/*
 * Handles a tap on a multimedia row's name. It takes the row position from the view's tag, finds
 * that page in MultimediaListActivity.selectedPages and returns it through the hosting activity's
 * returnPage.
 */
package com.obrolix.viewissue;

import android.view.View;

import com.obrolix.Objects.Page;

class MultimediaItemListener implements View.OnClickListener{

    final MultimediaListAdapter activity;

    MultimediaItemListener(MultimediaListAdapter activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer)view.getTag();
        Page page = (Page) MultimediaListActivity.selectedPages.get(position);
        this.activity.activity.returnPage(page);
    }
}
