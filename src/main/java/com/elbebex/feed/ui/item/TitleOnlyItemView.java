/*
 * Builds a text-only feed item. Up to three lines of title sit at the top, with the info row and
 * dislike button sharing a line beneath it. Items marked as followed draw the title in the read
 * color. A click sets that mark on the bound item and recolors the title at once, so a later bind
 * of the same item keeps the read color.
 */
package com.elbebex.feed.ui.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.ui.widget.WkFeedNewsInfoView;

/**
 * 纯文本样式
 *
 */
public class TitleOnlyItemView extends FeedNewsItemView {

    public TitleOnlyItemView(Context context) {
        super(context);
        buildViews();
    }

    private void buildViews() {
        TextView textView = new TextView(context);
        titleView = textView;
        textView.setId(FeedResources.ViewIds.feed_item_title);
        textView.setIncludeFontPadding(false);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimenCache.getDimension(context, FeedResources.Dimen.feed_text_size_title));
        textView.setMaxLines(3);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title is pinned to the top with side and top margins, and its height follows its
        // text up to three lines.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.leftMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_left_right);
        params.topMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_title_top);
        params.rightMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_left_right);
        rootLayout.addView(textView, params);

        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The dislike button and the info row both hang below the title by its id, so that id must
        // stay set.
        params.addRule(RelativeLayout.BELOW, titleView.getId());
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rootLayout.addView(dislikeButton, params);

        infoView = new WkFeedNewsInfoView(context);
        infoView.setId(FeedResources.ViewIds.feed_item_info);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_height_info));
        params.addRule(RelativeLayout.BELOW, titleView.getId());
        // The info row ends at the dislike button's left edge so the two share one line.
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
            // Both branches set a color, so a reused view never keeps the previous item's color. A
            // followed item gets the read color from resources; any other item gets its layout
            // color.
            if (item.isFollowed()) {
                titleView.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_title_text_read));
            } else {
                titleView.setTextColor(item.getLayoutColor());
            }

            infoView.setDataToView(item.getMergedActions());
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The flag is set on the bound model, so a later setDataToView of the same item takes the
        // read branch. The color is also changed here directly, without waiting for a rebind.
        newsData.setFollowed(true);
        titleView.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_title_text_read));
    }
}
