package com.elbebex.browser;

import android.content.Context;
import android.util.AttributeSet;

import com.elbebex.browser.ui.BaseContentView;
import com.elbebex.webview.WkWebView;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The web view of the browser screens: it knows its screen, a title proposed before the page has
 * one, and the page parameters (tabId, newsId, url) kept as its tags.
 */
public class WkBrowserWebView extends WkWebView {
    private static final AtomicInteger nextPageId = new AtomicInteger(1);
    private final int pageId = nextPageId.getAndIncrement();
    private BaseContentView mainView;
    private String proposalTitle;

    public WkBrowserWebView(Context context) {
        super(context);
    }

    public WkBrowserWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMainView(BaseContentView mainView) {
        this.mainView = mainView;
    }

    public void setProposalTitle(String title) {
        proposalTitle = title;
    }

    public String getProposalTitle() {
        return proposalTitle;
    }

    public int getPageId() {
        return pageId;
    }
}
