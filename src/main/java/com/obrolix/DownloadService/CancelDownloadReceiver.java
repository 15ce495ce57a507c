/*
 * Handles the cancel broadcast: it reads the content and its list position ("tag", -1 when absent)
 * from the intent, stops its running task, and has the service clear its state and delete its
 * files. It then broadcasts DownloadFinish with the content id so listeners can refresh.
 */
package com.obrolix.DownloadService;

import android.content.Context;
import android.content.Intent;

import com.obrolix.Objects.Content;
import com.obrolix.activities.ObrolixApplication;

class CancelDownloadReceiver extends ProgressReceiver {

    final DownloadService downloadService;

    CancelDownloadReceiver(DownloadService downloadService) {
        this.downloadService = downloadService;
    }


    @Override
    public void onReceive(Context context,
                          Intent intent) {

        //Get a reference to the content object
        Content contentToCancel;
        contentToCancel = (Content) intent.getSerializableExtra("content");
        int tag = intent.getIntExtra("tag",-1);

        // The task is cancelled before cancelDownload deletes its folder and database row.
        downloadService.removeRunningDownload(contentToCancel);
        downloadService.cancelDownload(contentToCancel, tag);
        Intent bIntent = new Intent("com.obrolix.DownloadFinish");
        bIntent.putExtra("contentID", contentToCancel.getId());
        ObrolixApplication.getAppContext().sendBroadcast(bIntent);
    }

}
