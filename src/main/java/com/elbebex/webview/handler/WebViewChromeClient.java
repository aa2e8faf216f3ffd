/*
 * Adapts WebChromeClient callbacks to this web view's event and bridge system. Progress and title
 * changes become WebViewEvents sent through the owning WkWebView. JS prompts and console messages
 * that start with "__jsi:" carry a JSON call that is parsed and run by a JsBridge created in the
 * constructor, while other prompts go to a JsCallHandler or the default. Geolocation is granted
 * only to whitelisted hosts, database quota requests are met with twice the estimate, and file
 * chooser requests are handed to a JsStorageHandler.
 */
package com.elbebex.webview.handler;

import android.net.Uri;
import android.os.Message;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.belvodor.log.Logger;
import com.elbebex.feed.core.config.DualConfig;
import com.elbebex.webview.WkWebView;
import com.elbebex.webview.support.WebSupport;
import com.elbebex.webview.core.WebViewLogger;
import com.elbebex.webview.support.module.JsCallHandler;
import com.elbebex.webview.support.module.JsStorageHandler;
import com.elbebex.webview.event.model.WebViewEvent;
import com.elbebex.webview.js.support.JsBridge;
import com.elbebex.webview.util.JsMessageParser;
import com.elbebex.webview.util.filter.LocationWhitelist;

import java.util.ArrayList;
import java.util.List;

/**
 * WebView ChromeClient
 *
 */
public class WebViewChromeClient extends WebChromeClient {

    /**
     * Owning view used for sending events and for console-message bridge calls, which unlike
     * prompts do not use the view passed in.
     */
    private WkWebView webView;
    private JsBridge jsBridge;
    private WebViewLogger logger = new WebViewLogger(this.getClass());

    public WebViewChromeClient(WkWebView webView) {
        this.webView = webView;
        jsBridge = new JsBridge();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        try {
            // newProgress is boxed to an Integer payload; a failing listener is logged so the
            // chrome callback itself does not throw.
            webView.sendEvent(new WebViewEvent(WebViewEvent.EVENT_PROGRESS_CHANGED, newProgress));
        }
        catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        try {
            webView.sendEvent(new WebViewEvent(WebViewEvent.EVENT_RECEIVE_TITLE, title));
        }
        catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Logger.info("onJsPrompt message " + message);
        boolean handled = false;
        if (jsBridge != null) {
            // Prompt route lets JS get a value back: for "__jsi:{...}" the six-character prefix is
            // stripped, the JSON is parsed and the bridge's result is confirmed as a string, with
            // "" for null.
            if (message.startsWith("__jsi:")) {
                handled = true;
                String jsonMsg = message.substring("__jsi:".length());
                // The view is cast to WkWebView, so this route requires the prompt to come from
                // one.
                Object returnValue = jsBridge.invoke((WkWebView) view, JsMessageParser.parse(jsonMsg));
                result.confirm(returnValue == null ? "" : returnValue.toString());
            }
        }
        if (!handled) {
            // Non-bridge prompts go next to a JsCallHandler attached to the view; the default
            // prompt runs only if no handler exists or it declines.
            JsCallHandler handler = WebSupport.get(view, JsCallHandler.class);
            handled = handler != null && handler.handle(view, url, message, result);
            if (!handled) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        }
        return handled;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        String message = consoleMessage.message();
        Logger.info("onConsoleMessage message " + message);
        if (jsBridge != null) {
            if (message != null) {
                // Console route is one-way: the bridge result is dropped, and returning true keeps
                // the marker message out of the default console handling.
                if (message.startsWith("__jsi:")) {
                    String jsonMsg = message.substring("__jsi:".length());
                    jsBridge.invoke(webView, JsMessageParser.parse(jsonMsg));
                    return true;
                }
            }
        }
        return super.onConsoleMessage(consoleMessage);

    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Without a listener, returning false tells WebView that no new window is created.
        if (webView.getWebViewListener() != null) {
            return webView.getWebViewListener().onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
        return false;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        try {
            Uri uri = Uri.parse(origin);
            //验证host
            String host = uri.getHost();
            List<String> list = new ArrayList<String>();
            // The whitelist is reloaded from the "location_wl" config on every prompt.
            LocationWhitelist.load(DualConfig.getInstance().getString("location_wl"));
            list = LocationWhitelist.getList();
            boolean api_allow = false;
            if (list != null) {
                for (String s : list) {
                    // Matches the exact host or any subdomain: with entry example.com,
                    // maps.example.com passes but badexample.com does not, thanks to the leading
                    // dot.
                    if (host.equals(s) || host.endsWith("." + s)) {
                        api_allow = true;
                        break;
                    }
                }
            }
            // The third argument false means the decision is not remembered, so the page is asked
            // about again next time.
            callback.invoke(origin, api_allow, false);
        }
        catch (Exception e) {
            // Any failure, such as a null host from an origin without one, denies access.
            Logger.error(e);
            callback.invoke(origin, false, false);
        }
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota,
                                        WebStorage.QuotaUpdater quotaUpdater) {
        logger.log("onExceededDatabaseQuota: " + estimatedSize);
        // Grants double the estimate: an estimate of 5 MB yields a 10 MB quota, whatever the
        // current quota was.
        long appLimit = 2 * estimatedSize;
        quotaUpdater.updateQuota(appLimit);
    }

    /**
     * The three openFileChooser overloads are not part of the public WebChromeClient API, hence
     * the unused warning; each forwards to a JsStorageHandler and fills missing arguments with "".
     */
    @SuppressWarnings("unused")
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        if (webView != null && webView.getWebSupport() != null) {
            JsStorageHandler storageHandler = webView.getWebSupport().get(JsStorageHandler.class);
            if (storageHandler != null) {
                storageHandler.openFileChooser(uploadFile, acceptType, capture);
            }
        }
    }

    @SuppressWarnings("unused")
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        if (webView != null && webView.getWebSupport() != null) {
            JsStorageHandler storageHandler = webView.getWebSupport().get(JsStorageHandler.class);
            if (storageHandler != null) {
                storageHandler.openFileChooser(uploadFile, acceptType, "");
            }
        }
    }

    @SuppressWarnings("unused")
    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        if (webView != null && webView.getWebSupport() != null) {
            JsStorageHandler storageHandler = webView.getWebSupport().get(JsStorageHandler.class);
            if (storageHandler != null) {
                storageHandler.openFileChooser(uploadFile, "", "");
            }
        }
    }
}
