/*
 * WebView client for WebActivity that keeps the back and forward buttons and the title in step
 * with navigation. It shows progress while a link loads and hides it when the page finishes. The
 * first finished page sends one analytics event with its URL and the activity's event label. Links
 * load in the same WebView, except mailto links, which open an email chooser addressed to the
 * support address.
 */
package com.obrolix.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obrolix.Objects.GlobalContent;
import com.obrolix.magazinecentral.AnalyticsTracker;
import com.obrolix.magazinecentral.Str;

public class WebPageClient extends WebViewClient {

	final WebActivity activity;

	public WebPageClient(WebActivity wa) {
		activity = wa;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.hideProgress();

		activity.titleView.setText(view.getTitle());

		// The flag is set before sending, so only the first finished page is tracked, even if the
		// send fails.
		if (activity.isTrackingDone == false) {
			activity.isTrackingDone = true;
			// trackAnalytics
			AnalyticsTracker at = AnalyticsTracker.getInstance();
			at.setCustomDimension(1, "primaryEmail",
					GlobalContent.getInstance().primaryEmail);
			at.sendEvent("Android-Hotspot", url,
					activity.eventLabel);
		}

		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Back and forward availability is read as each page starts, enabling or disabling the
		// matching buttons.
		if (activity.webView.canGoBack())
			activity.enable(activity.previousButton);
		else
			activity.disable(activity.previousButton);

		if (activity.webView.canGoForward())
			activity.enable(activity.nextButton);
		else
			activity.disable(activity.nextButton);

		activity.titleView.setText(view.getTitle());
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		try {

			activity.showProgress();

			// The address in the mailto link is not used; the recipient is always the support
			// email string resource. Progress is hidden right away because no page loads.
			if (url.startsWith("mailto:")) {
				final Intent emailIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				emailIntent.setType("message/rfc822");

				emailIntent
						.putExtra(
								android.content.Intent.EXTRA_EMAIL,
								new String[] { activity.getString(Str.supportEmail).trim() });

				activity.startActivity(Intent.createChooser(emailIntent,
						"Send email..."));
				activity.hideProgress();
			} else {
				view.loadUrl(url);
			}
		} catch (Exception ex) {

		}

		// Always returns true, so the WebView never navigates on its own: every URL goes through
		// loadUrl or the mailto branch, and exceptions are swallowed.
		return true;
	}

}
