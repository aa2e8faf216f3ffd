/*
 * Measures and draws one line of text split at a progress point into two colours, by drawing it
 * twice under complementary clip rectangles. Attributes or setters supply the text, size, both
 * colours, progress and direction; a change in text or size remeasures the view, the others only
 * redraw it.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.elbebex.feed.FeedResources;

/**
 * Tab title drawn in two colours: the part covered by progress (0..1) is drawn in the change
 * colour, the rest in the origin colour. Direction 0 fills from the left edge, 1 from the right.
 */
public class WkFeedTabColorTextView extends View {
    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int textOriginColor = 0xFF333333;
    private int textChangeColor = 0xFFFF0000;
    private float progress;
    private int direction = DIRECTION_LEFT;

    public WkFeedTabColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default size is 17.5 sp converted to pixels; the text_size attribute replaces it when
        // given.
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 17.5f);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, FeedResources.Styleable.TabColorTextView);
            String t = a.getString(FeedResources.Styleable.TabColorTextView_text);
            if (t != null) {
                text = t;
            }
            paint.setTextSize(a.getDimension(FeedResources.Styleable.TabColorTextView_text_size, paint.getTextSize()));
            textOriginColor = a.getColor(FeedResources.Styleable.TabColorTextView_text_origin_color, textOriginColor);
            textChangeColor = a.getColor(FeedResources.Styleable.TabColorTextView_text_change_color, textChangeColor);
            progress = a.getFloat(FeedResources.Styleable.TabColorTextView_progress, 0f);
            direction = a.getInt(FeedResources.Styleable.TabColorTextView_direction, DIRECTION_LEFT);
            a.recycle();
        }
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text.toString();
        // The measured width follows the text, so a new text needs a layout pass and not only a
        // redraw.
        requestLayout();
        invalidate();
    }

    /** Size in pixels. */
    public void setTextSize(float size) {
        paint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void setTextOriginColor(int color) {
        textOriginColor = color;
        invalidate();
    }

    public void setTextChangeColor(int color) {
        textChangeColor = color;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setDirection(int direction) {
        this.direction = direction;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Width is the text's advance rounded up plus horizontal padding; height spans ascent to
        // descent plus vertical padding, and resolveSize lets an exact or smaller spec win.
        int w = (int) Math.ceil(paint.measureText(text)) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textWidth = paint.measureText(text);
        float x = (getWidth() - textWidth) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so this baseline centres the glyph box: height 60, ascent -20 and
        // descent 5 give y = (60 - 5 + 20) / 2 = 37.5.
        float y = (getHeight() - fm.descent - fm.ascent) / 2f;
        // For text 100 px wide starting at x 10 with progress 0.3, direction left splits at 40 and
        // colours 10 to 40; direction right splits at 80 and colours 80 to 110. Any direction
        // other than 1 behaves as left.
        float split = direction == DIRECTION_RIGHT
                ? x + textWidth * (1f - progress) : x + textWidth * progress;
        float changeStart = direction == DIRECTION_RIGHT ? split : x;
        float changeEnd = direction == DIRECTION_RIGHT ? x + textWidth : split;

        // Each pass saves and restores the canvas so its clip does not narrow the next pass's
        // clip.
        canvas.save();
        paint.setColor(textOriginColor);
        // The origin pass clips to the part outside the change span, from the split to the view's
        // far edge.
        if (direction == DIRECTION_RIGHT) {
            canvas.clipRect(0, 0, changeStart, getHeight());
        } else {
            canvas.clipRect(changeEnd, 0, getWidth(), getHeight());
        }
        canvas.drawText(text, x, y, paint);
        canvas.restore();

        canvas.save();
        paint.setColor(textChangeColor);
        canvas.clipRect(changeStart, 0, changeEnd, getHeight());
        canvas.drawText(text, x, y, paint);
        canvas.restore();
    }
}
