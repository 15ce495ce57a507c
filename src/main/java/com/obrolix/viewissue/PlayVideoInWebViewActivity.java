/*
 * Sets up a WebView with JavaScript on, hands its page events to a PlayVideoWebViewClient that
 * holds this activity, and loads the given URL; showProgress and hideProgress switch the spinner.
 */
package com.obrolix.viewissue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.obrolix.magazinecentral.Id;
import com.obrolix.magazinecentral.Layout;

/**
 * Plays a streamed video (the "videoUrl" extra) in a web view.
 */
public class PlayVideoInWebViewActivity extends Activity {

	View progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.play_video_in_webview);
		progressBar = findViewById(Id.videoWebViewProgressBar);
		WebView webView = (WebView) findViewById(Id.videoWebView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PlayVideoWebViewClient(this));
		webView.loadUrl(getIntent().getStringExtra("videoUrl"));
	}

	public void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	public void hideProgress() {
		// GONE rather than INVISIBLE also frees the space the spinner took in the layout.
		progressBar.setVisibility(View.GONE);
	}
}
