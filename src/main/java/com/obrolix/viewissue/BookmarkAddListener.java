/*
 * Writes a bookmark row through a writable ContentDatabase, then reads the issue's bookmarks back
 * so the in-memory list matches what was stored before the bar is cleared and rebuilt.
 */
package com.obrolix.viewissue;

import android.view.View;

import com.obrolix.Objects.Bookmark;
import com.obrolix.Objects.Page;
import com.obrolix.magazinecentral.ContentDatabase;

/**
 * Bookmarks the page shown, with its thumbnail as the picture, and shows the bar again.
 */
final class BookmarkAddListener implements View.OnClickListener {

	final ViewIssueActivity activity;

	BookmarkAddListener(ViewIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int position = activity.currentPosition();
		Page page = (Page) activity.pages.get(position);
		Bookmark bookmark = new Bookmark();
		bookmark.contentID = activity.issueContent.getId();
		// The name follows the thumbnail pattern IssueXmlHandler builds: page "1" of type "jpeg"
		// gives "1_t.jpeg".
		bookmark.pageName = page.imageName + "_t." + page.imageType;
		bookmark.pageIndex = position;
		ContentDatabase database = new ContentDatabase(activity).openWritable();
		database.insertBookmark(bookmark);
		activity.issueContent.setBookmarks(database.getBookmarks(bookmark.contentID));
		database.close();
		activity.clearBookmarks();
		activity.showBookmarks();
	}
}
