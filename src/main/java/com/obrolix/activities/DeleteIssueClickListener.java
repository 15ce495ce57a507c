/*
 * Deletes a downloaded issue once the user confirms in a dialog. It removes the issue's database
 * record, its folder under the issue path and both cached cover sizes in the Catalog folder. It
 * then dismisses the progress dialog, reloads the download contents and redraws whichever view is
 * active.
 */
package com.obrolix.activities;

import android.content.DialogInterface;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.GlobalContent.MODE_TYPE;
import com.obrolix.Objects.GlobalContent.View_Type;
import com.obrolix.magazinecentral.ContentDatabase;

import java.io.File;

class DeleteIssueClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    private final Content content;
    DeleteIssueClickListener(MainActivity activity, Content content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ContentDatabase contentDatabase = new ContentDatabase(activity);
        contentDatabase.openReadable();
        contentDatabase.deleteContent(content.id);
        contentDatabase.close();
        String issueFolder = GlobalContent.issueFolderPath + content.id;
        File folder = new File(issueFolder);
        // Covers are stored as the id followed by _370.jpeg and _200.jpeg, so both files are
        // deleted.
        File cover = new File(activity.getFilesDir() + File.separator + "Catalog" + File.separator + content.id + "_370.jpeg");
        activity.deleteRecursive(folder);
        activity.deleteRecursive(cover);
        cover = new File(activity.getFilesDir() + File.separator + "Catalog" + File.separator + content.id + "_200.jpeg");
        activity.deleteRecursive(cover);
        activity.showToast("Deleted issue successfully!!");
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // The download contents are reloaded before the redraw so that the redraw works from the
        // updated state.
        GlobalContent.getInstance().updateDownloadContents();
        if (GlobalContent.selectedModeType == MODE_TYPE.WHATS_NEW) {
            activity.showWhatsNew();
        } else if (GlobalContent.selectedViewType == View_Type.GRID_VIEW) {
            // The current page is read before the refresh and set again after it, which keeps the
            // user on the same page.
            int index = activity.gridPager.getCurrentItem();
            activity.refreshGridView();
            activity.gridPager.setCurrentItem(index);
        } else {
            int index = activity.thumbPager.getCurrentItem();
            activity.showThumbView();
            activity.thumbPager.setCurrentItem(index);
        }
    }

}
