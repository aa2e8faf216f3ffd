package com.elbebex.webview.util;

import com.belvodor.log.Logger;

public class WebViewLog {

    public static void error(Throwable e) {
        Logger.error(e);
    }
}
