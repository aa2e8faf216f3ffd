/*
 * Hosts a feed news item view inside a FrameLayout row with holder view type 2. bind creates the
 * inner view on first use and rebuilds it when the incoming item's resolved type differs. It then
 * binds the new model and channel id and marks the item shown.
 */
package com.elbebex.comment.holder;

import android.view.View;
import android.widget.FrameLayout;

import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.ui.item.FeedNewsItemView;
import com.elbebex.feed.ui.item.WkFeedAbsItemBaseView;

public class NewsItemHolder extends BaseCommentHolder {

    private WkFeedAbsItemBaseView newsView;
    private FrameLayout container;
    private String channelId;

    public NewsItemHolder(View itemView) {
        super(itemView, 2);
        container = (FrameLayout) itemView;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public void bind(ListItem item, int pos) {
        super.bind(item, pos);
        FeedItemModel feedItemModel = (FeedItemModel) item.data;
        // First bind: the inner view is created for this item's resolved type and added to the
        // container.
        if (newsView == null) {
            newsView = FeedNewsItemView.createItemView(container.getContext(), feedItemModel.getResolvedType());
            container.addView(newsView);
        } else {
            FeedItemModel model = newsView.getNewsData();
            // A view holding no data is also rebuilt, because its type cannot be compared. For
            // example, a view built for type 5 that receives a type-7 item is removed and
            // replaced.
            if (model == null || model.getResolvedType() != feedItemModel.getResolvedType()) {
                container.removeView(newsView);
                newsView = FeedNewsItemView.createItemView(container.getContext(), feedItemModel.getResolvedType());
                container.addView(newsView);
            }
        }
        // onRecycle is called only on a reused view that already holds data, before the new data
        // replaces it.
        if (newsView.getNewsData() != null) {
            newsView.onRecycle();
        }
        newsView.bindNewsData(feedItemModel, pos);
        // The channel id comes from setChannelId; if that was never called, the view gets null.
        newsView.setChannelId(channelId);
        newsView.onItemShown();
    }
}
