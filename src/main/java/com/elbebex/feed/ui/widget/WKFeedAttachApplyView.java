/*
 * Builds a button-like FrameLayout in code with the feed_attach_btn_bg background and one centred,
 * single-line TextView. Each constructor calls initViews, so setText can rely on the text view
 * already existing. The label's height and side margins come from DimenCache dimensions, and its
 * width wraps the text.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.DimenCache;

public class WKFeedAttachApplyView extends FrameLayout {
    private TextView textView;

    public WKFeedAttachApplyView(Context context) {
        super(context);
        initViews();
    }

    public WKFeedAttachApplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WKFeedAttachApplyView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // The background sits on the frame itself, so it covers the label plus its side margins.
        setBackgroundResource(FeedResources.Drawable2.feed_attach_btn_bg);

        textView = new TextView(getContext());
        textView.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_attach_btn_text));
        // COMPLEX_UNIT_PX makes the DimenCache value count as raw pixels, with no further sp or
        // density scaling.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimenCache.getDimension(getContext(), FeedResources.Dimen.feed_text_size_attach_info_btn));
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(1);
        // The fixed height together with Gravity.CENTER centres the single line vertically inside
        // the button's height.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_height_attach_btn));
        params.leftMargin = DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_margin_attach_btn_left_right);
        params.rightMargin = DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_margin_attach_btn_left_right);
        addView(textView , params);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
