/*
 * Shows a channel's feed as a list backed by a FeedAdapter built on a FeedLoader, with a loading
 * view added as a footer. Scroll callbacks record the scroll state and tell visible item cells
 * they were shown. When the user drags or flings near the end, they ask the loader for more, and
 * the loadingMore flag holds back further requests until onMoreNewsReceived or hideLoading clears
 * it. The visible and resumed flags gate exposure reporting; onShow/onHideView and
 * onResume/onPause toggle them. showLoadingOffset pushes the list down by a top margin, which an
 * animator slides back to zero after a delay.
 */
package com.elbebex.feed.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.belvodor.log.Logger;
import com.belvodor.util.ConnectivityUtils;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.FeedLoader;
import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.model.FeedAdapter;
import com.elbebex.feed.core.model.FeedActionEvent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.model.LoadMoreEvent;
import com.elbebex.feed.core.util.FeedLog;
import com.elbebex.feed.ui.item.NewsFeedItem;
import com.elbebex.feed.ui.item.VideoFeedItem;
import com.elbebex.feed.ui.item.WkFeedAbsItemBaseView;
import com.elbebex.feed.ui.widget.WkFeedLoadingView;
import com.elbebex.feed.video.JCVideoPlayer;

import java.util.List;

public class WkFeedListView extends ListView {

    /**
     * Null until setLoader runs. Event reporting and checkLoadMore read it without a null check,
     * so setLoader has to come first.
     */
    private FeedLoader channelLoader;

    public WkFeedListView(Context context) {
        super(context);
        // The context has to be stored before initView, because initView builds the loading view
        // from this field.
        this.context = context;

        initView();
    }

    public WkFeedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();
    }

    public WkFeedListView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        initView();
    }

    /**
     * Holds one animator, which eases the list's top margin from loadingOffset back to zero.
     */
    private AnimatorSet animatorSet;
    private WkFeedLoadingView loadingView;
    /**
     * Top margin in pixels, given to showLoadingOffset and scaled by the animator's value from
     * full size down to zero.
     */
    private int loadingOffset;
    /**
     * Starts idle so that the first updateVisibleItems call reports cells. After that,
     * onScrollStateChanged keeps it current.
     */
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    /**
     * Despite the name, this caches the list's own layout params cast to FrameLayout.LayoutParams,
     * so the list must sit in a FrameLayout. The animator listeners read it directly, so
     * getMyLayouParams must have filled it first; showLoadingOffset does that before starting
     * them.
     */
    private FrameLayout.LayoutParams footerParams;
    private FeedAdapter adapter;

    private void initView() {
        loadingView = new WkFeedLoadingView(context);
        LayoutParams loadingLayapout = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                DimenCache.getDimensionInt(getContext(),
                        FeedResources.Dimen.feed_height_loading));
        loadingView.setLayoutParams(loadingLayapout);
        ColorDrawable dividerColor = new ColorDrawable(getResources().
                getColor(FeedResources.ColorAndDrawableIds.feed_transparent));
        setDivider(dividerColor);
        // The loading view becomes the list's footer, so it always follows the last feed item.
        this.addFooterView(loadingView);

        animatorSet = new AnimatorSet();
        Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // Also fires when onHide calls end() early, so the margin lands at zero however
                // the animation stopped.
                FrameLayout.LayoutParams params = footerParams;
                params.topMargin = 0;
                WkFeedListView.this.setLayoutParams(params);
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        };

        animatorSet.addListener(animatorListener);
        // Runs from 1 to 0 over 200 ms after a 1500 ms delay. For example, with loadingOffset 120,
        // a value of 0.5 gives a top margin of 60.
        ValueAnimator buttonFadeInAndShow = ValueAnimator.ofFloat(1.0f, 0.0f);
        buttonFadeInAndShow.setDuration(200L);
        buttonFadeInAndShow.setStartDelay(1500);
        ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                int offset = (int) (f * loadingOffset);
                FrameLayout.LayoutParams params = footerParams;
                // The float is truncated to whole pixels, so consecutive frames can give the same
                // margin; skipping those avoids a relayout with nothing changed.
                if (offset != params.topMargin) {
                    params.topMargin = offset;
                    setLayoutParams(params);
                }
            }
        };
        buttonFadeInAndShow.addUpdateListener(animatorUpdateListener);
        animatorSet.play(buttonFadeInAndShow);

        // setOnScrollListener
        OnScrollListener scrollListener = new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Stored before updateVisibleItems runs, because that method branches on the new
                // state.
                WkFeedListView.this.scrollState = scrollState;
                updateVisibleItems();
                FeedLog.debug("FeedListView", "onScrollStateChanged: " + WkFeedListView.this.scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
                updateVisibleItems();

                // Load-more is checked only while the user drags or flings. onScroll calls that
                // come from layout passes while idle never start a request.
                if (WkFeedListView.this.scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL ||
                        WkFeedListView.this.scrollState == OnScrollListener.SCROLL_STATE_FLING) {
                    checkLoadMore(firstVisibleItem, visibleItemCount, totalItemCount);
                }
                JCVideoPlayer.releaseIfHidden();
            }

        };
        this.setOnScrollListener(scrollListener);

        //set recycler listener
        RecyclerListener recyclerListener = new RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                // A cell moving to the scrap heap is told onRecycle before it is reused.
                if (view instanceof WkFeedAbsItemBaseView) {
                    WkFeedAbsItemBaseView cellView = (WkFeedAbsItemBaseView) view;
                    cellView.onRecycle();
                }
            }
        };
        this.setRecyclerListener(recyclerListener);
    }

    /**
     * Fetches the list's layout params on first use and caches them. This returns null while the
     * list has no params yet, and the cast fails if they are not FrameLayout params.
     */
    private FrameLayout.LayoutParams getMyLayouParams() {
        if (footerParams == null) {
            footerParams = (FrameLayout.LayoutParams) WkFeedListView.this.getLayoutParams();
        }
        return footerParams;
    }

    /**
     * Wires the loader in both directions: the loading view and a new adapter both get it, and the
     * loader gets the adapter so it can refresh it. Installing the adapter last lets the list draw
     * from a fully wired adapter. Calling this again replaces the adapter.
     */
    public void setLoader(FeedLoader loader) {
        this.channelLoader = loader;
        this.loadingView.setLoader(channelLoader);
        adapter = new FeedAdapter(channelLoader);
        channelLoader.setAdapter(adapter);
        setAdapter(adapter);
    }

    public void onNewsDataChanged(List<FeedItemModel> models) {
        Logger.debug("onNewsDataChanged models.size():" + models.size());
        // Reports only when the first model's page number is not zero. An empty list or a page-0
        // batch posts nothing here.
        if (models.size() > 0 && models.get(0).getPageNo() != 0) {
            FeedActionEvent event = new FeedActionEvent();
            event.tabId = channelLoader.getChannelId();
            event.items = models;
            event.action = 1;
            FeedEventReporter.getInstance().postDetailEvent(event);
        }
    }

    /**
     * Nothing is reported when newSize is zero. Otherwise the batch is posted, followed by an "up"
     * LoadMoreEvent whose branch is the first model's page number; page 3, for example, gives "3".
     * models must be non-empty whenever newSize is positive.
     */
    public void onLatestNewsReceived(int newSize, List<FeedItemModel> models) {
        Logger.debug("onLastestNewsReceived models.size():" + newSize);
        if (newSize > 0) {
            FeedActionEvent event = new FeedActionEvent();
            event.tabId = channelLoader.getChannelId();
            event.items = models;
            event.action = 1;
            FeedEventReporter.getInstance().postDetailEvent(event);

            LoadMoreEvent moreEvent = new LoadMoreEvent();
            moreEvent.feature = "up";
            moreEvent.branch = String.valueOf(models.get(0).getPageNo());
            moreEvent.tabId = channelLoader.getChannelId();
            FeedEventReporter.getInstance().onEvent(moreEvent);
        }

    }

    public void onMoreNewsReceived(int newSize, List<FeedItemModel> models) {
        Logger.debug("onMoreNewsReceived models.size():" + newSize);
        // The flag is cleared even when no new items arrived, so the next scroll near the end may
        // request again.
        loadingMore = false;
        if (newSize > 0) {
            FeedActionEvent event = new FeedActionEvent();
            event.tabId = channelLoader.getChannelId();
            event.items = models;
            event.action = 1;
            FeedEventReporter.getInstance().postDetailEvent(event);

            LoadMoreEvent moreEvent = new LoadMoreEvent();
            moreEvent.feature = "down";
            moreEvent.branch = String.valueOf(models.get(0).getPageNo());
            moreEvent.tabId = channelLoader.getChannelId();
            FeedEventReporter.getInstance().onEvent(moreEvent);
        }
    }

    /**
     * end() jumps the animation to its final value and fires onAnimationEnd. The explicit reset
     * then covers the case where no animation was running. Null params mean the list was never
     * laid out, so nothing needs resetting.
     */
    public void onHide() {
        FrameLayout.LayoutParams params = getMyLayouParams();
        if (params != null) {
            if (animatorSet.isRunning()) {
                animatorSet.end();
            }
            if (params.topMargin != 0) {
                params.topMargin = 0;
                WkFeedListView.this.setLayoutParams(params);
            }
        }
    }

    /**
     * The margin is applied at once, then the animator waits its delay and slides it back. Calling
     * getMyLayouParams here also fills footerParams, which the animator's listeners need.
     */
    public void showLoadingOffset(int offset) {
        FrameLayout.LayoutParams params = getMyLayouParams();
        if (params != null) {
            loadingOffset = offset;
            params.topMargin = loadingOffset;
            WkFeedListView.this.setLayoutParams(params);
            animatorSet.start();
        }
    }

    /**
     * Runs when idle, when dragging, or during a fling only if the list is both visible and
     * resumed. Each cell gets onItemShown only while idle or dragging, and reportShown only when
     * canLoad holds. While idle with a loader set, one action-0 event is posted for the channel. A
     * fling while paused does nothing.
     */
    private void updateVisibleItems() {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE ||
                scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL ||
                canLoad()) {

            int count = this.getChildCount();
            for (int i = 0; i < count; ++i) {
                View view = this.getChildAt(i);
                if (view != null && view instanceof WkFeedAbsItemBaseView) {
                    WkFeedAbsItemBaseView cellView = (WkFeedAbsItemBaseView) view;
                    // onItemShown is skipped during a fling.
                    if (scrollState == OnScrollListener.SCROLL_STATE_IDLE ||
                            scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                        cellView.onItemShown();
                    }
                    if (canLoad()) {
                        cellView.reportShown();
                    }
                }
            }
            if (channelLoader != null &&
                    scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                FeedActionEvent fae = new FeedActionEvent();
                fae.action = 0;
                fae.tabId = channelLoader.getChannelId();
                FeedEventReporter.getInstance().postDetailEvent(fae);
            }
        }
    }

    private boolean loadingMore = false;

    /**
     * Example: totalItemCount 20, firstVisibleItem 14, visibleItemCount 3 gives 20 - 17 - 1 = 2,
     * which is at most 3, so a load starts. An empty list (total 0) or a request already in flight
     * skips the check.
     */
    private void checkLoadMore(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!loadingMore && totalItemCount != 0) {
            // Close to the end of the list: load more, or report the missing network
            if (totalItemCount - (firstVisibleItem + visibleItemCount) - 1 <= 3) {
                boolean isNet = ConnectivityUtils.isNetworkConnected(getContext());
                if (isNet) {
                    // The flag is set before the call, so the many onScroll callbacks during one
                    // fling start only one request.
                    loadingMore = true;
                    channelLoader.loadMoreNews("pullup");
                } else {
                    // Offline, the loading view gets result -1 and loadingMore stays false, so
                    // later scrolls near the end check the network again.
                    hideLoading(-1);
                }
            }

        }
    }

    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Setting loadingMore here keeps scroll-driven load-more from firing while the footer shows
     * loading.
     */
    public void startLoading() {
        loadingMore = true;
        loadingView.showLoading();
    }

    public void hideLoading(int result) {
        loadingView.onLoadFinished(result);
        loadingMore = false;
    }
    
    /**
     * A visible cell matches by news id, or by a non-empty title equal to the model's. Every
     * matching cell gets the new download status and path and then onHide; the loop does not stop
     * at the first match.
     */
    public void updateDownloadStatus(FeedItemModel model) {
        int count = this.getChildCount();
        for (int i = 0; i < count; ++i) {
            View view = this.getChildAt(i);
            if (view instanceof WkFeedAbsItemBaseView) {
                WkFeedAbsItemBaseView cell = (WkFeedAbsItemBaseView) view;
                String cellTitle = cell.getNewsData().getTitle();
                if (cell.getNewsData().getNewsId().equals(model.getNewsId()) || (!TextUtils.isEmpty(cellTitle) && cellTitle.equals(model.getTitle()))) {
                    cell.getNewsData().setDownloadStatus(model.getDownloadStatus());
                    cell.getNewsData().setDownloadPath(model.getDownloadPath());
                    Logger.info("dddd ex listView onDownloadStatusChanged " + cellTitle);
                    cell.onHide();
                }
            }
        }
    }

    /**
     * Unlike updateVisibleItems, this ignores scroll state for cells: every visible cell gets
     * reportShown but not onItemShown. The channel event is still posted only while idle.
     */
    private void updateVisibleItemsOnResume() {
        int count = this.getChildCount();
        for (int i = 0; i < count; ++i) {
            View view = this.getChildAt(i);
            if (view != null && view instanceof WkFeedAbsItemBaseView) {
                WkFeedAbsItemBaseView cellView = (WkFeedAbsItemBaseView) view;
                cellView.reportShown();
            }
        }
        if (channelLoader != null &&
                scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            FeedActionEvent event = new FeedActionEvent();
            event.action = 0;
            event.tabId = channelLoader.getChannelId();
            FeedEventReporter.getInstance().postDetailEvent(event);
        }
    }

    /**
     * Both flags start true, so a new list reports exposures before any onShow or onResume call.
     */
    private boolean visible = true;
    private boolean resumed = true;
    private Context context;

    private boolean canLoad() {
        return visible && resumed;
    }

    /**
     * Reports visible cells only if the list is also visible; onShow is the mirror case. Together
     * they report once both conditions hold again.
     */
    public void onResume() {
        resumed = true;
        if (visible) {
            updateVisibleItemsOnResume();
        }
    }

    /**
     * Clears resumed, resets the pushed-down margin, and calls ensurePopupWindow on each visible
     * NewsFeedItem or VideoFeedItem cell. onHideView does the same for the visible flag.
     */
    public void onPause() {
        resumed = false;
        onHide();

        int count = this.getChildCount();
        for (int i = 0; i < count; ++i) {
            View view = this.getChildAt(i);
            if (view instanceof NewsFeedItem) {
                NewsFeedItem cell = (NewsFeedItem) view;
                cell.ensurePopupWindow();
            } else if (view instanceof VideoFeedItem) {
                VideoFeedItem cell = (VideoFeedItem) view;
                cell.ensurePopupWindow();
            }
        }
    }

    public void onShow() {
        visible = true;
        if (resumed) {
            updateVisibleItemsOnResume();
        }
    }

    public void onHideView() {
        visible = false;
        onHide();

        int count = this.getChildCount();
        for (int i = 0; i < count; ++i) {
            View view = this.getChildAt(i);
            if (view instanceof NewsFeedItem) {
                NewsFeedItem cell = (NewsFeedItem) view;
                cell.ensurePopupWindow();
            } else if (view instanceof VideoFeedItem) {
                VideoFeedItem cell = (VideoFeedItem) view;
                cell.ensurePopupWindow();
            }
        }
    }

    private boolean seeking = false;

    /**
     * While set, canScrollVertically reports true in both directions, so any caller that checks it
     * treats the list as scrollable.
     */
    public void setSeeking(boolean seeking) {
        this.seeking = seeking;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (seeking) {
            return true;
        }
        return super.canScrollVertically(direction);
    }

    /**
     * Does nothing before setLoader; otherwise it hands the flag to the loader.
     */
    public void setNewsFlag(String newsId, boolean like) {
        if (channelLoader != null) {
            channelLoader.setHotFlag(newsId, like);
        }
    }

    /**
     * Stops at the first visible cell with this id. It compares getViewCount with like and, only
     * when they differ, stores the value with setPrimaryCount and refreshes the adapter. Only when
     * no visible cell matches does the loader update its own stored item; a matching cell with an
     * equal count changes nothing.
     */
    public void updateNewsStatus(String docId, int like) {
        boolean handle = false;
        int count = this.getChildCount();
        for (int i = 0; i < count; ++i) {
            View view = this.getChildAt(i);
            if (view instanceof WkFeedAbsItemBaseView) {
                WkFeedAbsItemBaseView cell = (WkFeedAbsItemBaseView) view;
                if (cell.getNewsData().getNewsId().equals(docId)) {
                    handle = true;
                    if (cell.getNewsData().getViewCount() != like) {
                        cell.getNewsData().setPrimaryCount(like);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
        if (!handle && channelLoader != null) {
            channelLoader.setPrimaryCount(docId, like);
        }
    }
}
