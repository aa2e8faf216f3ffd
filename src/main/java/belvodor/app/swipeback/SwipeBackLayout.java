/*
 * Touch events go to a ViewDragHelper whose callback moves the captured content and records its
 * offset and progress. onLayout, drawChild and computeScroll read that shared state to keep the
 * content in place, paint the shadow and scrim, and run the settle animation. attachToActivity
 * must run first, since the activity and content view stay null until then and no swipe can finish
 * without them.
 */
package belvodor.app.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content so that dragging it from the left edge (ViewDragHelper's edge, 20 dp)
 * to the right slides it away.
 * Let go past a third of the width (or flung to the right) the content leaves the screen and the
 * activity finishes, after the OnFinishActivityListener is told; otherwise it slides back. While
 * the content moves, a shadow runs along its left edge and the area it uncovers is dimmed, less
 * the further it goes. The activity's window must be translucent for the activity below to show.
 */
public class SwipeBackLayout extends FrameLayout {

    public interface OnFinishActivityListener {
        void onFinishActivity();
    }

    /**
     * Used only when the finger lifts with no horizontal velocity: with a 1080 px content and a 36
     * px shadow, the content must be past 0.3 × 1116 ≈ 335 px to finish.
     */
    private static final float FINISH_THRESHOLD = 0.3f;
    private static final int SHADOW_WIDTH_DP = 12;
    /**
     * Scrim alpha at rest; drawChild scales it down linearly, reaching 0 when scrollPercent is 1.
     */
    private static final int MAX_SCRIM_ALPHA = 0x99;

    private final ViewDragHelper dragHelper;
    private final GradientDrawable shadow;
    private final int shadowWidth;
    private final Rect tmpRect = new Rect();
    private Activity activity;
    private View contentView;
    private OnFinishActivityListener finishListener;
    private boolean enableGesture = true;
    /**
     * Set once finishing starts; after that, touches are ignored and onViewPositionChanged will
     * not finish again.
     */
    private boolean finishing;
    /**
     * 0 at rest, 1 when the content's left edge is its width plus the shadow width to the right.
     */
    private float scrollPercent;
    /**
     * Kept so that a relayout during or after a drag leaves the content where the drag put it, not
     * back at 0.
     */
    private int contentLeft;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        // ViewDragHelper reports release velocities below this as 0, so slow releases are decided
        // by distance in onViewReleased.
        dragHelper.setMinVelocity(400 * density);
        shadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                new int[] {0x33000000, 0x00000000});
        // Rounded to the nearest pixel: at density 3, 12 × 3 + 0.5 = 36.5 gives 36 px.
        shadowWidth = (int) (SHADOW_WIDTH_DP * density + 0.5f);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void setOnFinishActivityListener(OnFinishActivityListener listener) {
        finishListener = listener;
    }

    /**
     * Moves the activity's content view (the decor view's first child) into this layout, which
     * takes its place in the decor view. The content gets the theme's window background, since
     * the window's own is cleared.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(
                new int[] {android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        // getResourceId gives 0 when the theme's window background is not a resource; the content
        // then keeps its own background.
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        }
        // The content must leave the decor view before addView, because a view that still has a
        // parent cannot be added elsewhere.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableGesture || finishing) {
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            // ViewDragHelper can lose a pointer index in multi-touch gestures
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture || finishing) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView != null) {
            contentView.layout(contentLeft, 0, contentLeft + contentView.getMeasuredWidth(),
                    contentView.getMeasuredHeight());
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean ret = super.drawChild(canvas, child, drawingTime);
        if (child == contentView && scrollPercent > 0
                && dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            child.getHitRect(tmpRect);
            shadow.setBounds(tmpRect.left - shadowWidth, tmpRect.top, tmpRect.left,
                    tmpRect.bottom);
            shadow.draw(canvas);
            int alpha = (int) (MAX_SCRIM_ALPHA * (1 - scrollPercent));
            canvas.save();
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            canvas.drawColor(Color.argb(alpha, 0, 0, 0));
            canvas.restore();
        }
        return ret;
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the content one step; while it returns true another frame is
        // requested, so the settle runs to its end.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        /**
         * Stays true from an edge touch until the helper goes idle, so capture can still succeed
         * later in the same gesture.
         */
        private boolean edgeTouched;

        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            boolean edge = dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
            if (edge) {
                edgeTouched = true;
            }
            return view == contentView && edgeTouched;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets the helper's touch-slop check count horizontal motion, so it
            // can take the gesture from clickable children.
            return child == contentView ? getWidth() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps a dragged content between 0 and its width; the settle is not clamped, which is
            // how a release reaches width plus shadow and scrollPercent 1.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            // For example, width 1080 and shadow 36: left 540 gives 540 / 1116 ≈ 0.48.
            scrollPercent = Math.abs((float) left / (contentView.getWidth() + shadowWidth));
            invalidate();
            if (scrollPercent >= 1 && !finishing && activity != null) {
                finishing = true;
                if (finishListener != null) {
                    finishListener.onFinishActivity();
                }
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            // Any rightward fling finishes and any leftward one returns; only a release with no
            // velocity falls back to the threshold.
            boolean finish = xvel > 0 || (xvel == 0 && scrollPercent > FINISH_THRESHOLD);
            int left = finish ? width + shadowWidth : 0;
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                // Reset so that the next gesture has to begin at the left edge again.
                edgeTouched = false;
            }
        }
    }
}
