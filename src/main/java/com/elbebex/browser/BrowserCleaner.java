package com.elbebex.browser;

import android.content.Context;

import com.elbebex.browser.ui.WkBrowserActivity;

/**
 * Drops what the browser pages kept once the last browser screen has gone.
 */
public class BrowserCleaner {

    public static void clear(Context context) {
        if (WkBrowserActivity.getOpenCount() <= 1) {
            BrowserReportRegistry.clear();
        }
    }
}
