/*
 * A thin bar that callers size with setHeight and that slides away when faded. fade waits 150 ms,
 * then moves the view sideways by 100 times its own width over 150 ms and leaves it GONE. show
 * cancels a pending fade and any running animation and makes the bar visible.
 */
package com.elbebex.browser.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.elbebex.feed.core.util.FeedLog;
import com.elbebex.feed.detail.ui.VisibilityAnimationListener;

public class WKScrollBar extends View {
    public WKScrollBar(Context context) {
        super(context);
        // Only this constructor sets the 0x66-alpha black background; the other two leave the
        // background to attributes.
        setBackgroundColor(Color.argb(0x66, 0, 0, 0));
    }

    public WKScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WKScrollBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHeight(int height) {
        // Changes the existing layout params in place and does not request a layout itself; the
        // params must already be set.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height;
    }

    public void fade() {
        FeedLog.debug("ScrollerBar","fade");
        // Removing the pending callback restarts the 150 ms delay, so repeated fade calls produce
        // one animation.
        removeCallbacks(fadeRunnable);
        postDelayed(fadeRunnable, 150);
    }

    public void show() {
        FeedLog.debug("ScrollerBar","Show");
        removeCallbacks(fadeRunnable);
        clearAnimation();
        setVisibility(View.VISIBLE);
    }

    private Runnable fadeRunnable = new Runnable() {
        @Override
        public void run() {
            FeedLog.debug("ScrollerBar","fadeRunnable");
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 100, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            translateAnimation.setAnimationListener(new VisibilityAnimationListener(WKScrollBar.this, View.GONE));
            translateAnimation.setDuration(150);
            startAnimation(translateAnimation);
        }
    };
}
