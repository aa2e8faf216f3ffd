/*
 * Small white count label that shows a picture icon at its left over a time-style background, all
 * set up in code in the constructor. Callers use setPhotoSum either to show a positive count
 * followed by a fixed suffix character or to hide the label.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.util.DimenUtils;

public class WkFeedPhotoSumTextView extends TextView {

    public WkFeedPhotoSumTextView(Context context) {
        this(context, null);
    }

    public WkFeedPhotoSumTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WkFeedPhotoSumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);

        setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_white));
        setGravity(Gravity.CENTER_VERTICAL);
        Drawable drawable = context.getResources().getDrawable(FeedResources.Drawable2.feed_picture_icon);
        int wh = DimenUtils.dpToPx(10.0f);
        // The bounds must be set here because setCompoundDrawables draws the drawable at the
        // bounds it already has, which here is a 10 dp square.
        drawable.setBounds(0, 0, wh, wh);
        setCompoundDrawables(drawable, null, null, null);

        setCompoundDrawablePadding((int) DimenCache.getDimension(context, FeedResources.Dimen.feed_margin_video_time_mid));
        int width = (int) DimenCache.getDimension(context, FeedResources.Dimen.feed_padding_video_time_left_right);
        setPadding(width, 0, width, 0);
        setBackgroundResource(FeedResources.Drawable2.feed_video_time_bg);
    }

    public void setPhotoSum(int sum) {
        // A count of zero or less hides the label rather than showing the number.
        if(sum > 0) {
            setText(String.valueOf(sum) + "\u56fe");
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
