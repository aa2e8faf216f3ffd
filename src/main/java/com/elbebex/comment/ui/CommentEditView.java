/*
 * A bottom comment editor that lets the user write either a top-level comment or a reply and
 * passes the text to whichever listener the host registered. The host picks a mode with
 * setCommentInterface (repost row hidden) or setCommentReplyInterface (repost row shown, checked
 * state taken from a saved preference), then calls showCommentEdit or showReplyEdit to open the
 * editor and keyboard. Submitting checks login, then network, then hands non-empty text to
 * sendComment. If the user is not logged in, a message observer is registered, and when its
 * message arrives the current text is sent. hideEditView closes the editor, clears the reply
 * target and, in reply mode, saves the repost choice.
 */
package com.elbebex.comment.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvodor.app.AppInfo;
import com.belvodor.msg.MessageObserver;
import com.belvodor.util.ConnectivityUtils;
import com.belvodor.util.PrefsHelper;
import com.belvodor.util.ToastUtils;
import com.elbebex.comment.bean.CommentReplyBean;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.ChannelUtil;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.FeedItemModel;

public class CommentEditView extends FrameLayout implements View.OnClickListener {

    private EditText commentEditText;
    private TextView submitView;
    private FrameLayout bottomEditLayout;
    private LinearLayout repostLayout;
    private CheckBox repostCheckBox;
    /**
     * Created lazily by registerLoginHandler and registered at most once per view, because the
     * null check prevents a second observer; it is removed again in onDetachedFromWindow.
     */
    private MessageObserver loginMessenger;
    private CommentListener commentListener;
    private FeedItemModel newsData;
    /**
     * The reply currently being targeted; while it is non-null, sendComment submits a reply
     * instead of a top-level comment. hideEditView clears it, and so does a successful reply
     * submit.
     */
    private CommentReplyBean replyBean;
    private String sourceId;
    private ReplyListener replyListener;
    /**
     * In reply mode this is overwritten from the "feed_cmt_repost" preference; afterwards it
     * follows the checkbox and is written back when the editor hides.
     */
    private boolean repostChecked = true;
    /**
     * Unlike replyBean, this is never cleared by hideEditView or sendComment, so
     * getDefaultQuoteReply keeps returning it.
     */
    private CommentReplyBean defaultQuoteReply;

    public CommentEditView(Context context) {
        super(context);
        initView();
    }

    public CommentEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommentEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setCommentInterface(CommentListener commentListener) {
        this.commentListener = commentListener;
        // In comment-only mode the repost row stays hidden, and hideEditView and the show methods
        // use that visibility to skip saving and restoring the repost state.
        ApkUtils.setViewVisibility(repostLayout, GONE);
    }

    public void setCommentReplyInterface(ReplyListener replyListener) {
        this.replyListener = replyListener;
        ApkUtils.setViewVisibility(repostLayout, VISIBLE);
        repostChecked = PrefsHelper.getDefaultBooleanPref("feed_cmt_repost", true);
    }

    /**
     * Listeners are attached here, so the text watcher already depends on submitView being
     * assigned below; the watcher only runs once the text changes.
     */
    private void initView() {
        inflate(getContext(), FeedResources.LayoutIds.feed_comment_edit_layout, this);

        bottomEditLayout = (FrameLayout) findViewById(FeedResources.ViewIds.news_bottom_edit);
        bottomEditLayout.setOnClickListener(this);
        bottomEditLayout.setVisibility(GONE);
        commentEditText = (EditText) findViewById(FeedResources.ViewIds.news_comment_edit_text);
        commentEditText.addTextChangedListener
                (new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                                              int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The length limit and the empty check both count text with ASCII spaces
                        // removed, so input made only of spaces leaves submit disabled.
                        String temp = commentEditText.getText().toString();
                        temp = temp.replaceAll(" ", "");
                        int max = 2000;
                        // For example, with 2005 non-space characters and the cursor at 2005, the
                        // text becomes the first 2000 stripped characters and the cursor is
                        // clamped to 2000. The text written back has its spaces removed. The
                        // setText call fires this watcher again, but then the length is 2000 or
                        // less, so the truncation does not repeat.
                        if (temp.length() > max) {
                            ToastUtils.showToast(getContext(), "评论内容不可超过2000字");
                            int selectIndex = Selection.getSelectionEnd(s);
                            temp = temp.substring(0, max);
                            commentEditText.setText(temp);
                            Editable et = commentEditText.getText();
                            int len = et.length();
                            if (selectIndex > len) {
                                selectIndex = len;
                            }
                            Selection.setSelection(et, selectIndex);
                        }
                        // Submit is enabled with the active colour only when stripped text
                        // remains; otherwise it is disabled and shown in the muted colour.
                        if (TextUtils.isEmpty(temp)) {
                            submitView.setEnabled(false);
                            submitView.setTextColor(0xffcacaca);
                        } else {
                            submitView.setEnabled(true);
                            submitView.setTextColor(0xff3796d9);
                        }
                    }
                });
        commentEditText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Back is handled on both key-down and key-up. It is consumed only while the input
                // method is active for this field, so a plain back press still reaches the
                // activity.
                if ((event.getAction() == KeyEvent.ACTION_UP || event
                        .getAction() == KeyEvent.ACTION_DOWN)
                        && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (isInputActive()) {
                        hideEditView();
                        return true;
                    }
                }
                return false;
            }
        });

        submitView = (TextView) findViewById(FeedResources.ViewIds.comment_submit);
        submitView.setOnClickListener(this);
        submitView.setEnabled(false);
        repostLayout = (LinearLayout) findViewById(FeedResources.ViewIds.repost_layout);
        repostCheckBox = (CheckBox) findViewById(FeedResources.ViewIds.repost_check_btn);
        repostCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                repostChecked = isChecked;
            }
        });
    }

    public void setNewsDataBean(FeedItemModel newsData) {
        this.newsData = newsData;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (FeedResources.ViewIds.comment_submit == id) {
            // The bottom_edit container acts as a tap-outside area: a click on it closes the
            // editor without submitting.
            submitComment();
        } else if (FeedResources.ViewIds.news_bottom_edit == id) {
            hideEditView();
        }
    }

    public void hideEditView() {
        // The typed text is kept; only the reply target and the hint are reset, so reopening the
        // editor shows the same draft as a plain comment.
        replyBean = null;
        commentEditText.setHint(FeedResources.StringRes.feed_comment_input_hint);
        setVisibility(GONE);
        bottomEditLayout.setVisibility(GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
        // Repost row visibility is what marks reply mode, so the choice is stored only when the
        // host registered a ReplyListener.
        if (repostLayout.getVisibility() == VISIBLE) {
            PrefsHelper.putDefaultBooleanMultiProcess("feed_cmt_repost", repostChecked);
        }
    }

    public void clearInput() {
        commentEditText.setHint(FeedResources.StringRes.feed_comment_input_hint);
        commentEditText.setText("");
    }

    /**
     * The hint format differs from the one in showReplyEdit. showCommentEdit does not reset
     * replyBean, so after this call a plain open of the editor still submits as a reply to this
     * bean until the editor hides or a reply is sent.
     */
    public void setDefaultReplayBean(CommentReplyBean bean) {
        replyBean = bean;
        defaultQuoteReply = bean;
        if (replyBean != null) {
            String hint = "回复: " + replyBean.getNickName();
            commentEditText.setHint(hint);
        }
    }

    public void showCommentEdit(String sourceId) {
        this.sourceId = sourceId;
        setVisibility(VISIBLE);
        bottomEditLayout.setVisibility(VISIBLE);
        commentEditText.requestFocus();
        // The checkbox is synced from the field here, when the editor opens, so its checked
        // listener leaves repostChecked unchanged.
        if (repostLayout.getVisibility() == VISIBLE) {
            repostCheckBox.setChecked(repostChecked);
        }
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(commentEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void showReplyEdit(String sourceId, CommentReplyBean replyBean) {
        this.sourceId = sourceId;
        this.replyBean = replyBean;
        // A null reply leaves the existing hint in place, and sendComment then falls back to a
        // top-level comment.
        if (this.replyBean != null) {
            String hint = "回复 " + replyBean.getNickName() + ":";
            commentEditText.setHint(hint);
        }
        setVisibility(VISIBLE);
        bottomEditLayout.setVisibility(VISIBLE);
        commentEditText.requestFocus();
        if (repostLayout.getVisibility() == VISIBLE) {
            repostCheckBox.setChecked(repostChecked);
        }
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(commentEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    public CommentReplyBean getDefaultQuoteReply() {
        return defaultQuoteReply;
    }

    private void registerLoginHandler() {
        if (loginMessenger == null) {
            loginMessenger = new MessageObserver(new int[]{
                    128202
            }) {

                @Override
                public void handleMessage(Message message) {
                    // On the registered message, the text is read at that moment rather than when
                    // submit was tapped, so edits made in between are included. The observer stays
                    // registered after sending, so later messages send again.
                    switch (message.what) {
                        case 128202:
                            if (FeedRequestUtils.isCoreEnabled()) {
                                String comment = commentEditText.getText().toString();
                                sendComment(comment);
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
            AppInfo.getInstance().addListener(loginMessenger);
        }
    }

    private void submitComment() {
        String comment = commentEditText.getText().toString();
        // Login is checked before the network; when logged out, only the observer is registered
        // and login is opened, and no text is sent.
        if (!FeedRequestUtils.isCoreEnabled()) {
            ToastUtils.showToast(getContext(), "请先登录，再发表评论");
            registerLoginHandler();
            openLogin();
        } else if (!ConnectivityUtils.isNetworkConnected(getContext())) {
            ToastUtils.showToast(getContext(), getResources().getString(
                    FeedResources.StringRes.feed_no_net_to_comment));
        } else {
            sendComment(comment);
        }


    }

    private void openLogin() {
        Bundle bundle = new Bundle();
        bundle.putString("fromSource", "comment");
        ChannelUtil.startLogin(getContext(), bundle);
    }

    private void sendComment(String comment) {
        // Empty text is dropped without feedback. The commentListener has priority over the
        // replyListener when both are set.
        if (!TextUtils.isEmpty(comment)) {
            if (commentListener != null) {
                commentListener.onCommentSubmit(comment);
            } else if (replyListener != null) {
                if (replyBean != null) {
                    replyListener.onReplySubmit(comment, replyBean, repostChecked);
                    // Cleared after one reply, so the next submit without a new target goes out as
                    // a top-level comment.
                    replyBean = null;
                } else {
                    replyListener.onCommentSubmit(comment, repostChecked);
                }
            }
            // The send is reported only when news data was supplied; sourceId is whatever the last
            // show call passed and may be null.
            if (newsData != null) {
                DcReport.reportSendComment(sourceId, newsData);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loginMessenger != null) {
            AppInfo.getInstance().removeListener(loginMessenger);
        }
    }

    public boolean isInputActive() {
        return ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).isActive(commentEditText);
    }

    public interface CommentListener {
        void onCommentSubmit(String content);
    }

    public interface ReplyListener {
        void onCommentSubmit(String content, boolean checked);

        void onReplySubmit(String content, CommentReplyBean replyBean, boolean checked);
    }
}
