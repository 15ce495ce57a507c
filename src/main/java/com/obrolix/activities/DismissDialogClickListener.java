/*
 * Dialog button handler that only closes the activity's progress dialog, checking first that it is
 * showing so nothing happens when it is already gone.
 */
package com.obrolix.activities;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    DismissDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

    }

}
