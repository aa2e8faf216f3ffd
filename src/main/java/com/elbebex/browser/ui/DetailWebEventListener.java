/*
 * Reacts to WebView events for the detail layout. It shrinks the WebView when the page is shorter
 * than the layout, and restores full height when the page is taller. On API 19 and up the ratio of
 * the page body's offsetHeight to its scrollHeight comes back through evaluateJavascript and
 * DetailJsCallback. Below 19 a javascript: URL makes the page send the ratio back as a later
 * command event, which is accepted only while awaitingFixedHeight is set. Both paths end in
 * resize.
 */
package com.elbebex.browser.ui;

import android.os.Build;

import com.elbebex.browser.WebViewHelper;
import com.elbebex.feed.core.util.FeedLog;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.webview.event.WebViewEventListener;
import com.elbebex.webview.event.model.WebViewEvent;

import org.json.JSONObject;

class DetailWebEventListener implements WebViewEventListener {
    final WkDetailWrapperLayout layout;
    /**
     * Set only on the pre-19 injection path and cleared on the first matching reply, so command
     * events are ignored at every other time.
     */
    private boolean awaitingFixedHeight;

    DetailWebEventListener(final WkDetailWrapperLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onEvent(WebViewEvent event) {
        switch (event.getType()) {
            case 3: {
                // page finished
                FeedLog.debug(WkDetailWrapperLayout.TAG,
                        "EVENT_PAGE_FINISHED: " + layout.getChildrenLocInfos());
                // Content height is multiplied by the scale before it is compared with the
                // layout's pixel height; e.g. 800 × 1.5 = 1200 against a 1600 px layout means the
                // page fits, so its real height is measured.
                if (layout.webView.getContentHeight() * layout.webView.getScale() <= layout
                        .getHeight()) {
                    // evaluateJavascript exists only from API 19; older devices take the
                    // javascript: URL route, whose answer arrives as a separate event.
                    if (Build.VERSION.SDK_INT >= 19) {
                        FeedLog.debug(WkDetailWrapperLayout.TAG, "evaluateJavascript 1");
                        layout.webView.evaluateJavascript(
                                "(function() {var percent = window.document.body.offsetHeight / "
                                        + "window.document.body.scrollHeight; return percent})()",
                                new DetailJsCallback(this));
                        FeedLog.debug(WkDetailWrapperLayout.TAG, "evaluateJavascript 2");
                    } else {
                        // Set before the script is loaded so that the reply command, delivered as
                        // a later event, is recognised by the command branch.
                        awaitingFixedHeight = true;
                        StringBuilder sb = new StringBuilder();
                        sb.append(
                                "var percent = window.document.body.offsetHeight / window"
                                        + ".document.body.scrollHeight;");
                        sb.append("var message = {'action':'WebViewHeightFixed',"
                                + "'params':percent};");
                        sb.append("wifikey.newsCommand(message);");
                        // Any throwable from loadUrl is swallowed here.
                        try {
                            String js = "javascript:(function(){" + sb.toString() + "})()";
                            layout.webView.loadUrl(js);
                        } catch (Throwable e) {
                        }
                    }
                } else if (layout.webViewParams.height < layout.getHeight()) {
                    layout.webViewParams.height = layout.getHeight();
                    layout.layoutContent(layout.webView.getTop(), true);
                }
                break;
            }
            case 2: {
                // page loaded
                FeedLog.debug(WkDetailWrapperLayout.TAG,
                        "EVENT_PAGE_LOADED: " + event.getExtra());
                int edge = WebViewHelper.getScrollEdge(layout.webView);

                // A negative edge is applied only when the scaled content height is at least its
                // magnitude; e.g. edge -300 with 2000 px of content posts scrollBy(0, -300) to run
                // later on the UI thread rather than inside this callback.
                if (edge < 0 &&
                        layout.webView.getContentHeight() * layout.webView.getScale() >= -edge) {
                    layout.post(new Runnable() {
                        @Override
                        public void run() {
                            layout.webView.scrollBy(0, edge);
                        }
                    });
                }
                break;
            }
            case 42: {
                // news command from the page script
                if (awaitingFixedHeight) {
                    Object extra = event.getExtra();
                    FeedLog.debug(WkDetailWrapperLayout.TAG,
                            "EVENT_NEWS_COMMAND: " + extra);
                    // The extra must be a JSONObject whose action matches WebViewHeightFixed
                    // ignoring case; optDouble returns NaN when params is missing, and resize's
                    // range check rejects NaN.
                    if (extra instanceof JSONObject) {
                        JSONObject data = (JSONObject) extra;
                        String action = data.optString("action");
                        if (StringUtils.isEqualIgnoreCase(action, "WebViewHeightFixed")) {
                            double percent = data.optDouble("params");
                            resize(percent);
                            awaitingFixedHeight = false;
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Only ratios strictly between 0 and 1 change anything; 0, 1, negatives and NaN are ignored.
     * E.g. a 1600 px layout with ratio 0.6 gives a 960 px WebView, laid out at its current top
     * with the recycler clamp applied.
     */
    final void resize(double percent) {
        FeedLog.debug(WkDetailWrapperLayout.TAG,
                "resize: " + layout.getChildrenLocInfos());
        if (percent > 0 && percent < 1) {
            layout.webViewParams.height = (int) (layout.getHeight() * percent);
            layout.layoutContent(layout.webView.getTop(), false);
        }
    }
}
