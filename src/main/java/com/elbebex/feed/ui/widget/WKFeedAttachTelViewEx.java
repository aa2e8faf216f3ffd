/*
 * Lays out a horizontal row of a divider, a phone icon and a single-line TextView, built in code
 * by initViews and centred vertically. Every constructor runs initViews, so setText always has a
 * text view. Spacing comes from DimenCache right margins on the divider and the icon, and a top
 * margin shifts the icon down.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.DimenCache;

public class WKFeedAttachTelViewEx extends LinearLayout {
    private TextView textView;

    public WKFeedAttachTelViewEx(Context context) {
        super(context);
        initViews();
    }

    public WKFeedAttachTelViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WKFeedAttachTelViewEx(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutParams params;
        View divider = new View(getContext());
        divider.setBackgroundColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_attach_divider));
        // Fixed divider size from DimenCache; only the background colour makes it visible.
        params = new LayoutParams(
                DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_width_attach_divider),
                DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_height_attach_divider));
        params.gravity = Gravity.CENTER_VERTICAL;
        params.rightMargin = DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_margin_attach_btn_right);
        addView(divider, params);

        ImageView imageView = new ImageView(getContext());
        // Uses the feed_attach_phone_icon drawable, while WKFeedAttachTelView uses
        // feed_attach_phone_small.
        imageView.setImageResource(FeedResources.Drawable2.feed_attach_phone_icon);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        // Right margin spaces the icon from the label. The top margin moves the icon down from the
        // centre line, in the same way as in WKFeedAttachTelView.
        params.rightMargin = DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_margin_attach_download_right);
        params.topMargin = DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_margin_attach_tel_icon_top);
        addView(imageView, params);

        textView = new TextView(getContext());
        textView.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_attach_btn_text));
        // Raw pixels from the _ex dimension, shared with the other Ex rows.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimenCache.getDimension(getContext(), FeedResources.Dimen.feed_text_size_attach_info_btn_ex));
        textView.setMaxLines(1);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(textView, params);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
