/*
 * Lays out the header just above the top edge and the content at the top, then moves both by one
 * shared offset, spinner, through setTranslationY. Touches pass through onInterceptTouchEvent and
 * onTouchEvent into startDragIfNeeded. It starts a drag only on a downward move past the touch
 * slop while the content cannot scroll up. moveSpinner then follows the finger at half speed and
 * switches between the pull and release states. Letting go either starts the refresh or animates
 * back through animateSpinner. finishRefresh waits the header's own delay, then retractRunnable
 * animates back to 0 and the None state.
 */
package com.elbebex.feed.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.elbebex.feed.refresh.api.RefreshHeaderLayer;
import com.elbebex.feed.refresh.api.RefreshLayout;
import com.elbebex.feed.refresh.header.TTHeader;
import com.elbebex.feed.refresh.listener.OnRefreshListener;
import com.elbebex.feed.refresh.listener.OnRefreshStateListener;
import com.elbebex.feed.refresh.state.RefreshState;

/**
 * A vertical pull-to-refresh layout: one content view (a list, recycler or web view, or a
 * container that answers canScrollVertically for them) under a header that is dragged down.
 * Pulled past the header height and released, it enters the refreshing state and calls the
 * OnRefreshListener; finishRefresh() or setRefreshing(false) pushes the header back.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * The spinner moves half as far as the finger, so a 200 px drag gives 100 px of offset.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * The offset is capped at 2.5 header heights. With a 180 px header the cap is 450 px.
     */
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int REBOUND_DURATION = 250;
    private static final int DEFAULT_HEADER_HEIGHT_DP = 60;

    private RefreshHeaderLayer header;
    private View contentView;
    private int headerHeight;
    /**
     * The current offset of header and content in px, 0 when closed. Only moveSpinner writes it.
     */
    private int spinner;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private OnRefreshListener refreshListener;
    private OnRefreshStateListener stateListener;
    private ValueAnimator reboundAnimator;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * The finger y at which the offset would be 0. Keeping it lets a drag that starts while the
     * header is partly open continue from the current spinner.
     */
    private float dragStartY;
    private boolean dragging;

    /**
     * finishRefresh posts this after the header's finish delay. startRefresh and
     * onDetachedFromWindow remove it, so a stale retract cannot close a newer refresh.
     */
    private final Runnable retractRunnable = new Runnable() {
        @Override
        public void run() {
            animateSpinner(0, RefreshState.None);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Converts the 60 dp default to px with rounding, e.g. 60 * 3.0 + 0.5 gives 180. onMeasure
        // replaces it with any positive height in the header's layout params.
        headerHeight = (int) (DEFAULT_HEADER_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first RefreshHeaderLayer child becomes the header. The first other child becomes the
        // content, even if it is a second header. Any later child is only measured and laid out.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof RefreshHeaderLayer) {
                header = (RefreshHeaderLayer) child;
            } else if (contentView == null) {
                contentView = child;
            }
        }
        // With no header child, a TTHeader is added at index 0 with wrap-content height. That
        // height is not positive, so onMeasure keeps the default headerHeight.
        if (header == null) {
            TTHeader defaultHeader = new TTHeader(getContext());
            addView(defaultHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            header = defaultHeader;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // A fixed positive height in the header's params also sets how far a pull must go to
            // trigger a refresh.
            if (header != null && child == header.getView()) {
                LayoutParams lp = child.getLayoutParams();
                if (lp != null && lp.height > 0) {
                    headerHeight = lp.height;
                }
                child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
            } else if (child == contentView) {
                // The content fills the padded area exactly. The height is clamped at 0 when
                // padding exceeds the given size.
                child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(innerHeight, 0), MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
        // Uses the spec sizes whatever their mode, so wrap_content does not shrink the layout.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (header != null && child == header.getView()) {
                // The header sits one header height above the top padding, out of view until
                // spinner translates it down.
                child.layout(left, top - headerHeight, left + child.getMeasuredWidth(), top);
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the down position is recorded here. The gesture is taken from the children
                // once startDragIfNeeded sets dragging.
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Claims the touch stream only when refresh is enabled, so later moves arrive here
                // when no child took the down.
                return enableRefresh;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev);
                if (dragging) {
                    // For example, a finger 300 px below dragStartY gives 150 px. The offset is
                    // clamped to between 0 and 450 for a 180 px header, and 180 or more means
                    // release-to-refresh.
                    float offset = (ev.getY() - dragStartY) * DRAG_RATE;
                    moveSpinner((int) Math.max(0, Math.min(offset, headerHeight * MAX_DRAG_RATE)), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onReleased();
                }
                // Once this view receives moves and ups, it always consumes them, even without a
                // drag.
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDragIfNeeded(MotionEvent ev) {
        if (dragging || !enableRefresh || contentView == null || header == null
                || (state != RefreshState.None && state != RefreshState.PullDownToRefresh)) {
            return;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Needs a mostly downward move beyond the slop while the content is already at its top, so
        // ordinary scrolls and sideways swipes stay with the child.
        if (dy > touchSlop && dy > Math.abs(dx) && !contentView.canScrollVertically(-1)) {
            // Cancelling a running rebound lets the finger catch the header mid-animation. The
            // cancel listener then stops that animation's endState from being set.
            if (reboundAnimator != null) {
                reboundAnimator.cancel();
            }
            dragging = true;
            // Back-computes the start so the current offset is kept. With spinner 90 and the
            // finger at 500, dragStartY is 320, and (500 - 320) * 0.5 gives 90.
            dragStartY = ev.getY() - spinner / DRAG_RATE;
        }
    }

    private void moveSpinner(int offset, boolean byDrag) {
        spinner = offset;
        // Header and content move by translation only, so no relayout happens on each frame.
        header.getView().setTranslationY(offset);
        contentView.setTranslationY(offset);
        // percent is 1 at exactly the header height. It is 0 when headerHeight is 0, which avoids
        // dividing by zero.
        float percent = headerHeight == 0 ? 0 : offset * 1f / headerHeight;
        header.onMoving(percent, offset, headerHeight);
        int maxDragHeight = (int) (headerHeight * MAX_DRAG_RATE);
        if (byDrag) {
            // Only finger moves change the state here. Animated moves leave the state to their
            // caller or to endState.
            setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            if (stateListener != null) {
                stateListener.onHeaderPulling(header, percent, offset, headerHeight, maxDragHeight);
            }
        } else if (stateListener != null) {
            stateListener.onHeaderReleasing(header, percent, offset, headerHeight, maxDragHeight);
        }
    }

    private void onReleased() {
        if (stateListener != null) {
            stateListener.onHeaderReleased(header, headerHeight, (int) (headerHeight * MAX_DRAG_RATE));
        }
        // Reaching headerHeight decides the refresh. Any shorter pull rebounds to 0 and the None
        // state.
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh(true);
        } else {
            animateSpinner(0, RefreshState.None);
        }
    }

    private void startRefresh(boolean notify) {
        if (header == null || contentView == null) {
            return;
        }
        dragging = false;
        // Drops a pending retract from an earlier finish so it cannot close this refresh.
        removeCallbacks(retractRunnable);
        setState(RefreshState.Refreshing);
        // The header settles at exactly its height. The state stays Refreshing, because endState
        // is null.
        animateSpinner(headerHeight, null);
        if (stateListener != null) {
            stateListener.onHeaderStartAnimator(header, headerHeight, (int) (headerHeight * MAX_DRAG_RATE));
        }
        // notify is false for setRefreshing(true), so only a user's pull calls the onRefresh
        // listeners.
        if (notify) {
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
            if (stateListener != null) {
                stateListener.onRefresh(this);
            }
        }
    }

    /**
     * Moves header and content to the given offset; endState, if not null, is set when the move
     * ends without being cancelled.
     */
    private void animateSpinner(int target, final RefreshState endState) {
        // Cancelling first means only the latest animation can apply its endState.
        if (reboundAnimator != null) {
            reboundAnimator.cancel();
        }
        reboundAnimator = ValueAnimator.ofInt(spinner, target);
        reboundAnimator.setDuration(REBOUND_DURATION);
        reboundAnimator.setInterpolator(new DecelerateInterpolator());
        reboundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        reboundAnimator.addListener(new AnimatorListenerAdapter() {
            // Kept per animation, because onAnimationEnd also runs after a cancel.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && endState != null) {
                    setState(endState);
                }
            }
        });
        reboundAnimator.start();
    }

    private void setState(RefreshState newState) {
        // Repeated states are dropped, so the header and listener hear only real changes. For
        // example, many drag frames past the height produce one ReleaseToRefresh.
        if (state == newState) {
            return;
        }
        RefreshState oldState = state;
        state = newState;
        if (header != null) {
            header.onStateChanged(oldState, newState);
        }
        if (stateListener != null) {
            stateListener.onStateChanged(this, oldState, newState);
        }
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnRefreshStateListener(OnRefreshStateListener listener) {
        stateListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    /**
     * Shows (true) or finishes (false) the refreshing header without calling the OnRefreshListener,
     * for refreshes the caller starts itself.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (state != RefreshState.Refreshing) {
                startRefresh(false);
            }
        } else {
            finishRefresh();
        }
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    @Override
    public void finishRefresh() {
        // Only a running refresh can finish. In any other state this is a no-op.
        if (state != RefreshState.Refreshing) {
            return;
        }
        setState(RefreshState.RefreshFinish);
        // The header returns how many milliseconds its finish display lasts before retractRunnable
        // pulls it back.
        int delay = header.onFinish(true);
        if (stateListener != null) {
            stateListener.onHeaderFinish(header, true);
        }
        postDelayed(retractRunnable, delay);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(retractRunnable);
        if (reboundAnimator != null) {
            reboundAnimator.cancel();
        }
        // A refresh in progress keeps its offset and state while detached. Any other state snaps
        // closed without animation, including a finishing one whose retract was just removed.
        if (state != RefreshState.Refreshing && header != null && contentView != null) {
            moveSpinner(0, false);
            setState(RefreshState.None);
        }
    }
}
