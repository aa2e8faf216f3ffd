/*
 * Stacks a news WebView above a recycler and scrolls the two as one column. Vertical drags are
 * intercepted, and the gesture detector's scroll and fling callbacks go to scrollContentBy. That
 * method either scrolls the WebView's own content, moves both children together by laying them out
 * at a shifted top, or scrolls the recycler. Heights come first from bindViews and then from the
 * WebView and recycler content callbacks. layoutContent keeps the recycler directly below the
 * WebView by writing both their bounds and their top margins. After each change a custom scroll
 * bar is repositioned, and maxViewedY records how far the article was read for getViewedPercent.
 */
package com.elbebex.browser.ui;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.elbebex.browser.WebViewHelper;
import com.elbebex.comment.bean.CommentBean;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.core.util.FeedLog;
import com.elbebex.feed.core.util.FlingHelper;
import com.elbebex.webview.WkWebView;
import com.elbebex.webview.event.WebViewEventListener;

/**
 * Warning: this layout only supports TWO children: news detail WebView and RecyclerView
 */
public class WkDetailWrapperLayout extends FrameLayout implements
        // Initial Channel Data Finished
        WKDetailBottomRecyclerView.InitialFinishedListener,
        // WebContent Changed
        WkWebView.OnContentChangeListener {

    /**
     * Also used as the log tag by DetailJsCallback and DetailWebEventListener.
     */
    static final String TAG = "DetailWrapper";
    /**
     * Start to track the touch, and further touch move will be intercepted by LAYOUT <br/>
     * onInterceptTouchEvent(START)
     */
    static final int TOUCH_START = 0x1;
    /**
     * A touch move has been intercepted, and following touchmove would still be intercepted <br/>
     * onInterceptTouchEvent(START)->onTouchEvent(ACTION_DOWN)->onInterceptTouchEvent(ACTION_MOVE)
     */
    static final int TOUCH_HOLD = 0x2;

    /**
     * Scroll bar sizes in dp, converted with DimenUtils.dpToPx; the minimum height is the floor
     * that updateScrollBar applies when the content is very tall.
     */
    private static final int SCROLL_BAR_WIDTH = 4;
    private static final int SCROLL_BAR_HEIGHT = 60;
    private static final int SCROLL_BAR_MIN_HEIGHT = 30;

    /**
     * Package-private, like webViewParams, so that DetailWebEventListener can read and resize it;
     * both stay null until bindViews runs.
     */
    WkWebView webView;
    private WKDetailBottomRecyclerView recyclerView;
    /**
     * Its height is the logical WebView height that every layoutContent call uses, and its
     * topMargin mirrors the WebView's current top.
     */
    FrameLayout.LayoutParams webViewParams;
    private FrameLayout.LayoutParams recyclerParams;
    private FrameLayout.LayoutParams scrollBarParams;
    private WKScrollBar scrollBar;
    /**
     * Filled lazily on the first ACTION_DOWN with twice the system touch slop.
     */
    private int touchSlop;
    private int touchState = TOUCH_START;
    private PointF downPoint = new PointF();
    private ScrollAnimation scrollAnimation = new ScrollAnimation();
    /**
     * True from startFling until ScrollAnimation finishes or is cancelled; while true, further
     * flings are refused.
     */
    private boolean flinging;
    /**
     * The <b>SCROLLERTOP</b> of the WebView (ONLY the WebView) before comment displayed.
     */
    private int savedScrollY;
    private NewsDetailView mainView;
    /**
     * Whether if the WebView page has been loaded finished.
     */
    private boolean webViewLoadFinished;
    private FeedItemModel newsData;
    /**
     * distanceY is positive when the finger moves up, so it is negated: scrollContentBy treats a
     * positive delta as a pull down.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(),
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                        float distanceY) {
                    scrollContentBy((int) -distanceY);
                    scrollBar.show();
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                        float velocityY) {
                    // velocityY < 0-->UP
                    int dis = (int) FlingHelper.getSplineFlingDistance((int) velocityY);
                    // The sign follows velocityY, so an upward fling (negative velocity) becomes a
                    // negative, pull-up delta for scrollContentBy.
                    int ddis = velocityY < 0 ? -dis : dis;
                    int dDuration = FlingHelper.getSplineFlingDuration((int) velocityY);
                    startFling(ddis, dDuration);
                    return true;
                }
            });
    /**
     * Deepest scroll position (px) of the WebView.
     */
    private int maxViewedY;
    private WebViewEventListener webViewEventListener = new DetailWebEventListener(this);

    public WkDetailWrapperLayout(Context context) {
        super(context);
    }

    public WkDetailWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WkDetailWrapperLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNewsData(FeedItemModel newsData) {
        this.newsData = newsData;
        recyclerView.setNewsData(newsData);
        updateTabId();
    }

    /**
     * String.valueOf turns a null tag into the text "null", which is then passed on as the
     * channel.
     */
    public void updateTabId() {
        Object object = webView.getTag("tabId");
        String channelId = String.valueOf(object);
        recyclerView.setChannel(channelId);
    }

    public boolean isRecyclerShowing() {
        return recyclerView.isNeedShowComment();
    }

    public void setNeedShowComment(boolean needShowComment) {
        recyclerView.setNeedShowComment(needShowComment);
    }

    public void setNeedShowRelateContent(boolean showRelate) {
        recyclerView.setShowRelateContent(showRelate);
    }

    /**
     * Set the state that indicates whether if the WebView page has been loaded finished.
     *
     * @param loadFinished is page loaded finished
     */
    public void setWebViewLoadFinish(boolean loadFinished) {
        this.webViewLoadFinished = loadFinished;
    }

    public void clearNewsData() {
        this.newsData = null;
        recyclerView.reset();
    }

    public void scrollRecyclerBy(int currentPos, int oldPos) {
        recyclerView.updateCommentCounts(currentPos, oldPos);
    }

    public void setCommentId(long commentId) {
        recyclerView.addReadTime(commentId);
    }

    /**
     * Any fling is stopped first so it does not keep moving the layout while the slide animation
     * runs. When the comments are hidden, the WebView's scroll position is saved and the WebView
     * slides up by its full height; otherwise it slides back to top 0, and the saved scroll and
     * the recycler's first position are restored.
     */
    public void toggleComments() {
        stopScrollAnimation();
        if (recyclerView.isCommentAreaVisible()) {
            recyclerView.reportReadDuration("click");
            animateLayoutTo(0, true);
            webView.scrollTo(0, savedScrollY);
            recyclerView.scrollToPosition(0);
        } else {
            recyclerView.reportReadEnd("click");
            recyclerView.scrollToFirstComment();
            savedScrollY = webView.getScrollY();
            animateLayoutTo(-webViewParams.height, false);
        }
    }

    public void showComment(CommentBean cmt) {
        if (!recyclerView.isCommentAreaVisible()) {
            recyclerView.reportReadEnd("comment");
        }
        recyclerView.addComment(cmt);
        recyclerView.scrollToFirstComment();

        // The layout slides only when the WebView is not already fully above the top, so
        // savedScrollY is captured only while part of the article is still on screen.
        if (webView.getTop() > -webViewParams.height) {
            savedScrollY = webView.getScrollY();
            animateLayoutTo(-webViewParams.height, false);
        }
    }

    public void addComment(CommentBean cmt) {
        recyclerView.hideComment(cmt);
    }

    /**
     * Layout the VIEW to mBottom using animation.
     *
     * @param mBottom bottom position
     * @param collapse is to collapse layout
     */
    private void animateLayoutTo(final int mBottom,
            final boolean collapse) {

        // The expand path moves the top linearly from 0 to mBottom with the recycler clamp; e.g.
        // mBottom -1600 at time 0.5 gives -800. The collapse path works from webViewParams.height,
        // not from mBottom: height 1600 at time 0.25 gives -1200, reaching 0 at the end.
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Frames at time zero are skipped, so nothing is laid out before the animation has
                // progressed.
                if (interpolatedTime <= 0) {
                    return;
                }

                float currentTop;
                if (!collapse) {
                    currentTop = mBottom * Math.min(1.0f, interpolatedTime);
                    layoutContent((int) currentTop, false);
                    // At the end of an expand, the WebView content is scrolled to its bottom, so
                    // its last part sits directly above the recycler.
                    if (interpolatedTime >= 1) {
                        int y = webView.getScrollBottom();
                        webView.scrollTo(0, y);
                    }
                } else {
                    currentTop = webViewParams.height * (interpolatedTime - 1);
                    layoutContent((int) currentTop, true);
                }
            }
        };
        // The WebView is moved as a block here, so the deepest-read tracking is invalidated.
        maxViewedY = Integer.MAX_VALUE;
        animation.setDuration(200);
        // The animation runs on the WebView, not on this layout, which hosts the fling
        // ScrollAnimation; it sets no drawing transform and only calls layoutContent on each
        // frame.
        webView.startAnimation(animation);
    }

    /**
     * WebView & RecyclerView & Timer(comment read)...
     */
    public void pauseContent() {
        if (webView != null) {
            webView.onPause();
        }
        if (recyclerView != null) {
            recyclerView.pauseReadTimer();
        }
    }

    /**
     * WebView & RecyclerView & Timer(comment read)...
     */
    public void resumeContent() {
        if (webView != null) {
            webView.onResume();
        }
        if (recyclerView != null) {
            recyclerView.resumeReadTimer();
        }
    }

    /**
     * Before destroy, the WebView's scroll offset is wound back by its current scroll position.
     * Any throwable from destroy is swallowed, so the recycler still reports.
     */
    public void destroyContent() {
        if (webView != null) {
            WebViewHelper.scrollOffsetBy(webView, -webView.getScrollY());
            try {
                webView.destroy();
            } catch (Throwable e) {
            }
        }
        if (recyclerView != null) {
            recyclerView.reportSlideReadDuration();
        }
    }

    public void resetState() {
        if (recyclerView != null) {
            recyclerView.resetLastReportedIndex();
        }
        webViewLoadFinished = false;
    }

    public void setMainView(NewsDetailView mainView) {
        this.mainView = mainView;
    }

    /**
     * Must run before any method that touches webView or recyclerView. Both children must already
     * carry FrameLayout.LayoutParams or the casts fail, and the scroll bar is added only once even
     * across repeated binds.
     */
    public void bindViews(WkWebView webView, WKDetailBottomRecyclerView recyclerView) {
        this.webView = webView;
        this.recyclerView = recyclerView;
        this.webView.setOnContentChangeListener(this);
        this.recyclerView.setInitialFinishedListener(this);
        webViewParams = (LayoutParams) this.webView.getLayoutParams();
        recyclerParams = (LayoutParams) this.recyclerView.getLayoutParams();

        if (scrollBar == null) {
            scrollBar = new WKScrollBar(getContext());
            scrollBarParams = new FrameLayout.LayoutParams(
                    DimenUtils.dpToPx(SCROLL_BAR_WIDTH), DimenUtils.dpToPx(SCROLL_BAR_HEIGHT));
            scrollBarParams.gravity = Gravity.RIGHT;
            addView(scrollBar, scrollBarParams);
        }
        webView.addEvent(webViewEventListener);
        // Posted so that the layout's measured height is read after a later pass rather than now.
        // The recycler starts with its top at the layout's bottom, directly below a full-height
        // WebView.
        post(new Runnable() {
            @Override
            public void run() {
                FeedLog.debug(TAG, "onLayout OnChanged");
                webViewParams.height = getMeasuredHeight();
                recyclerParams.height = getMeasuredHeight();
                recyclerParams.topMargin = getMeasuredHeight();
            }
        });
    }

    @Override
    protected void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Relayout happens only when the height changes between two non-zero values, e.g. 1600 to
        // 1400. The first sizing from 0 does not relayout.
        if (h > 0 && oldh > 0 && h != oldh) {
            FeedLog.debug(TAG, "onSizeChanged: " + w + "-" + h + "," + oldw + "-" + oldh);
            layoutContent(webView.getTop(), false);
        }
        if (recyclerView != null) {
            recyclerView.setContainerHeight(h);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event == null || getChildCount() < 2) {
            return false;
        }

        // ACTION_DOWN is fed to the gesture detector here because, once interception starts
        // mid-gesture, onTouchEvent receives only the later events.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            FeedLog.debug(TAG, "=============MotionEvent START=========");
            FeedLog.debug(TAG, getChildrenLocInfos());
            downPoint.set(event.getX(), event.getY());
            gestureDetector.onTouchEvent(event);
            touchState = TOUCH_START;
            if (touchSlop <= 0) {
                touchSlop = ViewConfiguration.getTouchSlop() * 2;
            }
            // stopScrollAnimation clears flinging, so the earlier value is kept; a touch during a
            // fling stops it and shows the scroll bar again after the stop faded it.
            boolean wasFlinging = flinging;
            stopScrollAnimation();
            if (wasFlinging) {
                //reset scroll bar
                scrollBar.show();
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && touchState == TOUCH_START) {
            float yDiff = Math.abs(event.getY() - downPoint.y);
            float xDiff = Math.abs(event.getX() - downPoint.x);

            // E.g. with a slop of 32, a move of dx 10 and dy 40 enters TOUCH_HOLD. Because it is
            // mostly vertical, ancestors are also asked not to intercept; a mostly horizontal drag
            // is still held but gets no such request.
            if (xDiff > touchSlop || yDiff > touchSlop) {
                touchState = TOUCH_HOLD;
                if (yDiff > xDiff) {
                    requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        if (touchState == TOUCH_HOLD) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        // Handle tap operation for cancel animation
        if (ev.getAction() == MotionEvent.ACTION_UP && !flinging) {
            //reset scroll bar
            scrollBar.fade();
        }
        return true;
    }

    /**
     * Every non-zero delta goes to exactly one target, chosen from where the WebView sits and
     * which way the delta points. curWebViewTop holds the WebView's bottom edge: at or above its
     * height the WebView is fully in place, between 0 and its height it is partly slid up, and at
     * 0 or below only the recycler shows.
     */
    final void scrollContentBy(int dY) {
        if (dY == 0) {
            FeedLog.debug(TAG, "layoutOnScroll deltaY=0 RETURN");
            return;
        }
        boolean reportScrollEnd = false;
        boolean reportScrollStart = false;
        int curWebViewTop = webView.getBottom();
        int webViewHeight = webViewParams.height;
        boolean oldShowComment = recyclerView.isCommentAreaVisible();

        if (dY > 0) {
            // Pull down with the WebView in place scrolls its content back by at most
            // scrollOffset; e.g. offset 50 and dY 120 give pL -50, and the rest of the delta is
            // not carried on. pL is at least 0 only when there is no room left, and then a running
            // fling stops.
            int scrollOffset = webView.getScrollOffset(true);
            FeedLog.debug(TAG, "layoutOnScroll PULL_DOWN: edge=" + scrollOffset);
            if (curWebViewTop >= webViewHeight) {
                //PULL DOWN - isWebView !isRecyclerView
                int pL = Math.max(-scrollOffset, -dY);
                FeedLog.debug(TAG, "layoutOnScroll WebView ScrollBy:" + pL);
                webView.scrollBy(0, pL);
                if (pL >= 0) {
                    stopScrollAnimation();
                }
            } else if ((curWebViewTop < webViewHeight && curWebViewTop > 0) || (
                    recyclerView.isScrolledToTop() && curWebViewTop <= 0)) {
                //PULL DOWN - isWebView isRecyclerView
                layoutContent(Math.min(0, webView.getTop() + dY), true);

                maxViewedY = Integer.MAX_VALUE;//invalidate maxViewedY height
            } else {
                FeedLog.debug(TAG, "layoutOnScroll mRecyclerView ScrollBy: " + (-dY));
                recyclerView.scrollBy(0, -dY);
            }
            if (oldShowComment && !recyclerView.isCommentAreaVisible()) {
                reportScrollEnd = true;
            }
        } else {
            int scrollOffset = webView.getScrollOffset(false);
            FeedLog.debug(TAG, "layoutOnScroll PULL_UP: edge=" + scrollOffset);
            if (curWebViewTop <= 0) {
                //PULL UP - !isWebView isRecyclerView
                FeedLog.debug(TAG, "layoutOnScroll mRecyclerView ScrollBy: " + (-dY));
                recyclerView.scrollBy(0, -dY);
                if (recyclerView.isScrolledToBottom()) {
                    stopScrollAnimation();
                }
            } else if (curWebViewTop >= webViewHeight && scrollOffset > 0) {
                //PULL UP - isWebView !isRecyclerView
                int pL = Math.min(scrollOffset, -dY);
                FeedLog.debug(TAG, "layoutOnScroll webView ScrollBy: " + pL);
                webView.scrollBy(0, pL);
                if (webView.getScrollY() > maxViewedY) {
                    maxViewedY = webView.getScrollY();
                }
            } else {
                //PULL UP - isWebView isRecyclerView
                layoutContent(Math.max(-getHeight(), webView.getTop() + dY),
                        false);
                maxViewedY = Integer.MAX_VALUE;//invalidate maxViewedY height
            }
            // Read reports fire only on transitions of the comment area's visibility caused by
            // this step, tagged "slide".
            if (!oldShowComment && recyclerView.isCommentAreaVisible()) {
                reportScrollStart = true;
            }
        }
        if (reportScrollStart) {
            recyclerView.reportReadEnd("slide");
        }
        if (reportScrollEnd) {
            recyclerView.reportReadDuration("slide");
        }
        recyclerView.checkRelateExposure();
        updateScrollBar();
    }

    /**
     * relayout the web view and recycler view
     *
     * @param yOffset top position of the web view
     * @param immediate if false and the recycler is shorter than this layout, the top position
     *                  is limited so that the recycler still reaches the bottom
     */
    void layoutContent(int yOffset, boolean immediate) {
        // Worked clamp: layout 1600, recycler 400, WebView 1600 gives a lowest top of 1600 - 400 -
        // 1600 = -400. A requested -1000 becomes -400, and anything above 0 becomes 0, so a short
        // recycler never lifts off the bottom.
        if (!immediate && recyclerParams.height < getHeight()) {
            // If recycler does not reach the screen bottom, adjust the top of recycler
            int top = yOffset;
            FeedLog.debug(TAG, "relayout: original TOP=" + top);
            top = Math.max(top, getHeight() - recyclerParams.height - webViewParams.height);
            //check top
            yOffset = Math.min(0, top);
        }

        // The recycler's bottom is at least the layout's height, so it always fills the space
        // below the WebView.
        int recyclerTop = webViewParams.height + yOffset;
        FeedLog.debug(TAG, "relayout: " + yOffset + "," + recyclerTop);
        webView.layout(0, yOffset, getRight(), recyclerTop);
        recyclerView
                .layout(0, recyclerTop, getRight(),
                        Math.max(getHeight(), recyclerParams.height + recyclerTop));
        // The margins mirror the manual layout, so a later FrameLayout layout pass places the
        // children where this call put them.
        webViewParams.topMargin = yOffset;
        recyclerParams.topMargin = recyclerTop;

        webView.invalidate();
        recyclerView.invalidate();
    }

    /**
     * Does nothing unless a fling is running; cancel in ScrollAnimation clears flinging.
     */
    private void stopScrollAnimation() {
        if (flinging) {
            scrollAnimation.cancel();
            clearAnimation();
            scrollBar.fade();
            FeedLog.debug(TAG, "Cancel AT EDGE");
        }
    }

    private void startFling(int dis, int dur) {
        // Refused while a fling runs or when the duration is 0. The duration is capped at 3000 ms
        // while the distance is kept, so a computed 4500 ms fling covers the same distance faster.
        if (!flinging && dur > 0) {
            FeedLog.debug(TAG, "****onScrollEnd: distance=" + dis + ",duration=" + dur);
            int duration = Math.min(dur, 3_000);
            flinging = true;
            scrollAnimation.setDuration(duration);
            scrollAnimation.setInterpolator(new DecelerateInterpolator(2f));
            scrollAnimation.startScroll(dis);
            startAnimation(scrollAnimation);
        }
    }

    /**
     * Moves the content by the progress gained since the last frame times the total distance; e.g.
     * distance -2000 and progress 0.30 → 0.45 give a delta of -300. Each delta is truncated to
     * int, so the sum can fall short of the distance by up to one pixel per frame.
     */
    private class ScrollAnimation extends Animation {

        private int scrollDistance;
        private float lastProgress;

        public void startScroll(int dis) {
            scrollDistance = dis;
            lastProgress = 0.0f;
            FeedLog.debug(TAG, "animation\uff1a " + dis);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            float progress = interpolatedTime;
            // A frame whose progress has not advanced past the previous one cancels the fling;
            // frames at progress 0 give a zero delta, which scrollContentBy ignores.
            if (progress > 0 && progress <= lastProgress) {
                cancel();
            } else {
                int delta = (int) ((Math.min(progress, 1) - lastProgress) * scrollDistance);
                scrollContentBy(delta);
                if (progress >= 1) {
                    flinging = false;
                    scrollBar.fade();
                }
                lastProgress = progress;
            }
        }

        @Override
        public void cancel() {
            FeedLog.debug(TAG, "cancel");
            super.cancel();
            clearAnimation();
            flinging = false;
        }
    }

    @Override
    public void onContentChanged(int h) {
        if (webView == null) {
            return;
        }
        FeedLog.debug(TAG, "onWebContentHeightChanged: " + getChildrenLocInfos());

        // A bottom below the WebView's own height means its top is above 0. The content is then
        // scrolled so that its final h - height pixels stay at the seam with the recycler.
        if (webView.getBottom() < webView.getHeight()) {
            //NOT at top, Scroll to bottom first
            FeedLog.debug(TAG, "onWebContentHeightChanged WebView scrollToBottom");
            webView.scrollTo(webView.getScrollX(), h - webView.getHeight());
        }
        // These apply only while the WebView is shorter than the layout: with a 1600 px layout,
        // new content of 2000 restores full height immediately, while 1200 sets the height to 1200
        // with the clamp.
        if (webViewParams.height < getHeight() && h > getHeight()) {
            //web content large than height now
            webViewParams.height = getHeight();
            layoutContent(webView.getTop(), true);
        } else if (webViewParams.height < getHeight()) {
            webViewParams.height = h;
            layoutContent(webView.getTop(), false);
        }
        updateScrollBar();
    }

    @Override
    public void onTotalHeightChanged(int recyclerH) {
        FeedLog.debug(TAG, "onInitFinished: " + recyclerH);
        // The recycler's height is capped at the layout's height, e.g. 900 stays 900 and 2500
        // becomes 1600. A relayout happens only when the stored height actually changes.
        if (recyclerH < getHeight()) {
            if (recyclerParams.height != recyclerH) {
                recyclerParams.height = recyclerH;
                layoutContent(webView.getTop(), true);
            }
        } else {
            if (recyclerParams.height != getHeight()) {
                //recycler content large than height now
                recyclerParams.height = getHeight();
                layoutContent(webView.getTop(), true);
            }
        }
        updateScrollBar();
    }

    /**
     * contentHeight is the recycler's total and webHeight is the WebView's content height; below
     * 110% of the layout height combined, the bar is hidden.
     */
    private void updateScrollBar() {
        int contentHeight = recyclerView.getTotalHeight();
        float webHeight = webView.getContentHeight();

        if (contentHeight + webHeight <= getHeight() * 1.1f) {
            scrollBar.setVisibility(View.GONE);
        } else {
            // The bar's length is proportional to how much of the total fits on screen: layout
            // 1600 and a total of 6400 give 400 px, never less than the dp minimum.
            int sbH = (int) (getHeight() * getHeight() / (contentHeight + webHeight));
            sbH = Math.max(sbH, DimenUtils.dpToPx(SCROLL_BAR_MIN_HEIGHT));
            float scrolledWebHeight = 0;
            float ratio = 0;

            // The position depends on the WebView: off screen, the whole article plus the
            // recycler's viewed offset; partly slid, the scaled scroll minus the proportional top;
            // in place, the scaled scroll. E.g. scrollY 1500 at scale 1.5 gives 1000, and 1000 ×
            // 1600 / 6400 = 250.
            if (webView.getBottom() <= 0) {
                // comment
                scrolledWebHeight = webHeight + recyclerView.getViewedY();
                ratio = scrolledWebHeight * getHeight() / (contentHeight + webHeight);
            } else if (webView.getBottom() < webViewParams.height) {
                // newsDetail and comment
                int downTop = webView.getTop();
                scrolledWebHeight = webView.getScrollY() / webView.getScale()
                        - downTop * getHeight() / (contentHeight + webHeight);
                ratio = scrolledWebHeight * getHeight() / (contentHeight + webHeight);
            } else {
                // newsDetail
                scrolledWebHeight = webView.getScrollY() / webView.getScale();
                ratio = scrolledWebHeight * getHeight() / (contentHeight + webHeight);
            }

            scrollBarParams.height = sbH;
            // Keeps the bar inside the layout by pinning its bottom to the layout bottom.
            if (ratio + sbH > getHeight()) {
                ratio = getHeight() - sbH;
            }
            scrollBar.layout(scrollBar.getLeft(), (int) ratio, scrollBar.getRight(),
                    (int) (ratio + sbH));
        }
    }

    /**
     * Get report viewed percentage of current WebView
     *
     * @return the viewed percentage value (range: 0-100)
     */
    public String getViewedPercent() {
        // Reads the deeper of the recorded and current scroll positions plus the view height. E.g.
        // max 1000, scroll 600, height 1600 against 2000 × 1.5 = 3000 gives 2600 × 100 / 3000 +
        // 0.5, which is 87.
        int val;
        if (maxViewedY == Integer.MAX_VALUE) {
            val = maxViewedY;
        } else {
            val = Math.max(maxViewedY,
                    webView.getScrollY()) + webView.getHeight();
        }
        float end = (int) (webView.getContentHeight() * webView.getScale());
        int percent;
        if (val >= end) {
            percent = 100;
        } else if (val <= 0) {
            percent = 0;
        } else {
            percent = (int) (val * 100 / end + 0.5f);
        }
        FeedLog.debug(TAG,
                "getViewedPercent: " + percent + "%,vH=" + val + ",total=" + end);
        return String.valueOf(percent);
    }

    /**
     * The last attached child is reported as the bottom when its child index is at least the
     * adapter's last position; this requires an adapter whenever the recycler has children.
     */
    final String getChildrenLocInfos() {
        // This is for DEBUG only, interaction issue needs checks this about LAYOUT
        StringBuilder sb = new StringBuilder();
        sb.append("Locations: H=").append(this.getHeight()).append(",mH=").append(
                this.getMeasuredHeight());
        sb.append("\nWebView[SY=").append(webView.getScrollY());
        sb.append(",H=").append(webView.getHeight());
        sb.append(",mH=").append(webView.getMeasuredHeight());
        sb.append(",CH=").append(webView.getContentHeight());
        sb.append(",scale=").append(webView.getScale());
        sb.append(",EDGE=").append(webView.getScrollOffset(false));
        sb.append(",LOC=").append(webView.getTop())
                .append("~").append(webView.getBottom());
        sb.append("]");
        sb.append("\nRecycler[").append(recyclerView.getTop()).append("~")
                .append(
                        recyclerView.getBottom()).append(",H=").append(
                recyclerView.getHeight()).append(
                ",mH=").append(recyclerView.getMeasuredHeight());
        int childCount = recyclerView.getChildCount();
        if (childCount > 0) {
            View child = recyclerView.getChildAt(childCount - 1);
            int childInd = recyclerView.indexOfChild(child);
            if (childInd < recyclerView.getAdapter().getItemCount() - 1) {
                sb.append(",isBottom=false,lastB=").append(child.getBottom());
            } else {
                sb.append(",isBottom=true,lastB=").append(child.getBottom());
            }
        } else {
            sb.append(",Empty");
        }
        sb.append("]");
        return sb.toString();
    }


}
