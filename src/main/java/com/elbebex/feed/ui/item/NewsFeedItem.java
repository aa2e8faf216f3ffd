/*
 * Builds a feed card with a title of up to two lines, an embedded video player, and an info strip
 * next to a dislike button inside rootLayout, then binds a FeedItemModel to it. The constructor
 * lays the views out once. setDataToView fills the title and info strip and hands the video URL to
 * the player. onClick, onItemShown, onRecycle and ensurePopupWindow pass list and host events on
 * to the player. The title color marks an item as read: a followed model gets the read color, and
 * a click sets followed and switches to that color at once. titleView, infoView, dislikeButton,
 * rootLayout and newsData are inherited from FeedNewsItemView.
 */
package com.elbebex.feed.ui.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.ui.widget.WkFeedNewsInfoView;
import com.elbebex.feed.video.JCVideoPlayer;
import com.elbebex.feed.video.JCVideoPlayerStandard;

/**
 * Video news feed item.
 *
 */
public class NewsFeedItem extends FeedNewsItemView {

    /**
     * Created once in buildLayout and reused across binds. setDataToView calls setUp on it for
     * each new model, and onRecycle resets it.
     */
    private JCVideoPlayer videoPlayer;

    public NewsFeedItem(Context context) {
        super(context);
        buildLayout();
    }

    /**
     * Each id is set before a later layout rule reads it through getId(). The player sits BELOW
     * the title, and the dislike button and info strip both sit BELOW the player. The info strip
     * also sits LEFT_OF the inherited dislikeButton.
     */
    private void buildLayout() {
        titleView = new TextView(context);
        titleView.setId(FeedResources.ViewIds.feed_item_title);
        titleView.setIncludeFontPadding(false);
        // COMPLEX_UNIT_PX makes the value count as raw pixels, with no further scaling.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimenCache.getDimension(context, FeedResources.Dimen.feed_text_size_title));
        // Titles longer than two lines are cut with an ellipsis at the end.
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleParams.leftMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_left_right);
        titleParams.topMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_title_top);
        titleParams.rightMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        titleParams.bottomMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_title_bottom);
        rootLayout.addView(titleView, titleParams);

        videoPlayer = new JCVideoPlayerStandard(context);
        videoPlayer.setParent(this);
        videoPlayer.setId(FeedResources.ViewIds.feed_item_videoplayer);
        // The player's size comes from the inherited itemWidth2 and imageHeight, so both must hold
        // their values once the super constructor returns.
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(itemWidth2, imageHeight);
        videoParams.addRule(RelativeLayout.BELOW, titleView.getId());
        videoParams.leftMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_left_right);
        videoParams.rightMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_left_right);
        rootLayout.addView(videoPlayer, videoParams);

        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        btnParams.addRule(RelativeLayout.BELOW, videoPlayer.getId());
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rootLayout.addView(dislikeButton, btnParams);

        infoView = new WkFeedNewsInfoView(context);
        infoView.setId(FeedResources.ViewIds.feed_item_info);
        RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, DimenCache.getDimensionInt(
                context,
                FeedResources.Dimen.feed_height_info));
        infoParams.addRule(RelativeLayout.BELOW, videoPlayer.getId());
        infoParams.addRule(RelativeLayout.LEFT_OF, dislikeButton.getId());
        infoParams.leftMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_left_right);
        infoParams.rightMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        rootLayout.addView(infoView, infoParams);
    }

    @Override
    public void setDataToView(FeedItemModel model) {
        super.setDataToView(model);
        // A null model leaves the previous title, info and player state as they were; only super
        // sees it.
        if (model != null) {
            // The content is parsed as HTML into spans, so any markup shows as formatting rather
            // than as literal tags.
            titleView.setText(ApkUtils.htmlToSpanned(model.getContent()), TextView.BufferType.SPANNABLE);
            if (model.isFollowed()) {
                titleView.setTextColor(getResources().getColor(
                        FeedResources.ColorAndDrawableIds.feed_title_text_read));
            } else {
                titleView.setTextColor(model.getLayoutColor());
            }
            infoView.setDataToView(model.getMergedActions());
            // The URL and the extra objects are read from the inherited newsData, not from the
            // model parameter. The mode argument here is 0, where VideoFeedItem passes 1.
            videoPlayer.setUp(newsData.getVideoUrl(), 0, new Object[]{newsData,
                            getChannelId()}
            );
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Marking the model followed keeps the read color after a later rebind through
        // setDataToView.
        newsData.setFollowed(true);
        titleView.setTextColor(getResources().getColor(
                FeedResources.ColorAndDrawableIds.feed_title_text_read));
    }

    @Override
    public void onItemShown() {
        super.onItemShown();
        // Only the first image goes to the player. A null or empty list, or an empty first URL,
        // sends nothing.
        if (newsData.getImageList() != null && newsData.getImageList().size() > 0) {
            String imageUrl = newsData.getImageList().get(0);
            if (!TextUtils.isEmpty(imageUrl)) {
                videoPlayer.onCustomEvent(imageUrl);
            }
        }
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        // Resets the player when the view is recycled, so a reused card starts without the
        // previous item's playback.
        videoPlayer.onReset();
    }

    @Override
    public void reportShown() {
        super.reportShown();
    }

    /**
     * Only passes a host pause to the player.
     */
    public void ensurePopupWindow() {
        videoPlayer.onHostPause();
    }
}
