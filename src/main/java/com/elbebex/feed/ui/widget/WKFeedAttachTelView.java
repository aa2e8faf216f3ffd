/*
 * Builds a call-style button: a FrameLayout with the feed_attach_btn_bg background, holding a
 * horizontal row of a small phone icon and a single-line label. initViews centres the inner
 * LinearLayout in the frame at a fixed DimenCache height with equal side margins. It sets both
 * children to centre vertically within that row. Every constructor calls initViews, so setText
 * always has a text view.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.DimenCache;

public class WKFeedAttachTelView extends FrameLayout {
    private TextView textView;

    public WKFeedAttachTelView(Context context) {
        super(context);
        initViews();
    }

    public WKFeedAttachTelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WKFeedAttachTelView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        setBackgroundResource(FeedResources.Drawable2.feed_attach_btn_bg);

        // The inner row groups the icon and label so that Gravity.CENTER can centre them as one
        // unit inside the frame.
        LinearLayout linearLayout = new LinearLayout(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_height_attach_btn));
        // FrameLayout honours this gravity, so the row stays centred when the frame is wider than
        // the row plus its margins.
        params.gravity = Gravity.CENTER;
        params.leftMargin = DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_margin_attach_btn_left_right);
        params.rightMargin = DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_margin_attach_btn_left_right);
        addView(linearLayout, params);

        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(FeedResources.Drawable2.feed_attach_phone_small);
        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        childParams.gravity = Gravity.CENTER_VERTICAL;
        // The top margin shifts the icon down from its vertically centred position, so its
        // placement is tuned through this dimension.
        childParams.topMargin = DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_margin_attach_tel_icon_top);
        linearLayout.addView(imageView, childParams);

        textView = new TextView(getContext());
        textView.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_attach_btn_text));
        // Raw pixels from DimenCache, matching the non-Ex button labels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimenCache.getDimension(getContext(), FeedResources.Dimen.feed_text_size_attach_info_btn));
        textView.setMaxLines(1);
        // The text has no margin of its own; any space next to the icon comes from the icon's
        // image.
        childParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        childParams.gravity = Gravity.CENTER_VERTICAL;
        linearLayout.addView(textView, childParams);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
