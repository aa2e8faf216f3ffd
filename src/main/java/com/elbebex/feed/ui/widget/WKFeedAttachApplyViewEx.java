/*
 * Lays out a horizontal row, the LinearLayout default, of a thin divider followed by a single-line
 * TextView, all built in code by initViews. Every constructor runs initViews, so setText always
 * has a text view to update. The row has no background of its own, and both children are centred
 * vertically.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.DimenCache;

public class WKFeedAttachApplyViewEx extends LinearLayout {
    private TextView textView;

    public WKFeedAttachApplyViewEx(Context context) {
        super(context);
        initViews();
    }

    public WKFeedAttachApplyViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WKFeedAttachApplyViewEx(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // A plain View whose colour and fixed DimenCache width and height make it a short
        // separator line.
        View divider = new View(getContext());
        divider.setBackgroundColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_attach_divider));
        LayoutParams params = new LayoutParams(
                DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_width_attach_divider),
                DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_height_attach_divider));
        params.gravity = Gravity.CENTER_VERTICAL;
        // The right margin is the only gap between the divider and the text.
        params.rightMargin = DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_margin_attach_btn_right);
        addView(divider, params);

        textView = new TextView(getContext());
        textView.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_attach_btn_text));
        // The size comes from the _ex dimension, and COMPLEX_UNIT_PX takes it as raw pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimenCache.getDimension(getContext(), FeedResources.Dimen.feed_text_size_attach_info_btn_ex));
        textView.setMaxLines(1);
        // Wrap-content sizing lets the text decide the row's width. Vertical centring keeps it
        // level with the shorter divider.
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(textView, params);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
