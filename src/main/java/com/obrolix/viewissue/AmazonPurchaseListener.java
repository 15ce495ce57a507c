package com.obrolix.viewissue;

import android.os.AsyncTask;
import android.os.Build;

import billing.google.play.iab.util.IabResult;
import billing.google.play.iab.util.OnIabSetupFinishedListener;

import com.obrolix.Objects.GlobalContent;

/**
 * Amazon devices buy through the same purchase helper as the others, set up before each purchase
 * (MainActivity); opening an issue there sets it up too.
 */
final class AmazonPurchaseListener extends AsyncTask<Void, Void, Void> implements OnIabSetupFinishedListener {

	final ViewIssueActivity activity;

	AmazonPurchaseListener(ViewIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (Build.MANUFACTURER.equalsIgnoreCase("Amazon") && GlobalContent.mHelper != null)
			GlobalContent.mHelper.startSetup(this);
	}

	@Override
	public void onIabSetupFinished(IabResult result) {
	}
}
