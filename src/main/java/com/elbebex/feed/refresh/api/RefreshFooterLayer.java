package com.elbebex.feed.refresh.api;

import android.view.View;

/**
 * The load-more footer below the content of a SmartRefreshLayout.
 */
public interface RefreshFooterLayer {

    View getView();
}
