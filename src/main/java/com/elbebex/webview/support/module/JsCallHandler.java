package com.elbebex.webview.support.module;

import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.elbebex.webview.WkWebView;
import com.elbebex.webview.core.WebViewModule;
import com.elbebex.webview.js.support.JsBridge;
import com.elbebex.webview.util.JsMessageParser;

/**
 * Prompts without the "__jsi:" prefix: a message that is itself a bridge call ({"obj", "func",
 * "args"}) is run and answered; any other prompt is left to the default dialog.
 */
public class JsCallHandler extends WebViewModule {
    private final WkWebView webView;
    private final JsBridge jsBridge = new JsBridge();

    public JsCallHandler(WkWebView webView) {
        this.webView = webView;
    }

    public boolean handle(WebView view, String url, String message, JsPromptResult result) {
        if (message == null || !message.trim().startsWith("{")) {
            return false;
        }
        JsMessageParser.JsMessage msg = JsMessageParser.parse(message);
        if (msg == null) {
            return false;
        }
        Object ret = jsBridge.invoke(webView, msg);
        result.confirm(ret == null ? "" : ret.toString());
        return true;
    }
}
