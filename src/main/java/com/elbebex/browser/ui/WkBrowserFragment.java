package com.elbebex.browser.ui;

import com.elbebex.browser.BrowserHost;

/**
 * The article page: NewsDetailView, with related news, comments and the comment tool bar.
 */
public class WkBrowserFragment extends WkBaseFragment {

    @Override
    protected void initBrowserConfig(BrowserHost host) {
        browser = new NewsDetailView(this, host);
        webView = browser.getWebView();
        browser.setCommentToolBarFavor(isFavorNews);
    }
}
