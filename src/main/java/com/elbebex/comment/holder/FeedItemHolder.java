package com.elbebex.comment.holder;

import android.view.View;
import android.widget.FrameLayout;

import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.model.FeedActionEvent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.ui.item.FeedNewsItemView;
import com.elbebex.feed.ui.item.WkFeedAbsItemBaseView;

/**
 * Works like NewsItemHolder, but also routes clicks per item and reports detail events.
 */
public class FeedItemHolder extends BaseCommentHolder {

    private WkFeedAbsItemBaseView newsView;
    private FrameLayout container;
    private String channelId;

    public FeedItemHolder(View itemView) {
        super(itemView, 12);
        container = (FrameLayout) itemView;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public void bind(ListItem item, int pos) {
        super.bind(item, pos);
        FeedItemModel feedItemModel = (FeedItemModel) item.data;
        if (newsView == null) {
            newsView = FeedNewsItemView.createItemView(container.getContext(), feedItemModel.getResolvedType());
            container.addView(newsView);
        } else {
            FeedItemModel model = newsView.getNewsData();
            if (model == null || model.getResolvedType() != feedItemModel.getResolvedType()) {
                container.removeView(newsView);
                newsView = FeedNewsItemView.createItemView(container.getContext(), feedItemModel.getResolvedType());
                container.addView(newsView);
            }
        }
        if (newsView.getNewsData() != null) {
            newsView.onRecycle();
        }
        newsView.bindNewsData(feedItemModel, pos);
        newsView.setChannelId(channelId);
        // Verified items with category 3 send clicks to the holder's listener; other items let
        // the view handle its own clicks. The listener is reset on every bind because views are
        // reused.
        if (feedItemModel.isVerified() && feedItemModel.getCategory() == 3) {
            newsView.setOnClickListener(clickListener);
        } else {
            newsView.setOnClickListener(newsView);
        }
        newsView.onItemShown();
    }

    /**
     * Posts the detail event at most once per model: setting the lock first blocks repeats.
     * Nothing is posted for missing data or a zero page number.
     */
    public void reportEvent(boolean isSelected) {
        // item is set only by bind, so this must run after the first bind.
        FeedItemModel feedItemModel = (FeedItemModel) item.data;
        if (feedItemModel == null
                || feedItemModel.isLocked()
                || feedItemModel.getPageNo() == 0) {
            return;
        }
        feedItemModel.setLocked(true);
        FeedActionEvent event = new FeedActionEvent();
        event.tabId = channelId;
        event.item = feedItemModel;
        event.selected = isSelected;
        event.action = 2;
        FeedEventReporter.getInstance().postDetailEvent(event);
    }
}
