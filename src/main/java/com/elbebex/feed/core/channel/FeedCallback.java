/*
 * Callback interface for feed loading: status changes, blocks of items at a position and length,
 * channel loads and updates, single news loads and updates, tag lists, and load-more and refresh
 * triggers.
 */
package com.elbebex.feed.core.channel;

import com.elbebex.feed.core.model.ApNewsUpdate;
import com.elbebex.feed.core.model.FeedItemList;
import com.elbebex.feed.core.model.FeedItemModel;

import java.util.List;

/**
 * 信息流相关回调
 *
 */
public interface FeedCallback {

    void onStatusChanged(int status);

    void onBlockLoaded(int pos, int len, FeedItemList array);

    void onChannelLoaded(ApNewsUpdate result);

    void onLoadMore();

    void onRefresh();

    void onNewsLoaded(FeedItemModel news);

    void onNewsUpdated(FeedItemModel news);

    void onChannelUpdated(ApNewsUpdate result);

    void onTagsLoaded(List<String> tabList);
}
