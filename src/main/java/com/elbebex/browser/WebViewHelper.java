/*
 * Keeps one running scroll offset per page URL in a static ConcurrentHashMap shared by all web
 * views; getScrollEdge reads it and scrollOffsetBy adds to it.
 */
package com.elbebex.browser;

import com.elbebex.webview.WkWebView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Scroll offsets kept per page URL across page views.
 */
public class WebViewHelper {
    private static final Map<String, Integer> offsets = new ConcurrentHashMap<>();

    public static int getScrollEdge(WkWebView webView) {
        String url = webView.getUrl();
        Integer offset = url == null ? null : offsets.get(url);
        return offset == null ? 0 : offset;
    }

    public static void scrollOffsetBy(WkWebView webView, int delta) {
        String url = webView.getUrl();
        if (url != null) {
            // Deltas accumulate from 0, so 120 then -20 leave 100; a null URL is neither read nor
            // stored.
            offsets.put(url, getScrollEdge(webView) + delta);
        }
    }
}
