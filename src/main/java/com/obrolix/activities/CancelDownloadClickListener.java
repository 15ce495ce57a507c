/*
 * Cancels a download when the user taps a cancel control. It finds the tapped issue from the view
 * tag and marks it as no longer downloading. It then broadcasts a cancel request carrying the
 * issue and its list position. If the activity's download manager list is on screen, it also
 * removes the matching row from it.
 */
package com.obrolix.activities;

import android.content.Intent;
import android.view.View;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.Content.ContentState;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.views.DownloadUnit;

class CancelDownloadClickListener implements View.OnClickListener {

    final MainActivity activity;
    CancelDownloadClickListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        Content contents;
        int position;
        // A tag may be the Content itself, which is looked up again through indexOf so the
        // instance held in completeList is the one changed; otherwise the tag is an Integer index
        // into completeList.
        if(v.getTag() instanceof Content) {
            contents = (Content)v.getTag();
            position = activity.globalContent.completeList.indexOf(contents);
            contents = activity.globalContent.completeList.get(position);
        }
        else {
            position = (Integer)v.getTag();
            contents = GlobalContent.getInstance().completeList.get(position);
        }
        contents.contentState = ContentState.ContentStateNone;
        Intent cancelIntent = new Intent("com.obrolix.CancelDownload");
        cancelIntent.putExtra("content", contents);
        cancelIntent.putExtra("tag", position);
        ObrolixApplication.getAppContext().sendBroadcast(cancelIntent);
        if(activity.downloadLayoutShown) {
            for (int i = 0; i < activity.downloadManagerView.getChildCount(); i++) {
                DownloadUnit downloadView = (DownloadUnit) activity.downloadManagerView.getChildAt(i);
                // Ids are compared without regard to case, and only the first matching row is
                // removed.
                if (downloadView.content.id.equalsIgnoreCase(contents.id)) {
                    activity.downloadManagerView.removeView(downloadView);
                    return;
                }
            }
        } else {
            return;
        }
    }
}
