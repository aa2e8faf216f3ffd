/*
 * Lets the user drag a content child vertically and, on release, animates it either back to offset
 * 0 or off the screen. onInterceptTouchEvent watches each gesture from its down event and claims
 * it once movement beyond twice the touch slop is mostly vertical. onTouchEvent then feeds events
 * to a GestureDetector. Its scroll callback lays the content out at the drag offset, and its fling
 * callback starts a DragAnimation. An optional PartialScrollListener sees events first and can
 * take over the gesture. Every offset is reported to the registered DragListeners, and nothing
 * moves until setContentView has been called.
 */
package com.elbebex.feed.detail.ui;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.elbebex.feed.core.util.CommonUtils;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.core.util.FeedLog;
import com.elbebex.feed.core.util.FlingHelper;
import com.elbebex.feed.detail.photo.view.DragListener;
import com.elbebex.feed.detail.photo.view.PartialScrollListener;

import java.util.ArrayList;

public class VerticalDragLayout extends LinearLayout {

    /**
     * NONE applies before any down. SCROLLING applies after a down until the slop is passed. STOP
     * marks a mostly vertical move, which is when this layout intercepts. SLOP marks a move past
     * the slop that is not vertical enough, so the children keep the events.
     */
    private final int TOUCH_STATE_NONE = 0;
    private final int TOUCH_STATE_SCROLLING = 1;
    private final int TOUCH_STATE_STOP = 2;
    private final int TOUCH_SATE_SLOP = 3;

    private int touchSlop;
    private View contentView;

    private ArrayList<DragListener> scrollListeners = new ArrayList<>();
    private PartialScrollListener partialScrollListener;
    private PointF downPoint = new PointF();
    private int touchState = TOUCH_STATE_NONE;
    /**
     * onScroll uses the total distance from the down event, not the per-event step, so the content
     * offset is absolute from where the finger went down.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent,
                                float distanceX, float distanceY) {
            layoutOnScroll((int) (currentEvent.getY() - downEvent.getY()));
            return true;
        }

        @Override
        public boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float velocityX,
                               float velocityY) {
            FeedLog.debug("VerticalDrag", "onFling: " + velocityY + "," + velocityX + " " + downEvent + "," + upEvent);

            // The spline distance comes from the speed alone, so the sign is restored afterwards
            // and upward flings give a negative target.
            int dragDistance = (int) FlingHelper.getSplineFlingDistance((int) velocityY);
            if(velocityY < 0) {
                dragDistance = -dragDistance;
            }
            FeedLog.debug("VerticalDrag", "distance=" + dragDistance);
            animateTo(dragDistance);
            return true;
        }
    });
    private boolean scrolling;
    private boolean scrollable = true;

    public VerticalDragLayout(Context context) {
        super(context);
    }

    public VerticalDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPartialScrollListener(PartialScrollListener partialScrollListener) {
        this.partialScrollListener = partialScrollListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            downPoint.set(ev.getX(), ev.getY());
            touchState = TOUCH_STATE_SCROLLING;
            // The down is fed to the detector here because a child may consume it and keep it from
            // onTouchEvent, yet the detector needs it as the start of onScroll and onFling. The
            // partial listener also gets it here, since onTouchEvent passes it only non-down
            // events.
            gestureDetector.onTouchEvent(ev);

            if(partialScrollListener != null) {
                partialScrollListener.handleTouchEvent(ev);
            }
            // The slop is read once, at the first down, and doubled.
            if (touchSlop <= 0) {
                touchSlop = ViewConfiguration.getTouchSlop()*2;
            }
        }

        if (ev.getAction() == MotionEvent.ACTION_MOVE && touchState == TOUCH_STATE_SCROLLING){
            float y = Math.abs(ev.getY() - downPoint.y);
            float x = Math.abs(ev.getX() - downPoint.x);
            if (x > touchSlop || y > touchSlop) {
                // Vertical wins only when it exceeds 1.5 times the horizontal distance. With dy 30
                // and dx 18, 30 > 27, so the layout intercepts. With dx 25 the limit is 37.5, so
                // the state becomes SLOP.
                if(y > x * 1.5F) {
                    touchState = TOUCH_STATE_STOP;
                } else {
                    touchState = TOUCH_SATE_SLOP;
                }
            }
        }
        // SLOP and STOP both end the MOVE check, because it requires SCROLLING. Either decision
        // therefore holds until the next down.
        return touchState == TOUCH_STATE_STOP;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(partialScrollListener != null && event.getAction() != MotionEvent.ACTION_DOWN) {
            partialScrollListener.handleTouchEvent(event);
            // While the partial listener reports scrolling, it owns the gesture: the state is
            // forced to STOP and the detector is skipped, so the content does not move.
            if(partialScrollListener.isScrolling()) {
                touchState = TOUCH_STATE_STOP;
                return true;
            }
        }

        // When not scrollable, the layout returns false and leaves every event unhandled.
        if(scrollable) {
            gestureDetector.onTouchEvent(event);
            // An UP with no fling running settles from the current top. The target is 0, so whether
            // it exits depends only on the top.
            if(event.getAction() == MotionEvent.ACTION_UP) {
                animateTo(0);
            }
            return true;
        } else {
            return false;
        }
    }

    public void setScrollAble(boolean scrollable) {
        this.scrollable = scrollable;
    }
    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void addScrollListener(DragListener listener) {
        // Null and duplicate listeners are ignored.
        if(listener != null && !scrollListeners.contains(listener)) {
            scrollListeners.add(listener);
        }
    }

    private void layoutOnScroll(int offsetY) {
        if(contentView != null) {
            FeedLog.debug("VerticalDrag", "layoutOnScroll: " + offsetY);
            // The child is moved by laying it out at this layout's full size, shifted down by
            // offsetY. A negative offset moves it up.
            contentView.layout(0, offsetY, getWidth(), getHeight() + offsetY);
            if(!CommonUtils.isEmpty(scrollListeners)) {
                for(DragListener scrollListener : scrollListeners) {
                    // Listeners get only the magnitude here, so dragging 100 px up or down reports
                    // the same progress.
                    scrollListener.onDragProgress(Math.abs(offsetY));
                }
            }
        }
    }

    private void animateTo(int distance) {
        // Calls are ignored while an animation runs. The flag is cleared only on the animation's
        // final frame, so an UP that follows a fling does not restart it.
        if(contentView != null && !scrolling) {
            FeedLog.debug("VerticalDrag", "onScrollEnd: " + distance);
            scrolling = true;
            // The animation starts from the content's current top, which the drag has already set.
            startAnimation(new DragAnimation(distance, contentView.getTop()));
        }
    }

    private class DragAnimation extends Animation {
        private float startOffset;
        private float endOffset;


        private boolean exiting;

        private DragAnimation(float targetOffset, float startOffset) {
            this.startOffset = startOffset;
            // The content exits when the target plus the current top, times 5, exceeds the screen
            // height. On a 2000 px screen, top 300 plus a fling of 150 gives 2250, so it exits
            // downward. Top 300 with target 0 gives 1500, so it returns to 0.
            exiting = Math.abs((targetOffset + startOffset) * 5) > DimenUtils.getScreenHeight();
            if(exiting) {
                if(targetOffset + startOffset > 0) {
                    endOffset = DimenUtils.getScreenHeight();
                } else {
                    endOffset = - DimenUtils.getScreenHeight();
                }
            } else {
                endOffset = 0;
            }

            // The duration scales with the distance left, at 200 ms per full screen height. Going
            // from 300 to 2000 on a 2000 px screen takes 1700 / 2000 × 200 = 170 ms, and settling
            // from 0 to 0 takes 0 ms.
            long duration = (long)(200f*(Math.abs(endOffset - startOffset)) / DimenUtils.getScreenHeight());
            FeedLog.debug("VerticalDrag", "time=" + duration + ",from="  + startOffset + ",to=" + endOffset + ",dis=" + targetOffset + ",exit=" + exiting);
            setDuration(duration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // The offset is a linear blend that moves from startOffset to endOffset as
            // interpolatedTime goes from 0 to 1.
            float endPart = interpolatedTime * endOffset;
            float startPart = (1-interpolatedTime) * startOffset;
            float offset = endPart + startPart;
            if(interpolatedTime >= 1f) {
                scrolling = false;
                layoutOnScroll((int) endOffset);
                // On this frame, each listener first gets the magnitude through layoutOnScroll and
                // then the signed end offset. When exiting, each listener also gets onDragStart.
                if(!CommonUtils.isEmpty(scrollListeners)) {
                    for (DragListener listener : scrollListeners) {
                        listener.onDragProgress(endOffset);
                        if(exiting) {
                            listener.onDragStart();
                        }
                    }
                }
                cancel();
            } else {
                layoutOnScroll((int) offset);

                // Each intermediate frame likewise reports twice: the absolute offset from
                // layoutOnScroll, then the signed offset.
                if(!CommonUtils.isEmpty(scrollListeners)) {
                    for(DragListener scrollListener : scrollListeners) {
                        scrollListener.onDragProgress(offset);
                    }
                }
            }
        }
    }
}
