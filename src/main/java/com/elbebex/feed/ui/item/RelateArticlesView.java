/*
 * Shows the related items of one feed item as a vertical list of tappable titles separated by thin
 * dividers, and handles their clicks and first exposure. setData must run first: it stores the
 * parent item, the loader and the channel id, which onRelateItemClick and onItemVisible read, and
 * it rebuilds every row. A tap greys the title and marks the related item followed. It then routes
 * the item to an in-app page, a deeplink or a browser page and posts report events. onItemVisible
 * plays a slide-in once per parent item and reports and preloads each related item once, using
 * flags on the models as guards.
 */
package com.elbebex.feed.ui.item;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvodor.log.Logger;
import com.belvodor.util.ToastUtils;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.channel.FeedLoader;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.FeedActionEvent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.DimenUtils;

import java.util.HashMap;
import java.util.List;

public class RelateArticlesView extends LinearLayout {

    /**
     * The parent item whose related items are shown. It stays null until setData runs, and while
     * it is null onItemVisible does nothing.
     */
    private FeedItemModel feedItem;

    /**
     * The loader passed to setData; its channel id and its onItemClick are used here.
     */
    private FeedLoader channel;

    private String channelId;

    public RelateArticlesView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * getChannelId is called on channel at once, and getRelatedItems on item, so neither may be
     * null. Each call removes the earlier rows and builds new ones from scratch.
     */
    public void setData(FeedItemModel item, FeedLoader channel) {
        this.feedItem = item;
        this.channel = channel;
        this.channelId = this.channel.getChannelId();
        // Clears the earlier rows without requesting a layout pass; the addView calls below
        // request one.
        this.removeAllViewsInLayout();

        List<FeedItemModel> list = item.getRelatedItems();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {

                final FeedItemModel relateItem = list.get(i);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // Each divider is 0.67 dp tall and inset 15 dp on the left and right.
                LayoutParams divider_param = new LayoutParams(LayoutParams.MATCH_PARENT,
                        DimenUtils.dpToPx(0.67f));
                divider_param.setMargins(DimenUtils.dpToPx(15.0f), DimenUtils.dpToPx(0.0f),
                        DimenUtils.dpToPx(15.0f), DimenUtils.dpToPx(0.0f));

                // Inflated with this as parent but not attached, so the root layout params resolve
                // against a LinearLayout; setLayoutParams then replaces them with param.
                final TextView titleView = (TextView) LayoutInflater.from(getContext()).inflate(
                        FeedResources.LayoutIds.feed_relate_view, this, false);
                titleView.setLayoutParams(param);
                titleView.setText(relateItem.getContent());
                // Rows for already followed items start grey; the rest keep the inflated layout's
                // color.
                if (relateItem.isFollowed()) {
                    titleView.setTextColor(getResources()
                            .getColor(FeedResources.ColorAndDrawableIds.feed_ssxinheihui3));
                }
                // The title turns grey and the model is marked followed before the click is
                // routed. A later setData therefore shows the row grey whatever the navigation
                // does.
                titleView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        titleView.setTextColor(getResources().getColor(
                                FeedResources.ColorAndDrawableIds.feed_ssxinheihui3));
                        relateItem.setFollowed(true);
                        onRelateItemClick(relateItem);
                    }
                });
                this.addView(titleView);

                // A divider follows every row except the last. With 3 items, i = 0 and i = 1 pass
                // (1 <= 1) and i = 2 fails, which gives 2 dividers.
                if (i <= list.size() - 2) {
                    View divder_line = new View(getContext());
                    divder_line.setLayoutParams(divider_param);
                    divder_line.setBackgroundColor(getResources()
                            .getColor(FeedResources.ColorAndDrawableIds.feed_divider));
                    this.addView(divder_line);
                }
            }
        }
    }

    /**
     * Uses the position as show rank. A verified item opens the video page, or the detail when
     * category is 3; other verified items do nothing. An unverified item tries a deeplink from
     * getDeeplinkUrl(), falls back to the browser, and is always reported as "lizardnemo".
     */
    private void onRelateItemClick(FeedItemModel item) {
        if (item != null) {
            // The position becomes the show rank before any page opens or any report is sent.
            item.setShowRank(item.getPosition());
            Logger.debug("item onclick " + "title:" + item.getContent() + " dataType:"
                    + item.getDataType());

            if (item.isVerified()) {
                if (item.isVideoVerified()) {
                    ApkUtils.openVideoDetail(getContext(), item, channelId, false);
                } else if (item.getCategory() == 3) {
                    ApkUtils.openDetail(getContext(), item, channelId);
                }
            } else {
                Intent intent = null;
                String deeplink = item.getDeeplinkUrl();
                if (!android.text.TextUtils.isEmpty(deeplink)) {
                    // Only a non-empty deeplink is resolved. A null result, like an empty link,
                    // falls through to the browser branch.
                    intent = ApkUtils.resolveBrowsableIntent(getContext(), deeplink);
                }
                if (intent != null) {
                    Logger.debug("item start deeplink");
                    ToastUtils.startActivitySafely(getContext(), intent);
                    FeedActionEvent actionEvent = new FeedActionEvent();
                    actionEvent.tabId = channelId;
                    actionEvent.item = item;
                    // The deeplink path posts action 12; the browser path below posts action 3.
                    actionEvent.action = 12;
                    FeedEventReporter.getInstance().postDetailEvent(actionEvent);
                } else {
                    Logger.debug("item start browser");
                    ApkUtils.openNewsDetail(getContext(), item, item.getCoverImage(), channelId);
                    // Pinned or recommended items are not passed to the loader's onItemClick, but
                    // the page still opens and the event is still posted.
                    if (!item.isPinnedOrRecommended()) {
                        channel.onItemClick(item);
                    }
                    FeedActionEvent actionEvent = new FeedActionEvent();
                    actionEvent.tabId = channelId;
                    actionEvent.item = item;
                    actionEvent.action = 3;
                    FeedEventReporter.getInstance().postDetailEvent(actionEvent);
                }
                // The extra map stays empty unless the item is recommended, in which case it holds
                // the cover URL under "nid".
                HashMap<String, String> featureMap = new HashMap<String, String>();
                if (item.isRecommended()) {
                    featureMap.put("nid", item.getCoverUrl());
                }
                DcReport.reportNewsClickWithExtra("lizardnemo", channelId, item, featureMap);
            }
        }
    }

    /**
     * Repeated calls do no extra work: the slide-in runs only while isAutoPlay is false, each
     * related item is handled only while it is unlocked, and both flags are set here.
     */
    public void onItemVisible() {
        if (feedItem != null) {
            // isAutoPlay on the parent acts as a shown-once flag for the slide-in, so rebinding
            // the same model does not animate again.
            if (!feedItem.isAutoPlay()) {
                slideIn(this);
                feedItem.setAutoPlay(true);
            }
            for (FeedItemModel item : feedItem.getRelatedItems()) {
                // The lock is set before reporting, so each related item is reported and preloaded
                // at most once per model.
                if (!item.isLocked()) {
                    item.setLocked(true);
                    // A type 2 event is posted only when the page number is nonzero.
                    if (item.getPageNo() != 0) {
                        FeedActionEvent actionEvent = new FeedActionEvent();
                        actionEvent.tabId = channelId;
                        actionEvent.item = item;
                        actionEvent.action = 2;
                        FeedEventReporter.getInstance().postDetailEvent(actionEvent);
                    }
                    // Preloading runs for every newly unlocked item, whatever its page number.
                    ApkUtils.preloadPage(item);
                }
            }
        }
    }

    /**
     * Plays the slide-in-from-left animation on the given view, which need not be this one.
     */
    public void slideIn(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(getContext(),
                FeedResources.AnimationIds.feed_slide_in_from_left));
    }

}
