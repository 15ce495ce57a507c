package com.obrolix.viewissue;

import android.view.View;

import com.obrolix.Objects.Bookmark;
import com.obrolix.magazinecentral.ContentDatabase;

/**
 * Deletes the bookmark whose delete button was tapped (its tag is the bookmark's place in the
 * issue's list) and shows the bar again.
 */
final class BookmarkRemoveListener implements View.OnClickListener {

	final ViewIssueActivity activity;

	BookmarkRemoveListener(ViewIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bookmark bookmark = (Bookmark) activity.issueContent.bookmarks.get((Integer) v.getTag());
		ContentDatabase database = new ContentDatabase(activity).openWritable();
		database.deleteBookmark(bookmark);
		database.close();
		activity.issueContent.bookmarks.remove(bookmark);
		activity.clearBookmarks();
		activity.showBookmarks();
	}
}
