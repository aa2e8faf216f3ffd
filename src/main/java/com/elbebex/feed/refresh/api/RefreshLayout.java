/*
 * Controls of a pull-to-refresh container: listeners for a refresh and its state changes, enabling
 * pulling, and starting, querying and ending a refresh.
 */
package com.elbebex.feed.refresh.api;

import com.elbebex.feed.refresh.listener.OnRefreshListener;
import com.elbebex.feed.refresh.listener.OnRefreshStateListener;

public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnRefreshStateListener(OnRefreshStateListener listener);

    void setEnableRefresh(boolean enable);

    void setRefreshing(boolean refreshing);

    boolean isRefreshing();

    void finishRefresh();
}
