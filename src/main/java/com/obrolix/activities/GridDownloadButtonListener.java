/*
 * Handles the download/view button on a grid cell in ContentGridFragment. The tag is both an index
 * into the fragment's content list and the cell's child index in flowLayout, so the two must stay
 * in the same order. Ready content is opened, and unpurchased content purchased, through app-wide
 * broadcasts. Purchased content with no state starts DownloadService and switches its cell into
 * the downloading layout.
 */
package com.obrolix.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.obrolix.DownloadService.DownloadService;
import com.obrolix.DownloadService.DownloadTask.DOWNLOAD_TYPE;
import com.obrolix.Objects.Content;
import com.obrolix.Objects.Content.ContentState;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.magazinecentral.DrawableIds;
import com.obrolix.views.GridUnit;

class GridDownloadButtonListener implements View.OnClickListener {
    final ContentGridFragment contentGridFragment;

    GridDownloadButtonListener(ContentGridFragment contentGridFragment) {
        this.contentGridFragment = contentGridFragment;
    }

    @Override
    public void onClick(View v) {

        // The tag must hold an Integer; it is read twice, once for the list and once for the child
        // view.
        int cargo = (int) v.getTag();
        Content currentContent = contentGridFragment.contentList
                .get((Integer) v.getTag());

        // Opening is sent as a broadcast rather than called directly, so whichever receiver is
        // registered for com.obrolix.OpenIssue performs it.
        if (currentContent.getContentState() == ContentState.ContentStateDownloaded
                || (currentContent.downloadType == DOWNLOAD_TYPE.READ_AS_YOU_DOWNLOAD && currentContent.contentState == ContentState.ContentStateDownloading)) {
            Intent intent = new Intent(
                    "com.obrolix.OpenIssue");
            intent.putExtra("content", currentContent);
            ObrolixApplication.getAppContext().sendBroadcast(intent);
        } else if (currentContent.getContentState() == ContentState.ContentStateNone) {
            if (currentContent.hasPurchased) {
                currentContent.downloadType = DOWNLOAD_TYPE.READ_AS_YOU_DOWNLOAD;
                GridUnit clickedUnit = (GridUnit) contentGridFragment.flowLayout
                        .getChildAt(cargo);

                clickedUnit.pauseResumeButton
                        .setVisibility(View.VISIBLE);
                clickedUnit.cancelButton.setVisibility(View.VISIBLE);
                // Uses the play drawable when a download is already running, and pause otherwise.
                if (GlobalContent.isDownloadRunning == true) {
                    GlobalContent.isDownloadRunning = true;
                    clickedUnit.pauseResumeButton
                            .setBackgroundResource(DrawableIds.play);
                } else {
                    clickedUnit.pauseResumeButton
                            .setBackgroundResource(DrawableIds.pause);
                }

                // The service is started and the cell changed only when the cell's own content
                // matches the tapped item; on a mismatch, only the pause/resume and cancel buttons
                // are shown.
                if (clickedUnit.content
                        .getId()
                        .equalsIgnoreCase(currentContent.getId())) {
                    Intent serviceIntent = new Intent(
                            contentGridFragment.getActivity(),
                            DownloadService.class);
                    Bundle extras = new Bundle();
                    extras.putSerializable("content", currentContent);
                    serviceIntent.putExtras(extras);
                    contentGridFragment.getActivity().startService(serviceIntent);
                    // The label is set to View first and becomes Downloading only for an item that
                    // is not read-as-you-download, which also disables the cell.
                    clickedUnit.viewButton.setText("View");
                    if (clickedUnit.content.downloadType != DOWNLOAD_TYPE.READ_AS_YOU_DOWNLOAD) {
                        clickedUnit.archiveButton.setEnabled(false);
                        clickedUnit.viewButton.setEnabled(false);
                        clickedUnit.thumb.setEnabled(false);
                        clickedUnit.setAlpha(0.5f);
                        clickedUnit.viewButton.setText("Downloading");
                    }
                    // Update position of viewButton.
                    LinearLayout.LayoutParams contentParam = (LinearLayout.LayoutParams) clickedUnit.viewButton
                            .getLayoutParams();
                    // Shifts the button up by its own height; for example, a top margin of 40 with
                    // a height of 30 becomes 10.
                    contentParam.topMargin = contentParam.topMargin
                            - contentParam.height;
                    clickedUnit.viewButton.setLayoutParams(contentParam);

                    // The archive button is shown but stays disabled and half transparent while
                    // the download runs.
                    clickedUnit.archiveButton.setVisibility(View.VISIBLE);
                    clickedUnit.archiveButton.setEnabled(false);
                    // Background for a greyed out button
                    clickedUnit.archiveButton.setAlpha(0.5f);
                    clickedUnit.progressBar.setVisibility(View.VISIBLE);
                    clickedUnit.progressText.setVisibility(View.VISIBLE);

                    // The progress receiver is registered only while downloadActive is set and it
                    // is not already registered, so repeated taps register it once.
                    if (contentGridFragment.downloadActive && !contentGridFragment.receiverRegistered) {
                        contentGridFragment.getActivity().registerReceiver(
                                contentGridFragment.progressReceiver,
                                new IntentFilter(
                                        "com.obrolix.DownloadProgress"));
                        contentGridFragment.receiverRegistered = true;
                    }
                }

            } else {
                // Purchases are requested by broadcast with the Content attached, the same way
                // opening is above.
                Intent intent = new Intent("com.obrolix.PurchaseIssue");
                intent.putExtra("content", currentContent);
                ObrolixApplication.getAppContext().sendBroadcast(intent);
            }
        }
    }
}
