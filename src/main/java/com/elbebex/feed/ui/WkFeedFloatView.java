/*
 * Overlay container with a semi-transparent black background that consumes every touch reaching
 * it, so taps do not pass to views beneath.
 */
package com.elbebex.feed.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Feed的外悬浮层容器
 */
public class WkFeedFloatView extends FrameLayout {

    public WkFeedFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WkFeedFloatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setBackgroundColor(0xa6000000);
    }

    /**
     * 获取最上层View
     */
    public View getFloatTopView() {
        // The last child is drawn on top; an empty overlay returns null.
        View floatTopView = null;
        int cnt = getChildCount();
        if (cnt > 0) {
            floatTopView = getChildAt(cnt - 1);
        }
        return floatTopView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //拦截级联事件
        return true;
    }
}
