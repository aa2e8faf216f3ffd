package com.elbebex.webview.support;

import android.webkit.WebView;

import com.elbebex.webview.WkWebView;
import com.elbebex.webview.core.WebViewModule;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The modules of one WkWebView, looked up by class.
 */
public class WebSupport {
    private final Map<Class<?>, Object> modules = new ConcurrentHashMap<>();

    public <T> void register(Class<T> cls, T module) {
        if (module == null) {
            modules.remove(cls);
        } else {
            modules.put(cls, module);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> cls) {
        return (T) modules.get(cls);
    }

    /**
     * The module of view's support, or null when view is no WkWebView or has none.
     */
    public static <T> T get(WebView view, Class<T> cls) {
        if (view instanceof WkWebView && ((WkWebView) view).getWebSupport() != null) {
            return ((WkWebView) view).getWebSupport().get(cls);
        }
        return null;
    }

    public void clear() {
        for (Object module : new ArrayList<>(modules.values())) {
            if (module instanceof WebViewModule) {
                ((WebViewModule) module).destroy();
            }
        }
        modules.clear();
    }
}
