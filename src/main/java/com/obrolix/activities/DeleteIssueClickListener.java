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
        String issueFolder = new StringBuilder().append(GlobalContent.issueFolderPath).append(content.id).toString();
        File folder = new File(issueFolder);
        File thumb1 = new File(new StringBuilder().append(activity.getFilesDir()).append(File.separator).append("Catalog").append(File.separator).append(content.id).append("_370.jpeg").toString());
        activity.deleteRecursive(folder);
        activity.deleteRecursive(thumb1);
        thumb1 = new File(new StringBuilder().append(activity.getFilesDir()).append(File.separator).append("Catalog").append(File.separator).append(content.id).append("_200.jpeg").toString());
        activity.deleteRecursive(thumb1);
        activity.showToast("Deleted issue successfully!!");
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        GlobalContent.getInstance().updateDownloadContents();
        if (GlobalContent.selectedModeType == MODE_TYPE.WHATS_NEW) {
            activity.showWhatsNew();
        } else if (GlobalContent.selectedViewType == View_Type.GRID_VIEW) {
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
