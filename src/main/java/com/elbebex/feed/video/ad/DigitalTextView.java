package com.elbebex.feed.video.ad;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The ad's countdown digits: a monospace face, so the text keeps its width as the seconds change.
 */
public class DigitalTextView extends TextView {

    public DigitalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.MONOSPACE);
    }
}
