/*
 * Dispatches quick-action menu choices by action id. Id 0 shows the overlay. Id 1 calls
 * showOrHideBookmarks with a null view. Id 2 builds and shows the thumbnail pager, but only when
 * the issue has a table of contents that is not already visible. Any other id does nothing.
 */
package com.obrolix.viewissue;

import android.widget.RelativeLayout;

import com.obrolix.magazinecentral.IntegerResources;
import com.obrolix.magazinecentral.DimenResources;

import net.londatiga.android.QuickAction;

final class QuickActionItemListener implements QuickAction.OnActionItemClickListener {
	
	final ViewIssueActivity activity;
	QuickActionItemListener(ViewIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(QuickAction source, int pos, int actionId) {
		switch (actionId) {
		case 0:
			activity.showOverlay();
			break;
		case 1:
			activity.showOrHideBookmarks(null);
			break;
		case 2:// thumbs
			if (activity.hasToc) {
				// tocVisible is set first, so a repeat tap while the pager is up does nothing.
				// Nothing in this listener resets it.
				if (!activity.tocVisible) {
					activity.tocVisible = true;
					int pagesPerRow = activity.getResources().getInteger(IntegerResources.thumbs_count);
					RelativeLayout.LayoutParams tlp = (RelativeLayout.LayoutParams) activity.thumbsPager.getLayoutParams();
					// getDimension returns pixels as a float, which is truncated to an int height.
					tlp.height = (int) activity.getResources().getDimension(DimenResources.thumbsPagerHeight);
					// A fresh adapter is built on each opening, so the thumbnails reflect
					// thumbsPages at that moment.
					activity.thumbsAdapter = new ThumbsPagerAdapter(activity.getSupportFragmentManager(),
							activity.issueContent.getId(), activity.thumbsPages, pagesPerRow, activity.imageType, activity.orientationType,
							activity.bookmarkPages);
					activity.thumbsPager.setAdapter(activity.thumbsAdapter);
					// Integer division maps the current page to its thumbnail group. With 6 thumbs
					// per row, page 13 gives group 2.
					int tocIndex = (int) ViewIssueActivity.currentPageIndex / activity.getResources().getInteger(IntegerResources.thumbs_count);
					activity.thumbsAdapter.notifyDataSetChanged();
					activity.scrollThumbsTo(tocIndex);
				}
			}
			break;
		}
	}
}
