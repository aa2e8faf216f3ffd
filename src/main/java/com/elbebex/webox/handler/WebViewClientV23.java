package com.elbebex.webox.handler;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebViewClient that reports HTTP error codes of the page itself (not of its resources) through
 * onReceivedHttpCodeError.
 */
public class WebViewClientV23 extends WebViewClient {

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (request.isForMainFrame()) {
            onReceivedHttpCodeError(view, request.getUrl().toString(), errorResponse.getStatusCode());
        }
    }

    public void onReceivedHttpCodeError(WebView view, String url, int httpCode) {
    }
}
