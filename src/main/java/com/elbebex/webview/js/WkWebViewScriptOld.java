package com.elbebex.webview.js;

import com.elbebex.webview.WkWebView;
import com.elbebex.webview.event.EventBridgeRegistry;
import com.elbebex.webview.event.JsEventBridge;

/**
 * Drops what a destroyed web view left for pages to call: its script tag and its event bridge.
 */
public class WkWebViewScriptOld {

    public static void onWebViewDestroy(WkWebView webView) {
        webView.putTag("jsi:wifikey", null);
        if (webView.getWebSupport() != null) {
            JsEventBridge bridge = webView.getWebSupport().get(JsEventBridge.class);
            if (bridge != null) {
                EventBridgeRegistry.unregister(bridge);
            }
        }
    }
}
