package com.obrolix.viewissue;

import android.content.Context;
import android.content.Intent;

import com.obrolix.DownloadService.ProgressReceiver;
import com.obrolix.Objects.Content.ContentState;

/**
 * The issue being read has come in whole: it is downloaded, and its pages are shown again.
 */
final class DownloadFinishReceiver extends ProgressReceiver {

	final ViewIssueActivity activity;

	DownloadFinishReceiver(ViewIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.issueContent.contentState = ContentState.ContentStateDownloaded;
		activity.goToPage(ViewIssueActivity.currentPageIndex);
	}
}
