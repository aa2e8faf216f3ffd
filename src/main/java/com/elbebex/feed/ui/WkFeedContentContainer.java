/*
 * Answers vertical scroll queries on behalf of whichever content child is showing: the feed list,
 * the web view or the empty layout. The content child is located once, after inflation.
 */
package com.elbebex.feed.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.elbebex.feed.FeedResources;
import com.elbebex.webview.WkWebView;

/**
 * 中间内容容器，按可见的子View判断能否纵向滚动
 */
public class WkFeedContentContainer extends FrameLayout {

    private WkFeedListView feedListView;
    private WkWebView webView;

    public WkFeedContentContainer(Context context) {
        super(context);
    }

    public WkFeedContentContainer(Context context,
                                  AttributeSet attrs) {
        super(context, attrs);
    }

    public WkFeedContentContainer(Context context,
                                  AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Scans from the last child to the first and stops at the first list or web view, so at most
     * one of the two fields is set; children added after inflation are not seen.
     */
    private void findChildViews() {
        int count = getChildCount();
        View view;
        for (int i = count - 1; i >= 0; i--) {
            view = getChildAt(i);
            if (view instanceof WkFeedListView) {
                feedListView = (WkFeedListView) view;
                break;
            } else if (view instanceof WkWebView) {
                webView = (WkWebView) view;
                break;
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildViews();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Stays true when none of the candidates is visible.
        boolean scroll = true;
        if (feedListView != null && feedListView.getVisibility() == View.VISIBLE) {
            scroll = feedListView.canScrollVertically(direction);
        } else if (webView != null && webView.getVisibility() == View.VISIBLE) {
            scroll = webView.canScrollVertically(direction);
        } else {
            // Looked up on each call, and only when neither content view is showing.
            View emptyView = findViewById(FeedResources.ViewIds.feed_empty_layout);
            if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                scroll = emptyView.canScrollVertically(direction);
            }
        }
        return scroll;
    }
}
