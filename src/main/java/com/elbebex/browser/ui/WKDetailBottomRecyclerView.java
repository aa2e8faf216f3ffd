/*
 * Shows a related-news block and the article's comments below a news detail page in one vertical
 * RecyclerView. Each time the relate result, the comment list or the load state changes, it
 * rebuilds the adapter's item list. setNewsData must run before setChannel, because setChannel
 * starts the relate and comment requests only once a news id is set; later comment pages load as
 * scrolling nears the end. Measured row heights are cached by position to estimate the total
 * height and the scrolled offset, and an InitialFinishedListener receives the total. The measured
 * Y of the first comment drives the visibility check used for read-time and exposure reporting.
 */
package com.elbebex.browser.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.belvodor.log.Logger;
import com.belvodor.util.ToastUtils;
import com.elbebex.browser.ResourceIds;
import com.elbebex.browser.WkBrowserWebView;
import com.elbebex.comment.bean.CommentBean;
import com.elbebex.comment.bean.CommentRequest;
import com.elbebex.comment.bean.CommentResult;
import com.elbebex.comment.bean.RelateResult;
import com.elbebex.comment.bean.RelateResultBean;
import com.elbebex.comment.holder.ListItem;
import com.elbebex.comment.ui.CommentReplyActivity;
import com.elbebex.comment.ui.RelateAdapter;
import com.elbebex.comment.ui.RelateContentView;
import com.elbebex.feed.core.activity.DurationTimer;
import com.elbebex.feed.core.activity.VisiblePositionFinder;
import com.elbebex.feed.core.callback.Callback;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.config.abtest.AbTestManager;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.FeedActionEvent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.core.util.FeedLog;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.feed.core.util.CommonUtils;
import com.elbebex.feed.request.RelateNewsRequest;
import com.elbebex.feed.ui.TagUtils;
import com.elbebex.feed.ui.item.FeedImageItemView;
import com.elbebex.feed.ui.item.FeedTextItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Acts as the adapter's click listener itself; onClick dispatches by view id.
 */
public class WKDetailBottomRecyclerView extends RecyclerView implements View.OnClickListener {
    private String newsId = "";
    /**
     * Ids of comments already in commentList, used to drop duplicates across pages; filled only
     * inside the comment load callback.
     */
    private HashSet<String> loadedCommentIds = new HashSet<>();
    /**
     * Ids skipped when rows are rebuilt; the comments themselves stay in commentList.
     */
    private HashSet<String> hiddenCommentIds = new HashSet<>();

    private List<CommentBean> commentList = new ArrayList<>();
    /**
     * The adapter holds this same list, so refreshItems clears and refills it in place rather than
     * replacing it.
     */
    private List<ListItem> listItems = new ArrayList<>();
    /**
     * Next page to request; it advances only when a response adds at least one new comment.
     */
    private int commentPage = 1;
    /**
     * True while a comment request is in flight; it blocks a second request and picks the trailing
     * row when rows are rebuilt.
     */
    private boolean isLoading;
    public int firstVisibleCount = 0;
    public int lastReportedIndex = 0;
    /**
     * Pixel height of the rows above the first comment, measured on layout; until a measure
     * happens it holds the default row height.
     */
    private int firstCommentY = defaultItemHeight;
    private int commentLoadState; // 0:init loading 1:空评论数据 2:评论数据加载完毕（加载更多无数据） 3:失败
    /**
     * Estimated height of all rows: measured heights plus defaultItemHeight for each row not yet
     * measured.
     */
    private int totalHeight;
    /**
     * Comment whose row was last tapped; updateCommentCounts edits it in place.
     */
    private CommentBean selectedComment;
    private NewsDetailView mainView;
    private RelateResult relateResult;
    /**
     * Number of rows before the first comment row; it serves as the scroll target and the
     * visibility threshold.
     */
    private int relateItemCount = 1;
    private RelateAdapter commentAdapter;
    private FeedItemModel newsItem;
    private VisiblePositionFinder exposureTracker;
    /**
     * Set whenever relate rows are added, and cleared once an exposure report has gone out for
     * them.
     */
    private boolean relatePending;
    private LinearLayoutManager layoutManager;
    private String channel;
    /**
     * Fallback height for rows not yet measured: 100 dp converted to pixels.
     */
    private static final int defaultItemHeight = DimenUtils.dpToPx(100.0f);
    /**
     * Keys are adapter positions; the map is cleared on every rebuild so old heights never apply
     * to new rows.
     */
    private HashMap<Integer, Integer> itemHeights = new HashMap<>(); // 相对位置到信息流高度的映射
    private InitialFinishedListener initialFinishedListener;
    /**
     * Height of the enclosing container; getTop() is compared against it to tell how much of this
     * view is on screen.
     */
    private int containerHeight;
    /**
     * Accumulates time spent with the comment area on screen, between reportReadEnd and
     * reportReadDuration.
     */
    private DurationTimer readTimer = new DurationTimer();
    private boolean needShowComment = true;
    private boolean showRelateContent = true;

    public WKDetailBottomRecyclerView(Context context) {
        super(context);
        setup(context);
    }

    public WKDetailBottomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public WKDetailBottomRecyclerView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    private void setup(Context context) {
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        commentAdapter = new RelateAdapter(context, listItems);
        commentAdapter.setClickListener(WKDetailBottomRecyclerView.this);
        setAdapter(commentAdapter);

        exposureTracker = VisiblePositionFinder.of(this);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The adapter is marked as scrolling only while settling after a fling; dragging
                // and idle clear the flag. Each idle stop also posts a detail event for the
                // current channel.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    commentAdapter.setScrolling(false);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        FeedActionEvent detailEvent = new FeedActionEvent();
                        detailEvent.action = 0;
                        detailEvent.tabId = channel;
                        FeedEventReporter.getInstance().postDetailEvent(detailEvent);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    commentAdapter.setScrolling(true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LayoutManager manager = recyclerView.getLayoutManager();
                // This is the count of attached children, not a position; updateItemHeights and
                // shouldLoadMore both use it as the number of rows on screen.
                int mLastVisibleItem = manager.getChildCount();
                updateItemHeights(mLastVisibleItem);
                checkRelateExposure();
                // The check runs on every scroll callback; loadComments itself ignores a call
                // while a request is in flight.
                if (needShowComment && shouldLoadMore(mLastVisibleItem)) {
                    loadComments();
                }
            }
        });
    }

    /**
     * Stores each attached child's height plus vertical margins under its adapter position,
     * counting from the first visible position. For example, first visible position 2 with
     * children of 300, 120 and 120 px stores keys 2, 3 and 4. The total is recomputed when any
     * height is new or different. relateY sums the first relateItemCount children, so it equals
     * the relate block's height only while position 0 is the first child.
     */
    private void updateItemHeights(int mLastVisibleItem) {
        int mFirstVisibleItem = exposureTracker.findFirstVisiblePosition();
        boolean hasChanged = false;
        int relateY = 0;
        if (mFirstVisibleItem < 0) {
            // With no visible position and both relate content and comments switched off, the
            // listener is told the height is 0.
            if (initialFinishedListener != null && !showRelateContent && !needShowComment) {
                initialFinishedListener.onTotalHeightChanged(0);
            }
            return;
        }

        for (int i = 0; i < mLastVisibleItem; i++) {
            View itemView = getChildAt(i);
            if (itemView != null) {
                LayoutParams params = (LayoutParams) itemView.getLayoutParams();
                int height = itemView.getHeight() + params.topMargin + params.bottomMargin;
                Integer ret = itemHeights.put(mFirstVisibleItem + i, height);
                if (ret == null || height != ret) {
                    hasChanged = true;
                }
                if (i < relateItemCount) {
                    relateY += height;
                }
            }
        }

        // 添加过新的项目高度，需要重新计算总高度
        // 每条信息的高度随着页面显示变化，有可能不准确，因此需要随时检测总高度的变化
        if (hasChanged) {
            int oldTotalHeight = totalHeight;
            recomputeTotalHeight();
            // The listener hears only real changes in the total, not every re-measure that leaves
            // it the same.
            if (initialFinishedListener != null && oldTotalHeight != totalHeight) {
                initialFinishedListener.onTotalHeightChanged(totalHeight);
            }
        }
        firstCommentY = relateY;
        FeedLog.debug("RecyclerView", "mFirstCommentY=" + firstCommentY);
        // A zero measure while relate rows exist is replaced by twice the default height;
        // otherwise isCommentAreaVisible would treat the comments as starting at this view's top.
        if (relateItemCount > 0 && firstCommentY <= 0) {
            firstCommentY = defaultItemHeight * 2;
        }
    }

    /**
     * Closes out any running comment read time, then clears the per-article state and rebuilds
     * rows. needShowComment becomes false, so comments stay hidden until setNeedShowComment(true)
     * and setChannel run again. channel and showRelateContent keep their values.
     */
    public void reset() {
        if (isCommentAreaVisible()) {
            reportReadDuration("slide");
        }
        newsItem = null;
        newsId = "";
        firstCommentY = defaultItemHeight;
        firstVisibleCount = 0;
        lastReportedIndex = 0;
        relateResult = null;
        loadedCommentIds.clear();
        commentList.clear();
        hiddenCommentIds.clear();
        commentPage = 1;
        isLoading = false;
        needShowComment = false;
        relateItemCount = 1;
        commentLoadState = 0;

        refreshItems();
    }

    public void setInitialFinishedListener(InitialFinishedListener initialFinishedListener) {
        this.initialFinishedListener = initialFinishedListener;
    }

    public void setContainerHeight(int containerHeight) {
        this.containerHeight = containerHeight;
    }

    public void setNeedShowComment(boolean needShow) {
        // Rows are rebuilt only when the flag flips; turning it on does not start a comment
        // request by itself.
        boolean isChanged = (needShow != this.needShowComment);
        this.needShowComment = needShow;
        if (isChanged) {
            refreshItems();
        }
    }

    public boolean isNeedShowComment() {
        return needShowComment;
    }

    public void setShowRelateContent(boolean showRelateContent) {
        this.showRelateContent = showRelateContent;
    }

    /**
     * Example: containerHeight 1000, getTop 400, firstCommentY 300 gives 1000 - 400 = 600 > 300,
     * so the first comment is on screen. When the relate block is at least as tall as the
     * container, comments count as visible only once this view has reached the container top and a
     * row at or past relateItemCount is visible.
     */
    public boolean isCommentAreaVisible() {
        if (getTop() >= containerHeight) { // 完全不可见
            return false;
        }
        if (firstCommentY < containerHeight) {
            return (containerHeight - getTop()) > firstCommentY;
        } else {
            if (getTop() <= 0) {
                if (exposureTracker.findLastVisiblePosition() < relateItemCount) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public void scrollToFirstComment() {
        // Places the first comment row, which follows the relateItemCount relate rows, at the top
        // of this view.
        layoutManager.scrollToPositionWithOffset(relateItemCount, 0);
    }

    public void setChannel(String channel) {
        // Does nothing until setNewsData has set a news id; after that, this call is what starts
        // the comment and relate loads.
        if (!TextUtils.isEmpty(newsId)) {
            this.channel = channel;
            if (commentAdapter != null) {
                commentAdapter.setSourceId(this.channel);
            }

            if (needShowComment) {
                Logger.debug("start load data");
                loadComments();
            }

            if (showRelateContent) {
                loadRelate(channel);
            }
        }
    }

    /**
     * Allowed only when no request is running and the state is 0. The count test asks whether few
     * rows remain beyond those on screen. For example, 20 rows, 6 children and first visible 12
     * give 20 - 6 - 3 = 11 <= 12, so another page is requested.
     */
    private boolean shouldLoadMore(int lastVisibleItem) {
        return !isLoading && commentLoadState == 0
                && (listItems.size() - lastVisibleItem - 3) <= exposureTracker.findFirstVisiblePosition();
    }

    private void loadRelate(String channelId) {
        // 已有相关推荐数据时不再重复加载
        if (relateResult == null || CommonUtils.isEmpty(relateResult.getResult())) {
            RelateNewsRequest.getRelateNews(newsId, newsItem.getDocId(), channelId, new Callback<RelateResult>() {
                @Override
                public void onSuccess(RelateResult result) {
                    relateResult = result;
                    refreshItems();
                }

                @Override
                public void onFailure(Throwable e) {
                }
            });
        }
    }

    /**
     * The timer is reset only after a report; when getSeconds is 0 or no news item is set, nothing
     * is sent and the timer keeps its value.
     */
    protected void reportReadDuration(String channelId) {
        readTimer.stop();
        if (readTimer.getSeconds() > 0 && newsItem != null) {
            DcReport.reportExitComment(channelId, newsItem, readTimer.getSeconds());
            readTimer.reset();
        }
    }

    /**
     * Starts timing and reports entry into the comments; reportReadDuration ends the span.
     */
    protected void reportReadEnd(String channelId) {
        readTimer.start();
        if (newsItem != null) {
            DcReport.reportEnterComment(channelId, newsItem);
        }
    }

    public void checkRelateExposure() {
        // 相关推荐在画面中时，发送相关推荐的展示上报
        if (relatePending && getTop() < containerHeight) {
            View child = getChildAt(0);
            if (child instanceof RelateContentView) {
                ((RelateContentView) child).reportShows();
                relatePending = false;
            }
            child = getChildAt(1);
            if (child instanceof FrameLayout) {
                View exposureChild = ((FrameLayout) child).getChildAt(0);
                if (exposureChild instanceof FeedImageItemView || exposureChild instanceof FeedTextItemView) {
                    reportRelateShow();
                    relatePending = false;
                }
            }
        }
    }

    /**
     * Each item's isShowReport flag limits it to one show report per result object, however often
     * this runs.
     */
    public void reportRelateShow() {
        Logger.debug("relate show report");
        if (relateResult != null) {
            List<RelateResultBean> list = relateResult.getResult();
            if (list != null && list.size() > 0) {
                for (RelateResultBean item : list) {
                    reportRelateItem(item);
                }
            }
        }
    }

    private void reportRelateItem(RelateResultBean item) {
        if (!item.isShowReport) {
            item.isShowReport = true;
            int datatype = ApkUtils.getTypeById(item.getId());
            // A type id of 0 from ApkUtils falls back to 26.
            if (datatype == 0) {
                datatype = 26;
            }
            HashMap<String, String> mapExt = new HashMap<>();
            mapExt.put("datatype", String.valueOf(datatype));
            mapExt.put("recInfo", StringUtils.toStringSafe(item.getRecinfo()));
            mapExt.put("token", StringUtils.toStringSafe(item.getToken()));
            // The extra field is a hand-built JSON string holding the current news id and the
            // relate A/B group, with B as the default here.
            mapExt.put("extra", "{\"nid\": \"" + newsId + "\", \"tag\": \""
                    + AbTestManager.getGroup("ab_relate_news",
                    "B") + "\"}");

            // A bare model holding only the relate item's id and report type 1 is passed to the
            // show report.
            FeedItemModel mockItem = new FeedItemModel();
            mockItem.setNewsId(item.getId());
            mockItem.setReportType(1);

            DcReport.reportNewsShowWithExtra("nemo", "", mockItem, mapExt);

            // Each inview URL in the item's dc block is also sent to the event reporter.
            RelateResultBean.DcBean dc = item.getDc();
            if (dc != null) {
                List<RelateResultBean.DcBean.InviewBean> inview = dc.getInview();
                if (inview != null && inview.size() > 0) {
                    for (int i = 0; i < inview.size(); ++i) {
                        String url = inview.get(i).getUrlX();
                        FeedEventReporter.getInstance().onEvent(url);
                    }
                }
            }
        }
    }

    public void addComment(CommentBean bean) {
        Logger.debug("insertComment");
        // New comments go to the top. If the first page had failed (state 3 on page 1), that page
        // is requested again.
        commentList.add(0, bean);
        if (commentLoadState == 3 && commentPage == 1) {
            loadComments();
        }
        refreshItems();
    }

    public void hideComment(CommentBean bean) {
        // The comment stays in commentList; the rebuild leaves out its row.
        hiddenCommentIds.add(bean.getCmtId());
        refreshItems();
    }

    private void refreshItems() {
        // Rebuilds everything in order: relate rows, then, if comments are shown, the visible
        // comments and at most one trailing status row. It then clears the height cache, notifies
        // the adapter and re-measures 50 ms later.
        listItems.clear();
        if (showRelateContent && relateResult != null) {
            String group = AbTestManager.getGroup("ab_relate_news", "A");
            List<RelateResultBean> list = relateResult.getResult();
            // Group B turns the results into feed item rows placed between a type-20 and a type-21
            // row; any other group gets one type-19 row holding the whole list.
            if (group.equals("B")) {
                List<FeedItemModel> recommend = TagUtils.convertItems(list, newsId, true);
                if (recommend != null && recommend.size() > 0) {
                    listItems.add(new ListItem(20, null));
                    for (FeedItemModel model : recommend) {
                        ListItem relateItem = new ListItem(2, model);
                        listItems.add(relateItem);
                    }
                    listItems.add(new ListItem(21, null));
                    relatePending = true;
                }
            } else  if (list != null && list.size() > 0) { // A组
                listItems.add(new ListItem(19, list));
                relatePending = true;
            }
        }

        if (needShowComment) {
            // relateItemCount is updated only here, so while comments are hidden it keeps its last
            // value.
            relateItemCount = listItems.size();
            boolean hasValidComments = false;
            if (commentList != null && commentList.size() > 0) {
                for (CommentBean bean : commentList) {
                    if (!hiddenCommentIds.contains(bean.getCmtId())) {
                        listItems.add(new ListItem(3, bean));
                        hasValidComments = true;
                    }
                }
                // With visible comments and more pages possible, a type-7 row follows while
                // loading, or a type-5 row after a failure; otherwise nothing trails.
                if (hasValidComments && commentLoadState != 2 && commentLoadState != 1) {
                    if (isLoading) {
                        listItems.add(new ListItem(7));
                    } else if (commentLoadState == 3) {
                        listItems.add(new ListItem(5));
                    }
                }
            }
            if (!hasValidComments) { // 文章 + Loading,Retry or None Item
                // A failure shows type 5. State 1, or a list whose every comment is hidden, shows
                // type 4. During initial loading nothing follows the relate rows.
                if (commentLoadState == 3) {
                    listItems.add(new ListItem(5));
                } else if (commentLoadState == 1 || (commentList != null && commentList.size() > 0)) {
                    listItems.add(new ListItem(4));
                }
            }
        }
        itemHeights.clear();
        // With no relate rows, the comments start at the very top.
        if (relateItemCount == 0) {
            firstCommentY = 0;
        }
        commentAdapter.notifyDataSetChanged();
        // The delay lets the new rows lay out before their heights are read.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                updateItemHeights(getChildCount());
            }
        }, 50);
    }

    public int getTotalHeight() {
        return totalHeight;
    }

    /**
     * Example: three rows with 300 and 120 cached for positions 0 and 1 and nothing for 2 give 300
     * + 120 + defaultItemHeight.
     */
    private void recomputeTotalHeight() {
        if (listItems.size() == 0) {
            totalHeight = 0;
        } else {
            int total = 0;
            for (int i = 0; i < listItems.size(); ++i) {
                if (itemHeights.containsKey(i)) {
                    total += itemHeights.get(i);
                } else {
                    total += defaultItemHeight;
                }
            }
            totalHeight = total;
        }
    }

    /**
     * Sums the heights of the rows above the first visible one, then adds how far the first child
     * is scrolled past this view's top. Example: first visible 2, cached 300 and 120, child top
     * -50 gives 420 + 50 = 470.
     */
    public int getViewedY() {
        if (listItems.size() == 0 || itemHeights.isEmpty()) {
            return 0;
        }
        int y = 0;
        int top = exposureTracker.findFirstVisiblePosition();
        for (int i = 0; i < top; ++i) {
            if (itemHeights.containsKey(i)) {
                y += itemHeights.get(i);
            } else {
                y += defaultItemHeight;
            }
        }
        View view = getChildAt(0);
        if (view != null) {
            int vTop = view.getTop();
            if (vTop < 0) {
                y -= vTop;
            }
        }
        return y;
    }

    private void loadComments() {
        // Ignored while a request is running or before setNewsData supplies an item.
        if (isLoading || newsItem == null) {
            return;
        }
        isLoading = true;
        commentLoadState = 0;
        FeedLog.debug("RecyclerView", "loadCommentData");
        CommentRequest.getComment(newsId, newsItem.getDocId(), commentPage, new Callback<CommentResult>() {
            @Override
            public void onSuccess(CommentResult result) {
                isLoading = false;
                if (result != null && result.isSuccess()) {
                    // New comments are appended after deduplication by id. The page advances only
                    // on new content, so a page of pure duplicates is requested again on the next
                    // trigger.
                    boolean hasNew = false;
                    List<CommentBean> list = result.getComments();
                    if (!CommonUtils.isEmpty(list)) {
                        // A posted comment gets its server id only when the submit answers.
                        for (CommentBean shown : commentList) {
                            loadedCommentIds.add(shown.getCmtId());
                        }
                        for (CommentBean bean : list) {
                            if (!loadedCommentIds.contains(bean.getCmtId())) {
                                commentList.add(bean);
                                loadedCommentIds.add(bean.getCmtId());
                                hasNew = true;
                            }
                        }
                        if (hasNew) {
                            commentPage++;
                        }
                    }
                    // A load-all response sets state 1 when there are no comments at all, else 2;
                    // either state stops further automatic loads through shouldLoadMore.
                    if (result.isLoadAll()) {
                        if (commentList.size() <= 0) {
                            commentLoadState = 1;
                            hasNew = true;
                        } else if (commentLoadState != 2) {
                            commentLoadState = 2;
                            hasNew = true;
                        }
                    }
                    if (hasNew) {
                        refreshItems();
                    }
                    // commentPage passes 2 only after two responses have added comments, so the
                    // first page never triggers this report.
                    if (commentPage > 2) {
                        DcReport.reportLoadMoreComment("content", newsItem);
                    }
                } else {
                    // A null or unsuccessful response is handled like a network failure: state 3
                    // and a rebuild.
                    commentLoadState = 3;
                    refreshItems();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                isLoading = false;
                commentLoadState = 3;
                refreshItems();
            }
        });
    }

    public void setMainView(NewsDetailView mainView) {
        this.mainView = mainView;
    }

    public void setNewsData(FeedItemModel item) {
        newsItem = item;
        // A null item leaves the previous news id and the adapter's data in place.
        if (newsItem != null) {
            newsId = newsItem.getNewsId();
            commentAdapter.setNewsData(newsItem);
        }
    }

    public void pauseReadTimer() {
        // Pausing and resuming touch the timer only while the comment area is visible.
        if (isCommentAreaVisible()) {
            readTimer.stop();
        }
    }

    public void resumeReadTimer() {
        if (isCommentAreaVisible()) {
            readTimer.start();
        }
    }

    public void reportSlideReadDuration() {
        if (isCommentAreaVisible()) {
            reportReadDuration("slide");
        }
    }

    /**
     * Adds read time in seconds while the comment area is visible.
     *
     * @param duration
     */
    public void addReadTime(long duration) {
        if (duration > 0 && isCommentAreaVisible()) {
            // Seconds are multiplied by 1000 for the timer; zero or negative durations are
            // ignored.
            readTimer.add(duration * 1000);
        }
    }

    @Override
    public void onClick(View v) {
        // The tapped comment is stored in selectedComment before its reply screen opens, so
        // updateCommentCounts can edit it later. The retry action reloads the main view as well as
        // the comments.
        int vId = v.getId();
        if (vId == ResourceIds.IdRes.comment_item) {
            selectedComment = (CommentBean) v.getTag();
            if (selectedComment != null && newsItem != null) {
                CommentReplyActivity.start(getContext(), newsItem, selectedComment);
            }
        } else if (vId == ResourceIds.IdRes.comment_empty_layout) {
            if (mainView != null) {
                mainView.setCommentHint("content");
                DcReport.reportWriteComment("content", newsItem);
            }
        } else if (vId == ResourceIds.IdRes.comment_loadmore) {
            loadComments();
        } else if (vId == ResourceIds.IdRes.retry) {
            if (mainView != null) {
                mainView.reload();
            }
            loadComments();
        } else if (vId == ResourceIds.IdRes.relate_news) {
            openRelateItem((RelateResultBean) v.getTag());
        }
    }

    /**
     * A value of -1 in either argument means no change for that field. A like flip moves the like
     * count by one: flag 1 adds, any other value subtracts, so likeCnt 5 with flag 0 becomes 4.
     * Nothing happens unless a comment was tapped first.
     */
    public void updateCommentCounts(int commentCnt, int likeFlag) {
        boolean hasChanged = false;
        if (selectedComment != null) {
            if (commentCnt != -1 && selectedComment.getReplyCnt() != commentCnt) {
                selectedComment.setReplyCnt(commentCnt);
                hasChanged = true;
            }
            if (likeFlag != -1 && selectedComment.getIsLike() != likeFlag) {
                selectedComment.setIsLike(likeFlag);
                if (likeFlag == 1) {
                    selectedComment.setLikeCnt(selectedComment.getLikeCnt() + 1);
                } else {
                    selectedComment.setLikeCnt(selectedComment.getLikeCnt() - 1);
                }

                hasChanged = true;
            }
            if (hasChanged) {
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    private void openRelateItem(RelateResultBean news) {
        if (news != null) {
            // This local id is the target article's, parsed from its URL; the extra field below
            // uses this.newsId, the current article.
            String newsId = ApkUtils.getNewsId(news.getUrl());
            String datatype = "" + ApkUtils.getTypeById(newsId);
            // Downloads are allowed when no main view is set.
            boolean showDownload = mainView != null ? mainView.getBrowserSettings().isAllowDownload() : true;
            WkBrowserWebView webView = mainView != null ? mainView.getWebView() : null;
            Intent i = new Intent("wifi.intent.action.BROWSER", Uri.parse(news.getUrl()));
            i.setPackage(getContext().getPackageName());
            // NEW_TASK lets the start work from a context that is not an activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("allowdownload", showDownload);
            i.putExtra("title", news.getTitle());
            i.putExtra("from","relate_news");
            i.putExtra("newsId", newsId);
            i.putExtra("datatype", datatype);
            if (webView != null) {
                i.putExtra("web_page_id", webView.getPageId());
                Object tabId = webView.getTag("tabId");
                if (tabId != null) {
                    i.putExtra("tabId", String.valueOf(tabId));
                }
                Object nId = webView.getTag("newsId");
                if (nId != null) {
                    i.putExtra("originNewsId", String.valueOf(nId));
                }
            }
            ToastUtils.startActivitySafely(getContext(), i);

            HashMap<String, String> mapExt = new HashMap<>();
            mapExt.put("showrank", news.rank + "");
            mapExt.put("datatype", datatype);
            mapExt.put("recInfo", StringUtils.toStringSafe(news.getRecinfo()));
            mapExt.put("token", StringUtils.toStringSafe(news.getToken()));
            mapExt.put("extra", "{\"nid\": \"" + this.newsId + "\", \"tag\": \""
                    + AbTestManager.getGroup("ab_relate_news", "A") + "\"}");
            DcReport.reportClick("nemo",
                    news.getToken(),
                    channel, news.getId(), mapExt, 1);

            // After the click report, each click-tracking URL in the item's dc block is sent to
            // the event reporter.
            RelateResultBean.DcBean dc = news.getDc();
            if (dc != null) {
                List<RelateResultBean.DcBean.ClickBean> click = dc.getClick();
                if (click != null && click.size() > 0) {
                    for (int i1 = 0; i1 < click.size(); ++i1) {
                        String url = click.get(i1).getUrlX();
                        FeedEventReporter.getInstance().onEvent(url);
                    }
                }
            }
        }
    }

    public void resetLastReportedIndex() {
        lastReportedIndex = 0;
    }

    /**
     * Receives the estimated total height whenever a re-measure changes it, and 0 when nothing is
     * shown.
     */
    public interface InitialFinishedListener {
        void onTotalHeightChanged(int newTotalHeight);
    }

    public boolean isScrolledToTop() {
        // An empty or hidden view counts as at the top; otherwise the first child must be position
        // 0 with its top not cut off.
        if (getChildCount() < 1 || getVisibility() == View.GONE) {
            return true;
        } else {
            View child = getChildAt(0);
            if (child.getTop() < 0) {
                return false;
            }
            return getChildAdapterPosition(child) == 0;
        }
    }

    public boolean isScrolledToBottom() {
        // The last child must be the adapter's last item and must end within this view's height.
        if (getChildCount() < 1 || getVisibility() == View.GONE) {
            return true;
        } else {
            View child = getChildAt(getChildCount() - 1);
            if (child.getBottom() > getHeight()) {
                return false;
            }
            return getChildAdapterPosition(child) + 1 == getAdapter().getItemCount();
        }
    }
}
