/*
 * Shows a video's detail page as a RecyclerView list: a header, related videos from the first one
 * or two recommendation groups, an optional bottom banner and a paged comment section. setNewsItem
 * resets all per-video state and starts both the detail request and the first comment page. Those
 * callbacks, and comment inserts, hides and clicks, end in refreshItems, which rebuilds the shared
 * listItems from the fields and notifies the adapter. Scroll callbacks fetch further comment pages
 * and time how long the comment area stays visible through reportStayStart and reportStayEnd. Two
 * broadcast receivers on the application context, registered on construction and unregistered on
 * detach, update the download and install state of related and banner items.
 */
package com.elbebex.feed.detail.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;
import com.elbebex.comment.bean.CommentBean;
import com.elbebex.comment.bean.CommentRequest;
import com.elbebex.comment.bean.CommentResult;
import com.elbebex.comment.holder.ListItem;
import com.elbebex.comment.ui.CommentToolBar;
import com.elbebex.comment.ui.VideoAdapter;
import com.elbebex.core.download.DownloadManager;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.activity.VisiblePositionFinder;
import com.elbebex.feed.core.callback.Callback;
import com.elbebex.feed.core.channel.AdDownloadHelper;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.model.AdEvent;
import com.elbebex.feed.core.model.FeedActionEvent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.detail.info.DetailHeader;
import com.elbebex.feed.detail.info.DetailResult;
import com.elbebex.feed.task.FeedTasks;
import com.elbebex.feed.ui.item.FeedNewsItemView;
import com.elbebex.feed.ui.item.WkFeedAbsItemBaseView;
import com.elbebex.feed.video.VideoPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

public class WkVideoDetailListView extends RecyclerView {

    /**
     * Comments in display order. addComment inserts at the front and each loaded page appends
     * entries not yet in commentIds. Hidden comments stay here and are only filtered out in
     * refreshItems.
     */
    private List<CommentBean> comments = new ArrayList<>();
    private List<FeedItemModel> relatedNews = new ArrayList<>();
    /**
     * Recommendation groups keyed by index; only keys 0 and 1 are ever read. onSuccess replaces
     * this with result.recommends, which may be null, so every reader checks for null first.
     */
    private SparseArray<List<FeedItemModel>> relatedGroups = new SparseArray<>();
    /**
     * Ids already present in comments, used to drop duplicates when a page arrives. It is refilled
     * from comments at that moment, so inserted comments count as well.
     */
    private HashSet<String> commentIds = new HashSet<>();
    private HashSet<String> hiddenCommentIds = new HashSet<>();
    private FeedItemModel newsItem;
    private String channelId;
    private String newsId;
    private String category;
    private String tag;
    private boolean loadingComments;
    /**
     * Next comment page to request, starting at 1. It advances only when a page adds at least one
     * new comment, so a page made entirely of duplicates is requested again next time.
     */
    private int commentPage = 1;
    private boolean showMoreRelated;
    private FeedItemModel bannerNews;
    private VideoAdapter adapter;
    private List<ListItem> listItems = new ArrayList<>();
    /**
     * Running sum of the vertical deltas seen by onScrolled; maxScrollOffset keeps the largest
     * value reached. setNewsItem does not reset either one.
     */
    public int scrollOffset = 0;
    public int maxScrollOffset = 0;
    /**
     * True while the comment area counts as on screen. The scroll handler flips it, so entry and
     * exit are each reported once per crossing.
     */
    private boolean commentReported;
    /**
     * stayActive marks an open comment-stay interval. stayStartTime is when the running segment
     * began, and stayAccumulated holds whole seconds banked from earlier segments plus any time
     * added through addStayTime.
     */
    private boolean stayActive;
    private long stayStartTime;
    private long stayAccumulated;
    /**
     * Time of the last onCommentClick. Scroll-based stay tracking is skipped for 800 ms after it,
     * so the scroll the click causes is not reported a second time.
     */
    private long lastClickTime;
    private boolean detailLoaded;
    /**
     * Incremented by setNewsItem. Comment callbacks that captured an older value return without
     * effect, so a late reply for a previous video cannot change the current list.
     */
    private int commentRequestSeq;

    private CommentBean selectedComment;

    private WkVideoDetaillayout videoDetailLayout;
    private CommentToolBar commentToolBar;

    private DetailHeader detailHeader;

    // 0: more to load, 1: no comments, 2: all loaded, 3: load failed
    private int commentLoadState;

    private LinearLayoutManager layoutManager;
    private int firstVisiblePos;
    private int lastVisiblePos;
    private int itemCount;
    private int totalCount;
    /**
     * Adapter position of the first comment row, i.e. the number of rows placed before the
     * comments; refreshItems sets it. It is used both to scroll to the comments and to decide
     * whether they are visible.
     */
    private int commentStartIndex = 1;
    /**
     * When false, refreshItems adds no comment rows and onScrolled skips paging and stay tracking.
     * fromComment requests a single automatic scroll to the comments once the detail and the
     * comments have both loaded.
     */
    private boolean showComment = true;
    private boolean fromComment = false;

    public WkVideoDetailListView(Context context) {
        super(context);
        initView(context);
    }

    public WkVideoDetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WkVideoDetailListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setVideoDetailLayout(WkVideoDetaillayout detailLayout) {
        videoDetailLayout = detailLayout;
    }

    public void setCommentToolBar(CommentToolBar commentView) {
    	commentToolBar = commentView;
    }

    /**
     * Builds a vertical linear layout with a VideoAdapter over listItems, the list that
     * refreshItems rebuilds in place. It then attaches the scroll listener and registers the
     * broadcast receivers.
     */
    private void initView(Context context) {
        setFocusableInTouchMode(false);
        layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);
        adapter = new VideoAdapter(getContext(), listItems);
        setAdapter(adapter);
        adapter.setClickListener(new ClickListener());
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and idle hide the adapter header, while settling shows it. Every return
                // to idle also posts a detail event with action 0 for the current channel.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.setShowHeader(false);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
						FeedActionEvent actionEvent = new FeedActionEvent();
						actionEvent.action = 0;
						actionEvent.tabId = channelId;
						FeedEventReporter.getInstance().postDetailEvent(actionEvent);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    adapter.setShowHeader(true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                if (scrollOffset > maxScrollOffset) {
                    maxScrollOffset = scrollOffset;
                }

                if (!showComment) {
                    return;
                }

                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                totalCount = lm.getItemCount();
                itemCount = lm.getChildCount();

                // canLoadMore compares these positions with totalCount and itemCount to decide
                // whether the next comment page should be fetched.
                VisiblePositionFinder vpf = VisiblePositionFinder.of(recyclerView);
                firstVisiblePos = vpf.findFirstVisiblePosition();
                lastVisiblePos = vpf.findLastVisiblePosition();

                if (canLoadMore()) {
                    loadComments();
                }

                // Stay tracking runs only after the detail request has finished and more than 800
                // ms after a comment click. The comment area counts as shown while the last
                // visible row is at or beyond commentStartIndex.
                if (detailLoaded && (System.currentTimeMillis() - lastClickTime > 800)) {
                    if (lastVisiblePos >= commentStartIndex) {
                        if (!commentReported) {
                            Logger.info("report展示评论区");
                            reportStayStart("slide", newsItem);
                        }
                        commentReported = true;
                    } else {
                        if (commentReported) {
                            Logger.info("report离开评论区");
                            reportStayEnd("slide", newsItem);
                        }
                        commentReported = false;
                    }
                }
            }
        });
        registerReceivers();
    }

    /**
     * Both receivers live on the application context, so they keep receiving until
     * onDetachedFromWindow unregisters them.
     */
    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
        intentFilter.addAction("android.intent.action.DOWNLOAD_STATUS_CHANGED");
        intentFilter.addAction("android.intent.action.DOWNLOAD_REMOVE");
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction() != null) {
                    String action = intent.getAction();
                    // When the extras are missing, the download id defaults to 0 and the status to
                    // -1.
                    long downloadId = intent.getLongExtra("extra_download_id", 0);
                    int aStatus = intent.getIntExtra("status", -1);
                    Logger.info("downloadReceiver action:" + action + " id:" + downloadId);
                    // A removal is matched only against rows currently attached, through
                    // updateDownloadStatus, and does not query the download store.
                    if ("android.intent.action.DOWNLOAD_REMOVE".equals(action)) {
                        updateDownloadStatus(downloadId);
                    } else {
                        // 检查进度和状态
                        int status = 0;
                        String newsId = "";
                        String path = "";
                        // Other actions look the download up by id. Its description column holds
                        // JSON whose newsId field names the related item. If parsing fails, newsId
                        // keeps the raw description string and is then unlikely to match any item.
                        DownloadManager dm = new DownloadManager(context);
                        DownloadManager.DownloadQuery query = new DownloadManager.DownloadQuery();
                        query.setFilterById(downloadId);
                        Cursor cursor = dm.query(query);
                        if (cursor != null && cursor.moveToFirst()) {
                            int columnStatus = cursor.getColumnIndex("status");
                            int dbStatus = cursor.getInt(columnStatus);
                            newsId = cursor.getString(cursor.getColumnIndex("description"));
                            if (!TextUtils.isEmpty(newsId)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(newsId);
                                    newsId = jsonObject.optString("newsId");
                                } catch (Exception e) {
                                    Logger.error(e);
                                }
                                // Maps to a local status. For a completion, database status 8
                                // becomes 4, with local_uri as the path. For other actions,
                                // broadcast status 190 or 192 becomes 2, any value other than 200
                                // and -1 becomes 3, and 200 or -1 leave 0, which is never
                                // forwarded.
                                if ("android.intent.action.DOWNLOAD_COMPLETE".equals(action)) {
                                    if (dbStatus == 8) {
                                        status = 4;
                                        int pathIndex = cursor.getColumnIndex("local_uri");
                                        if (pathIndex != -1) {
                                            path = cursor.getString(pathIndex);
                                        }
                                    }
                                } else {
                                    if (aStatus == 190 || aStatus == 192) {
                                        status = 2;
                                    } else if (aStatus != 200 && aStatus != -1) {
                                        status = 3;
                                    }
                                }

                                if (status != 0) {
                                    handleDownloadStatus(status, newsId, path, "");
                                }
                            }
                        }

                        // The cursor is closed on every path through this branch, including a
                        // cursor that has no rows.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
        };
        AppInfo.getAppContext().registerReceiver(downloadReceiver, intentFilter);

        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction("android.intent.action.PACKAGE_ADDED");
        packageFilter.addDataScheme("package");
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // An install is forwarded as status 5 with the package name and an empty news id;
                // for this status, handleDownloadStatus matches items by package instead.
                if (intent != null && intent.getAction() != null && "android.intent.action.PACKAGE_ADDED".equals(intent.getAction())) {
                    int status = 5;
                    String packageName = intent.getData().getSchemeSpecificPart();
                    handleDownloadStatus(status, "", "", packageName);
                }
            }
        };
        AppInfo.getAppContext().registerReceiver(packageReceiver, packageFilter);
    }

    private BroadcastReceiver downloadReceiver;
    private BroadcastReceiver packageReceiver;

    /**
     * Takes effect on the next refreshItems and the next scroll event; this setter does not
     * rebuild the list.
     */
    public void setShowComment(boolean show) {
        showComment = show;
    }

    public void setFromComment(boolean show) {
        fromComment = show;
    }

    /**
     * Toggles between the top of the list and the comments. When scrolled past row 0, it jumps to
     * the top and closes the stay interval; otherwise it opens one and scrolls to the comments.
     * lastClickTime stops onScrolled from reporting the resulting scroll.
     */
    public void onCommentClick() {
        lastClickTime = System.currentTimeMillis();
        Logger.info("report click comment");
        if (firstVisiblePos > 0) {
            commentReported = false;
            layoutManager.scrollToPositionWithOffset(0, 0);
            if (newsItem != null) {
                reportStayEnd("click", newsItem);
            }
        } else {
            if (newsItem != null) {
                reportStayStart("click", newsItem);
            }
            scrollToComments();
        }
    }

    /**
     * Closes an open interval by adding the running segment, in whole seconds, to stayAccumulated.
     * It reports and clears the total only if that total is positive. Example: 2500 ms adds 2 and
     * is reported; 900 ms with nothing banked adds 0, so nothing is sent.
     */
    private void reportStayEnd(String from, FeedItemModel currNewsItem) {
        if (stayActive) {
            stayActive = false;
            long diff = System.currentTimeMillis() - stayStartTime;
            stayAccumulated = stayAccumulated + diff / 1000;
            if (stayAccumulated > 0) {
                DcReport.reportExitComment(from, currNewsItem, stayAccumulated);
                stayAccumulated = 0;
            }
        }
    }

    /**
     * Opens an interval once. A further call while one is open neither reports again nor restarts
     * the clock.
     */
    private void reportStayStart(String from, FeedItemModel currNewsItem) {
        if (!stayActive) {
            stayActive = true;
            stayStartTime = System.currentTimeMillis();
            DcReport.reportEnterComment(from, currNewsItem);
        }
    }

    /**
     * Banks the running segment but leaves stayActive set and stayStartTime unchanged. resumeStay
     * must run before the next reportStayEnd or pauseStay so the banked segment is not counted
     * twice.
     */
    public void pauseStay() {
        if (stayActive) {
            long diff = System.currentTimeMillis() - stayStartTime;
            stayAccumulated = stayAccumulated + diff / 1000;
        }
    }

    public void resumeStay() {
        if (stayActive) {
            stayStartTime = System.currentTimeMillis();
        }
    }

    public void reportSlideStay()  {
        if (stayActive) {
            reportStayEnd("slide", newsItem);
        }
    }

    /**
     * Adds the interval, as given, to the seconds total of an open stay. Zero or negative values,
     * and calls made while no interval is open, are ignored.
     */
    public void addStayTime(long stayInterval)  {
        if (stayInterval > 0) {
            if (stayActive) {
                stayAccumulated += stayInterval;
            }
        }
    }

    /**
     * Sets commentReported first so the scroll handler does not report entry again. It then opens
     * a stay interval from "comment" and scrolls the first comment row to the top.
     */
    public void scrollToComments() {
        commentReported = true;
        if (newsItem != null) {
            reportStayStart("comment", newsItem);
        }
        layoutManager.scrollToPositionWithOffset(commentStartIndex, 0);
    }

    public void addComment(CommentBean comment) {
        Logger.info("insertComment");
        comments.add(0, comment);
        // If the first page failed, a newly added comment triggers a fresh load of page 1. The new
        // comment gets its server id only when the submit answers, so its id is put into
        // commentIds when the page arrives.
        if (commentLoadState == 3 && commentPage == 1) {
            loadComments();
        }
        refreshItems();
    }

    /**
     * Hidden ids stay in comments and commentIds, so later pages never add them back; refreshItems
     * simply skips them. setNewsItem clears the set for each new video.
     */
    public void hideComment(CommentBean comment) {
        hiddenCommentIds.add(comment.getCmtId());
        refreshItems();
    }

    /**
     * Resets per-video state before any request is made. Incrementing commentRequestSeq orphans
     * pending comment replies, and clearing loadingComments lets loadComments start at once. With
     * a null item, newsId keeps its previous value and loadComments returns immediately. The final
     * refreshItems shows the fallback header built from the item.
     */
    public void setNewsItem(FeedItemModel item, String channel) {
        channelId = channel;
        newsItem = item;
        if (newsItem != null) {
            // The news id is used for the detail and comment requests and for
            // matching download broadcasts.
            newsId = newsItem.getNewsId();
        }
        commentPage = 1;
        commentRequestSeq++;
        loadingComments = false;
        showComment = true;
        detailLoaded = false;
        commentReported = false;
        commentStartIndex = 1;
        commentLoadState = 0;
        detailHeader = null;
        bannerNews = null;
        showMoreRelated = false;

        adapter.setSourceId(channelId);
        adapter.setNewsData(item);

        category = "";
        if (item != null) {
            category = item.getSourceLabel();
        }
        tag = "";
        if (item != null) {
            tag = item.getCoverImage();
        }

        commentIds.clear();
        comments.clear();
        hiddenCommentIds.clear();
        requestDetail(newsId, channelId, category, tag);
        loadComments();
        refreshItems();
    }

    /**
     * Repeats both requests without a reset. loadComments does nothing if a page is already
     * loading; otherwise it clears a failed state back to 0 and requests the current page again.
     */
    public void reloadNews() {
        requestDetail(newsId, channelId, category, tag);
        loadComments();
    }

    /**
     * True when the first visible row is within three rows of the last screenful, no page is
     * loading and more pages remain. Example: 40 items with 8 attached children gives 29, so
     * paging starts once firstVisiblePos reaches 29.
     */
    private boolean canLoadMore() {
        return totalCount - itemCount - 3 <= firstVisiblePos && !loadingComments && commentLoadState == 0;
    }

    /**
     * Clears the related lists before the request so that, while it is in flight, no stale item
     * can be auto-played or matched by the download handlers.
     */
    private void requestDetail(String id, String channel, String category, String tag) {
        if (relatedGroups != null) {
            relatedGroups.clear();
        }
        relatedNews.clear();

        FeedTasks.fetchNewsDetail(channel, id, category, tag, new Callback<DetailResult>() {
            // Not an override; onSuccess calls it directly, and only for a non-null result. It
            // starts the automatic comment scroll when the comments arrived first.
            public void onComplete() {
                detailLoaded = true;
                if (fromComment && showComment && comments.size() > 0) {
                    scheduleAutoComment();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure, the layout receives null info and the player's candidate list is
                // cleared, but the list is not rebuilt.
                if (videoDetailLayout != null) {
                    videoDetailLayout.setVideoDetailInfo(null);
                }
                detailLoaded = true;
                VideoPlayerManager.getInstance().candidates = null;
            }

            @Override
            public void onSuccess(DetailResult result) {
                if (videoDetailLayout != null) {
                    videoDetailLayout.setVideoDetailInfo(result);
                }
                detailLoaded = true;
                if (result != null) {
                    // The detail's header, bottom banner and groups replace the fallback values.
                    // Groups 0 and 1 and the banner are each posted as action-1 events before the
                    // list is rebuilt.
                    detailHeader = result.info;
                    bannerNews = result.bottomAd;
                    relatedGroups = result.recommends;

                    if (result.recommends != null && result.recommends.size() > 0) {
                        List<FeedItemModel> group0 = result.recommends.get(0);
                        FeedActionEvent actionEvent = new FeedActionEvent();
                        actionEvent.tabId = channelId;
                        actionEvent.action = 1;
                        actionEvent.items = group0;
                        FeedEventReporter.getInstance().postDetailEvent(actionEvent);
                        if (result.recommends.size() > 1) {
                            List<FeedItemModel> group1 = result.recommends.get(1);
                            FeedActionEvent actionEvent2 = new FeedActionEvent();
                            actionEvent2.tabId = channelId;
                            actionEvent2.action = 1;
                            actionEvent2.items = group1;
                            FeedEventReporter.getInstance().postDetailEvent(actionEvent2);
                        }
                    }

                    if (result.bottomAd != null) {
                        FeedActionEvent actionEvent = new FeedActionEvent();
                        actionEvent.tabId = channelId;
                        actionEvent.action = 1;
                        actionEvent.item = result.bottomAd;
                        FeedEventReporter.getInstance().postDetailEvent(actionEvent);
                    }

                    refreshItems();

                    onComplete();

                }
            }
        });
    }

    /**
     * Closes the current stay interval and drops this video's comments and related lists before
     * asking the layout to show the chosen item. Clearing fromComment keeps the next video from
     * auto-scrolling to its comments. Does nothing without an item or a layout.
     */
    private void playNextVideo(FeedItemModel item) {
        if (item != null && videoDetailLayout != null) {
            reportStayEnd("slide", newsItem);
            comments.clear();
            if (relatedGroups != null) {
                relatedGroups.clear();
            }
            relatedNews.clear();
            fromComment = false;
            videoDetailLayout.showVideoDetailAutoPlay(channelId, item, false);
        }
    }

    private void reportItemEvents(FeedItemModel item, String from) {
        if (item != null) {
            HashMap<String, String> ext = new HashMap<>();
            // The extra value is a small JSON object built by string concatenation that carries
            // the current news id.
            ext.put("extra", "{\"nid\":\"" + newsId + "\"}");
            DcReport.reportNewsClickWithExtra("nemo", channelId, item, ext);
            reportClickUrls(item, from);
        }
    }

    /**
     * Sends every non-empty URL from the item's actions for key 3. If an action asks for page data
     * and the URL lacks wkpNo, the page number and position are appended, and a non-empty from is
     * added as where. Example: x?a=1, page 2, position 5, from auto gives
     * x?a=1&wkpNo=2&wkpIndex=5&where=auto.
     */
    private void reportClickUrls(FeedItemModel item, String from) {
        List<AdEvent> items = item.getActionsFor(3);
        // 上报其余事件
        if (items != null && items.size() > 0) {
            for (AdEvent ad : items) {
                String url = ad.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    if (ad.isAppendPage() && !url.contains("wkpNo")) {
                        if (url.contains("?")) {
                            url += "&wkpNo=" + item.getPageNo() + "&wkpIndex=" + item.getPosition();
                        } else {
                            url += "?wkpNo=" + item.getPageNo() + "&wkpIndex=" + item.getPosition();
                        }
                    }
                    if (!TextUtils.isEmpty(from)) {
                        if (url.contains("?")) {
                            url += "&where=" + from;
                        } else {
                            url += "?where=" + from;
                        }
                    }
                    FeedEventReporter.getInstance().onEvent(url);
                }
            }
        }
    }

    /**
     * Requests page commentPage for the current news, allowing only one request at a time. Setting
     * the state back to 0 clears an earlier failure. requestSeq captures the sequence so that
     * replies for an earlier setNewsItem are dropped.
     */
    private void loadComments() {
        if (loadingComments || newsItem == null) {
            return;
        }
        loadingComments = true;
        commentLoadState = 0;
        final int requestSeq = commentRequestSeq;
        CommentRequest.getComment(newsId, newsItem.getDocId(), commentPage, new Callback<CommentResult>() {
            // Called from onSuccess after the state is updated, but not on failure. With
            // fromComment set, it either schedules the auto-scroll or, when nothing has loaded and
            // the toolbar reports no comments, opens the comment editor.
            public void onComplete() {
                loadingComments = false;
                if (fromComment && showComment) {
                    // detailLoaded is set once the detail request has finished.
                    // Together with the matching check in requestDetail, this makes the
                    // auto-scroll fire after whichever of the two requests finishes second.
                    if (comments.size() > 0 && detailLoaded) {
                        scheduleAutoComment();
                    } else {
                        if (comments.size() <= 0 && !commentToolBar.hasComments()) {
                            videoDetailLayout.showCommentEdit("content");
                            DcReport.reportWriteComment("content", newsItem);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (requestSeq != commentRequestSeq) {
                    return;
                }
                loadingComments = false;
                commentLoadState = 3;
                refreshItems();
            }

            @Override
            public void onSuccess(CommentResult response) {
                if (requestSeq != commentRequestSeq) {
                    return;
                }
                boolean changed = false;
                loadingComments = false;
                // Comments already shown are added to commentIds first, so a comment inserted
                // through addComment is not repeated when a page returns it.
                if (response != null && response.isSuccess()) {
                    List<CommentBean> list = response.getComments();
                    if (list != null && list.size() > 0) {
                        for (CommentBean shown : comments) {
                            commentIds.add(shown.getCmtId());
                        }
                        for (CommentBean item : list) {
                            if (!commentIds.contains(item.getCmtId())) {
                                changed = true;
                                comments.add(item);
                                commentIds.add(item.getCmtId());
                            }
                        }
                        if (changed) {
                            commentPage++;
                        }
                    }
                    // Once the server reports everything loaded, the state becomes 1 if there are
                    // no comments at all and 2 otherwise. changed is set only when the state
                    // actually moves, which avoids needless rebuilds.
                    if (response.isLoadAll()) {
                        if (comments.size() <= 0) {
                            commentLoadState = 1;
                            changed = true;
                        } else if (commentLoadState != 2) {
                            commentLoadState = 2;
                            changed = true;
                        }
                    }
                    if (changed) {
                        refreshItems();
                    }
                    // commentPage reaches 3 after two pages have added comments. From then on,
                    // every successful reply is reported as a load-more.
                    if (commentPage > 2) {
                        DcReport.reportLoadMoreComment("content", newsItem);
                    }
                } else {
                    // A reply that is null or not successful counts as a failure: state 3, which
                    // shows a retry row.
                    commentLoadState = 3;
                    refreshItems();
                }
                onComplete();
            }
        });
    }

    /**
     * Clears fromComment first, so the auto-scroll fires at most once. After 20 ms it opens the
     * stay as "click"; the later start inside scrollToComments is then a no-op because the
     * interval is already open.
     */
    private void scheduleAutoComment() {
        fromComment = false;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showComment) {
                    if (newsItem != null) {
                        reportStayStart("click", newsItem);
                    }
                    scrollToComments();
                }
            }
        }, 20);
    }

    /**
     * relatedNews holds the related items from the last refreshItems, so only groups currently
     * listed are searched.
     */
    public boolean autoPlayFirst() {
        if (relatedNews == null || relatedNews.size() <= 0) {
            return false;
        }
        for (int i = 0; i < relatedNews.size(); i++) {
            final FeedItemModel item = relatedNews.get(i);
            // The first playable item whose data type is not 2 is picked. The method returns true as
            // soon as the play is scheduled, not when it starts.
            if (item != null && item.isPlayable() && item.getDataType() != 2) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        item.autoStarted = true;
                        reportClickUrls(item, "auto");
                        playNextVideo(item);
                    }
                }, 30);
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same delayed play path as autoPlayFirst for the given item, but without the
     * playable or data-type checks.
     */
    public void autoPlayItem(final FeedItemModel item) {
        if (item != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    item.autoStarted = true;
                    reportClickUrls(item, "auto");
                    playNextVideo(item);
                }
            }, 30);
        }
    }

    /**
     * Dispatches by view id. Unmatched ids fall through to related video rows, which play that
     * item; any other view is ignored.
     */
    class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == FeedResources.ViewIds.video_loadmore) {
                showMoreRelated = true;
                refreshItems();
            } else if (id == FeedResources.ViewIds.comment_item) {
                selectedComment = (CommentBean) v.getTag();
                if (selectedComment != null && videoDetailLayout != null) {
                    videoDetailLayout.showReplyPanel(selectedComment);
                }
            } else if (id == FeedResources.ViewIds.comment_empty_layout) {
                if (videoDetailLayout != null) {
                    videoDetailLayout.showCommentEdit("content");
                    DcReport.reportWriteComment("content", newsItem);
                }
            } else if (id == FeedResources.ViewIds.comment_loadmore) {
                loadComments();
            } else if (id == FeedResources.ViewIds.retry) {
                // Retry also reloads the toolbar's count when it shows none, then requests the
                // same comment page again.
                if (commentToolBar != null && commentToolBar.getCommentCount() <= 0) {
                    commentToolBar.loadCommentCount();
                }
                loadComments();
            } else {
                if (!(v instanceof FeedNewsItemView)) {
                    return;
                }
                FeedItemModel item = ((FeedNewsItemView) v).getNewsData();
                reportItemEvents(item, "relevant");
                playNextVideo(item);
                VideoPlayerManager.getInstance().cancelDismissCountdown();
            }
        }
    }

    /**
     * Rebuilds listItems from scratch, in this order: header, group 0, group 1 or a type 16 row in
     * its place, a type 18 row after the related block and after the banner, then the comments. It
     * also rebuilds relatedNews and hands it to the player as candidates, so each rebuild replaces
     * that list.
     */
    public synchronized void refreshItems() {
        listItems.clear();
        relatedNews.clear();

        // Without detail info, the header falls back to the item's content and subheader; a
        // successful detail result replaces it later.
        if (detailHeader == null && newsItem != null) {
            detailHeader = new DetailHeader();
            detailHeader.title = newsItem.getContent();
            detailHeader.desc = newsItem.getSubHeader();
        }

        listItems.add(new ListItem(11, detailHeader));

        if (relatedGroups != null && relatedGroups.size() > 0) {
            List<FeedItemModel> nuws = relatedGroups.get(0);
            if (nuws != null) {
                for (FeedItemModel item : nuws) {
                    item.setCoverUrl(newsId);
                    relatedNews.add(item);
                    listItems.add(new ListItem(12, item));
                }
            }
            if (relatedGroups.size() > 1) {
                if (showMoreRelated) {
                    nuws = relatedGroups.get(1);
                    if (nuws != null) {
                        for (FeedItemModel item : nuws) {
                            item.setCoverUrl(newsId);
                            relatedNews.add(item);
                            listItems.add(new ListItem(12, item));
                        }
                    }
                } else {
                    listItems.add(new ListItem(16));
                }
            }
            listItems.add(new ListItem(18));
        }
        VideoPlayerManager.getInstance().candidates = relatedNews;
        if (bannerNews != null) {
            listItems.add(new ListItem(17, bannerNews));
            listItems.add(new ListItem(18));
        }
        if (showComment) {
            // Example: header, three related rows, a type 16 row and a type 18 row give a
            // commentStartIndex of 6.
            commentStartIndex = listItems.size();
            boolean hasComments = false;
            if (comments != null && comments.size() > 0) {
                for (CommentBean item : comments) {
                    if (!hiddenCommentIds.contains(item.getCmtId())) {
                        hasComments = true;
                        listItems.add(new ListItem(3, item));
                    }
                }
                // A footer follows visible comments only while more may come: type 7 while a page
                // is loading and type 5 after a failure. States 1 and 2 add none, and neither does
                // an idle state 0.
                if (hasComments && commentLoadState != 2 && commentLoadState != 1) {
                    if (loadingComments) {
                        listItems.add(new ListItem(7));
                    } else if (commentLoadState == 3) {
                        listItems.add(new ListItem(5));
                    }
                }
            }
            // With no visible comment: a failure shows type 5; state 1, or a list whose comments
            // are all hidden, shows type 4; otherwise, for example while the first page is still
            // loading, nothing is added.
            if (!hasComments) {
                if (commentLoadState == 3) {
                    listItems.add(new ListItem(5));
                } else if (commentLoadState == 1 || (comments != null && comments.size() > 0)) {
                    listItems.add(new ListItem(4));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Redraws the rows without rebuilding listItems, for changes made to beans in place.
     */
    public void notifyItemsChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Applies reply and like results to the comment last opened through a comment row; -1 leaves
     * that value unchanged. A like change moves likeCnt by one: a new isLike of 1 adds one, and
     * any other new value subtracts one.
     */
    public void updateCommentCounts(int replyCount, int isLike) {
        if (selectedComment != null) {
            boolean changed = false;
            if (replyCount != -1 && selectedComment.getReplyCnt() != replyCount) {
                changed = true;
                selectedComment.setReplyCnt(replyCount);
            }
            if (isLike != -1 && selectedComment.getIsLike() != isLike) {
                selectedComment.setIsLike(isLike);
                if (isLike == 1) {
                    selectedComment.setLikeCnt(selectedComment.getLikeCnt() + 1);
                } else {
                    selectedComment.setLikeCnt(selectedComment.getLikeCnt() - 1);
                }
                changed = true;
            }
            if (changed) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Searches only attached children, by news id, including a news view wrapped as the first
     * child of a FrameLayout. Banner rows are tested before the generic FrameLayout case and are
     * matched against bannerNews. Returns null when the item is not on screen.
     */
    private View findItemView(FeedItemModel item) {
        if (item == null) {
            return null;
        }
        View view = null;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            view = getChildAt(i);
            if (view instanceof FeedNewsItemView) {
                FeedNewsItemView itemView = (FeedNewsItemView) view;
                FeedItemModel itemModel = itemView.getNewsData();
                if (itemModel != null && item.getNewsId().equals(itemModel.getNewsId())) {
                    return view;
                }
            } else if (view instanceof WkVideoBannerLayout) {
                if (item.getNewsId().equals(bannerNews.getNewsId())) {
                    return view;
                }
            } else if (view instanceof FrameLayout) {
                FrameLayout frameLayout = (FrameLayout) view;
                View innerView = frameLayout.getChildAt(0);
                if (innerView instanceof FeedNewsItemView) {
                    FeedNewsItemView itemView = (FeedNewsItemView) innerView;
                    FeedItemModel itemModel = itemView.getNewsData();
                    if (itemModel != null && item.getNewsId().equals(itemModel.getNewsId())) {
                        return innerView;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Applies a mapped status to the items of groups 0 and 1 and to the banner. Status 5 matches
     * by package name and updates every match. Other statuses match by news id and stop at the
     * first match, returning early if it already has that status. Each update posts an event and,
     * if the row is attached, pauses or hides it.
     */
    private void handleDownloadStatus(int status, String aId, String aPath, String aPkg) {
        Logger.debug("aStatus:" + status + " newsId:" + aId + " path:" + aPath + " pkg:" + aPkg);
        List<FeedItemModel> stateList = new ArrayList<>();
        if (relatedGroups != null && relatedGroups.size() > 0) {
            List<FeedItemModel> list = relatedGroups.get(0);
            if (list != null) {
                stateList.addAll(list);
            }
            if (relatedGroups.size() > 1) {
                list = relatedGroups.get(1);
                if (list != null) {
                    stateList.addAll(list);
                }
            }
        }
        if (bannerNews != null) {
            stateList.add(bannerNews);
        }

        View targetedItemView;

        for (FeedItemModel item : stateList) {
            if (status == 5) {
                Logger.info("item:" + item.getContent() + " pkg:" + item.getPackageName() + ", installed pkg:" + aPkg);
                if (!TextUtils.isEmpty(aPkg) && aPkg.equals(item.getPackageName())) {
                    // An item whose getDownloadStatus() already equals the new status is left alone, so
                    // nothing is reported twice.
                    if (status == item.getDownloadStatus()) {
                        continue;
                    }
                    item.setDownloadStatus(status);
                    FeedActionEvent actionEvent = new FeedActionEvent();
                    actionEvent.tabId = channelId;
                    actionEvent.item = item;
                    actionEvent.action = 5;
                    FeedEventReporter.getInstance().postDetailEvent(actionEvent);
                    targetedItemView = findItemView(item);
                    if (targetedItemView instanceof WkVideoBannerLayout) {
                        ((WkVideoBannerLayout) targetedItemView).pauseVideo();
                    } else if (targetedItemView instanceof FeedNewsItemView) {
                        ((FeedNewsItemView) targetedItemView).onHide();
                    }
                }
            } else {
                Logger.debug("item:" + item.getContent() + " id:" + item.getNewsId());
                if (!TextUtils.isEmpty(aId) && aId.equals(item.getNewsId())) {
                    if (status == item.getDownloadStatus()) {
                        return;
                    }
                    // A completion is accepted only if AdDownloadHelper.verifyDownload passes once
                    // the new path is set. Otherwise the status stays unchanged, although the path
                    // remains stored. Parse and verification errors are logged.
                    if (status == 4) {
                        try {
                            Uri uri = Uri.parse(aPath);
                            item.setDownloadPath(uri);
                            if (AdDownloadHelper.verifyDownload(item)) {
                                item.setDownloadStatus(status);
                                FeedActionEvent actionEvent = new FeedActionEvent();
                                actionEvent.tabId = channelId;
                                actionEvent.item = item;
                                actionEvent.action = 4;
                                FeedEventReporter.getInstance().postDetailEvent(actionEvent);

                                targetedItemView = findItemView(item);
                                if (targetedItemView instanceof WkVideoBannerLayout) {
                                    ((WkVideoBannerLayout) targetedItemView).pauseVideo();
                                } else if (targetedItemView instanceof FeedNewsItemView) {
                                    ((FeedNewsItemView) targetedItemView).onHide();
                                }
                            }
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                    } else {
                        // A failure posts action 15, and a move from 3 back to 2 posts action 14.
                        // Any other change only updates the status and the attached view.
                        if (status == 3) {
                            FeedActionEvent actionEvent = new FeedActionEvent();
                            actionEvent.action = 15;
                            actionEvent.tabId = channelId;
                            actionEvent.item = item;
                            FeedEventReporter.getInstance().postDetailEvent(actionEvent);
                        } else if (status == 2 && item.getDownloadStatus() == 3) {
                            FeedActionEvent actionEvent = new FeedActionEvent();
                            actionEvent.action = 14;
                            actionEvent.tabId = channelId;
                            actionEvent.item = item;
                            FeedEventReporter.getInstance().postDetailEvent(actionEvent);
                        }
                        item.setDownloadStatus(status);
                        targetedItemView = findItemView(item);
                        if (targetedItemView instanceof WkVideoBannerLayout) {
                            ((WkVideoBannerLayout) targetedItemView).pauseVideo();
                        } else if (targetedItemView instanceof FeedNewsItemView) {
                            ((FeedNewsItemView) targetedItemView).onHide();
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Handles download removals. Banner rows receive the id through markNewsRead instead of a
     * status change.
     */
    private void updateDownloadStatus(long downloadId) {
        int childCount = getChildCount();
        View child;
        if (childCount > 0) {
            for (int index = 0; index < childCount; index++) {
                child = getChildAt(index);
                if (child instanceof WkFeedAbsItemBaseView) {
                    WkFeedAbsItemBaseView itemView = (WkFeedAbsItemBaseView) child;
                    FeedItemModel itemModel = itemView.getNewsData();
                    // Only attached rows are checked. An item whose getPublishTime() equals the
                    // removed download id goes back to status 1.
                    if (itemModel != null && itemModel.getPublishTime() == downloadId) {
                        itemModel.setDownloadStatus(1);
                        itemView.onHide();
                    }
                } else if (child instanceof WkVideoBannerLayout) {
                    WkVideoBannerLayout bannerLayout = (WkVideoBannerLayout) child;
                    bannerLayout.markNewsRead(downloadId);
                }
            }
        }
    }

    /**
     * Unregisters both receivers from the application context. An error from unregistering, such
     * as a receiver that was already removed, is logged rather than thrown.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            AppInfo.getAppContext().unregisterReceiver(downloadReceiver);
            AppInfo.getAppContext().unregisterReceiver(packageReceiver);
        } catch (Exception e) {
            Logger.error(e);
        }

    }
}
