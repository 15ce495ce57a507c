package com.obrolix.viewissue;

import android.content.Context;
import android.content.Intent;

import com.obrolix.DownloadService.ProgressReceiver;
import com.obrolix.Objects.Page;

/**
 * A file of the issue being read has come in: when it is the page shown, the page is shown again
 * with it.
 */
final class DownloadProgressReceiver extends ProgressReceiver {

	final ViewIssueActivity activity;

	DownloadProgressReceiver(ViewIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String fileName = intent.getStringExtra("fileName");
		if (!activity.issueContent.getId().equals(intent.getStringExtra("contentID")) || fileName == null
				|| activity.pages.isEmpty())
			return;
		Page page = (Page) activity.pages.get(activity.currentPosition());
		if (fileName.equals(page.imageName + "." + page.imageType))
			activity.goToPage(ViewIssueActivity.currentPageIndex);
	}
}
