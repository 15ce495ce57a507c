/*
 * Keeps one fragment's highlighted thumbnail in step with the reader. Only indices from
 * firstPageIndex through lastPageIndex inclusive are handled. The border moves from the stored
 * selectedThumb to the matching child of thumbRow, and the new thumb is recorded as selected.
 */
package com.obrolix.viewissue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.obrolix.magazinecentral.DrawableIds;

/**
 * Handles "com.obrolix.PageScrolled" broadcasts and moves the highlight when the page falls in
 * this fragment's group.
 */
final class ThumbScrollReceiver extends PageScrollReceiver {
	
	final ThumbsFragment fragment;
	ThumbScrollReceiver(ThumbsFragment frag) {
		fragment = frag;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action delivered to this receiver is ignored.
		if (intent.getAction().equalsIgnoreCase("com.obrolix.PageScrolled")) {
			// A missing extra defaults to 0, which highlights the first thumbnail of group 0.
			int index = intent.getIntExtra("selectedPage", 0);
			// Example: with 6 pages per group, group 2 covers 12 through 17, so index 14 selects
			// child 2 of the row.
			if (index >= fragment.firstPageIndex && index <= fragment.lastPageIndex) {
				if (fragment.selectedThumb != null) {
					LinearLayout rl = (LinearLayout) fragment.selectedThumb;
					View rll = rl.getChildAt(0);
					rll.setBackgroundResource(DrawableIds.border);
				}
				// the row only holds this group's thumbs
				View thumb = fragment.thumbRow.getChildAt(index - fragment.firstPageIndex);
				LinearLayout rl = (LinearLayout) thumb;
				View rll = rl.getChildAt(0);
				rll.setBackgroundResource(DrawableIds.border_selected);
				fragment.selectedThumb = thumb;
			}
		}
	}
}
