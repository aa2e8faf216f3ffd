package com.elbebex.webview.js;

import com.elbebex.webview.WkWebView;

/**
 * The JS api rights of the page shown in a web view.
 */
public class JsApiAuth {
    private final WkWebView webView;

    public JsApiAuth(WkWebView webView) {
        this.webView = webView;
    }
}
