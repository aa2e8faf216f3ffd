/*
 * Renders a feed news item as a row of three equal image tiles, each with an optional one-line
 * caption along its bottom edge, above an info strip and a dislike button. The constructor builds
 * the whole view tree once through ensurePopupWindow. After that, setDataToView fills the captions
 * and the info strip from a FeedItemModel, onItemShown loads the three images, and onRecycle
 * clears them. Each tile's click listener reads the item in the inherited newsData at that tile's
 * index (0, 1 or 2). It may start an in-app browser intent for that entry, and in every case it
 * posts a FeedActionEvent through FeedEventReporter.
 */
package com.elbebex.feed.ui.item;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvodor.util.ToastUtils;
import com.elbebex.feed.FeedResources.ColorAndDrawableIds;
import com.elbebex.feed.FeedResources.Dimen;
import com.elbebex.feed.FeedResources.ViewIds;
import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.model.FeedActionEvent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.ui.widget.WkFeedNewsInfoView;
import com.elbebex.feed.ui.widget.WkImageView;

import java.util.List;

public class ThreeImageItemView extends FeedNewsItemView {

    /**
     * Image and caption for each tile, with the caption drawn over the bottom of the image inside
     * the same FrameLayout. Left is index 0, center is 1 and right is 2. These match the index
     * passed to the FeedItemModel accessors in the click listeners, setDataToView and onItemShown.
     */
    private WkImageView leftImage;
    private TextView leftTitle;
    private WkImageView centerImage;
    private TextView centerTitle;
    private WkImageView rightImage;
    private TextView rightTitle;

    public ThreeImageItemView(Context context) {
        super(context);
        // Builds every child view once, here. setDataToView, onItemShown and onRecycle use the
        // image and title fields without null checks, so this must run before any of them.
        this.ensurePopupWindow();
    }

    /**
     * Initial item view.
     */
    private void ensurePopupWindow() {
        // Container for the three tiles. Its id is what lets the dislike button and the info strip
        // be placed BELOW it. The side margins come from feed_margin_left_right and the top margin
        // from feed_margin_title_top.
        RelativeLayout imageLayout = new RelativeLayout(context);
        imageLayout.setId(ViewIds.feed_item_imagelayout);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp1.leftMargin = DimenCache.getDimensionInt(context,
                Dimen.feed_margin_left_right);
        lp1.topMargin = DimenCache.getDimensionInt(context,
                Dimen.feed_margin_title_top);
        lp1.rightMargin = DimenCache.getDimensionInt(context,
                Dimen.feed_margin_left_right);
        rootLayout.addView(imageLayout, lp1);

        FrameLayout leftLayout = new FrameLayout(context);
        // The listener reads newsData when the click happens, not when the view is built, so a
        // recycled view acts on whichever item is bound at that moment. Only URLs accepted by
        // ApkUtils.isWkbUrl start the browser intent. Other URLs open nothing but are still
        // reported below.
        leftLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String url = newsData.getCoverImageAt(0);
                if (ApkUtils.isWkbUrl(url)) {
                    Intent it = new Intent("wifi.intent.action.BROWSER");
                    // The intent data is the URI parsed from what fillClickPosition returns, given
                    // both the cover URL at index 0 and the whole item.
                    it.setData(Uri.parse(ApkUtils.fillClickPosition(url, newsData)));
                    it.putExtra("from", "feed");
                    it.putExtra("title", newsData.getContentAt(0));
                    it.putExtra("newsId", newsData.getFeedIdAt(0));
                    it.putExtra("tabId", getChannelId());
                    // The token extra is added only when the token is non-empty, so the
                    // receiver sees it absent rather than blank.
                    if (!TextUtils.isEmpty(newsData.getToken())) {
                        it.putExtra("token", newsData.getToken());
                    }
                    // setPackage limits resolution to this app's own components.
                    // FLAG_ACTIVITY_NEW_TASK is needed because Android requires it when an
                    // activity is started from a Context that is not an Activity, and this context
                    // is not known to be one.
                    it.setPackage(context.getPackageName());
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ToastUtils.startActivitySafely(context, it);
                }
                // The event is posted after every click, whether or not a browser was started. Its
                // index records which tile was tapped and matches the index used above for the
                // cover URL, title and feed id; here it is 0 for the left tile.
                FeedActionEvent event = new FeedActionEvent();
                event.tabId = getChannelId();
                event.item = newsData;
                event.action = 3;
                event.index = 0;
                FeedEventReporter.getInstance().postDetailEvent(event);
            }
        });
        // Each tile is a fixed box of multiImageWidth by multiImageHeight. The three boxes are
        // pinned to the left edge, the horizontal center and the right edge of imageLayout, so the
        // gaps between them come from whatever width is left over.
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(multiImageWidth,
                multiImageHeight);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        imageLayout.addView(leftLayout, lp2);
        FrameLayout centerLayout = new FrameLayout(context);
        // Same flow as the left tile, with index 1 used for the cover URL, title, feed id and
        // reported event index.
        centerLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String url = newsData.getCoverImageAt(1);
                if (ApkUtils.isWkbUrl(url)) {
                    Intent it = new Intent("wifi.intent.action.BROWSER");
                    it.setData(Uri.parse(ApkUtils.fillClickPosition(url, newsData)));
                    it.putExtra("from", "feed");
                    it.putExtra("title", newsData.getContentAt(1));
                    it.putExtra("newsId", newsData.getFeedIdAt(1));
                    it.putExtra("tabId", getChannelId());
                    if (!TextUtils.isEmpty(newsData.getToken())) {
                        it.putExtra("token", newsData.getToken());
                    }
                    it.setPackage(context.getPackageName());
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ToastUtils.startActivitySafely(context, it);
                }
                FeedActionEvent event = new FeedActionEvent();
                event.tabId = getChannelId();
                event.item = newsData;
                event.action = 3;
                event.index = 1;
                FeedEventReporter.getInstance().postDetailEvent(event);
            }
        });
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(multiImageWidth,
                multiImageHeight);
        lp3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imageLayout.addView(centerLayout, lp3);
        FrameLayout rightLayout = new FrameLayout(context);
        // Same flow as the left tile, with index 2 used for the cover URL, title, feed id and
        // reported event index.
        rightLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String url = newsData.getCoverImageAt(2);
                if (ApkUtils.isWkbUrl(url)) {
                    Intent it = new Intent("wifi.intent.action.BROWSER");
                    it.setData(Uri.parse(ApkUtils.fillClickPosition(url, newsData)));
                    it.putExtra("from", "feed");
                    it.putExtra("title", newsData.getContentAt(2));
                    it.putExtra("newsId", newsData.getFeedIdAt(2));
                    it.putExtra("tabId", getChannelId());
                    if (!TextUtils.isEmpty(newsData.getToken())) {
                        it.putExtra("token", newsData.getToken());
                    }
                    it.setPackage(context.getPackageName());
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ToastUtils.startActivitySafely(context, it);
                }
                FeedActionEvent event = new FeedActionEvent();
                event.tabId = getChannelId();
                event.item = newsData;
                event.action = 3;
                event.index = 2;
                FeedEventReporter.getInstance().postDetailEvent(event);
            }
        });
        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(multiImageWidth,
                multiImageHeight);
        lp4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageLayout.addView(rightLayout, lp4);

        // The image is added to the tile's FrameLayout before the caption. A FrameLayout draws
        // children in the order they were added, so the caption draws on top of the image, pinned
        // to the bottom by Gravity.BOTTOM.
        leftImage = new WkImageView(context);
        leftLayout.addView(leftImage);
        leftTitle = new TextView(context);
        // Caption style: text size in raw pixels from DimenCache, white text on
        // feed_video_time_bg, a single centered line, and horizontal padding of
        // feed_margin_video_time with none vertically. The center and right captions repeat these
        // exact settings, so a style change must be made in all three places.
        leftTitle.setIncludeFontPadding(false);
        leftTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.getDimension(
                context, Dimen.feed_text_size_img_title));
        leftTitle.setTextColor(getResources().getColor(
                ColorAndDrawableIds.feed_white));
        leftTitle.setMaxLines(1);
        leftTitle.setGravity(Gravity.CENTER);
        leftTitle.setBackgroundColor(getResources().getColor(
                ColorAndDrawableIds.feed_video_time_bg));
        leftTitle.setPadding(DimenCache.getDimensionInt(context,
                Dimen.feed_margin_video_time), 0,
                DimenCache.getDimensionInt(context,
                        Dimen.feed_margin_video_time), 0);
        FrameLayout.LayoutParams flp1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        flp1.gravity = Gravity.BOTTOM;
        leftLayout.addView(leftTitle, flp1);
        centerImage = new WkImageView(context);
        centerLayout.addView(centerImage);
        centerTitle = new TextView(context);
        centerTitle.setIncludeFontPadding(false);
        centerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.getDimension(
                context, Dimen.feed_text_size_img_title));
        centerTitle.setTextColor(getResources().getColor(
                ColorAndDrawableIds.feed_white));
        centerTitle.setMaxLines(1);
        centerTitle.setGravity(Gravity.CENTER);
        centerTitle.setBackgroundColor(getResources().getColor(
                ColorAndDrawableIds.feed_video_time_bg));
        centerTitle.setPadding(DimenCache.getDimensionInt(context,
                Dimen.feed_margin_video_time), 0,
                DimenCache.getDimensionInt(context,
                        Dimen.feed_margin_video_time), 0);
        FrameLayout.LayoutParams flp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        flp2.gravity = Gravity.BOTTOM;
        centerLayout.addView(centerTitle, flp2);
        rightImage = new WkImageView(context);
        rightLayout.addView(rightImage);
        rightTitle = new TextView(context);
        rightTitle.setIncludeFontPadding(false);
        rightTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.getDimension(
                context, Dimen.feed_text_size_img_title));
        rightTitle.setTextColor(getResources().getColor(
                ColorAndDrawableIds.feed_white));
        rightTitle.setMaxLines(1);
        rightTitle.setGravity(Gravity.CENTER);
        rightTitle.setBackgroundColor(getResources().getColor(
                ColorAndDrawableIds.feed_video_time_bg));
        rightTitle.setPadding(DimenCache.getDimensionInt(context,
                Dimen.feed_margin_video_time), 0,
                DimenCache.getDimensionInt(context,
                        Dimen.feed_margin_video_time), 0);
        FrameLayout.LayoutParams flp3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        flp3.gravity = Gravity.BOTTOM;
        rightLayout.addView(rightTitle, flp3);

        // The dislike button sits under the tiles at the right edge. The info strip is also placed
        // under the tiles and fills the width to the button's left, between side margins, with its
        // height fixed at feed_height_info.
        RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp5.addRule(RelativeLayout.BELOW, imageLayout.getId());
        lp5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rootLayout.addView(dislikeButton, lp5);

        // infoView is not declared in this class, so it is inherited. setDataToView later binds it
        // to the item's merged actions.
        infoView = new WkFeedNewsInfoView(context);
        infoView.setId(ViewIds.feed_item_info);
        RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, DimenCache.getDimensionInt(context,
                        Dimen.feed_height_info));
        lp6.addRule(RelativeLayout.BELOW, imageLayout.getId());
        lp6.addRule(RelativeLayout.LEFT_OF, dislikeButton.getId());
        lp6.leftMargin = DimenCache.getDimensionInt(context,
                Dimen.feed_margin_left_right);
        lp6.rightMargin = DimenCache.getDimensionInt(context,
                Dimen.feed_margin_left_right);
        rootLayout.addView(infoView, lp6);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.elbebex.feed.ui.item.FeedNewsItemView#setDataToView(com.elbebex.feed
     * .core.model.FeedItemModel)
     */
    @Override
    public void setDataToView(FeedItemModel data) {
        // The superclass call runs even when data is null. All binding after it is skipped for
        // null data, so the captions, background and info strip keep whatever the previous item
        // left in them.
        super.setDataToView(data);

        if (data != null) {
            this.setBackgroundColor(getResources().getColor(
                    ColorAndDrawableIds.feed_white));
            // A null or empty title hides its caption with GONE instead of showing an empty dark
            // band. For example, if the title at index 1 is empty and the other two are set, only
            // the left and right tiles show captions. Visibility changes only when it differs from
            // the current state, and a hidden caption keeps its old text until a non-empty title
            // replaces it.
            String leftTitleString = data.getContentAt(0);
            if (TextUtils.isEmpty(leftTitleString)) {
                if (leftTitle.getVisibility() != View.GONE) {
                    leftTitle.setVisibility(View.GONE);
                }
            } else {
                if (leftTitle.getVisibility() != View.VISIBLE) {
                    leftTitle.setVisibility(View.VISIBLE);
                }
                leftTitle.setText(leftTitleString);
            }

            // The center caption follows the same hide-or-show rule, using the title at index 1.
            String centerTitleString = data.getContentAt(1);
            if (TextUtils.isEmpty(centerTitleString)) {
                if (centerTitle.getVisibility() != View.GONE) {
                    centerTitle.setVisibility(View.GONE);
                }
            } else {
                if (centerTitle.getVisibility() != View.VISIBLE) {
                    centerTitle.setVisibility(View.VISIBLE);
                }
                centerTitle.setText(centerTitleString);
            }

            // The right caption follows the same hide-or-show rule, using the title at index 2.
            String rightTitleString = data.getContentAt(2);
            if (TextUtils.isEmpty(rightTitleString)) {
                if (rightTitle.getVisibility() != View.GONE) {
                    rightTitle.setVisibility(View.GONE);
                }
            } else {
                if (rightTitle.getVisibility() != View.VISIBLE) {
                    rightTitle.setVisibility(View.VISIBLE);
                }
                rightTitle.setText(rightTitleString);
            }

            // The info strip is bound from getMergedActions rather than from the item itself.
            infoView.setDataToView(data.getMergedActions());
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * com.elbebex.feed.ui.item.FeedNewsItemView#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // clicks are handled by each image's own listener
    }

    /*
     * (non-Javadoc)
     * @see com.elbebex.feed.ui.item.FeedNewsItemView#onItemShown()
     */
    @Override
    public void onItemShown() {
        // Images are loaded here rather than in setDataToView, so they are requested only once the
        // item is shown. this.newsData must already hold an item when this runs, because it is
        // dereferenced without a check.
        super.onItemShown();

        // For each tile, the first image at that index is used as the image URL. A null or
        // empty list, or an empty first entry, leaves that tile's image unchanged.
        List<String> images = this.newsData.getImageListAt(0);
        if (images != null && images.size() > 0) {
            String url = images.get(0);
            if (!TextUtils.isEmpty(url)) {
                // The image is requested at the tile size, multiImageWidth by multiImageHeight,
                // the same size the tile's layout params use.
                leftImage.loadImage(url, multiImageWidth, multiImageHeight);
            }
        }

        images = this.newsData.getImageListAt(1);
        if (images != null && images.size() > 0) {
            String url = images.get(0);
            if (!TextUtils.isEmpty(url)) {
                centerImage.loadImage(url, multiImageWidth, multiImageHeight);
            }
        }

        images = this.newsData.getImageListAt(2);
        if (images != null && images.size() > 0) {
            String url = images.get(0);
            if (!TextUtils.isEmpty(url)) {
                rightImage.loadImage(url, multiImageWidth, multiImageHeight);
            }
        }

    }

    /*
     * (non-Javadoc)
     * @see com.elbebex.feed.ui.item.FeedNewsItemView#onRecycle()
     */
    @Override
    public void onRecycle() {
        // Clearing the drawables stops a recycled view from showing the previous item's pictures.
        // Because setDataToView loads no images, the tiles stay blank from this point until the
        // next onItemShown.
        super.onRecycle();

        leftImage.setImageDrawable(null);
        centerImage.setImageDrawable(null);
        rightImage.setImageDrawable(null);
    }

}
