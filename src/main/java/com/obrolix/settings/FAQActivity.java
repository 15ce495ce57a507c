/*
 * Shows the FAQ page in a WebView fragment, loading the address held in a string resource.
 */
package com.obrolix.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.obrolix.magazinecentral.Id;
import com.obrolix.magazinecentral.Layout;
import com.obrolix.magazinecentral.Str;

public class FAQActivity extends com.actionbarsherlock.app.SherlockFragment{

	 RelativeLayout rootLayout = null;
	 WebView webView = null;
	 
	 
	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		rootLayout = (RelativeLayout)inflater.inflate(Layout.faq_activity, container, false);		 
		
		webView = (WebView)rootLayout.findViewById(Id.webView);
		
		// JavaScript is turned on, and overview mode with a wide viewport makes the page open
		// zoomed out to fit its full width.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		// Page navigation goes through FAQWebViewClient, which is handed this fragment.
		webView.setWebViewClient(new FAQWebViewClient(this));
		webView.loadUrl(getResources().getString(Str.faqUrl));
		webView.getSettings().setSupportZoom(true);
		return rootLayout;
	}
}
