package com.elbebex.webview.js;

import com.elbebex.webview.WkWebView;
import com.elbebex.webview.event.JsEventBridge;
import com.elbebex.webview.event.model.WebViewEvent;

import org.json.JSONObject;

import java.util.Map;

/**
 * The page-side object "wifikey": the methods a page calls with prompt("__jsi:" + json). Article
 * pages send their images (event 41) and commands (event 42); any page may subscribe a JS
 * function to the app's events of type 200.
 */
public class WkWebViewScript {
    private final WkWebView webView;

    public WkWebViewScript(WkWebView webView) {
        this.webView = webView;
    }

    public String getVersion() {
        return webView.getVersion();
    }

    /**
     * The article is ready: {newsId, ...}.
     */
    public void newsInit(JSONObject data) {
        webView.sendEvent(new WebViewEvent(WebViewEvent.EVENT_NEWS_INIT, data));
    }

    /**
     * An image of the article was tapped: {"images": [url, ...], "index": n}.
     */
    public void newsImages(JSONObject data) {
        webView.sendEvent(new WebViewEvent(WebViewEvent.EVENT_NEWS_GET_IMAGES, data));
    }

    /**
     * {"action": ..., "params": ...}.
     */
    public void newsCommand(JSONObject data) {
        webView.sendEvent(new WebViewEvent(WebViewEvent.EVENT_NEWS_COMMAND, data));
    }

    /**
     * Calls the page's function callback(type, json) for each app event of the type ("*" = all).
     * Returns the id to unsubscribe with.
     */
    public String subscribe(String type, final String callback) {
        JsEventBridge bridge = webView.getWebSupport().get(JsEventBridge.class);
        if (bridge == null) {
            return "";
        }
        return bridge.subscribe(type, new JsEventBridge.EventCallback() {
            @Override
            public void onEvent(String event, Object params) {
                Object extra = ((WebViewEvent) params).getExtra();
                String json = extra instanceof Map ? new JSONObject((Map) extra).toString() : String.valueOf(extra);
                webView.callJs(callback, event, json);
            }
        });
    }

    public void unsubscribe(String id) {
        JsEventBridge bridge = webView.getWebSupport().get(JsEventBridge.class);
        if (bridge != null) {
            bridge.unsubscribe(id);
        }
    }
}
