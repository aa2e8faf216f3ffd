package com.elbebex.webview.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * App-wide services of the web views (download plugin, event dispatcher), looked up by class.
 * WebViewInitializer registers them; a WkWebView whose WebSupport holds the locator may use them.
 */
public class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();
    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public static <T> void register(Class<T> cls, T service) {
        services.put(cls, service);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> cls) {
        return (T) services.get(cls);
    }
}
