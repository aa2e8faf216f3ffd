/*
 * Receives the result of the page-height script that DetailWebEventListener runs, parses it as a
 * ratio and passes it to the listener's resize; text that does not parse falls back to 1, which
 * resize ignores.
 */
package com.elbebex.browser.ui;

import android.webkit.ValueCallback;

import com.elbebex.feed.core.util.FeedLog;
import com.elbebex.feed.core.util.StringUtils;

class DetailJsCallback implements ValueCallback {
    final DetailWebEventListener listener;

    DetailJsCallback(final DetailWebEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveValue(Object value) {
        handleValue((String) value);
    }

    public void handleValue(String result) {
        FeedLog.debug(WkDetailWrapperLayout.TAG, "onReceiveValue: " + result);
        double percent = StringUtils.parseDoubleOrDefault(result, 1d);
        listener.resize(percent);
    }

}
