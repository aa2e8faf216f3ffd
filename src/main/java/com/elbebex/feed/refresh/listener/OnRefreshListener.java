package com.elbebex.feed.refresh.listener;

import com.elbebex.feed.refresh.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
