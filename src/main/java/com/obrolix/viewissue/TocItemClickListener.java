/*
 * Handles a tap on a table-of-contents entry. It moves the selected border from the fragment's
 * current entry to the tapped one, then asks the host activity, which must implement
 * ProgressListener, to go to the zero-based page index held in the entry's tag.
 */
package com.obrolix.viewissue;

import android.view.View;
import android.widget.LinearLayout;

import com.obrolix.callbacks.ProgressListener;
import com.obrolix.magazinecentral.R;

class TocItemClickListener implements View.OnClickListener {

    final TocPageFragment fragment;

    TocItemClickListener(TocPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.selectedView !=null){

            LinearLayout inner = (LinearLayout) fragment.selectedView;
            inner.getChildAt(0).setBackgroundResource(R.drawable.border);
        }

        // The entry's first child is the view that carries the border.
        LinearLayout inner = (LinearLayout) v;
        inner.getChildAt(0).setBackgroundResource(R.drawable.border_selected);
        fragment.selectedView = v;

        ((ProgressListener) fragment.getActivity()).onPageChanged(Integer.valueOf(v.getTag().toString()));
    }
}
