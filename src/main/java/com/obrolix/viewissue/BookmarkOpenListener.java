package com.obrolix.viewissue;

import android.view.View;

import com.obrolix.Objects.Bookmark;

/**
 * Goes to the page of the bookmark whose picture was tapped (its tag is the bookmark's place in
 * the issue's list).
 */
final class BookmarkOpenListener implements View.OnClickListener {

	final ViewIssueActivity activity;

	BookmarkOpenListener(ViewIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bookmark bookmark = (Bookmark) activity.issueContent.bookmarks.get((Integer) v.getTag());
		activity.goToPage(bookmark.pageIndex);
	}
}
