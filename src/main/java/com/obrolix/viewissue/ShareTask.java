package com.obrolix.viewissue;

import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;

import com.obrolix.Objects.Page;
import com.obrolix.magazinecentral.PostMessageActivity;

/**
 * Hands a page or clip to PostMessageActivity, which posts it to the chosen network; the result
 * comes back to the reader as request 300.
 */
final class ShareTask extends AsyncTask<ContentValues, Void, ContentValues> {

	final ViewIssueActivity activity;
	final Page page;
	final ContentValues values;

	ShareTask(ViewIssueActivity activity, Page page, ContentValues values) {
		this.activity = activity;
		this.page = page;
		this.values = values;
	}

	@Override
	protected ContentValues doInBackground(ContentValues... params) {
		ContentValues post = params[0];
		// No link shortener is at hand: the link is posted as it is
		post.put("shortUrl", post.getAsString("longUrl"));
		post.put("postMessage", post.getAsString("name"));
		return post;
	}

	@Override
	protected void onPostExecute(ContentValues post) {
		activity.hideProgress();
		Intent intent = new Intent(activity, PostMessageActivity.class);
		intent.putExtra("contentValues", post);
		activity.startActivityForResult(intent, 300);
	}
}
