/*
 * Handles a tap on a page thumbnail. It moves the selected border from the fragment's previous
 * thumbnail to the tapped one, then asks the host activity, which must implement ProgressListener,
 * to show the page index stored in the view's tag.
 */
package com.obrolix.viewissue;

import android.view.View;
import android.widget.LinearLayout;

import com.obrolix.callbacks.ProgressListener;
import com.obrolix.magazinecentral.R;

class PageSelectListener implements View.OnClickListener{

    final ThumbsFragment fragment;

    PageSelectListener(ThumbsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (fragment.selectedThumb !=null){

            LinearLayout inner = (LinearLayout) fragment.selectedThumb;
            inner.getChildAt(0).setBackgroundResource(R.drawable.border);
        }

        // Each thumbnail is a LinearLayout whose first child carries the border.
        LinearLayout inner = (LinearLayout) v;
        inner.getChildAt(0).setBackgroundResource(R.drawable.border_selected);
        fragment.selectedThumb = v;
        ((ProgressListener)fragment.getActivity()).onPageChanged(Integer.valueOf(v.getTag().toString()));
    }
}
