/*
 * Builds the share address for Twitter, Tumblr or LinkedIn in the background from the postMessage
 * and shortUrl values. It then hands the listener a view intent for that address through login.
 * postToTwitter, postToTumblr and postToLinkedin each report success to the listener with
 * updateStatus(true).
 */
package com.obrolix.social;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.obrolix.Objects.GlobalContent.ShareType;
import com.obrolix.Objects.GlobalContent.SocialType;

/**
 * Posts a page or clip to Twitter, Tumblr or LinkedIn through the network's own share page, where
 * the reader signs in (SocialInterface.login); once that is done, postToX reports the post.
 */
public class SocialClass extends AsyncTask<Void, Void, String> {

	final SocialType type;
	final ContentValues values;
	final ShareType shareType;
	final SocialInterface listener;

	public SocialClass(SocialType type, ContentValues values, ShareType shareType, SocialInterface listener) {
		this.type = type;
		this.values = values;
		this.shareType = shareType;
		this.listener = listener;
	}

	@Override
	protected String doInBackground(Void... params) {
		// Both values are URL-encoded so that spaces, & and = inside them cannot break the query
		// string; a message of "a b" becomes "a%20b".
		String message = Uri.encode(values.getAsString("postMessage"));
		String link = Uri.encode(values.getAsString("shortUrl"));
		switch (type) {
		case twitter:
			return "https://twitter.com/intent/tweet?text=" + message + "&url=" + link;
		case tumblr:
			return "https://www.tumblr.com/share/link?url=" + link + "&description=" + message;
		// Every other type, facebook, email and pinterest included, gets the LinkedIn address.
		default:
			return "https://www.linkedin.com/shareArticle?mini=true&url=" + link + "&summary=" + message;
		}
	}

	@Override
	protected void onPostExecute(String shareUrl) {
		listener.login(new Intent(Intent.ACTION_VIEW, Uri.parse(shareUrl)));
	}

	public void postToTwitter() {
		listener.updateStatus(true);
	}

	public void postToTumblr() {
		listener.updateStatus(true);
	}

	public void postToLinkedin() {
		listener.updateStatus(true);
	}
}
