/*
 * Handles both the PauseDownload and ResumeDownload broadcasts, because the service registers this
 * one receiver for both actions. The action is compared ignoring case, and any action other than
 * PauseDownload is treated as resume. Either way it then broadcasts DownloadFinish with the
 * content id so listeners can refresh the item's state.
 */
package com.obrolix.DownloadService;

import android.content.Context;
import android.content.Intent;

import com.obrolix.Objects.Content;
import com.obrolix.activities.ObrolixApplication;

class PauseDownloadReceiver extends ProgressReceiver {
    final DownloadService downloadService;

    PauseDownloadReceiver(DownloadService downloadService) {
        this.downloadService = downloadService;
    }


    @Override
    public void onReceive(Context context,
                          Intent intent)
    {

        //Get a reference to the content object
        Content contentToPause;
        contentToPause = (Content)intent.getSerializableExtra("content");

        if(intent.getAction().equalsIgnoreCase("com.obrolix.PauseDownload"))
        {
            downloadService.pauseDownload(contentToPause);
        }
        else
        {
            downloadService.resumeDownload(contentToPause);
        }
        Intent bIntent = new Intent("com.obrolix.DownloadFinish");
        bIntent.putExtra("contentID", contentToPause.getId());
        ObrolixApplication.getAppContext().sendBroadcast(bIntent);
    }

}
