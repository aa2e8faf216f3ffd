/*
 * Draws a single tag's text centered on a tinted background and sizes itself exactly to the
 * measured text. setModel takes a FeedImageInfo and picks a text size and padding depending on
 * whether the tag has a border color. It then recolors a mutated copy of the GradientDrawable
 * background. Finally it either redraws or asks for a new layout, depending on whether the size
 * changed. onMeasure reports that stored size whatever the parent's constraints, and onDraw
 * centers the text within it.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.model.FeedImageInfo;

public class WkFeedTagTextView extends View {
    public Paint paint;
    private float textWidth;
    private float textHeight;
    private Rect textBounds;
    /**
     * Static caches shared by all instances. They are filled from the first context that needs
     * them and are not recomputed once nonzero.
     */
    private static float extraWidth;
    private static float extraHeight;
    private static int borderStroke = 0;
    public FeedImageInfo model;

    public WkFeedTagTextView(Context context) {
        super(context);
        init();
    }

    public WkFeedTagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WkFeedTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        textBounds = new Rect();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        setBackgroundResource(FeedResources.Drawable2.feed_tag_bg);

        if (borderStroke == 0) {
            borderStroke = DimenCache.getDimensionInt(getContext(), FeedResources.Dimen.feed_width_border_stroke);
        }
    }

    public void setModel(FeedImageInfo info) {
        model = info;
        // Tags with a nonzero border color use the smaller text size and get padding on both axes;
        // other tags get neither.
        paint.setTextSize(model.getBorderColor()!=0 ? DimenCache.getDimension(getContext(), FeedResources.Dimen.feed_text_size_tag_small) : DimenCache.getDimension(getContext(), FeedResources.Dimen.feed_text_size_tag));
        if (model.getBorderColor()!=0) {//非0时使用小字号并加内边距
            if (extraHeight == 0) {
                extraHeight = 2 * DimenCache.getDimension(getContext(), FeedResources.Dimen.feed_padding_tag_height);
            }
            if (extraWidth == 0) {
                extraWidth = 2 * DimenCache.getDimension(getContext(), FeedResources.Dimen.feed_padding_tag_width);
            }
        }

        paint.setColor(model.getTextColor());
        // The model's alpha is scaled to the 0 to 255 range and applied after the color, because
        // setColor also replaces the paint's alpha.
        paint.setAlpha((int) (model.getAlpha() * 255.0));
        float width = paint.measureText(model.getText());
        float height = (float) Math.ceil(paint.getFontMetrics().descent - paint.getFontMetrics().ascent);
        if (model.getBorderColor()!=0) {
            width+=extraWidth;
            height+=extraHeight;
        }

        Drawable background = getBackground();
        if (background instanceof GradientDrawable) {
            // mutate keeps these color changes from reaching other views that load the same
            // background resource.
            GradientDrawable gradientDrawable = (GradientDrawable) background.mutate();
            int bgColor = model.getBackgroundColor();
            gradientDrawable.setColor(bgColor);
            if (bgColor != 0) {//有背景色时设置透明度
                gradientDrawable.setAlpha((int) (model.getAlpha() * 255.0));
            }
            if (model.getBorderColor() == 0) {
                // Without a border color the stroke takes the fill color, so no separate outline
                // shows.
                gradientDrawable.setStroke(borderStroke, model.getBackgroundColor());
            } else {
                gradientDrawable.setStroke(borderStroke, model.getBorderColor());
            }
        }

        // If the size is unchanged, a redraw is enough. A new size needs a layout pass so that
        // onMeasure can report it.
        if (height == textHeight && width == textWidth) {
            postInvalidate();
        } else {
            textHeight = height;
            textWidth = width;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The stored size is truncated to whole pixels. Before the first setModel call it is 0 by
        // 0.
        setMeasuredDimension((int) textWidth, (int) textHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (model == null || TextUtils.isEmpty(model.getText())) {
            return;
        }
        textBounds.set(0, 0, getWidth(), getHeight());
        //draw text
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Centers the font box within textHeight. Because ascent is negative, subtracting it moves
        // down to the baseline. Example: textHeight 30, a font box of 20 and ascent -16 give y = 0
        // + 5 + 16 = 21.
        float y = textBounds.top + (textHeight - (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent)) / 2 - fontMetrics.ascent;
        canvas.drawText(model.getText(), textBounds.centerX(), y, paint);
    }
}
