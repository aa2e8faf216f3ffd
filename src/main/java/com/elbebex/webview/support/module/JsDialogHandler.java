package com.elbebex.webview.support.module;

import com.elbebex.webview.WkWebView;
import com.elbebex.webview.core.WebViewModule;

/**
 * The dialogs a page opens in its web view.
 */
public class JsDialogHandler extends WebViewModule {
    private final WkWebView webView;

    public JsDialogHandler(WkWebView webView) {
        this.webView = webView;
    }
}
