/*
 * Reads whatever text is in the dialog's input field when a button is clicked and passes it to the
 * activity's sendEmailShare.
 */
package com.obrolix.viewissue;

import android.content.DialogInterface;
import android.widget.EditText;

final class EmailDialogListener implements DialogInterface.OnClickListener {

	final ViewIssueActivity activity;
	private final EditText input;
	EmailDialogListener(ViewIssueActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// whichButton is never checked, so every button this listener is attached to sends the
		// share.
		String email = input.getText().toString();
		// send the email
		activity.sendEmailShare(email);
	}
}
