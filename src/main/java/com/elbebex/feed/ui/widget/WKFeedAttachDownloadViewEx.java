/*
 * Builds a horizontal row of a divider, a download icon and a single-line TextView, all created in
 * code and centred vertically. Every constructor runs initViews, which adds the three children in
 * order, so setText can always reach the text view. Gaps come from DimenCache dimensions set as
 * right margins on the divider and on the icon.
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

public class WKFeedAttachDownloadViewEx extends LinearLayout {
    private TextView textView;

    public WKFeedAttachDownloadViewEx(Context context) {
        super(context);
        initViews();
    }

    public WKFeedAttachDownloadViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WKFeedAttachDownloadViewEx(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // One params variable is reused, but a new LayoutParams is created for each child, so no
        // child shares settings with another.
        LayoutParams params;
        View divider = new View(getContext());
        divider.setBackgroundColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_attach_divider));
        // The divider has a fixed DimenCache size, and only its colour makes it visible.
        params = new LayoutParams(
                DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_width_attach_divider),
                DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_height_attach_divider));
        params.gravity = Gravity.CENTER_VERTICAL;
        params.rightMargin = DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_margin_attach_btn_right);
        addView(divider, params);

        ImageView imageView = new ImageView(getContext());
        // Only the image changes here; any later change to this icon has to go through the code,
        // because no field keeps the ImageView.
        imageView.setImageResource(FeedResources.Drawable2.feed_attach_download);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        // This right margin spaces the icon from the label; the divider's own margin spaces the
        // divider from the icon.
        params.rightMargin = DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_margin_attach_download_right);
        addView(imageView, params);

        textView = new TextView(getContext());
        textView.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_attach_btn_text));
        // Takes its size from the _ex dimension in raw pixels, the same as the other Ex rows.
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
