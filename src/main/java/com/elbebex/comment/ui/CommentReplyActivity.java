/*
 * A full-screen activity that shows the replies to a single comment and lets the user add new
 * ones. start and startWithIntent put the news fields and the comment Parcelable into the intent,
 * and onCreate builds a FeedItemModel from those extras. onCreate links the edit view, the reply
 * toolbar, the reply fragment and the drag layout, and the toolbar's onReply callback appends new
 * replies to the fragment. finish returns the reply count, the like state and the time spent on
 * screen to the caller.
 */
package com.elbebex.comment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvodor.log.Logger;
import com.belvodor.util.ToastUtils;
import com.elbebex.comment.bean.CommentBean;
import com.elbebex.comment.bean.CommentReplyBean;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.activity.SwipeBackActivity;
import com.elbebex.feed.core.activity.StatusBarUtil;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.ui.TitleBar;

public class CommentReplyActivity extends SwipeBackActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private CommentReplyToolBar replyToolBar;
    private CommentEditView editView;
    private CommentReplyFragment replyFragment;
    private FeedItemModel newsData;
    private CommentBean commentBean;

    /**
     * Passes the news docId; "msgId" is only set by callers that pass their own intent.
     */
    public static void start(Context context, FeedItemModel newsData, CommentBean commentBean) {
        Intent intent = new Intent();
        if (newsData != null) {
            intent.putExtra("docId", newsData.getDocId());
        }
        // When newsData is null, startWithIntent returns at once, so the docId extra only matters
        // on the path that goes on.
        startWithIntent(context, newsData, commentBean, intent);
    }

    public static void startWithIntent(Context context, FeedItemModel newsData, CommentBean commentBean, Intent intent) {
        // Nothing is started without both the news item and the comment.
        if (newsData == null || commentBean == null) return;
        if (intent == null) {
            intent = new Intent(context, CommentReplyActivity.class);
        } else {
            // setClass keeps the caller's extras, such as "msgId", while pointing the intent at
            // this activity.
            intent.setClass(context, CommentReplyActivity.class);
        }
        intent.putExtra("newsId", newsData.getNewsId());
        intent.putExtra("datatype", newsData.getDataType());
        intent.putExtra("token", newsData.getToken());
        intent.putExtra("category", newsData.getCategory());
        intent.putExtra("cmt_bean", commentBean);
        try {
            // An Activity context starts the screen for a result with request code 1 so it gets
            // the values set in finish; other contexts cannot receive a result.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 1);
                ((Activity) context).overridePendingTransition(FeedResources.AnimationIds.feed_slide_in_from_bottom_400ms, FeedResources.AnimationIds.feed_anim_no);
            } else {
                ToastUtils.startActivitySafely(context, intent);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FeedResources.LayoutIds.feed_comment_reply_layout);
        StatusBarUtil.setStatusBarColor(this, FeedResources.ColorAndDrawableIds.feed_transparent);
        setSwipeEnable(false);

        newsData = new FeedItemModel();
        newsData.setNewsId(getIntent().getStringExtra("newsId"));
        newsData.setToken(getIntent().getStringExtra("token"));
        // When an extra is missing, datatype and category default to 0 and the string fields come
        // back null.
        newsData.setDataType(getIntent().getIntExtra("datatype", 0));
        newsData.setCategory(getIntent().getIntExtra("category", 0));
        newsData.setDocId(getIntent().getStringExtra("docId"));
        commentBean = getIntent().getParcelableExtra("cmt_bean");

        titleBar = (TitleBar) findViewById(FeedResources.ViewIds.titleBar_comment);
        titleBar.getBack().setImageResource(FeedResources.Drawable2.feed_title_ic_action_close);
        titleBar.getBack().setOnClickListener(this);
        replyToolBar = (CommentReplyToolBar) findViewById(FeedResources.ViewIds.comment_toolBar);

        editView = (CommentEditView) findViewById(FeedResources.ViewIds.comment_edit_view);
        editView.setNewsDataBean(newsData);
        replyToolBar.bindEditView(editView);
        replyToolBar.setNewsData(newsData);
        replyToolBar.setCommentData(commentBean);
        replyToolBar.setOnReplyListener(new CommentReplyToolBar.OnReplyListener() {

            @Override
            public void onReply(CommentReplyBean reply) {
                if (reply != null) {
                    replyFragment.addReply(reply);
                    replyFragment.scrollToComments();
                }
            }
        });

        // After recreation the fragment manager has already re-added the fragment, so it is looked
        // up by its container id rather than created again.
        if (savedInstanceState != null) {
            replyFragment = (CommentReplyFragment) getFragmentManager().findFragmentById(FeedResources.ViewIds.layout_comment_reply);
        }
        if (replyFragment == null) {
            String sourceId = getIntent().getStringExtra("msgId");
            String searchId = getIntent().getStringExtra("docId");
            replyFragment = CommentReplyFragment.newInstance(newsData, commentBean, sourceId, searchId);
        }
        // The title bar and toolbar are passed again on both paths because a recreated activity
        // has new view instances.
        replyFragment.setTitleBar(titleBar);
        replyFragment.setToolBar(replyToolBar);
        // The fragment is added only on a fresh start; adding it again after restore would put a
        // second copy in the container.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(FeedResources.ViewIds.layout_comment_reply, replyFragment).commit();
        }

        ReplyDragLayout dragLayout = (ReplyDragLayout) findViewById(FeedResources.ViewIds.replyDragLayout);
        dragLayout.setContentView(findViewById(FeedResources.ViewIds.layout_reply_container));
        // The fragment receives drag events from the reply container.
        dragLayout.setDragListener(replyFragment);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the title bar's back view is registered with this listener; it closes the screen
        // through finish, which also sets the result.
        if (FeedResources.ViewIds.img_title_left == id) {
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open editor, which also hides the keyboard, and only a second back
        // leaves the screen.
        if (editView.getVisibility() == View.VISIBLE) {
            editView.hideEditView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        if (replyFragment != null) {
            intent.putExtra("sum", replyFragment.getReplyCount());
        }
        if (commentBean != null) {
            intent.putExtra("like", commentBean.getIsLike());
        }
        // stayTimer comes from the base activity; it is stopped before getSeconds is read so that
        // the time returned is fixed.
        stayTimer.stop();
        intent.putExtra("time", stayTimer.getSeconds());
        // The result code is 1, which matches the request code used in startWithIntent.
        setResult(1, intent);

        super.finish();
        overridePendingTransition(0, FeedResources.AnimationIds.feed_slide_out_to_bottom_400ms);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (replyToolBar != null) {
            replyToolBar.onDetach();
        }
        if (replyFragment != null) {
            replyFragment.clear();
        }
        // Closing a still-open editor here hides the keyboard and, in reply mode, saves the repost
        // choice.
        if (editView.getVisibility() == View.VISIBLE) {
            editView.hideEditView();
        }
    }
}
