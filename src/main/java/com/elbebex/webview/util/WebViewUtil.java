package com.elbebex.webview.util;

import android.content.Context;

/**
 * Sizes of web pages.
 */
public class WebViewUtil {

    /**
     * A page at least this tall (the screen's height) counts as shown.
     */
    public static int getHeightLimit(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
