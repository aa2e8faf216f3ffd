/*
 * Draws a compact video duration badge: a right-pointing play triangle followed by the time text,
 * over a background drawable. Paints, font metrics and dimensions are read once in the
 * constructor. setTime stores the text and its measured width, onMeasure sizes the view from them,
 * and onDraw centres both shapes vertically in whatever height the view is given.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.DimenCache;

public class WkFeedVideoTimeView extends View {

    private Paint textPaint = new Paint();
    private Paint trianglePaint;

    private String timeText;

    private float timeTextWidth;

    private float marginMid;
    private float paddingHorizontal;
    private int viewHeight;
    private float triangleWidth;
    private float triangleHeight;
    private float textHeight;
    private float descent;

    private Path trianglePath;

    public WkFeedVideoTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DimenCache.getDimension(context, FeedResources.Dimen.feed_text_size_video_time));
        textPaint.setColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_white));
        trianglePaint = new Paint();
        trianglePaint.setAntiAlias(true);
        trianglePaint.setColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_white));

        // Ascent is negative, so descent minus ascent is the full line height, rounded up to whole
        // pixels.
        textHeight = (float) Math.ceil(textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent);
        descent = textPaint.getFontMetrics().descent;

        marginMid = DimenCache.getDimension(context, FeedResources.Dimen.feed_margin_video_time_mid);
        paddingHorizontal = DimenCache.getDimension(context, FeedResources.Dimen.feed_padding_video_time_left_right);
        viewHeight = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_height_video_time);

        triangleWidth = DimenCache.getDimension(context, FeedResources.Dimen.feed_width_video_time_triangle);
        triangleHeight = DimenCache.getDimension(context, FeedResources.Dimen.feed_height_video_time_triangle);
        trianglePath = new Path();
        setBackgroundResource(FeedResources.Drawable2.feed_video_time_bg);
    }

    public WkFeedVideoTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WkFeedVideoTimeView(Context context) {
        this(context, null);
    }

    public void setTime(String time) {
        this.timeText = time;
        // The width is measured only for non-empty text; an empty or null time makes onMeasure and
        // onDraw skip the content.
        if (!TextUtils.isEmpty(timeText)) {
            timeTextWidth = textPaint.measureText(timeText);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (!TextUtils.isEmpty(timeText)) {
            // Measure specs are ignored. Width is padding on both sides plus triangle, gap and
            // text, e.g. 6 + 8 + 4 + 40 + 6 = 64; with no text the view measures 0 by 0.
            width = (int) (triangleWidth + timeTextWidth + marginMid + paddingHorizontal * 2);
            height = viewHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!TextUtils.isEmpty(timeText)) {
            int height = getHeight();
            // play triangle, vertically centered
            float x1 = paddingHorizontal;
            float y1 = (height - triangleHeight) / 2;
            trianglePath.reset();
            // The triangle's flat edge sits at the left padding and its tip points right, halfway
            // down its own height.
            trianglePath.moveTo(x1, y1);
            trianglePath.lineTo(x1 + triangleWidth, y1 + triangleHeight / 2);
            trianglePath.lineTo(x1, y1 + triangleHeight);
            trianglePath.close();
            canvas.drawPath(trianglePath, trianglePaint);

            float x = x1 + triangleWidth + marginMid;
            // Centres the text box vertically and converts its bottom edge to a baseline. For
            // example, height 20, textHeight 14 and descent 3 give 20 - 3 - 3 = 14.
            float y = height - (height - textHeight) / 2 - descent;


            canvas.drawText(timeText, x, y, textPaint);
        }
    }
}
