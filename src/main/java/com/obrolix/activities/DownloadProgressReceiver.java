/*
 * Receives download progress broadcasts and hands each intent to a DownloadProgressRunnable on the
 * UI thread, since that runnable updates views.
 */
package com.obrolix.activities;

import android.content.Context;
import android.content.Intent;

import com.obrolix.DownloadService.ProgressReceiver;

class DownloadProgressReceiver extends ProgressReceiver {
    final MainActivity activity;

    DownloadProgressReceiver(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        try {
            // Failures while posting are printed rather than thrown out of onReceive.
            activity.runOnUiThread(new DownloadProgressRunnable(this, intent));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
