package com.elbebex.webview.util;

import android.content.Context;
import android.webkit.CookieManager;

import com.belvodor.log.Logger;
import com.elbebex.webview.WkWebView;
import com.elbebex.webview.core.ServiceLocator;
import com.elbebex.webview.event.DefaultEventDispatcher;
import com.elbebex.webview.event.WebViewEventListener;
import com.elbebex.webview.event.model.WebViewEvent;
import com.elbebex.webview.js.plugin.impl.DownloadPlugin;

import java.lang.ref.WeakReference;

/**
 * Sets up the web views: once per app the shared services (download plugin, the app-wide event
 * dispatcher), then for each view its access to them, the options it was given and the app events.
 */
public class WebViewInitializer {
    private static final WebViewInitializer INSTANCE = new WebViewInitializer();
    private boolean initialized;

    public static WebViewInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        ServiceLocator.register(DownloadPlugin.class, new DownloadPlugin(context));
        ServiceLocator.register(DefaultEventDispatcher.class, new DefaultEventDispatcher());
        try {
            CookieManager.getInstance().setAcceptCookie(true);
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    /**
     * Runs when a view is made and again on each reload.
     */
    public static void init(WkWebView webView) {
        getInstance().init(webView.getContext());
        webView.getWebSupport().register(ServiceLocator.class, ServiceLocator.getInstance());
        DefaultEventDispatcher dispatcher = ServiceLocator.get(DefaultEventDispatcher.class);
        if (webView.getTag(AppEventForwarder.class) == null) {
            AppEventForwarder forwarder = new AppEventForwarder(webView, dispatcher);
            webView.putTag(AppEventForwarder.class, forwarder);
            dispatcher.addListener(forwarder);
        }
    }

    /**
     * Passes app-wide events (app download changes) to one view until it is destroyed.
     */
    private static class AppEventForwarder implements WebViewEventListener {
        private final WeakReference<WkWebView> view;
        private final DefaultEventDispatcher dispatcher;

        AppEventForwarder(WkWebView webView, DefaultEventDispatcher dispatcher) {
            this.view = new WeakReference<>(webView);
            this.dispatcher = dispatcher;
        }

        @Override
        public void onEvent(WebViewEvent event) {
            WkWebView webView = view.get();
            if (webView == null || webView.isDestroyed()) {
                dispatcher.removeListener(this);
            } else {
                webView.sendEvent(event);
            }
        }
    }
}
