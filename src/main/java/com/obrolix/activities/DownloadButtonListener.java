/*
 * Handles taps on the download/view button of the three featured units in MainActivity. The
 * button's tag is an index into the shared complete content list. Downloaded content, or content
 * being read while it downloads, is opened; unpurchased content goes to purchase; purchased
 * content with no state starts a download. Starting a download finds the unit showing that
 * content, reveals its progress and control widgets, registers the progress receiver once, and
 * hands the content to DownloadService.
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

class DownloadButtonListener implements View.OnClickListener {
    final MainActivity activity;

    DownloadButtonListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {

        // The tag must be an Integer index that is valid for completeList; the cast or the get
        // throws otherwise.
        Content currentContent = GlobalContent.getInstance().completeList
                .get((Integer) v.getTag());
        // Read-as-you-download content can be opened while still downloading; any other
        // downloading state falls through both branches, and the tap is ignored.
        if (currentContent.getContentState() == ContentState.ContentStateDownloaded
                || (currentContent.downloadType == DOWNLOAD_TYPE.READ_AS_YOU_DOWNLOAD && currentContent.contentState == ContentState.ContentStateDownloading)) {
            // The progress dialog is shown only if it exists and is not already visible.
            if (activity.progressDialog != null
                    && !activity.progressDialog.isShowing())
                activity.progressDialog.show();
            activity.openIssue(currentContent);

        } else if (currentContent.getContentState() == ContentState.ContentStateNone) {
            // Purchased content started from here is always set to read-as-you-download before any
            // unit is updated.
            if (currentContent.hasPurchased) {
                currentContent.downloadType = DOWNLOAD_TYPE.READ_AS_YOU_DOWNLOAD;
                // The three units are matched by case-insensitive id in the order main, left,
                // right, and only the first match is updated; if none matches, only the service is
                // started.
                if (activity.mainThumbUnit.content.getId().equalsIgnoreCase(
                        currentContent.getId())) {

                    if (currentContent.downloadType != DOWNLOAD_TYPE.READ_AS_YOU_DOWNLOAD) {
                        activity
                                .setEnabledRecursive(false, activity.mainThumbUnit);
                        activity.mainThumbUnit.setAlpha(0.3f);
                    } else {
                        // Relabelling the button View lets the user open the issue while it
                        // downloads, through the open branch above.
                        activity.mainThumbUnit.viewButton.setText("View");
                    }
                    // Update position of content View.
                    LinearLayout.LayoutParams contentParam = (LinearLayout.LayoutParams) activity.mainThumbUnit.viewButton
                            .getLayoutParams();
                    // Moves the button up by its own height; for example, a top margin of 40 with
                    // a height of 30 becomes 10.
                    contentParam.topMargin = contentParam.topMargin
                            - contentParam.height;
                    activity.mainThumbUnit.viewButton
                            .setLayoutParams(contentParam);

                    // The archive, cancel and pause/resume controls become visible only on the
                    // unit whose content is being downloaded.
                    activity.mainThumbUnit.archiveButton
                            .setVisibility(View.VISIBLE);
                    activity.mainThumbUnit.cancelButton
                            .setVisibility(View.VISIBLE);
                    activity.mainThumbUnit.pauseResumeButton
                            .setVisibility(View.VISIBLE);

                    // Uses the pause drawable when GlobalContent reports no download running, and
                    // play when one is.
                    if (GlobalContent.isDownloadRunning == false) {
                        activity.mainThumbUnit.pauseResumeButton
                                .setBackgroundResource(DrawableIds.pause);
                    } else {
                        activity.mainThumbUnit.pauseResumeButton
                                .setBackgroundResource(DrawableIds.play);
                    }
                    // The progress bar and text are revealed here; DownloadProgressRunnable fills
                    // them as progress broadcasts arrive.
                    activity.mainThumbUnit.progressBar
                            .setVisibility(View.VISIBLE);
                    activity.mainThumbUnit.progressText
                            .setVisibility(View.VISIBLE);

                    // Registering only while the flag is true, then clearing it, keeps the
                    // progress receiver to a single registration across the three units.
                    if (activity.whatsNewReceiverUnregistered) {
                        activity.registerReceiver(activity.whatsNewProgressReceiver,
                                new IntentFilter(
                                        "com.obrolix.DownloadProgress"));
                        activity.whatsNewReceiverUnregistered = false;
                    }
                } else if (activity.leftGridUnit.content.getId()
                        .equalsIgnoreCase(currentContent.getId())) {

                    // The left grid unit gets the same reveal steps as the main unit; the right
                    // unit below repeats them again.
                    if (currentContent.downloadType != DOWNLOAD_TYPE.READ_AS_YOU_DOWNLOAD) {
                        activity
                                .setEnabledRecursive(false, activity.leftGridUnit);
                        activity.leftGridUnit.setAlpha(0.3f);
                    } else {
                        activity.leftGridUnit.viewButton.setText("View");
                    }

                    // Update position of viewButton.
                    LinearLayout.LayoutParams contentParam = (LinearLayout.LayoutParams) activity.leftGridUnit.viewButton
                            .getLayoutParams();
                    contentParam.topMargin = contentParam.topMargin
                            - contentParam.height;
                    activity.leftGridUnit.viewButton
                            .setLayoutParams(contentParam);

                    activity.leftGridUnit.archiveButton
                            .setVisibility(View.VISIBLE);

                    activity.leftGridUnit.cancelButton
                            .setVisibility(View.VISIBLE);
                    activity.leftGridUnit.pauseResumeButton
                            .setVisibility(View.VISIBLE);
                    activity.leftGridUnit.progressBar
                            .setVisibility(View.VISIBLE);
                    activity.leftGridUnit.progressText
                            .setVisibility(View.VISIBLE);
                    if (GlobalContent.isDownloadRunning == false) {
                        activity.leftGridUnit.pauseResumeButton
                                .setBackgroundResource(DrawableIds.pause);
                    } else {
                        activity.leftGridUnit.pauseResumeButton
                                .setBackgroundResource(DrawableIds.play);
                    }

                    if (activity.whatsNewReceiverUnregistered) {
                        activity.registerReceiver(activity.whatsNewProgressReceiver,
                                new IntentFilter(
                                        "com.obrolix.DownloadProgress"));
                        activity.whatsNewReceiverUnregistered = false;
                    }
                } else if (activity.rightGridUnit.content.getId()
                        .equalsIgnoreCase(currentContent.getId())) {

                    if (currentContent.downloadType != DOWNLOAD_TYPE.READ_AS_YOU_DOWNLOAD) {
                        activity
                                .setEnabledRecursive(false, activity.rightGridUnit);
                        activity.rightGridUnit.setAlpha(0.3f);
                    } else {
                        activity.rightGridUnit.viewButton.setText("View");
                    }
                    // Update position of viewButton.
                    LinearLayout.LayoutParams contentParam = (LinearLayout.LayoutParams) activity.rightGridUnit.viewButton
                            .getLayoutParams();
                    contentParam.topMargin = contentParam.topMargin
                            - contentParam.height;
                    activity.rightGridUnit.viewButton
                            .setLayoutParams(contentParam);
                    activity.rightGridUnit.archiveButton
                            .setVisibility(View.VISIBLE);

                    activity.rightGridUnit.progressBar
                            .setVisibility(View.VISIBLE);
                    activity.rightGridUnit.progressText
                            .setVisibility(View.VISIBLE);
                    activity.rightGridUnit.cancelButton
                            .setVisibility(View.VISIBLE);
                    activity.rightGridUnit.pauseResumeButton
                            .setVisibility(View.VISIBLE);
                    if (GlobalContent.isDownloadRunning == false) {
                        activity.rightGridUnit.pauseResumeButton
                                .setBackgroundResource(DrawableIds.pause);
                    } else {
                        activity.rightGridUnit.pauseResumeButton
                                .setBackgroundResource(DrawableIds.play);
                    }

                    if (activity.whatsNewReceiverUnregistered) {
                        activity.registerReceiver(activity.whatsNewProgressReceiver,
                                new IntentFilter(
                                        "com.obrolix.DownloadProgress"));
                        activity.whatsNewReceiverUnregistered = false;
                    }
                }
                // The service is started for every purchased item with no state, whether or not a
                // unit matched. The Content travels serialized in the extras under the key
                // content.
                Intent serviceIntent = new Intent(activity,
                        DownloadService.class);
                Bundle extras = new Bundle();
                extras.putSerializable("content", currentContent);
                serviceIntent.putExtras(extras);
                activity.startService(serviceIntent);
            } else {
                // Unpurchased content goes to the purchase flow instead of downloading.
                activity.startPurchase(currentContent);
            }


        }
    }
}
