/*
 * Ties a web view's page loads to the hosting activity's progress indicator. The indicator shows
 * when a load starts or a link is followed and hides when a load finishes or fails. A failure also
 * shows a short toast with the error description.
 */
package com.obrolix.viewissue;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class PlayVideoWebViewClient extends WebViewClient{

    final PlayVideoInWebViewActivity activity;
    public PlayVideoWebViewClient(PlayVideoInWebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        this.activity.hideProgress();
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.activity.showProgress();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.activity.hideProgress();
        Toast.makeText(this.activity.getApplicationContext(), description, Toast.LENGTH_SHORT).show();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * Every link loads in this same web view rather than going to another app; returning true
     * tells the web view that the load is handled here.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        this.activity.showProgress();
        view.loadUrl(url);
        return true;
    }
}
