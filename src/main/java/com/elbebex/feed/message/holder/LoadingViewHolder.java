/*
 * Row holder that shows a loading indicator: each bind sets the fixed loading text and starts the
 * indicator on the WkFeedLoadingView found in the row.
 */
package com.elbebex.feed.message.holder;

import android.view.View;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.ui.widget.WkFeedLoadingView;

public class LoadingViewHolder extends MessageViewHolder {
    private WkFeedLoadingView loadingView;

    public LoadingViewHolder(View itemView) {
        super(itemView);
        loadingView = (WkFeedLoadingView) itemView.findViewById(FeedResources.ViewIds.loading_message_list);
    }

    @Override
    protected void bindContent() {
        loadingView.setText("正在努力加载");
        loadingView.showLoading();
    }
}
