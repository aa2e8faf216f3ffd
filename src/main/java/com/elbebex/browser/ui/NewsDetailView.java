/*
 * Hosts a news article page: a WebView and a bottom recycler inside a detail wrapper, plus a
 * comment toolbar and a comment editor. Each page start or URL change runs loadNewsInfo. It reads
 * the article id from the URL, decides whether comments and related content show, and passes a
 * FeedItemModel through setNewsData to the editor, toolbar and wrapper. Toolbar callbacks and
 * comment broadcasts then update the wrapper and comment count for that article. initView must run
 * before the other methods; onDestroy tears down the wrapper and unregisters the broadcast
 * receiver.
 */
package com.elbebex.browser.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belvodor.log.Logger;
import com.elbebex.browser.BrowserHost;
import com.elbebex.browser.ResourceIds;
import com.elbebex.browser.WkBrowserWebView;
import com.elbebex.comment.bean.CommentBean;
import com.elbebex.comment.ui.CommentEditView;
import com.elbebex.comment.ui.CommentToolBar;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.FeedContent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.StorageUtils;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.webview.options.WebViewOptions;
import com.elbebex.webview.util.WebViewUtils;

public class NewsDetailView extends BaseContentView {

    private WkDetailWrapperLayout detailWrapper;
    private CommentEditView commentEditView;
    /**
     * Created and registered in initView, unregistered in onDestroy.
     */
    private BroadcastReceiver commentReceiver;
    private CommentToolBar commentToolBar;

    public NewsDetailView(WkBrowserFragment fragment,
                          final BrowserHost host) {
        super(fragment, host);
    }

    @Override
    protected void initView() {
        // Inflates into this view first, so the findViewById calls below can find the editor,
        // toolbar, wrapper and recycler.
        inflate(context, ResourceIds.LayoutRes.browser_main_view, this);
        commentEditView = (CommentEditView) findViewById(ResourceIds.IdRes.comment_edit_view);

        // 评论工具栏
        commentToolBar = (CommentToolBar) findViewById(ResourceIds.IdRes.browser_comment_toolbar);
        commentToolBar.bindEditView(commentEditView);
        // The listeners set below read detailWrapper, which is only assigned further down. They
        // run on later user events, by which time it is set.
        commentToolBar.setShareListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsDetailView.this.share("bottom");
            }
        });
        commentToolBar.setBubbleListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing while StorageUtils.isRapidRepeat() returns true. With
                // comments present it toggles the wrapper's comment view. With none it opens the
                // editor with the "content" source, and reports the write only when article data
                // exists.
                if (!StorageUtils.isRapidRepeat()) {
                    if (commentToolBar.hasComments()) {
                        // 切换上下拖动状态
                        detailWrapper.toggleComments();
                    } else {
                        commentEditView.showCommentEdit("content");
                        if (newsData != null) {
                            DcReport.reportWriteComment("content", newsData);
                        }
                    }
                }
            }
        });
        commentToolBar.setOnSubmitListener(new CommentToolBar.OnSubmitListener() {

            @Override
            public void onSubmit(CommentBean bean) {
                // A submitted comment goes straight to the wrapper to be displayed.
                detailWrapper.showComment(bean);
            }
        });
        commentToolBar.setOnForbidListener(new CommentToolBar.OnForbidListener() {
            @Override
            public void onForbid(boolean forbidden) {
                // When forbidden, the toolbar is hidden and the wrapper is told not to show
                // comments; otherwise both are turned back on.
                if (forbidden) {
                    commentToolBar.setVisibility(GONE);
                } else {
                    commentToolBar.setVisibility(VISIBLE);
                }
                detailWrapper.setNeedShowComment(!forbidden);
            }
        });

        detailWrapper = (WkDetailWrapperLayout) findViewById(ResourceIds.IdRes.detailWrapper_browser_main);
        WKDetailBottomRecyclerView recycler = (WKDetailBottomRecyclerView) findViewById(ResourceIds.IdRes.bottomRecycler_browser_main);
        recycler.setMainView(this);
        // The WebView is built in code and added to detailWrapper by attachWebView before
        // bindViews pairs it with the recycler.
        webView = createWebView();
        attachWebView(webView);
        detailWrapper.bindViews(webView, recycler);
        detailWrapper.setMainView(this);

        //注册广播接收者
        registerCommentReceiver();
    }

    /**
     * Only URLs containing "newsId" count as articles. The news id is stored with setNewsId,
     * and later code uses that to match comments to the page. Any other URL clears the article
     * data and hides the toolbar.
     */
    private void loadNewsInfo(String url) {
        // Example: a newsId URL that ApkUtils.isComment accepts shows the toolbar and the comment
        // section, and one it rejects hides both. Related content follows ApkUtils.isRelated
        // independently of that.
        if (!TextUtils.isEmpty(url) && url.contains("newsId")) {
            detailWrapper.setNeedShowRelateContent(ApkUtils.isRelated(url));
            if (ApkUtils.isComment(url)) {
                detailWrapper.setNeedShowComment(true);
                commentToolBar.setVisibility(VISIBLE);
            } else {
                detailWrapper.setNeedShowComment(false);
                commentToolBar.setVisibility(GONE);
            }
            // A fresh model holds the id from the URL, a cover URL derived from that id, category
            // 1 and a single FeedContent carrying the page URL.
            FeedItemModel newsData = new FeedItemModel();
            String newsId = ApkUtils.getNewsId(url);
            newsData.setNewsId(newsId);
            newsData.setCoverUrl(ApkUtils.getCoverUrl(newsId));
            newsData.setCategory(1);
            FeedContent item = new FeedContent();
            item.setUrl(url);
            newsData.addItem(item);
            // setNewsData runs only when no model is stored yet, the parsed id is null, or it
            // differs from the stored id. So onPageStarted followed by onUrlChanged for the same
            // article keeps the first model instead of passing it on again.
            boolean sameNews = this.newsData != null && newsId != null
                    && StringUtils.isEqual(this.newsData.getNewsId(), newsId);
            if (!sameNews) {
                setNewsData(newsData);
            }
        } else {
            // Non-article pages reset the wrapper's article data and hide the toolbar; the
            // newsData field itself is left as it was.
            detailWrapper.clearNewsData();
            commentToolBar.setVisibility(GONE);
        }

    }

    private WkBrowserWebView createWebView() {
        WkBrowserWebView webView = new WkBrowserWebView(fragment.getActivity());

        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewListener(this);
        webView.addEvent(this);
        webView.setFocusableInTouchMode(false);

        WebViewOptions wvOps = new WebViewOptions();
        // JavaScript follows config when present and defaults to on when config is null. Unlike
        // the plain web content view, this WebView has no vertical scrollbar, is not focusable in
        // touch mode and has long clicks turned off.
        if (config != null) {
            wvOps.setJavaScriptEnabled(config.isJavaScriptEnabled());
        } else {
            wvOps.setJavaScriptEnabled(true);
        }
        wvOps.setDomStorageEnabled(true);
        wvOps.setCacheMode(0);
        wvOps.setZoomEnabled(false);
        wvOps.setLongClickEnabled(false);
        webView.setWebViewOptions(wvOps);
        return webView;
    }

    @Override
    public void onLoadFinished() {
        // The wrapper is marked as finished only when WebViewUtils does not treat the page title
        // as an error title. A failure inside the wrapper is logged, so super.onLoadFinished still
        // runs.
        if (!WebViewUtils.isErrorTitle(getTitle())) {
            try {
                this.detailWrapper.setWebViewLoadFinish(true);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        super.onLoadFinished();
    }

    public void attachWebView(View view) {
        // The cast needs a WkBrowserWebView; any other View throws ClassCastException. The view
        // fills detailWrapper, with MATCH_PARENT in both directions.
        webView = (WkBrowserWebView) view;
        webView.setMainView(this);
        FrameLayout.LayoutParams plp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(plp);
        detailWrapper.addView(webView, plp);
    }

    @Override
    public void onDestroy() {
        // Wrapper content is destroyed and the receiver unregistered before the base teardown
        // runs.
        if (detailWrapper != null) {
            detailWrapper.destroyContent();
        }
        unregisterCommentReceiver();
        super.onDestroy();
    }

    @Override
    public void onPageStarted(String url) {
        super.onPageStarted(url);
        // The wrapper is reset before loadNewsInfo, so the new URL's comment and related-content
        // settings are applied to a fresh state.
        if (detailWrapper != null) {
            detailWrapper.resetState();
        }
        loadNewsInfo(url);
    }

    @Override
    public void onUrlChanged(String newUrl) {
        super.onUrlChanged(newUrl);
        // Reads the URL back from the WebView instead of using newUrl. The same-id check in
        // loadNewsInfo keeps the stored data when the article has not changed.
        loadNewsInfo(webView.getUrl());
    }

    @Override
    public void onStop() {
        super.onStop();
        // The comment count is reloaded only while the bottom recycler is showing; the tab id is
        // updated in either case.
        if (detailWrapper.isRecyclerShowing()) {
            commentToolBar.loadCommentCount();
        }
        detailWrapper.updateTabId();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (detailWrapper != null) {
            detailWrapper.resumeContent();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (detailWrapper != null) {
            detailWrapper.pauseContent();
        }
    }

    @Override
    public String getViewedPercent() {
        return detailWrapper.getViewedPercent();
    }

    @Override
    public void setCommentToolBarFavor(boolean favor) {
        if (commentToolBar != null) {
            commentToolBar.setFavorState(favor);
        }
    }

    @Override
    public void setNewsData(FeedItemModel data) {
        super.setNewsData(data);
        // The newsData read here is the value after the base call. Child views are updated only
        // when it has a non-empty id. A model built from a URL with no parseable id reaches the
        // base class but not the editor, toolbar or wrapper.
        if (newsData != null && !TextUtils.isEmpty(newsData.getNewsId())) {
            commentEditView.setNewsDataBean(newsData);
            commentToolBar.setNewsData(newsData);

            if (detailWrapper != null) {
                detailWrapper.setNewsData(newsData);
            }
        }

    }

    public void refreshCommentBar() {
        if (commentToolBar != null) {
            int count = commentToolBar.getCommentCount();
            // Fetches the count only when none is known yet: a count of 0 or below triggers
            // loadCommentCount, while a count of 5 keeps the cached value.
            if (count <= 0) {
                commentToolBar.loadCommentCount();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when it closed a visible editor, so a false result leaves back
        // handling to the caller.
        boolean rst = false;
        if (commentEditView.getVisibility() == View.VISIBLE) {
            commentEditView.hideEditView();
            rst = true;
        }
        return rst;
    }

    public void setCommentHint(String newsChannel) {
        // Opens the comment editor with newsChannel as its source, the same call the bubble button
        // makes with "content".
        commentEditView.showCommentEdit(newsChannel);
    }

    @Override
    public void onShow() {
        super.onShow();
        detailWrapper.setVisibility(VISIBLE);
    }

    @Override
    public void onHide() {
        super.onHide();
        detailWrapper.setVisibility(GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 and a non-null Intent is handled. Missing "sum"
        // and "like" extras arrive as -1 and a missing "time" as 0, and all are passed to the
        // wrapper unchecked.
        switch (requestCode) {
            case 1:
                if (resultCode == 1 && data != null) {
                    final int sum = data.getIntExtra("sum", -1);
                    final int like = data.getIntExtra("like", -1);
                    if (this.detailWrapper != null) {
                        this.detailWrapper.scrollRecyclerBy(sum, like);
                        long commentId = data.getLongExtra("time", 0L);
                        detailWrapper.setCommentId(commentId);
                    }
                }
                break;
        }
    }

    // 广播接收者
    private void registerCommentReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // The three actions match the intents sent by CommentRepostBroadcast,
        // CommentDeleteBroadcast and CommentReplyDeleteBroadcast.
        intentFilter.addAction("wifi.intent.action.CMT_REPOST");
        intentFilter.addAction("wifi.intent.action.CMT_DELETE");
        intentFilter.addAction("wifi.intent.action.CMT_REPLY_DELETE");
        this.commentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String act = intent.getAction();
                    if (!TextUtils.isEmpty(act)) {
                        switch (act) {
                            case "wifi.intent.action.CMT_REPOST":
                                String newsId = intent.getStringExtra("newsId");
                                // A repost counts only when the broadcast's newsId equals both the
                                // id parsed from the WebView's current URL and the stored newsData
                                // id. Broadcasts for another article or a stale page are ignored:
                                // newsId "a" while the page shows "b" changes nothing.
                                if (!TextUtils.isEmpty(newsId) && newsId.equals(ApkUtils.getNewsId(webView.getUrl()))
                                        && newsData != null && newsId.equals(newsData.getNewsId())) {
                                    CommentBean bean = intent.getParcelableExtra("cmt_bean");
                                    if (bean != null) {
                                        // The count rises by one from the toolbar's current value
                                        // and the comment is shown in the wrapper; a missing bean
                                        // changes neither.
                                        commentToolBar.updateCommentCount(commentToolBar.getCommentCount() + 1);
                                        detailWrapper.showComment(bean);
                                    }
                                }
                                break;
                            case "wifi.intent.action.CMT_DELETE":
                                newsId = intent.getStringExtra("newsId");
                                // Uses the same current-article check as the repost case.
                                if (!TextUtils.isEmpty(newsId) && newsId.equals(ApkUtils.getNewsId(webView.getUrl()))
                                        && newsData != null && newsId.equals(newsData.getNewsId())) {
                                    CommentBean bean = intent.getParcelableExtra("cmt_bean");
                                    if (bean != null) {
                                        // The count drops by one from the toolbar's current value
                                        // and the bean is passed to detailWrapper.addComment;
                                        // nothing happens without a bean.
                                        commentToolBar.updateCommentCount(commentToolBar.getCommentCount() - 1);
                                        detailWrapper.addComment(bean);
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        };
        // Registered on the view's context. onDestroy must unregister it, or the context keeps a
        // reference to this receiver.
        this.context.registerReceiver(this.commentReceiver, intentFilter);
    }

    private void unregisterCommentReceiver() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; here that error is only logged.
            this.context.unregisterReceiver(this.commentReceiver);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

}
