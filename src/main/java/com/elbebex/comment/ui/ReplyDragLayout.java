/*
 * Lets the user drag a content view downward to dismiss it, and springs it back if the drag falls
 * short. onInterceptTouchEvent watches each gesture from ACTION_DOWN and claims it only once it is
 * clearly a downward drag. After that, onTouchEvent feeds the events to a GestureDetector whose
 * scroll callback moves the content and whose fling callback starts the settle animation. On
 * ACTION_UP or ACTION_CANCEL the content either settles back or slides off screen, and sliding off
 * calls DragListener.onDragClosed. Nothing moves until setContentView is called, and the
 * DragListener decides below which y a touch goes straight to the children.
 */
package com.elbebex.comment.ui;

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

import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.core.util.FeedLog;
import com.elbebex.feed.core.util.FlingHelper;

public class ReplyDragLayout extends LinearLayout {
    /**
     * Position of the ACTION_DOWN, the origin for the direction test on later moves.
     */
    private PointF downPoint = new PointF();
    // 1: not decided yet, 2: vertical drag handled here, 3: touch left to the children
    private int dragState = 0;
    /**
     * Set lazily to twice the system touch slop on the first ACTION_DOWN.
     */
    private int touchSlop;
    private View contentView;
    private GestureDetector gestureDetector;
    /**
     * Content top recorded on the first ACTION_DOWN with a content view and never reset;
     * moveContent never places the content above it.
     */
    private int initialTop = -1;
    private DragListener dragListener;
    /**
     * Set while a SettleAnimation runs. A fling and the ACTION_UP that follows it therefore don't
     * start two animations.
     */
    private boolean animating;

    public ReplyDragLayout(Context context) {
        super(context);
        init();
    }

    public ReplyDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReplyDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        gestureDetector =
                new GestureDetector(
                        ReplyDragLayout.this.getContext(),
                        new GestureDetector.SimpleOnGestureListener() {
                            @Override
                            public boolean onScroll(
                                    MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                                // e2 minus e1 is the total offset from the down event, not the
                                // per-event delta, so the content top follows the finger directly.
                                // For example, a finger 120 px below its start puts the top at
                                // 120, or at initialTop if that is larger.
                                moveContent((int) (e2.getY() - e1.getY()));
                                return true;
                            }

                            @Override
                            public boolean onFling(
                                    MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                                FeedLog.debug(DEBUG_TAG, "onFling: " + velocityY + "," + velocityX + " " + e1 + "," + e2);
                                // The code makes the distance's sign follow velocityY, so an
                                // upward (negative) fling gives a negative distance.
                                int dis = (int) FlingHelper.getSplineFlingDistance((int) velocityY);
                                if (velocityY < 0) {
                                    dis = -dis;
                                }
                                FeedLog.debug(DEBUG_TAG, "distance=" + dis);
                                // The fling distance only decides between exiting and settling
                                // back; the content never stops at that distance.
                                animateSettle(dis);
                                return true;
                            }
                        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Captured once, so downs that happen while the content is displaced don't move the
            // floor.
            if (initialTop < 0 && contentView != null) {
                initialTop = contentView.getTop();
            }
            // While drag is enabled, a touch below the listener's start y goes straight to the
            // children for the whole gesture.
            if (dragListener != null && dragListener.getDragStartY() < ev.getY() && dragListener.isDragEnabled()) {
                dragState = 3;
            } else {
                dragState = 1;
                downPoint.set(ev.getX(), ev.getY());
                // The detector must see the down event, or its later scroll and fling callbacks
                // would have no first event to measure from.
                gestureDetector.onTouchEvent(ev);
            }
            if (touchSlop <= 0) {
                touchSlop = ViewConfiguration.getTouchSlop() * 2;
            }
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE && dragState == 1) {
            float moveX = ev.getX();
            float moveY = ev.getY();
            // Positive when the finger has moved down.
            float distanceUp = moveY - downPoint.y;
            float distX = Math.abs(moveX - downPoint.x);
            // Any upward movement, even within the slop, hands the gesture to the children at
            // once.
            if (distanceUp < 0) {
                dragState = 3;
            } else if (distX > touchSlop || distanceUp > touchSlop) {
                // A drag is claimed only when it is clearly vertical. For example, 30 px down and
                // 15 px across (30 > 22.5) is claimed, while 30 px down and 25 px across (30 <
                // 37.5) goes to the children.
                if (distanceUp > distX * 1.5f) {
                    dragState = 2;
                } else {
                    dragState = 3;
                }
            }
        }
        // Returning true makes this layout take the rest of the gesture, which then arrives in
        // onTouchEvent, while the children receive ACTION_CANCEL.
        return dragState == 2 ? true : false;
    }

    private static final String DEBUG_TAG = "VerticalDrag";

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Settling with distance 0 makes the exit choice depend on the current top alone. If a
            // fling in this same event already started an animation, this call is ignored.
            animateSettle(0);
        }
        return true;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    private void moveContent(int distance) {
        if (contentView != null) {
            FeedLog.debug(DEBUG_TAG, "layoutOnScroll: " + distance);
            // Clamps so the content can't rise above where it started; e.g. initialTop 0 and
            // distance -40 place it at 0.
            distance = Math.max(distance, initialTop);
            // Keeps the content at this layout's own size and shifts only its top and bottom.
            contentView.layout(0, distance, getWidth(), distance + getHeight());
        }
    }

    private void animateSettle(int distance) {
        if (contentView != null && !animating) {
            FeedLog.debug(DEBUG_TAG, "onScrollEnd: " + distance);
            animating = true;
            // The animation is started on this layout, but it only moves contentView, through
            // moveContent in applyTransformation.
            startAnimation(new SettleAnimation(distance, contentView.getTop()));
        }
    }

    private class SettleAnimation extends Animation {
        private float startY;
        private float endY;
        private boolean exiting;

        private SettleAnimation(float speed, float startY) {
            this.startY = startY;
            // Exits when the projected stop, the current top plus the fling distance, is more than
            // an eighth of the screen height. For example, on a 1920 px screen, top 200 and
            // distance 50 give 8 * 250 = 2000 > 1920, so the content slides off.
            exiting = 8 * (speed + startY) > DimenUtils.getScreenHeight();
            if (exiting) {
                endY = DimenUtils.getScreenHeight();
            } else {
                endY = 0;
            }
            // Duration scales with the remaining distance, 200 ms for a full screen height; e.g.
            // moving from 960 to 1920 on a 1920 px screen takes 100 ms.
            long time = (long) (200f * Math.abs(endY - startY) / DimenUtils.getScreenHeight());
            FeedLog.debug(
                    DEBUG_TAG,
                    "time="
                            + time
                            + ",from="
                            + startY
                            + ",to="
                            + endY
                            + ",dis="
                            + speed
                            + ",exit="
                            + exiting);
            setDuration(time);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear blend from startY to endY; the animation's interpolator shapes
            // interpolatedTime.
            float ds = startY * (1 - interpolatedTime) + endY * interpolatedTime;
            // At the end the content is placed exactly on endY, and the flag is cleared so the
            // next settle can start. onDragClosed fires only for an exit.
            if (interpolatedTime >= 1f) {
                animating = false;
                moveContent((int) endY);
                if (dragListener != null) {
                    if (exiting) {
                        dragListener.onDragClosed();
                    }
                }
                cancel();
            } else {
                moveContent((int) ds);
            }
        }
    }

    /**
     * Supplied by the host: isDragEnabled and getDragStartY are read on each ACTION_DOWN, and
     * onDragClosed is called after the content slides off screen.
     */
    public interface DragListener {
        boolean isDragEnabled();

        int getDragStartY();

        void onDragClosed();
    }
}
