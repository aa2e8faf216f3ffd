/*
 * Shows the comment list for one feed item on a swipe-back screen, with a comment toolbar, an
 * inline edit view and a share sheet. startWithComment packs the item's fields into intent extras.
 * onCreate rebuilds a reduced FeedItemModel from them and hands it to the edit view, the toolbar
 * and a NewsCommentFragment. Comments submitted from the toolbar, and repost or delete broadcasts,
 * update both the fragment and the toolbar count. On finish the comment count is returned with
 * result code 1, which a parent detail screen reads in onActivityResult after a request with code
 * 1.
 */
package com.elbebex.comment.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belvodor.log.Logger;
import com.belvodor.util.ToastUtils;
import com.elbebex.comment.bean.CommentBean;
import com.elbebex.comment.dialog.ShareDialog;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.activity.StatusBarUtil;
import com.elbebex.feed.core.activity.SwipeBackActivity;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.model.FeedContent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.CommonUtils;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.ui.TitleBar;

import java.util.ArrayList;

public class CommentDetailActivity extends SwipeBackActivity implements View.OnClickListener {
    private FeedItemModel newsData;
    private TitleBar titleBar;
    private CommentEditView editView;
    private CommentToolBar toolBar;
    private ShareDialog shareDialog;
    /**
     * Registered at the end of onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver actionReceiver;
    private NewsCommentFragment commentFragment;
    /**
     * Comment passed by startWithComment; null when the screen was opened through start.
     */
    private CommentBean initialComment;

    public static void start(Context context, FeedItemModel newsData) {
        startWithComment(context, newsData, null);
    }

    /**
     * Does nothing when newsData is null. Only some fields and the first image travel as extras.
     * From an Activity it starts for a result with request code 1, matching onActivityResult; from
     * any other context no result comes back. Launch failures are logged rather than thrown.
     */
    public static void startWithComment(Context context, FeedItemModel newsData, CommentBean commentBean) {
        if (newsData != null) {
            Intent intent = new Intent(context, CommentDetailActivity.class);
            intent.putExtra("newsId", newsData.getNewsId());
            intent.putExtra("datatype", newsData.getDataType());
            intent.putExtra("token", newsData.getToken());
            intent.putExtra("category", newsData.getCategory());
            intent.putExtra("url", newsData.getCoverImage());
            intent.putExtra("title", newsData.getContent());
            if (!CommonUtils.isEmpty(newsData.getImageList())) {
                intent.putExtra("img_url", newsData.getImageList().get(0));
            }

            intent.putExtra("desc", newsData.getSubHeader());
            if (commentBean != null) {
                intent.putExtra("cmt_bean", commentBean);
            }
            try {
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, 1);
                } else {
                    ToastUtils.startActivitySafely(context, intent);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FeedResources.LayoutIds.feed_comment_detail_layout);
        StatusBarUtil.setStatusBarColor(this, FeedResources.ColorAndDrawableIds.feed_transparent);
        StatusBarUtil.setTranslucentFlag(this);
        // The item is rebuilt from extras, not passed whole; datatype defaults to 0 and category
        // to 1 when the extra is missing.
        newsData = new FeedItemModel();
        newsData.setNewsId(getIntent().getStringExtra("newsId"));
        newsData.setToken(getIntent().getStringExtra("token"));
        newsData.setDataType(getIntent().getIntExtra("datatype", 0));
        newsData.setCategory(getIntent().getIntExtra("category", 1));
        FeedContent feedContent = new FeedContent();
        feedContent.setUrl(getIntent().getStringExtra("url"));
        feedContent.setTitle(getIntent().getStringExtra("title"));
        feedContent.setDesc(getIntent().getStringExtra("desc"));
        feedContent.setImageList(new ArrayList<String>());
        // The image list always gets one entry, which is null when no img_url extra was sent.
        feedContent.getImageList().add(getIntent().getStringExtra("img_url"));
        newsData.addItem(feedContent);
        initialComment = getIntent().getParcelableExtra("cmt_bean");

        titleBar = (TitleBar) findViewById(FeedResources.ViewIds.titleBar_comment);
        titleBar.getMore().setVisibility(View.VISIBLE);
        titleBar.getMore().setOnClickListener(this);
        titleBar.getBack().setOnClickListener(this);
        titleBar.addStatusBarView(DimenUtils.getStatusBarHeight(), Color.WHITE, 23);
        toolBar = (CommentToolBar) findViewById(FeedResources.ViewIds.comment_toolBar);
        editView = (CommentEditView) findViewById(FeedResources.ViewIds.comment_edit_view);
        editView.setNewsDataBean(newsData);
        toolBar.bindEditView(editView);
        toolBar.hideIcons();
        toolBar.setNewsData(newsData);
        // Submitted comments go to the top of the list; commentFragment is assigned further down
        // in onCreate, before the user can submit.
        toolBar.setOnSubmitListener(new CommentToolBar.OnSubmitListener() {
            @Override
            public void onSubmit(CommentBean commentBean) {
                if (commentBean != null) {
                    commentFragment.insertComment(commentBean);
                    commentFragment.scrollToTop();
                }
            }
        });
        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up here; adding it only when there is no saved state prevents a duplicate.
        if (savedInstanceState != null) {
            commentFragment = (NewsCommentFragment) getFragmentManager()
                    .findFragmentById(FeedResources.ViewIds.layout_comment_detail);
        }
        if (commentFragment == null) {
            commentFragment = NewsCommentFragment.newInstance(newsData, initialComment);
        }
        // The toolbar is a new view on every create, so the fragment is given it on both paths.
        commentFragment.setToolBar(toolBar);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(FeedResources.ViewIds.layout_comment_detail, commentFragment).commit();
        }

        // 注册action广播接收者
        registerActionReceiver();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (FeedResources.ViewIds.img_title_left == viewId) {
            // 返回
            finish();
        } else if (FeedResources.ViewIds.img_title_more == viewId) {
            // 分享
            DcReport.reportClickShare("top", newsData);
            showShareDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open edit view instead of leaving the screen.
        if (editView.getVisibility() == View.VISIBLE) {
            editView.hideEditView();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // The result carries the current comment count under sum for the caller, and the stay
        // timer is stopped and its seconds reported before super.finish closes the screen.
        Intent data = new Intent();
        if (toolBar != null) {
            data.putExtra("sum", commentFragment.getCommentCount());
        }
        stayTimer.stop();
        DcReport.reportExitComment("slide", newsData, stayTimer.getSeconds());
        this.setResult(1, data);
        super.finish();
    }


    private void showShareDialog() {
        // Created once and reused. Type 100 is not one of 101 to 103, so config keys keep the
        // dialog's default category prefix; the fragment's root view becomes the report anchor.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            shareDialog.bindNews(newsData, commentFragment.getView());
            shareDialog.updateContent(100, "top");
        }
        shareDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses a dialog that is still showing; errors are ignored if the window is already
        // gone.
        if (shareDialog != null) {
            shareDialog.dismissSafely();
        }

        if (toolBar != null) {
            toolBar.onDetach();
        }

        if (editView.getVisibility() == View.VISIBLE) {
            editView.hideEditView();
        }

        // 注销action广播接收者
        unregisterActionReceiver();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles a child detail screen opened through startWithComment. Its finish sets sum,
        // while like and time fall back to -1 and 0 when they were not set. The fragment updates
        // the selected comment with these values, and the child's time is added to this screen's
        // stay timer.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            int sum = data.getIntExtra("sum", -1);
            int likeSum = data.getIntExtra("like", -1);
            if (commentFragment != null) {
                commentFragment.updateSelectedComment(sum, likeSum);
            }

            long lastVisible = data.getLongExtra("time", 0);
            stayTimer.add(lastVisible);
        }
    }


    private void registerActionReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wifi.intent.action.CMT_REPOST");
        intentFilter.addAction("wifi.intent.action.CMT_DELETE");
        intentFilter.addAction("wifi.intent.action.CMT_REPLY_DELETE");
        intentFilter.addAction("wifi.intent.action.CMT_REPORT");
        intentFilter.addAction("wifi.intent.action.CMT_REPLY_REPORT");
        // Only repost and delete change state, and only for events whose newsId equals this item's
        // news id. The toolbar count moves by one in step with the list.
        actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String action = intent.getAction();
                    if (!TextUtils.isEmpty(action)) {
                        String newsId;
                        CommentBean commentBean;
                        switch (action) {
                            case "wifi.intent.action.CMT_REPOST":
                                // 转发评论
                                newsId = intent.getStringExtra("newsId");
                                if (!TextUtils.isEmpty(newsId) && newsId.equals(newsData.getNewsId())) {
                                    commentBean = intent.getParcelableExtra("cmt_bean");
                                    if (commentBean != null) {
                                        // The toolbar count is read from the toolbar and written
                                        // back one higher, in step with the inserted comment.
                                        toolBar.updateCommentCount(toolBar.getCommentCount() + 1);
                                        commentFragment.insertComment(commentBean);
                                    }
                                }
                                break;
                            case "wifi.intent.action.CMT_DELETE":
                                // 删除评论
                                newsId = intent.getStringExtra("newsId");
                                if (!TextUtils.isEmpty(newsId) && newsId.equals(newsData.getNewsId())) {
                                    commentBean = intent.getParcelableExtra("cmt_bean");
                                    if (commentBean != null) {
                                        toolBar.updateCommentCount(toolBar.getCommentCount() - 1);
                                        commentFragment.hideComment(commentBean);
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        };
        registerReceiver(actionReceiver, intentFilter);
    }

    private void unregisterActionReceiver() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; it is caught and logged so onDestroy still completes.
            unregisterReceiver(actionReceiver);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
