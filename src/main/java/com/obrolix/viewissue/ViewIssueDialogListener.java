package com.obrolix.viewissue;

import android.content.DialogInterface;

/**
 * Cancel of the name dialog: nothing is shared.
 */
final class ViewIssueDialogListener implements DialogInterface.OnClickListener {

	final ViewIssueActivity activity;

	ViewIssueDialogListener(ViewIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
