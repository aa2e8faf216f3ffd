/*
 * Shows the replies to one comment in a RecyclerView. It pages replies from CommentRequest, merges
 * them into hot, message and ordinary reply lists, and flattens those into the adapter's item list
 * in rebuildItems. The reply count is fetched separately and drives the title bar text. Scroll
 * events, the loading layout's retry button and adapter clicks all call back into loadComments,
 * which keeps one request in flight at a time through the loading flag. bindData must run after
 * construction and before any request, because requests read newsModel and comment. reset undoes
 * the listener and receiver registrations that bindData makes, and clears the paging state.
 */
package com.elbebex.comment.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.belvodor.log.Logger;
import com.belvodor.app.AppInfo;
import com.belvodor.msg.MessageObserver;
import com.elbebex.comment.bean.CommentBean;
import com.elbebex.comment.bean.CommentReplyBean;
import com.elbebex.comment.bean.CommentReplyCountResult;
import com.elbebex.comment.bean.CommentReplyResult;
import com.elbebex.comment.bean.CommentRequest;
import com.elbebex.comment.broadcast.CommentUpdateMessage;
import com.elbebex.comment.holder.CommentViewHolder;
import com.elbebex.comment.holder.ListItem;
import com.elbebex.feed.R;
import com.elbebex.feed.core.activity.VisiblePositionFinder;
import com.elbebex.feed.core.callback.Callback;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.CommonUtils;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.feed.ui.TitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CommentReplyContentView extends FrameLayout implements View.OnClickListener {

    /**
     * Used only as the prefix of the debug log line written when a reply count arrives.
     */
    protected final String tag = getClass().getSimpleName();

    private RecyclerView replyList;
    private LinearLayoutManager layoutManager;
    private CommentReplyAdapter adapter;

    private LoadingLayout loadingLayout;

    /**
     * Filled once, from the first successful page that carries hot replies; later pages never
     * replace it.
     */
    private List<CommentReplyBean> hotReplies = new ArrayList<>();
    /**
     * Message replies from the response's news block, appended on every page that has them, and
     * rendered under the comment.
     */
    private List<CommentReplyBean> msgReplies = new ArrayList<>();
    /**
     * Ordinary replies in display order. Locally posted replies are inserted at the front, and
     * paged ones are appended after them.
     */
    private List<CommentReplyBean> replies = new ArrayList<>();
    /**
     * Ids already in replies, used to drop duplicates when a later page repeats a reply.
     */
    private HashSet<String> replyIds = new HashSet<>();
    /**
     * Ids hidden after a delete broadcast. Lists keep the beans; rebuildItems and scrollToComments
     * skip these ids.
     */
    private HashSet<String> deletedReplyIds = new HashSet<>();

    /**
     * Owned by this view and shared with the adapter, which reads it directly, so every change
     * must be followed by a notify call.
     */
    private List<ListItem> items = new ArrayList<>();

    /**
     * Next page to request. It starts at 1 and advances only when a page adds at least one new
     * reply.
     */
    private int page = 1;

    private FeedItemModel newsModel;
    private CommentBean comment;
    private boolean showComment;

    private TitleBar titleBar;
    private CommentReplyToolBar toolBar;

    /**
     * -1 means the count is not known yet; addReply and updateTitle treat it as zero.
     */
    private int replyCount = -1;

    private String msgId;

    /**
     * Becomes "message" once a non-empty msgId is set, and is passed to the tool bar and to
     * reports.
     */
    private String type = "reply";

    /**
     * Scroll snapshots written by the scroll listener and reset by reset(). lastVisibleItem holds
     * the child count, not a position.
     */
    public int firstVisibleItem;
    public int lastVisibleItem;
    public int totalItemCount;

    /**
     * True from the start of a reply request until its callback runs, so scroll and click triggers
     * cannot start a second request.
     */
    private boolean loading;
    // 0: more can be loaded, 1: all loaded and empty, 2: all loaded, 3: request failed
    private int loadState;

    private MessageObserver messageHandler;
    private BroadcastReceiver deleteReceiver;

    public CommentReplyContentView(Context context) {
        super(context);
        init();
    }

    public CommentReplyContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentReplyContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout must contain the reply_list RecyclerView and the reply_loading LoadingLayout
        // looked up below.
        inflate(getContext(), R.layout.feed_comment_reply_content_layout, this);
        replyList = (RecyclerView) findViewById(R.id.reply_list);
        layoutManager = new LinearLayoutManager(getContext());
        replyList.setLayoutManager(layoutManager);
        adapter = new CommentReplyAdapter(getContext(), items);
        adapter.setClickListener(this);
        replyList.setAdapter(adapter);
        replyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                totalItemCount = manager.getItemCount();
                // Child count of the layout manager, which shouldLoadMore combines with the item
                // count and first position to see whether the list is near its end.
                lastVisibleItem = manager.getChildCount();
                firstVisibleItem = VisiblePositionFinder.of(recyclerView).findFirstVisiblePosition();
                if (shouldLoadMore()) {
                    loadComments();
                }
            }
        });
        loadingLayout = (LoadingLayout) findViewById(R.id.reply_loading);
        // The retry button restarts both the count and the page request, because either may be
        // what failed.
        loadingLayout.setRetryClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.showLoading(false);
                loadReplyCount();
                loadComments();
            }
        });
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
        // An empty or null id leaves type as it was, so clearing msgId later does not switch it
        // back to "reply".
        if (!TextUtils.isEmpty(msgId)) {
            type = "message";
        }
        updateTitle();
    }

    public void bindData(FeedItemModel newsModel, CommentBean commentBean) {
        bindData(newsModel, commentBean, true);
    }

    public void bindData(FeedItemModel newsModel, CommentBean commentBean, boolean showComment) {
        this.newsModel = newsModel;
        this.comment = commentBean;
        this.showComment = showComment;
        // The adapter gets the same model and comment objects, so changes made here, such as like
        // counts, reach it without copying.
        adapter.setNewsData(this.newsModel);
        adapter.setCommentBean(comment);

        // Shows the loading layout until the first reply callback hides it. Listener and receiver
        // are registered here, so reset() must be called to remove them.
        loadingLayout.showLoading(false);
        loadReplyCount();
        loadComments();
        registerLikeHandler();
        registerDeleteReceiver();
        DcReport.reportEnterReply(this.newsModel);
    }

    public void setTitleBar(TitleBar titleBar) {
        this.titleBar = titleBar;
        updateTitle();
    }

    public void setCommentToolBar(CommentReplyToolBar commentToolBar) {
        this.toolBar = commentToolBar;
    }

    public void addReply(CommentReplyBean comment) {
        // The new reply goes first and into replies only, not replyIds. The next page merge adds
        // its id before comparing, so a server copy of it is not added twice.
        this.replies.add(0, comment);
        // After a failed first page, adding a reply also retries loading, since no page has been
        // merged yet.
        if (loadState == 3 && page == 1) {
            loadComments();
        }
        rebuildItems();

        // An unknown count of -1 becomes 0 first, so the first local reply shows as 1, not 0.
        if (replyCount == -1) {
            replyCount = 0;
        }
        replyCount++;
        this.comment.setReplyCnt(replyCount);
        updateTitle();
    }

    public void hideReply(CommentReplyBean reply) {
        deletedReplyIds.add(reply.getReplyId());
        rebuildItems();
    }

    public void scrollToComments() {
        // Counts the comment header and its message replies when it is shown, then the hot
        // section title and each hot reply that is not hidden.
        int index = 0;
        if (showComment && comment != null) {
            index++;
            index += msgReplies.size();
        }
        // Example: comment shown with two message replies, three hot replies with one hidden: 1 +
        // 2 + (2 + 1) = 6, the position of the section title that rebuildItems adds before
        // ordinary replies.
        if (hotReplies != null) {
            int visibleHots = 0;
            for (CommentReplyBean hot : hotReplies) {
                if (!deletedReplyIds.contains(hot.getReplyId())) {
                    visibleHots++;
                }
            }
            if (visibleHots > 0) {
                index += visibleHots + 1;
            }
        }
        layoutManager.scrollToPositionWithOffset(index, 0);
    }

    public int getReplyCount() {
        return replyCount;
    }

    private boolean shouldLoadMore() {
        // Example: 30 items, 10 children on screen and first position 19 give 30 - 10 - 1 = 19,
        // which is not above 19, so the next page loads.
        int lastIndex = totalItemCount - lastVisibleItem - 1;
        // Only loadState 0 allows paging, so a failed page (3) stops automatic loading until a
        // retry or a load-more click.
        return lastIndex <= firstVisibleItem && !loading && loadState == 0;
    }

    private void loadComments() {
        if (loading) {
            return;
        }
        loading = true;
        // Any previous end or failure state is cleared, so a retry can page again. The success
        // callback sets it back when the server reports all loaded.
        loadState = 0;
        // Needs newsModel and comment from bindData; msgId may be null. Callbacks touch views
        // directly, so the Callback implementation is expected to call back on the main thread.
        CommentRequest.getCommentReply(newsModel.getNewsId(),
                newsModel.getDocId(), comment.getCmtId(), msgId, page, new Callback<CommentReplyResult>() {
                    @Override
                    public void onSuccess(CommentReplyResult result) {
                        boolean shouldRebuild = false;
                        loadingLayout.hide();
                        loading = false;
                        if (result != null && result.isSuccess()) {
                            if (result.getNews() != null) {
                                // Refreshes the header comment from the server copy, and attaches
                                // the current model to the returned news object.
                                comment.updateByCommentNews(result.getNews());
                                shouldRebuild = true;
                                result.getNews().news = newsModel;
                                if (!CommonUtils.isEmpty(result.getMsgReplies())) {
                                    for (CommentReplyBean replyBean : result.getMsgReplies()) {
                                        // Every message reply from a page is flagged to animate
                                        // its background. Each one replaces the tool bar's default
                                        // reply target in turn, so the last one ends up as the
                                        // default.
                                        replyBean.shouldAnimateBg = true;

                                        msgReplies.add(replyBean);

                                        if (toolBar != null) {
                                            toolBar.setDefaultReplyBean(replyBean);
                                        }
                                    }
                                }
                                if (toolBar != null) {
                                    toolBar.setCommentData(comment);
                                }
                            }
                            List<CommentReplyBean> commentReplyBeans = result.getComments();
                            boolean addedReply = false;
                            if (commentReplyBeans != null && commentReplyBeans.size() > 0) {
                                // A posted reply gets its server id only when the submit answers.
                                for (CommentReplyBean shown : replies) {
                                    replyIds.add(shown.getReplyId());
                                }
                                for (CommentReplyBean replyBean : commentReplyBeans) {
                                    if (!replyIds.contains(replyBean.getReplyId())) {
                                        replies.add(replyBean);
                                        replyIds.add(replyBean.getReplyId());
                                        shouldRebuild = true;
                                        addedReply = true;
                                    }
                                }
                                if (addedReply) {
                                    // If a page brings only duplicates, page stays the same, so
                                    // the same page is asked for again on the next trigger.
                                    page++;
                                }
                            }

                            if (hotReplies.size() == 0) {
                                List<CommentReplyBean> hots = result.getHots();
                                if (hots != null && hots.size() > 0) {
                                    for (CommentReplyBean hot : hots) {
                                        hotReplies.add(hot);
                                    }
                                    shouldRebuild = true;
                                }
                            }

                            // With nothing in replies or msgReplies the state is 1 (all loaded,
                            // empty); otherwise 2. A rebuild is forced only when the state
                            // changes.
                            if (result.isLoadAll()) {
                                if (replies.size() <= 0 && msgReplies.size() <= 0) {
                                    loadState = 1;
                                    shouldRebuild = true;
                                } else if (loadState != 2) {
                                    loadState = 2;
                                    shouldRebuild = true;
                                }
                            }
                            if (shouldRebuild) {
                                rebuildItems();
                            }
                            // page passes 2 only after the second page that added replies, so the
                            // first page is never reported as a load-more.
                            if (page > 2) {
                                DcReport.reportLoadMoreComment(type, newsModel);
                            }
                        } else {
                            // The full-screen fail layout appears only when no reply is shown.
                            // Otherwise the failure shows as a list item through rebuildItems.
                            if (replies.size() == 0) {
                                loadingLayout.setFailInfo(R.drawable.feed_not_network_loading,
                                        getContext().getString(R.string.feed_no_net_remind),
                                        getContext().getString(R.string.feed_click_to_retry));
                                loadingLayout.showFailLayout();
                            }
                            loadState = 3;
                            rebuildItems();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        loadingLayout.hide();
                        loading = false;
                        loadState = 3;
                        rebuildItems();
                    }
                });
    }

    private void loadReplyCount() {
        // The count is requested only for a plain comment; in message mode replyCount stays -1
        // unless addReply or a delete changes it.
        if (TextUtils.isEmpty(msgId)) {
            CommentRequest.getCommentReplyCount(newsModel.getNewsId(),
                    newsModel.getDocId(), comment.getCmtId(), new Callback<CommentReplyCountResult>() {
                        @Override
                        public void onSuccess(CommentReplyCountResult result) {
                            if (result != null && result.isSuccess()) {
                                Logger.debug(tag + "---" + result.getCount());
                                replyCount = result.getCount();
                                updateTitle();
                                // With no replies yet, the reply editor opens at once. The cast
                                // needs this view's context to be an Activity, and the finishing
                                // check avoids opening it on a closing screen.
                                if (replyCount == 0) {
                                    if (toolBar != null && TextUtils.isEmpty(msgId)
                                            && !((Activity) getContext()).isFinishing()) {
                                        toolBar.startReply(type);
                                    }
                                    DcReport.reportWriteComment(type, newsModel);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {

                        }
                    });
        }
    }

    /**
     * Rebuilds the whole list from the source lists in a fixed order: comment and message replies,
     * hot section, ordinary section, then at most one trailing item that depends on loading and
     * loadState.
     */
    private synchronized void rebuildItems() {
        items.clear();
        if (showComment && comment != null) {
            ListItem commentHeader = new ListItem(13, comment);
            items.add(commentHeader);
            if (!CommonUtils.isEmpty(msgReplies)) {
                for (CommentReplyBean msg : msgReplies) {
                    items.add(new ListItem(15, msg));
                }
            }
        }

        if (hotReplies != null && hotReplies.size() > 0) {
            // Remembers where the hot section title goes, so it can be removed again if every hot
            // reply is hidden.
            int index = items.size();
            items.add(new ListItem(9, "热门评论"));
            boolean hasHot = false;
            for (CommentReplyBean hot : hotReplies) {
                if (!deletedReplyIds.contains(hot.getReplyId())) {
                    items.add(new ListItem(14, hot));
                    hasHot = true;
                }
            }
            if (!hasHot) {
                items.remove(index);
            }
        }

        boolean hasComment = false;

        if (replies != null && replies.size() > 0) {
            items.add(new ListItem(9, "全部评论"));
            for (CommentReplyBean reply : replies) {
                if (!deletedReplyIds.contains(reply.getReplyId())) {
                    items.add(new ListItem(14, reply));
                    hasComment = true;
                }
            }
            // Neither trailing item is added once everything is loaded (1 or 2). Item type 7 is
            // shown while a request runs, and type 5 after a failed page.
            if (hasComment && (loadState != 2 && loadState != 1)) {
                if (loading) {
                    items.add(new ListItem(7));
                } else if (loadState == 3) {
                    items.add(new ListItem(5));
                }
            }
        }

        // With no visible ordinary reply: failure adds type 5. Type 4 is added when the server
        // reported an empty result, when hot replies exist, or when all replies are hidden. A
        // first load still in progress with nothing at all adds nothing.
        if (!hasComment) {
            if (loadState == 3) {
                items.add(new ListItem(5));
            } else if (((hotReplies == null || hotReplies.size() == 0) && loadState == 1) || (hotReplies != null && hotReplies.size() > 0) || (replies != null && replies.size() > 0)) {
                items.add(new ListItem(4));
            }
        }

        adapter.notifyDataSetChanged();
    }

    private void updateTitle() {
        if (titleBar != null) {
            // Covers both zero and the unknown -1. In message mode the fixed detail title then
            // overwrites whatever count text was set.
            if (replyCount <= 0) {
                titleBar.getTitle().setText("暂无回复");
            } else {
                titleBar.getTitle().setText(StringUtils.formatCount(replyCount) + "条回复");
            }

            if (!TextUtils.isEmpty(msgId)) {
                titleBar.getTitle().setText("详情");
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The clicked view's tag decides the target: a reply bean starts a reply to that reply,
        // and the comment bean starts a reply to the comment. The write report is sent whenever a
        // tool bar exists.
        if (R.id.comment_item == id) {
            if (toolBar != null) {
                Object tag = v.getTag();
                if (tag instanceof CommentReplyBean) {
                    CommentReplyBean commentReplyBean = (CommentReplyBean) tag;
                    toolBar.startReplyTo(type, commentReplyBean);
                } else if (tag instanceof CommentBean) {
                    toolBar.startReply(type);
                }
                DcReport.reportWriteComment(type, newsModel);
            }
        } else if (R.id.comment_empty_layout == id) {
            if (toolBar != null) {
                toolBar.startReply(type);
                DcReport.reportWriteComment(type, newsModel);
            }
        } else if (R.id.comment_loadmore == id) {
            loadComments();
        } else if (R.id.retry == id) {
            // The count is fetched again only when it is still unknown or zero, and the page is
            // always retried.
            if (replyCount <= 0) {
                loadReplyCount();
            }
            loadComments();
        }
    }

    private void registerLikeHandler() {
        messageHandler = new MessageObserver(
                new int[]{
                        158020012
                }
        ) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 158020012:
                        CommentUpdateMessage likeUpdate = (CommentUpdateMessage) msg.obj;
                        if (likeUpdate != null) {

                            // Applies only when the news id matches and the message's text field
                            // equals this comment's id. The count field is the new like state, and
                            // nothing changes if it is already that state.
                            if (StringUtils.isEqual(newsModel.getNewsId(), likeUpdate.newsId)
                                    && StringUtils.isEqual(comment.getCmtId(), likeUpdate.text)
                                    && comment.getIsLike() != likeUpdate.count) {
                                comment.setIsLike(likeUpdate.count);
                                // State 1 adds a like and any other value removes one. This keeps
                                // the like count in step with the toggled state.
                                if (likeUpdate.count == 1) {
                                    comment.setLikeCnt(comment.getLikeCnt() + 1);
                                } else {
                                    comment.setLikeCnt(comment.getLikeCnt() - 1);
                                }
                                // When position 0 is on screen, its holder is updated in place to
                                // avoid rebinding the whole row. Otherwise the adapter is told to
                                // rebind it later.
                                if (firstVisibleItem == 0) {
                                    RecyclerView.ViewHolder holder = replyList.findViewHolderForAdapterPosition(0);
                                    if (holder instanceof CommentViewHolder) {
                                        ((CommentViewHolder) holder).updateLikeState(comment.getIsLike());
                                    }
                                } else {
                                    adapter.notifyItemChanged(0);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // Registered on the app-wide AppInfo instance, so it must be removed in reset() or it
        // keeps this view reachable.
        AppInfo.getInstance().addListener(messageHandler);
    }

    private void unregisterLikeHandler() {
        if (messageHandler != null) {
            AppInfo.getInstance().removeListener(messageHandler);
        }
    }

    /**
     * Leaves newsModel, comment, msgId and the bars in place, so bindData can be called again. The
     * adapter is not notified here.
     */
    public void reset() {

        unregisterLikeHandler();
        unregisterDeleteReceiver();
        DcReport.reportExitReply(newsModel);

        hotReplies.clear();
        msgReplies.clear();
        replies.clear();

        replyIds.clear();

        items.clear();
        deletedReplyIds.clear();

        page = 1;
        replyCount = -1;
        firstVisibleItem = 0;
        lastVisibleItem = 0;
        totalItemCount = 0;
        loading = false;
        loadState = 0;
    }

    public boolean canScrollUp() {
        if (firstVisibleItem > 0) {
            return true;
        }
        // At position 0, the list can still scroll up if the first child is partly above the top
        // edge.
        if (replyList != null && replyList.getChildCount() > 0) {
            View firstView = replyList.getChildAt(0);
            return firstView != null && firstView.getTop() < 0;
        }
        return false;
    }

    private void registerDeleteReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wifi.intent.action.CMT_REPLY_DELETE");
        deleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String action = intent.getAction();
                    if (!TextUtils.isEmpty(action)) {
                        switch (action) {
                            case "wifi.intent.action.CMT_REPLY_DELETE":
                                String newsId = intent.getStringExtra("newsId");
                                // Only deletions for this news item and this comment are handled.
                                // The count drops by one and the reply is hidden rather than
                                // removed from the lists.
                                if (!TextUtils.isEmpty(newsId) && newsId.equals(newsModel.getNewsId())) {
                                    CommentBean commentBean = intent.getParcelableExtra("cmt_bean");
                                    CommentReplyBean replyBean = intent.getParcelableExtra("cmt_reply_bean");
                                    if (commentBean != null && replyBean != null && commentBean.getCmtId().equals(comment.getCmtId())) {
                                        replyCount--;
                                        updateTitle();
                                        hideReply(replyBean);
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        };
        getContext().registerReceiver(deleteReceiver, intentFilter);
    }

    private void unregisterDeleteReceiver() {
        // unregisterReceiver throws when the receiver was never registered, as when reset runs
        // before bindData or twice. The exception is logged and not rethrown.
        try {
            getContext().unregisterReceiver(deleteReceiver);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
