/*
 * Builds a feed item whose banner image fills a framed slot, with a one-line title centered over
 * it and the info row and dislike button below. The constructor calls buildViews once. For each
 * bound item, setDataToView fills the title and info row and resizes the image slot. onItemShown
 * later loads the first image at that size. The title is hidden on every bind and shown only when
 * the image load reports success, so text never sits over an empty slot. onRecycle drops the
 * bitmap so a reused view starts blank.
 */
package com.elbebex.feed.ui.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbebex.core.image.ImageLoader;
import com.elbebex.core.image.LoadCallback;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.ui.widget.WkFeedNewsInfoView;
import com.elbebex.feed.ui.widget.WkImageView;

public class BannerItemView extends FeedNewsItemView {

    private WkImageView imageView;

    /**
     * Image height for the current item, set in setDataToView and reused as the load size in
     * onItemShown. It stays 0 until the first bind.
     */
    private int imageHeight3;

    public BannerItemView(Context context) {
        super(context);
        buildViews();
    }

    private void buildViews() {
        // The frame stacks its children, so the image added first sits under the title added
        // later. Its id lets the dislike button and the info row be placed BELOW it.
        FrameLayout imageLayout = new FrameLayout(context);
        imageLayout.setId(FeedResources.ViewIds.feed_item_imagelayout);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_left_right);
        params.topMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_title_top);
        params.rightMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_left_right);
        rootLayout.addView(imageLayout, params);

        imageView = new WkImageView(context);
        imageView.setId(FeedResources.ViewIds.feed_item_image1);
        // The first size is the inherited itemWidth2 by imageHeight. setDataToView replaces these
        // params once it has computed the height for the bound item.
        FrameLayout.LayoutParams iParams = new FrameLayout.LayoutParams(itemWidth2,
                imageHeight);
        iParams.gravity = Gravity.CENTER_HORIZONTAL;
        imageLayout.addView(imageView, iParams);

        TextView tv = new TextView(context);
        titleView = tv;
        tv.setId(FeedResources.ViewIds.feed_item_title);
        tv.setIncludeFontPadding(false);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimenCache.getDimension(context, FeedResources.Dimen.feed_text_size_banner));
        tv.setSingleLine(true);
        tv.setGravity(Gravity.CENTER);
        tv.setEllipsize(TextUtils.TruncateAt.END); //超出时在末尾显示省略号
        iParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams
                .WRAP_CONTENT);
        iParams.leftMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_left_right);
        iParams.rightMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_left_right);
        iParams.gravity = Gravity.CENTER;
        imageLayout.addView(tv, iParams);

        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, imageLayout.getId());
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rootLayout.addView(dislikeButton, params);

        infoView = new WkFeedNewsInfoView(context);
        infoView.setId(FeedResources.ViewIds.feed_item_info);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_height_info));
        params.addRule(RelativeLayout.BELOW, imageLayout.getId());
        params.addRule(RelativeLayout.LEFT_OF, dislikeButton.getId());
        params.leftMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_left_right);
        params.rightMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_left_right);
        rootLayout.addView(infoView, params);
    }

    @Override
    public void setDataToView(FeedItemModel item) {
        super.setDataToView(item);
        if (item != null) {
            titleView.setText(ApkUtils.htmlToSpanned(item.getContent()), TextView.BufferType.SPANNABLE);
            titleView.setTextColor(item.getLayoutColor());
            // Hidden on every bind, including rebinds of a reused view. The success callback in
            // onItemShown is the only place that shows it again.
            titleView.setVisibility(View.GONE);

            infoView.setDataToView(item.getMergedActions());

            imageHeight3 = getRealImageHeight();
            // Params are replaced only when the height differs from the current measured height.
            // Example: a fresh view measures 0, so a computed 300 installs new params 300 high. A
            // later bind of the same view that computes 300 again, after layout has measured 300,
            // skips the call.
            if (imageHeight3 != imageView.getMeasuredHeight()) {
                FrameLayout.LayoutParams iParams = new FrameLayout.LayoutParams(itemWidth2,
                        imageHeight3);
                iParams.gravity = Gravity.CENTER_HORIZONTAL;
                imageView.setLayoutParams(iParams);
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void onItemShown() {
        super.onItemShown();

        // Only the first image is used as the banner URL. A null or empty list, or an empty
        // URL, leaves the title hidden.
        if (newsData.getImageList() != null && newsData.getImageList().size() > 0) {
            String url = newsData.getImageList().get(0);
            if (!TextUtils.isEmpty(url)) {
                // The bitmap is requested at the slot width and at the height from the last
                // setDataToView. onItemShown therefore relies on an earlier bind; before any bind
                // the height passed is 0.
                ImageLoader.loadUrlInto(context, url, imageView, new LoadCallback() {
                    @Override
                    public void onLoadSuccess() {
                        titleView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadFailed() {

                    }
                }, itemWidth2, imageHeight3);
            }
        }
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        // Clears the bitmap so a reused view does not show the previous item's banner while the
        // next one loads.
        imageView.setImageDrawable(null);
    }
}
