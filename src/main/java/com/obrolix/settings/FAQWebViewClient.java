package com.obrolix.settings;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the FAQ's links inside its web view.
 */
class FAQWebViewClient extends WebViewClient {

	final FAQActivity fragment;

	FAQWebViewClient(FAQActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
