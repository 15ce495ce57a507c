/*
 * Handles clicks on an issue's thumbnail or main button. A downloaded issue, or one downloading in
 * read-as-you-download mode, is opened through a broadcast. An issue with no state and no purchase
 * triggers a purchase broadcast; a purchased one is switched to its downloading layout, its
 * progress receiver is registered once, and DownloadService is started with the content. Other
 * cases, such as a paused issue, do nothing.
 */
package com.obrolix.catalog;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.obrolix.DownloadService.DownloadService;
import com.obrolix.DownloadService.DownloadTask.DOWNLOAD_TYPE;
import com.obrolix.Objects.Content.ContentState;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.activities.ObrolixApplication;
import com.obrolix.magazinecentral.DrawableIds;

class DownloadClickListener implements View.OnClickListener
{
	final IssueFragment fragment;
	
	DownloadClickListener(IssueFragment fragment)
	{
		this.fragment = fragment;
	}
	
	
	public void onClick(View v) {
		if (fragment.content.getContentState() == ContentState.ContentStateDownloaded
				|| (fragment.content.downloadType == DOWNLOAD_TYPE.READ_AS_YOU_DOWNLOAD && (fragment.content.contentState == ContentState.ContentStateDownloading )))
 {
			// start viewing issue
			Intent i = new Intent("com.obrolix.OpenIssue");
			i.putExtra("content", fragment.content);
			ObrolixApplication.getAppContext().sendBroadcast(i);
		} else if (fragment.content.getContentState() == ContentState.ContentStateNone) {
			
			if (!fragment.content.hasPurchased)
			{
				Intent purchaseIntent = new Intent("com.obrolix.PurchaseIssue");
				purchaseIntent.putExtra("content", fragment.content);
				ObrolixApplication.getAppContext().sendBroadcast(purchaseIntent);
			}
			else {
				// Each download started here is read-as-you-download, which lets the first branch
				// open the issue while it is still downloading.
				fragment.content.downloadType = DOWNLOAD_TYPE.READ_AS_YOU_DOWNLOAD;
			// show the progress layout with cancel button..
			fragment.unit.viewButton.setText("View");
			fragment.unit.pauseResumeButton.setVisibility(View.VISIBLE);
			fragment.unit.cancelButton.setVisibility(View.VISIBLE);
			// The icon shows play when GlobalContent reports a download already running, and pause
			// otherwise.
			if (GlobalContent.isDownloadRunning)
				fragment.unit.pauseResumeButton.setBackgroundResource(DrawableIds.play);
			else
				fragment.unit.pauseResumeButton.setBackgroundResource(DrawableIds.pause);
			if (fragment.content.downloadType != DOWNLOAD_TYPE.READ_AS_YOU_DOWNLOAD)
			{
				fragment.unit.viewButton.setText("Downloading");
				fragment.unit.viewButton.setEnabled(false);
				fragment.unit.archiveButton.setEnabled(false);
				fragment.unit.thumb.setEnabled(false);
				fragment.unit.archiveButton.setAlpha(1.0f);
				fragment.unit.setAlpha(0.5f);
			}
			// Pulls the button back up by its own height, undoing the shift onCreateView applies
			// to purchased issues, now that the archive button is made visible.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fragment.unit.viewButton.getLayoutParams();
			params.topMargin -= params.height;
			fragment.unit.viewButton.setLayoutParams(params);
			fragment.unit.archiveButton.setVisibility(View.VISIBLE);
			fragment.unit.progressBar.setVisibility(View.VISIBLE);
			fragment.unit.progressText.setVisibility(View.VISIBLE);
			if (!fragment.receiverRegistered)
			{
				fragment.getActivity().registerReceiver(fragment.progressReceiver, new IntentFilter("com.obrolix.DownloadProgress"));
				fragment.receiverRegistered = true;
			}
			// The content travels to the service as a Serializable extra in the start intent.
			Intent intent = new Intent(fragment.getActivity(), DownloadService.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("content", fragment.content);
			intent.putExtras(bundle);
			fragment.getActivity().startService(intent);
			}
		}
	}
	
	
}
