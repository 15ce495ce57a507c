/*
 * Shows the web page named by the "url" extra in a WebView with JavaScript on, plus close, back
 * and forward buttons and a progress bar. onCreate binds the views and wires the buttons, then
 * hands the page's events to a WebPageClient built with this activity. The close button goes
 * through WebActivityBridge.home. showProgress and hideProgress toggle the bar, and enable and
 * disable set a button's state and its opacity.
 */
package com.obrolix.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obrolix.magazinecentral.Id;
import com.obrolix.magazinecentral.Layout;

/**
 * Shows the web page of the "url" extra, with its title, back and forward buttons and a close
 * button; WebPageClient follows the page.
 */
public class WebActivity extends Activity {

	WebView webView;
	TextView titleView;
	View previousButton, nextButton;
	ProgressBar progressBar;
	/**
	 * Read from the intent extras; they are false and null when the extra is absent.
	 */
	boolean isTrackingDone;
	String eventLabel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.custom_web_activity);
		webView = (WebView) findViewById(Id.webView1);
		titleView = (TextView) findViewById(Id.title);
		previousButton = findViewById(Id.previousButton);
		nextButton = findViewById(Id.nextButton);
		progressBar = (ProgressBar) findViewById(Id.progressBar);
		isTrackingDone = getIntent().getBooleanExtra("isTrackingDone", false);
		eventLabel = getIntent().getStringExtra("eventLabel");

		final WebActivityBridge bridge = new WebActivityBridge(this);
		findViewById(Id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bridge.home();
			}
		});
		previousButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webView.goBack();
			}
		});
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webView.goForward();
			}
		});
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebPageClient(this));
		// The bar is shown before loadUrl so it is visible from the start of the first load.
		showProgress();
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	void enable(View button) {
		button.setEnabled(true);
		button.setAlpha(1f);
	}

	/**
	 * A disabled button is dimmed to 0.3 alpha so its state shows; enable brings it back to full
	 * opacity.
	 */
	void disable(View button) {
		button.setEnabled(false);
		button.setAlpha(0.3f);
	}
}
