/*
 * Hosts a CommentReplyContentView and passes it the news item, the comment and an optional message
 * id taken from the fragment arguments. The arguments carry only a few news fields, as strings,
 * and onCreate builds a new FeedItemModel from them. The title bar and tool bar can be set before
 * or after the view exists; the setters pass them on once it does. It also acts as the drag
 * listener of a ReplyDragLayout: its answers come from the content view's scroll position and
 * window location, and a finished drag closes the activity.
 */
package com.elbebex.comment.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbebex.comment.bean.CommentBean;
import com.elbebex.comment.bean.CommentReplyBean;
import com.elbebex.feed.R;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.ui.TitleBar;

public class CommentReplyFragment extends Fragment implements ReplyDragLayout.DragListener {

    private FeedItemModel newsModel;
    private CommentBean comment;
    private String msgId;
    private CommentReplyContentView contentView;

    private TitleBar titleBar;
    private CommentReplyToolBar toolBar;

    /**
     * docId is taken from its own parameter rather than from newsModel. Numeric fields are stored
     * as strings and parsed back in onCreate.
     */
    public static CommentReplyFragment newInstance(FeedItemModel newsModel, CommentBean comment, String msgId, String docId) {
        CommentReplyFragment fragment = new CommentReplyFragment();
        Bundle args = new Bundle();
        args.putString("newsId", newsModel.getNewsId());
        args.putString("msgId", msgId);
        args.putString("docId", docId);
        args.putString("datatype", String.valueOf(newsModel.getDataType()));
        args.putString("token", newsModel.getToken());
        args.putString("category", String.valueOf(newsModel.getCategory()));
        args.putParcelable("cmt_bean", comment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        newsModel = new FeedItemModel();
        newsModel.setNewsId(args.getString("newsId"));
        newsModel.setToken(args.getString("token"));
        newsModel.setDocId(args.getString("docId"));
        // The "0" defaults apply only to missing keys. A stored string that is not a number makes
        // Integer.valueOf throw.
        newsModel.setDataType(Integer.valueOf(args.getString("datatype", "0")));
        newsModel.setCategory(Integer.valueOf(args.getString("category", "0")));

        comment = args.getParcelable("cmt_bean");

        msgId = args.getString("msgId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feed_comment_reply_fragment_layout, container, false);

        bindContentView(view);

        return view;
    }

    private void bindContentView(View view) {
        contentView = (CommentReplyContentView) view.findViewById(R.id.comment_reply_content);
        // msgId must be set before bindData, because bindData starts the requests that read it and
        // choose the reply type. The title bar and tool bar set afterwards are the ones stored so
        // far, possibly null until the setters run.
        contentView.setMsgId(msgId);
        contentView.bindData(newsModel, comment);
        contentView.setTitleBar(titleBar);
        contentView.setCommentToolBar(toolBar);
    }

    public void setTitleBar(TitleBar titleBar) {
        this.titleBar = titleBar;
        if (contentView != null) {
            contentView.setTitleBar(titleBar);
        }
    }

    public void setToolBar(CommentReplyToolBar toolBar) {
        this.toolBar = toolBar;
        if (contentView != null) {
            contentView.setCommentToolBar(toolBar);
        }
    }

    public void addReply(CommentReplyBean replyBean) {
        if (contentView != null) {
            contentView.addReply(replyBean);
        }
    }

    public void scrollToComments() {
        if (contentView != null) {
            contentView.scrollToComments();
        }
    }

    public int getReplyCount() {
        // -1 when no view has been created, the same value the content view uses for an unknown
        // count.
        return contentView != null ? contentView.getReplyCount() : -1;
    }

    public void clear() {
        if (!TextUtils.isEmpty(msgId)) {
            DcReport.reportExitMessage(newsModel.getNewsId());
        }
        if (contentView != null) {
            contentView.reset();
        }
    }

    @Override
    public boolean isDragEnabled() {
        // Dragging is allowed only while the reply list is not at its top, based on the content
        // view's scroll snapshot.
        return this.contentView != null && isAdded() ? this.contentView.canScrollUp() : false;
    }

    @Override
    public int getDragStartY() {
        if (!isAdded()) {
            return 0;
        }
        if (contentView != null) {
            int[] location = new int[2];
            contentView.getLocationInWindow(location);
            // Window y of the content view. If there is no view yet, the fallback is the title bar
            // height plus the status bar height.
            return location[1];
        }
        return getResources().getDimensionPixelOffset(R.dimen.feed_comment_titlebar_height) + DimenUtils.getStatusBarHeight();
    }

    @Override
    public void onDragClosed() {
        if (isAdded() && getActivity() != null) {
            getActivity().finish();
        }
    }
}
