package com.elbebex.webview.support.module;

import com.elbebex.webview.WkWebView;
import com.elbebex.webview.core.WebViewModule;

/**
 * The page shown in a web view.
 */
public class JsPageHandler extends WebViewModule {
    private final WkWebView webView;

    public JsPageHandler(WkWebView webView) {
        this.webView = webView;
    }
}
