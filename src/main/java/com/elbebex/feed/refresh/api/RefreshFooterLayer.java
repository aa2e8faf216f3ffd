package com.elbebex.feed.refresh.api;

/**
 * The load-more footer below the content of a SmartRefreshLayout.
 */
public interface RefreshFooterLayer {
}
