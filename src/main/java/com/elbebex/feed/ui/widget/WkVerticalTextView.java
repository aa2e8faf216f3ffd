/*
 * Lays text out vertically by giving each character its own horizontally centred TextView in a
 * vertical LinearLayout. setText rebuilds every child. setTextColor and setTextSize only store
 * values that the next setText applies, so they must be called before it.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WkVerticalTextView extends LinearLayout {

    private Context context;

    private String text;

    private int textColor;

    /**
     * Tracks whether a colour was chosen, since any int, including 0, is a valid colour.
     */
    private boolean textColorSet;

    private int textSize;

    public WkVerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
    }

    public WkVerticalTextView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
    }

    public void setText(String text) {
        this.text = text;
        rebuildViews();
    }

    // one TextView per character, stacked vertically
    private void rebuildViews() {
        removeAllViews();
        // Null text leaves the view empty, and an empty string also yields no children.
        if (text == null) {
            return;
        }

        char[] letters = text.toCharArray();
        for (int i = 0; i < letters.length; i++) {
            TextView textView = new TextView(context);
            if (textColorSet) {
                textView.setTextColor(textColor);
            }
            textView.setText(text.substring(i, i + 1));
            // Zero or a negative size keeps the TextView default; a positive one goes through
            // setTextSize(float), which is in sp.
            if (textSize > 0) {
                textView.setTextSize(textSize);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            addView(textView, params);
        }

    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        this.textColorSet = true;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
