package com.elbebex.webview.core;

import com.belvodor.log.Logger;

/**
 * Debug log lines prefixed with the name of the class that writes them.
 */
public class WebViewLogger {
    private final String tag;

    public WebViewLogger(Class<?> cls) {
        tag = cls.getSimpleName();
    }

    public void log(String msg) {
        Logger.debug(tag + ": " + msg);
    }
}
