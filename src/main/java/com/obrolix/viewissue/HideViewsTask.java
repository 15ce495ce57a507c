/*
 * Hides the activity's bookmarks bar (with its scroll container), top toolbar and thumbnail pager,
 * each only if it is currently shown.
 */
package com.obrolix.viewissue;

import android.view.View;
import android.widget.HorizontalScrollView;

final class HideViewsTask implements Runnable {
	
	final PageChangeListener listener;
	HideViewsTask(PageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if (listener.activity.bookmarksBar.isShown()) {
			// The bookmarks bar sits inside a HorizontalScrollView, so the parent is hidden as
			// well. The cast throws if the parent is any other type.
			HorizontalScrollView bmsv = (HorizontalScrollView) listener.activity.bookmarksBar.getParent();
			bmsv.setVisibility(View.INVISIBLE);
			listener.activity.bookmarksBar.setVisibility(View.INVISIBLE);
			listener.activity.clearBookmarks();
		}
		if (listener.activity.topToolBar.isShown()) {
			listener.activity.topToolBar.setVisibility(View.INVISIBLE);
		}
		if (listener.activity.thumbsPager.isShown()) {
			listener.activity.thumbsPager.setVisibility(View.INVISIBLE);
		}
	}
}
