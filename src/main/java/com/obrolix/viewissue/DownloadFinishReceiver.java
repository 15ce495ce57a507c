/*
 * Acts only on broadcasts for the issue open in the reader, and goes by the database's list of
 * downloaded ids rather than the broadcast before marking the content downloaded and redrawing the
 * current page.
 */
package com.obrolix.viewissue;

import android.content.Context;
import android.content.Intent;

import com.obrolix.DownloadService.ProgressReceiver;
import com.obrolix.Objects.Content.ContentState;
import com.obrolix.magazinecentral.ContentDatabase;

/**
 * The issue being read has come in whole (the database keeps it as downloaded): its pages are
 * shown again.
 */
final class DownloadFinishReceiver extends ProgressReceiver {

	final ViewIssueActivity activity;

	DownloadFinishReceiver(ViewIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String id = activity.issueContent.getId();
		// A missing contentID extra gives null, which equals rejects, so it returns here as well.
		if (!id.equals(intent.getStringExtra("contentID")))
			return;
		ContentDatabase database = new ContentDatabase(activity).openReadable();
		boolean downloaded = database.getDownloadedContentIds().contains(id);
		database.close();
		if (downloaded) {
			activity.issueContent.contentState = ContentState.ContentStateDownloaded;
			activity.goToPage(ViewIssueActivity.currentPageIndex);
		}
	}
}
