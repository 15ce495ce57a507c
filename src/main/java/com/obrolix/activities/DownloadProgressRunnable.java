/*
 * Applies one progress broadcast to whichever of MainActivity's three units shows the matching
 * content id. It sets that unit's progress bar to a whole percentage and its text to the
 * downloaded and total amounts with two decimals.
 */
package com.obrolix.activities;

import android.content.Intent;

class DownloadProgressRunnable implements Runnable {
    final DownloadProgressReceiver receiver;
    private final Intent intent;

    DownloadProgressRunnable(DownloadProgressReceiver downloadProgressReceiver, Intent intent) {
        this.receiver = downloadProgressReceiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        String contentId = intent.getStringExtra("contentID");
        // Both extras default to 1, so a broadcast missing both reads as 100 percent.
        float total = intent.getFloatExtra("total", 1f);
        float progress = intent.getFloatExtra(
                "downloaded", 1f);

        // The cast truncates: 2.5 of 10 gives 25, and 9.99 of 10 gives 99, so the bar reaches 100
        // only when downloaded equals total.
        int progress_percentage = (int) ((progress / total) * 100f);
        // Units are checked in the order main, left, right; an id matching none of them is dropped
        // with no effect.
        if (receiver.activity.mainThumbUnit.content.getId()
                .equalsIgnoreCase(contentId)) {
            receiver.activity.mainThumbUnit.progressBar
                    .setProgress(progress_percentage);
            receiver.activity.mainThumbUnit.progressText
                    .setText(String.format("%.2f MB of %.2f MB", progress,
                            total));
        } else if (receiver.activity.leftGridUnit.content.getId()
                .equalsIgnoreCase(contentId)) {
            receiver.activity.leftGridUnit.progressBar
                    .setProgress(progress_percentage);
            receiver.activity.leftGridUnit.progressText
                    .setText(String.format("%.2f MB of %.2f MB", progress,
                            total));
        } else if (receiver.activity.rightGridUnit.content.getId()
                .equalsIgnoreCase(contentId)) {
            receiver.activity.rightGridUnit.progressBar
                    .setProgress(progress_percentage);
            receiver.activity.rightGridUnit.progressText
                    .setText(String.format("%.2f MB of %.2f MB", progress,
                            total));
        }
    }
}
