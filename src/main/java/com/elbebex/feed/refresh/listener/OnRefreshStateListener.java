package com.elbebex.feed.refresh.listener;

import com.elbebex.feed.refresh.api.RefreshFooterLayer;
import com.elbebex.feed.refresh.api.RefreshHeaderLayer;
import com.elbebex.feed.refresh.api.RefreshLayout;
import com.elbebex.feed.refresh.state.RefreshState;

/**
 * Follows every step of a pull: header and footer movement, refresh, load-more and state changes.
 */
public interface OnRefreshStateListener {

    void onHeaderPulling(RefreshHeaderLayer header, float percent, int offset, int headerHeight, int maxDragHeight);

    void onHeaderReleased(RefreshHeaderLayer header, int headerHeight, int maxDragHeight);

    void onHeaderReleasing(RefreshHeaderLayer header, float percent, int offset, int headerHeight, int maxDragHeight);

    void onHeaderStartAnimator(RefreshHeaderLayer header, int headerHeight, int maxDragHeight);

    void onHeaderFinish(RefreshHeaderLayer header, boolean success);

    void onFooterPulling(RefreshFooterLayer footer, float percent, int offset, int footerHeight, int maxDragHeight);

    void onFooterReleased(RefreshFooterLayer footer, int footerHeight, int maxDragHeight);

    void onFooterReleasing(RefreshFooterLayer footer, float percent, int offset, int footerHeight, int maxDragHeight);

    void onFooterStartAnimator(RefreshFooterLayer footer, int footerHeight, int maxDragHeight);

    void onFooterFinish(RefreshFooterLayer footer, boolean success);

    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
