/*
 * Hosts one feed item view, built for a model's resolved type, and passes pause, resume and
 * read-marking calls on to it. bind replaces any earlier child, marks the new item shown, posts a
 * detail event for the channel and adds the item with equal top and bottom margins. pauseVideo,
 * resumeVideo and markNewsRead do nothing until bind has run at least once.
 */
package com.elbebex.feed.detail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.model.FeedActionEvent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.ui.item.WkFeedAbsItemBaseView;

public class WkVideoBannerLayout extends FrameLayout {
    private String channelId;
    private FeedItemModel newsData;
    private WkFeedAbsItemBaseView itemView;

    public WkVideoBannerLayout(Context context) {
        super(context);
        init();
    }

    public WkVideoBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WkVideoBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A fixed background color is set once, from every constructor.
        setBackgroundColor(0xfff4f5f6);
    }

    public void bind(String channelId, FeedItemModel newsData, int position) {
        this.channelId = channelId;
        this.newsData = newsData;

        // The old child is removed without requesting layout. The addView at the end of bind
        // requests one.
        removeAllViewsInLayout();

        // newsData must be non-null, because its resolved type chooses which item view class is
        // created.
        itemView = WkFeedAbsItemBaseView.createItemView(getContext(), this.newsData.getResolvedType());
        itemView.setChannelId(this.channelId);
        itemView.bindNewsData(this.newsData, position);

        itemView.onItemShown();
        itemView.setBackgroundResource(FeedResources.Drawable2.feed_video_item_banner_bg);

        // Each bind posts a detail event for the channel with action 0, so rebinding posts it
        // again.
        FeedActionEvent event = new FeedActionEvent();
        event.tabId = channelId;
        event.action = 0;
        FeedEventReporter.getInstance().postDetailEvent(event);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_video_banner_margin);
        params.bottomMargin = DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_video_banner_margin);

        addView(itemView, params);
    }

    /**
     * Pausing goes through the item's hide callback.
     */
    public void pauseVideo() {
        if(itemView != null) {
            itemView.onHide();
        }
    }

    public void markNewsRead(long time) {
        if(itemView != null) {
            FeedItemModel newsData = itemView.getNewsData();
            // Acts only when the shown item has this publish time. It then sets the download status to 1 and
            // hides the item.
            if(newsData != null && newsData.getPublishTime() ==  time) {
                newsData.setDownloadStatus(1);
                itemView.onHide();
            }
        }
    }

    /**
     * Unlike bind, resuming also reports the item as shown again.
     */
    public void resumeVideo() {
        if(itemView != null) {
            itemView.onItemShown();
            itemView.reportShown();
        }
    }
}
