/*
 * Reply bar for a single comment: tapping the input opens the bound CommentEditView, and tapping
 * the like area toggles the like icon. setNewsData and setCommentData supply the news and comment
 * ids that every request and message needs; without either, replies and likes only change the
 * screen. The edit view's submit callbacks run submitComment or submitQuoteReply, which hand a
 * locally built reply to the OnReplyListener before the server answers and later write the server
 * id into it. Like state is kept in step across bars through an app-wide observer that is
 * registered at construction and removed in onDetach. bindEditView must come before any reply
 * starts.
 */
package com.elbebex.comment.ui;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvodor.app.AppInfo;
import com.belvodor.msg.MessageObserver;
import com.belvodor.util.ToastUtils;
import com.elbebex.comment.bean.CommentBean;
import com.elbebex.comment.bean.CommentQuoteReplyBean;
import com.elbebex.comment.bean.CommentReplyBean;
import com.elbebex.comment.bean.CommentReplySubmitResult;
import com.elbebex.comment.bean.CommentRequest;
import com.elbebex.comment.broadcast.CommentRepostBroadcast;
import com.elbebex.comment.broadcast.CommentUpdateMessage;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.callback.Callback;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.model.UserInfo;
import com.elbebex.feed.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class CommentReplyToolBar extends FrameLayout {
    private Context context;

    private View likeLayout;
    private ImageView likeIcon;

    private View iconsLayout;
    private TextView inputView;

    private CommentEditView editView;
    private OnReplyListener replyListener;

    private FeedItemModel newsData;
    private CommentBean commentData;

    private AtomicBoolean destroyed = new AtomicBoolean(false);

    /**
     * Observer created by registerLikeListener during construction and kept so that
     * unregisterLikeListener can remove the same instance from AppInfo.
     */
    private MessageObserver messageHandler;

    /**
     * Receives each reply built locally by submitComment or submitQuoteReply before the server
     * answers; the server id is later written into that same bean instance.
     */
    public interface OnReplyListener {
        void onReply(CommentReplyBean replyBean);
    }

    public CommentReplyToolBar(Context context) {
        super(context);
        initView(context);
    }

    public CommentReplyToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommentReplyToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Shared by all three constructors: inflates the layout into this FrameLayout, wires the input
     * and like clicks, and registers the like-state observer, so every instance listens from
     * construction on.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(FeedResources.LayoutIds.feed_comment_reply_tool_bar, this);

        inputView = (TextView) findViewById(FeedResources.ViewIds.txt_commentBar_input);
        iconsLayout = findViewById(FeedResources.ViewIds.layout_comment_icons);
        likeLayout = findViewById(FeedResources.ViewIds.layout_comment_like);
        likeIcon = (ImageView) findViewById(FeedResources.ViewIds.img_commentBar_like);

        inputView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startReply("reply");
                // The editor opens regardless; only the write report needs a news item.
                if (newsData != null) {
                    DcReport.reportWriteComment("reply", newsData);
                }
            }
        });

        likeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLike();
            }
        });

        registerLikeListener();
    }

    /**
     * Must be called before any reply can start, because editView is used without null checks
     * elsewhere. Plain submissions are routed to submitComment and quoted ones to
     * submitQuoteReply.
     */
    public void bindEditView(CommentEditView editView) {
        this.editView = editView;
        this.editView.setCommentReplyInterface(new CommentEditView.ReplyListener() {
            @Override
            public void onCommentSubmit(String content, boolean isRepost) {
                submitComment(content, isRepost);
            }

            @Override
            public void onReplySubmit(String content, CommentReplyBean replyBean, boolean isRepost) {
                submitQuoteReply(content, replyBean, isRepost);
            }
        });
    }

    public void setNewsData(FeedItemModel newsData) {
        this.newsData = newsData;
    }

    /**
     * Syncs the like icon with the comment's like flag: 1 selects it and 0 deselects it. Any other
     * value, or a null comment, leaves the icon unchanged. The isSelected checks skip calls that
     * would not change anything.
     */
    public void setCommentData(CommentBean commentData) {
        this.commentData = commentData;

        if (this.commentData != null) {
            if (this.commentData.getIsLike() == 1 && !likeIcon.isSelected()) {
                likeIcon.setSelected(true);
            } else if (this.commentData.getIsLike() == 0 && likeIcon.isSelected()) {
                likeIcon.setSelected(false);
            }
        }
    }

    public void setOnReplyListener(OnReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * Always reports the touch as consumed, so touches on the bar's empty areas do not fall
     * through to views behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }

    public void hideIcons() {
        iconsLayout.setVisibility(View.GONE);
    }

    /**
     * Without a bound edit view nothing happens, not even a text change. A null bean still reaches
     * the edit view but leaves the input text as it is; a non-null one shows its nickname after a
     * fixed prefix.
     */
    public void setDefaultReplyBean(CommentReplyBean replyBean) {
        if (editView != null) {
            if (replyBean != null) {
                String content = "回复: " + replyBean.getNickName();
                inputView.setText(content);
            }

            editView.setDefaultReplayBean(replyBean);
        }
    }

    /**
     * Only clickability changes; the views keep their look, and the like icon keeps its state.
     */
    public void setTooBarEnable(boolean isEnable) {
        inputView.setClickable(isEnable);
        likeLayout.setClickable(isEnable);
    }

    /**
     * The icon's selected state is the only like state this bar keeps, so it alone decides the
     * direction.
     */
    private void toggleLike() {
        if (likeIcon.isSelected()) {
            unlike();
        } else {
            like();
        }
    }

    /**
     * Closes an open editor and removes the app-wide like observer. Without this call, the
     * observer stays registered with AppInfo.
     */
    public void onDetach() {
        destroyed.set(true);

        if (editView != null && editView.isShown()) {
            editView.hideEditView();
        }

        unregisterLikeListener();
    }

    /**
     * Assumes bindEditView was called. Any nickname text set by setDefaultReplyBean is replaced
     * with the generic reply hint.
     */
    public void startReply(String source) {
        editView.showCommentEdit(source);
        inputView.setText(FeedResources.StringRes.feed_news_comment_reply);
    }

    public void startReplyTo(String source, CommentReplyBean replyBean) {
        editView.showReplyEdit(source, replyBean);
        // Reference comparison: if the bean is the very instance held as the default quote reply,
        // the nickname text from setDefaultReplyBean stays; for any other bean the generic hint is
        // shown.
        if (editView.getDefaultQuoteReply() != replyBean) {
            inputView.setText(FeedResources.StringRes.feed_news_comment_reply);
        }
    }


    /**
     * The icon flips at once, before any request, and stays flipped even when news or comment data
     * is missing. The request, the message with value 1 and the report all need both. If the
     * message also reaches this bar, the icon is already selected, so the handler changes nothing.
     */
    private void like() {
        likeIcon.setSelected(true);

        if (newsData != null && commentData != null) {
            CommentRequest.likeComment(newsData.getNewsId(), newsData.getDocId(), commentData.getCmtId(), 1);
            CommentUpdateMessage.postCommentMessage(newsData.getNewsId(), commentData.getCmtId(), 1);

            DcReport.reportLikeComment("reply", newsData);
        }
    }

    /**
     * Mirror of like, sending value 0 and deselecting the icon first.
     */
    private void unlike() {
        likeIcon.setSelected(false);

        if (newsData != null && commentData != null) {
            CommentRequest.likeComment(newsData.getNewsId(), newsData.getDocId(), commentData.getCmtId(), 0);
            CommentUpdateMessage.postCommentMessage(newsData.getNewsId(), commentData.getCmtId(), 0);

            DcReport.reportUnLikeComment("reply", newsData);
        }
    }

    /**
     * Shows the reply before the server answers. The bean gets a random UUID as a temporary id,
     * plus the current user's identity and the current time. It then goes to the listener, the
     * editor closes and is cleared, and the success toast appears. The server call is sent only
     * when both news and comment data are set, with an empty quote reply id and the repost flag as
     * 1 or 0.
     */
    public void submitComment(String content, boolean isRepost) {
        final CommentReplyBean replyBean = new CommentReplyBean();
        replyBean.setReplyId(UUID.randomUUID().toString());
        replyBean.setContent(content);

        UserInfo user = FeedRequestUtils.buildUserInfo();

        replyBean.setUhid(user.uhid);
        replyBean.setHeadImg(user.headImg);
        replyBean.setNickName(user.nickName);
        replyBean.setReplyTime(System.currentTimeMillis());

        if (replyListener != null) {
            replyListener.onReply(replyBean);
        }

        editView.hideEditView();
        editView.clearInput();

        ToastUtils.showToast(getContext(), getResources().getString(FeedResources.StringRes.feed_news_comment_success));

        if (newsData != null && commentData != null) {
            CommentRequest.submitCommentReply(newsData.getNewsId(), newsData.getDocId(), commentData.getCmtId(), content, "", isRepost ? 1 : 0, new Callback<CommentReplySubmitResult>() {
                @Override
                public void onFailure(Throwable t) {

                }

                @Override
                public void onSuccess(CommentReplySubmitResult data) {
                    if (data != null && data.isSuccess()) {
                        // Writes the server id into the same bean instance the listener received,
                        // replacing the UUID.
                        replyBean.setReplyId(data.getReplyId());

                        // A repost becomes a top-level comment on the news item. It takes the
                        // server id as its comment id and quotes the comment being replied to,
                        // read from commentData.
                        if (isRepost) {
                            CommentBean commentBean = new CommentBean();
                            commentBean.setCmtId(data.getReplyId());
                            commentBean.setContent(replyBean.getContent());
                            commentBean.setUhid(replyBean.getUhid());
                            commentBean.setNickName(replyBean.getNickName());
                            commentBean.setHeadImg(replyBean.getHeadImg());
                            commentBean.setCmtTime(replyBean.getReplyTime());

                            List<CommentQuoteReplyBean> quoteReplyBeans = new ArrayList<>();
                            CommentQuoteReplyBean quoteReplyBean = new CommentQuoteReplyBean();
                            quoteReplyBean.setUhid(commentData.getUhid());
                            quoteReplyBean.setNickName(commentData.getNickName());
                            quoteReplyBean.setContent(commentData.getContent());
                            quoteReplyBeans.add(quoteReplyBean);
                            commentBean.setQuoteReplys(quoteReplyBeans);

                            CommentRepostBroadcast.sendRepostBroadcast(newsData.getNewsId(), commentBean);
                        }
                    }
                }
            });
        }
    }

    /**
     * quoteReplyBean must be non-null, since its fields and reply id are read without a check.
     * Works like submitComment, but the local reply carries a one-entry quote list built from the
     * reply being answered. That reply's id goes to the server as the quote reply id.
     */
    public void submitQuoteReply(String content, final CommentReplyBean quoteReplyBean, boolean isRepost) {
        final CommentReplyBean replyBean = new CommentReplyBean();
        replyBean.setReplyId(UUID.randomUUID().toString());
        replyBean.setContent(content);

        UserInfo user = FeedRequestUtils.buildUserInfo();

        replyBean.setUhid(user.uhid);
        replyBean.setHeadImg(user.headImg);
        replyBean.setNickName(user.nickName);
        replyBean.setReplyTime(System.currentTimeMillis());
        List<CommentQuoteReplyBean> quoteReplyBeans = new ArrayList<>();
        CommentQuoteReplyBean quoteReply = new CommentQuoteReplyBean();
        quoteReply.setUhid(quoteReplyBean.getUhid());
        quoteReply.setNickName(quoteReplyBean.getNickName());
        quoteReply.setContent(quoteReplyBean.getContent());
        quoteReplyBeans.add(quoteReply);

        replyBean.setQuoteReplys(quoteReplyBeans);

        if (replyListener != null) {
            replyListener.onReply(replyBean);
        }

        editView.hideEditView();
        editView.clearInput();

        ToastUtils.showToast(getContext(), getResources().getString(FeedResources.StringRes.feed_news_comment_success));

        if (newsData != null && commentData != null) {
            CommentRequest.submitCommentReply(newsData.getNewsId(), newsData.getDocId(), commentData.getCmtId(), content, quoteReplyBean.getReplyId(), isRepost ? 1 : 0, new Callback<CommentReplySubmitResult>() {
                @Override
                public void onFailure(Throwable t) {

                }

                @Override
                public void onSuccess(CommentReplySubmitResult data) {
                    if (data != null && data.isSuccess()) {
                        replyBean.setReplyId(data.getReplyId());

                        // Unlike the repost in submitComment, this comment carries no quote list.
                        if (isRepost) {
                            CommentBean commentBean = new CommentBean();
                            commentBean.setCmtId(data.getReplyId());
                            commentBean.setContent(replyBean.getContent());
                            commentBean.setUhid(replyBean.getUhid());
                            commentBean.setNickName(replyBean.getNickName());
                            commentBean.setHeadImg(replyBean.getHeadImg());
                            commentBean.setCmtTime(replyBean.getReplyTime());

                            CommentRepostBroadcast.sendRepostBroadcast(newsData.getNewsId(), commentBean);
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds an observer for the single message id and adds it to AppInfo's app-wide listeners;
     * unregisterLikeListener is the matching removal.
     */
    private void registerLikeListener() {
        // 158020012: 评论点赞状态变更消息
        messageHandler = new MessageObserver(new int[]{
                158020012
        }) {

            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case 158020012: {
                        CommentUpdateMessage likeMessage = (CommentUpdateMessage) message.obj;

                        // Every bar receives this message. Only the bar whose news id
                        // and comment id match reacts; like() and unlike() post these same two
                        // values.
                        if (likeMessage == null || newsData == null || !StringUtils.isEqual(newsData.getNewsId(), likeMessage.newsId)) {
                            return;
                        }

                        if (commentData == null || !StringUtils.isEqual(commentData.getCmtId(), likeMessage.text)) {
                            return;
                        }

                        // Count 1 selects and 0 deselects; any other value, or a state that
                        // already matches, changes nothing. Example: a message with count 0 for
                        // this comment while the icon is selected deselects it.
                        if (likeMessage.count == 1 && !likeIcon.isSelected()) {
                            likeIcon.setSelected(true);
                        } else if (likeMessage.count == 0 && likeIcon.isSelected()) {
                            likeIcon.setSelected(false);
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        };

        AppInfo.getInstance().addListener(messageHandler);
    }

    /**
     * Removes the instance stored by registerLikeListener; with no observer created, nothing is
     * done.
     */
    private void unregisterLikeListener() {
        if (messageHandler != null) {
            AppInfo.getInstance().removeListener(messageHandler);
        }
    }
}
