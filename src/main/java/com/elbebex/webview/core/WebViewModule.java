package com.elbebex.webview.core;

/**
 * A part registered in a WkWebView's WebSupport. destroy is called when the support is cleared.
 */
public class WebViewModule {

    public void destroy() {
    }
}
