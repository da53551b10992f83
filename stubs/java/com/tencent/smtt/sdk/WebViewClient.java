// Stand-in for Tencent X5 (TBS) sdk.WebViewClient, written from this app's calls.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

/** The page-loading callbacks; WebView passes Android's WebViewClient callbacks on to these. */
public class WebViewClient {

    /** true: the app handles the URL and the view does not load it. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onLoadResource(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        handler.cancel();
    }

    /** A response to use instead of loading url; null loads it as usual. */
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }
}
