package com.elbebex.webview.core.plugin;

import com.elbebex.webview.WkWebView;
import com.elbebex.webview.core.WebViewModule;
import com.elbebex.webview.event.WebViewEventListener;
import com.elbebex.webview.event.model.WebViewEvent;

/**
 * A module that listens to its web view's events; it stops listening when the view is destroyed.
 */
public class WebViewPlugin extends WebViewModule implements WebViewEventListener {
    protected WkWebView webView;

    public WebViewPlugin(WkWebView webView) {
        this.webView = webView;
        webView.addEvent(this);
    }

    @Override
    public void onEvent(WebViewEvent event) {
        if (event.getType() == WebViewEvent.EVENT_VIEW_DESTROY) {
            destroy();
        }
    }

    @Override
    public void destroy() {
        if (webView != null) {
            webView.removeEvent(this);
        }
    }
}
