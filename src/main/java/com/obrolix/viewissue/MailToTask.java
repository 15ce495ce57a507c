/*
 * Builds the mailto URI in the background and starts the chooser from onPostExecute, which runs on
 * the main thread.
 */
package com.obrolix.viewissue;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.obrolix.Objects.Hotspot;
import com.obrolix.Objects.Page;

/**
 * A mail hotspot of the page: starts an e-mail to the hotspot's mailto address.
 */
final class MailToTask extends AsyncTask<Void, Void, Uri> {

	final ViewIssueActivity activity;
	final Hotspot hotspot;
	final Page page;

	MailToTask(ViewIssueActivity activity, Hotspot hotspot, Page page) {
		this.activity = activity;
		this.hotspot = hotspot;
		this.page = page;
	}

	@Override
	protected Uri doInBackground(Void... params) {
		// A command without the prefix gets "mailto:" put in front, so a bare address and a full
		// mailto command give the same URI.
		return Uri.parse(hotspot.command.startsWith("mailto:") ? hotspot.command : "mailto:" + hotspot.command);
	}

	@Override
	protected void onPostExecute(Uri mailto) {
		activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO, mailto), "Send email"));
	}
}
