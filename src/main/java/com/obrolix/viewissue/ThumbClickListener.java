/*
 * Moves the selection border to the tapped thumbnail and calls onPageChanged on the hosting
 * activity, which must implement ProgressListener. The page number comes from the view's tag,
 * which ThumbsFragment sets to the global page index and which is parsed through its string form.
 */
package com.obrolix.viewissue;

import android.view.View;
import android.widget.LinearLayout;

import com.obrolix.callbacks.ProgressListener;
import com.obrolix.magazinecentral.DrawableIds;

final class ThumbClickListener implements View.OnClickListener {
	
	final ThumbsFragment fragment;
	ThumbClickListener(ThumbsFragment frag) {
		fragment = frag;
	}

	@Override
	public void onClick(View v) {
		// selectedThumb is null until a thumb in this fragment has been marked. Otherwise that
		// thumb's inner child is reset to the plain border.
		if (fragment.selectedThumb != null) {
			LinearLayout rl = (LinearLayout) fragment.selectedThumb;
			View rll = rl.getChildAt(0);
			rll.setBackgroundResource(DrawableIds.border);
		}
		LinearLayout rl = (LinearLayout) v;
		View rll = rl.getChildAt(0);
		rll.setBackgroundResource(DrawableIds.border_selected);
		fragment.selectedThumb = v;
		((ProgressListener) fragment.getActivity()).onPageChanged(Integer.valueOf(v.getTag().toString()));
	}
}
