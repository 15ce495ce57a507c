package com.obrolix.viewissue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.obrolix.magazinecentral.R;

/**
 * Keeps the thumbnail selection in step with page scrolling, announced by the
 * com.obrolix.PageScrolled broadcast.
 */
class SelectedPageReceiver extends PageScrollReceiver {

    final ThumbsFragment fragment;

    SelectedPageReceiver(ThumbsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase("com.obrolix.PageScrolled")){
            // A missing extra is read as page 0.
            int curPageIndex = intent.getIntExtra("selectedPage", 0);

            // Checking if page index within range
            if (curPageIndex >= fragment.firstPageIndex && curPageIndex <= fragment.lastPageIndex){
                if (fragment.selectedThumb !=null){
                    LinearLayout inner = (LinearLayout) fragment.selectedThumb;
                    inner.getChildAt(0).setBackgroundResource(R.drawable.border);
                }

                // thumbRow holds one child per page of this group, in index order, from
                // firstPageIndex.
                View v = fragment.thumbRow.getChildAt(curPageIndex - fragment.firstPageIndex);
                LinearLayout inner = (LinearLayout) v;
                inner.getChildAt(0).setBackgroundResource(R.drawable.border_selected);
                fragment.selectedThumb = v;
            }
        }

    }
}
