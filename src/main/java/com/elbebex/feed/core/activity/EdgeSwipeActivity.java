/*
 * Turns off the swipe-back gesture for the rest of a touch once the finger moves more vertically
 * than horizontally, or moves leftward, and turns it back on when that touch ends. Every event
 * still reaches the normal dispatch afterwards.
 */
package com.elbebex.feed.core.activity;

import android.graphics.PointF;
import android.view.MotionEvent;

public class EdgeSwipeActivity extends SwipeBackActivity {

    private PointF startPoint = new PointF();
    /**
     * True from ACTION_DOWN until the gesture has been disabled during the current touch.
     */
    private boolean swipeStarted;
    private boolean swipeEnabled = true;

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event != null && swipeEnabled) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startPoint.set(event.getX(), event.getY());
                swipeStarted = true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (swipeStarted) {
                    // Measured from the down point, e.g. down at (100, 200) then move to (70, 205)
                    // gives dx -30 and |dy| 5, so the leftward branch disables swiping.
                    float dx = event.getX() - startPoint.x;
                    float absDy = Math.abs(event.getY() - startPoint.y);
                    float absDx = Math.abs(dx);
                    if (absDy > absDx) { // 一旦上下滑动超过x轴方向位移，则禁用右滑
                        setSwipeEnable(false);
                        swipeStarted = false;
                    } else { // 水平向左滑动时，禁用右滑
                        if (dx < 0) {
                            setSwipeEnable(false);
                            swipeStarted = false;
                        }
                    }
                }

            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Re-enables only when this touch disabled the gesture; after
                // setSwipeEnabled(false) none of this runs, so the last state set stays in force.
                if (!swipeStarted) {
                    setSwipeEnable(true);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }


}
