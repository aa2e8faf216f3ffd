package com.elbebex.feed.refresh.api;

import android.view.View;

import com.elbebex.feed.refresh.state.RefreshState;

/**
 * The pull header shown above the content of a SmartRefreshLayout.
 */
public interface RefreshHeaderLayer {

    View getView();

    /**
     * @param percent offset / headerHeight, above 1 when pulled past the trigger height
     */
    void onMoving(float percent, int offset, int headerHeight);

    void onStateChanged(RefreshState oldState, RefreshState newState);

    /**
     * @return how long (ms) the finished header stays before it is pushed back
     */
    int onFinish(boolean success);
}
