/*
 * Binds one CommentBean into a comment row and handles the row's actions. The constructor looks up
 * the child views once and wires the row click, the long-press copy/report menu, the like toggle
 * and the delete confirmation. It also builds two reusable animator sets, and bind then fills the
 * views for whichever comment the row currently shows. The listeners read the comment and newsData
 * fields when an event fires, so they act on the latest bound comment, and newsData must be set
 * before any action runs. A like updates the model and the UI first and then sends the request,
 * while a delete sends a broadcast and then the request.
 */
package com.elbebex.comment.holder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belvodor.app.dialog.AlertDialogBuilder;
import com.belvodor.app.AppInfo;
import com.elbebex.comment.bean.CommentBean;
import com.elbebex.comment.bean.CommentQuoteReplyBean;
import com.elbebex.comment.bean.CommentRequest;
import com.elbebex.comment.broadcast.CommentDeleteBroadcast;
import com.elbebex.comment.dialog.CommentPopDialog;
import com.elbebex.comment.ui.TTCommentHotReplyLayout;
import com.elbebex.core.image.CircleTransform;
import com.elbebex.core.image.ImageLoader;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.util.DateUtils2;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.feed.report.ReportController;

public class CommentViewHolder2 extends BaseCommentHolder {
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView contentView;
    private RelativeLayout timeAndReplyLayout;
    private TextView replyView;
    private TextView timeView;
    private TextView deleteView;
    private LinearLayout likeLayout;
    private ImageView likeIcon;
    private TextView likeCountView;
    private TextView likeAnimView;
    private TTCommentHotReplyLayout hotReplyLayout;

    /**
     * The comment currently bound. It is set in bind and read by the listeners when an event
     * fires.
     */
    private CommentBean comment;
    /**
     * Built once in the constructor and reused. likeAnimSet fades the like label and iconAnimSet
     * scales the like icon.
     */
    private AnimatorSet likeAnimSet;
    private AnimatorSet iconAnimSet;

    public CommentViewHolder2(View itemView) {
        super(itemView, 3);
        // View type code 3. The row click forwards to the clickListener field as it stands at
        // click time, so a listener set after construction still works.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                Context ctx = CommentViewHolder2.this.itemView.getContext();
                // The menu is shown only when the row sits in an Activity, because a dialog needs
                // an activity window; otherwise the press is still consumed.
                if (ctx instanceof Activity) {
                    final CommentPopDialog dialog = new CommentPopDialog(ctx);
                    // no report option on the user's own comment
                    if (comment.getUhid().equals(FeedRequestUtils.buildUserInfo().uhid)) {
                        dialog.setReportVisible(false);
                    }
                    // Copy and report each dismiss the menu before acting.
                    dialog.setCopyListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Copies the comment's own content, without the quoted-reply text that
                            // bind may append for display.
                            ApkUtils.copyToClipboard(itemView.getContext(), comment.getContent());
                        }
                    });
                    dialog.setReportListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // newsData must be set before the report option is used, since its
                            // news and doc ids are read here.
                            ReportController.getInstance().showCommentReport(itemView.getContext(),
                                    newsData.getNewsId(), newsData.getDocId(), comment.getCmtId(), 1);
                        }
                    });
                    dialog.show();
                }
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        });
        // Child views are looked up once here and reused for every comment this row is bound to.
        avatarView = (ImageView) itemView.findViewById(FeedResources.ViewIds.avatar);
        nicknameView = (TextView) itemView.findViewById(FeedResources.ViewIds.nickname);
        contentView = (TextView) itemView.findViewById(FeedResources.ViewIds.comment);
        timeAndReplyLayout = (RelativeLayout) itemView.findViewById(FeedResources.ViewIds.time_and_reply);
        replyView = (TextView) itemView.findViewById(FeedResources.ViewIds.reply);
        timeView = (TextView) itemView.findViewById(FeedResources.ViewIds.time);
        deleteView = (TextView) itemView.findViewById(FeedResources.ViewIds.delete);
        likeLayout = (LinearLayout) itemView.findViewById(FeedResources.ViewIds.like_layout);
        likeIcon = (ImageView) itemView.findViewById(FeedResources.ViewIds.like_icon);
        likeCountView = (TextView) itemView.findViewById(FeedResources.ViewIds.like_count);
        likeAnimView = (TextView) itemView.findViewById(FeedResources.ViewIds.like_anim);
        hotReplyLayout = (TTCommentHotReplyLayout) itemView.findViewById(FeedResources.ViewIds.hot_reply);
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than 1 counts as not liked, so the first tap on such a comment
                // likes it.
                if (comment.getIsLike() == 1) {
                    comment.setIsLike(0);
                    DcReport.reportUnLikeComment("content", newsData);
                } else {
                    comment.setIsLike(1);
                    DcReport.reportLikeComment("content", newsData);
                }
                // The model is flipped first; updateLikeState then compares the new value with the
                // icon's selected state to adjust the count and play the animations.
                updateLikeState(comment.getIsLike());
                // The request carries the new state after the UI has already changed; nothing here
                // waits for or reacts to its result.
                CommentRequest.likeComment(newsData.getNewsId(), newsData.getDocId(),
                        comment.getCmtId(), comment.getIsLike());
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context ctx = itemView.getContext();
                // Deletion needs confirmation through a dialog, which is only built when the
                // context is an Activity.
                if (ctx instanceof Activity) {
                    AlertDialogBuilder alertBuilder = new AlertDialogBuilder(ctx);
                    alertBuilder.setTitle(ctx.getString(FeedResources.StringRes.feed_download_dlg_title));
                    alertBuilder.setMessage(ctx.getString(FeedResources.StringRes.feed_news_comment_delete_msg));
                    alertBuilder.setPositiveButton(ctx.getString(FeedResources.StringRes.feed_btn_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // On confirm, the delete broadcast goes out with the news id before
                            // the delete request is sent.
                            final String summaryText = newsData.getNewsId();
                            CommentDeleteBroadcast.sendDeleteBroadcast(summaryText, comment);
                            CommentRequest.deleteComment(summaryText, newsData.getDocId(), comment.getCmtId());

                        }
                    });
                    alertBuilder.setNegativeButton(ctx.getString(FeedResources.StringRes.feed_btn_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertBuilder.create();
                    alertBuilder.show();
                }
            }
        });
        likeAnimSet = new AnimatorSet();
        iconAnimSet = new AnimatorSet();
        // Label animation: it fades in over 600 ms, holds, then fades out from 1000 ms to 1300 ms
        // after start. The two animators play together and only the fade-out is delayed.
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(likeAnimView, "alpha", 0f, 1f);
        animAlpha.setDuration(600);
        ObjectAnimator animAlphaFadeOut = ObjectAnimator.ofFloat(likeAnimView, "alpha", 1f, 0f);
        animAlphaFadeOut.setDuration(300);
        animAlphaFadeOut.setStartDelay(1000);
        likeAnimSet.play(animAlpha).with(animAlphaFadeOut);
        // Icon animation: both axes scale from 0.1 to full size over 300 ms.
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(likeIcon, "scaleX", 0.1f, 1f);
        animScaleX.setDuration(300);
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(likeIcon, "scaleY", 0.1f, 1f);
        animScaleY.setDuration(300);
        iconAnimSet.play(animScaleX).with(animScaleY);
    }

    @Override
    public void bind(ListItem item, int pos) {
        super.bind(item, pos);
        // item.data must be a CommentBean; a null payload leaves every view untouched.
        comment = (CommentBean) item.data;
        if (comment != null) {
            if (!TextUtils.isEmpty(comment.getHeadImg())) {
                // The avatar's tag holds the URL last requested for it, so a recycled row showing
                // the same URL skips a new load.
                String url = (String) avatarView.getTag();
                if (TextUtils.isEmpty(url) || !comment.getHeadImg().equals(url)) {
                    avatarView.setTag(comment.getHeadImg());
                    ImageLoader.loadUrlWithPlaceholder(AppInfo.getAppContext(), comment.getHeadImg(), avatarView,
                            new CircleTransform(), FeedResources.Drawable2.feed_default_round_head);
                }
            } else {
                // Clearing the tag makes the next non-empty URL load even if it matches an earlier
                // one.
                avatarView.setTag(null);
                avatarView.setImageResource(FeedResources.Drawable2.feed_default_round_head);
            }
            itemView.setTag(comment);
            nicknameView.setText(comment.getNickName());
            String content = comment.getContent();
            if (comment.getQuoteReplys() != null &&
                    comment.getQuoteReplys() != null && comment.getQuoteReplys().size() > 0) {
                // Only the first quoted reply is shown, appended to the content as //@nickname
                // followed by the reply text.
                CommentQuoteReplyBean quoteReply = (CommentQuoteReplyBean) comment.getQuoteReplys().get(0);
                content = content + "//";
                // Example: content Nice, nickname Li and reply yes give Nice//@Li：yes, with start
                // 6 and mid 9. Spans 0–6 and 9–13 take 0xFF222222, and 6–9 (@Li) takes 0xFF456695.
                int start = content.length();
                content = content + "@" + quoteReply.getNickName();
                int mid = content.length();
                content = content + "：" + quoteReply.getContent();
                SpannableStringBuilder ssb = new SpannableStringBuilder(content);
                ssb.setSpan(new ForegroundColorSpan(0xFF222222), 0, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(0xFF456695), start, mid, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(0xFF222222), mid, content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                contentView.setText(ssb);
            } else {
                contentView.setText(content);
            }

            // Selection changes only when it disagrees with isLike; values other than 0 and 1
            // leave the icon as it was.
            if (comment.getIsLike() == 1 && !likeIcon.isSelected()) {
                likeIcon.setSelected(true);
            } else if (comment.getIsLike() == 0 && likeIcon.isSelected()) {
                likeIcon.setSelected(false);
            }
            updateLikeCount();
            // Ending running animations snaps a recycled row to its final values, so it does not
            // keep animating the previous comment's like.
            stopAnimations();
            timeView.setText(DateUtils2.formatRelativeTime(comment.getCmtTime()));
            // With replies, the label shows the formatted count with 12/5 dp padding and a
            // background. Without replies it is a plain label with no padding or background, so a
            // recycled row is reset either way.
            if (comment.getReplyCnt() > 0) {
                replyView.setText(StringUtils.formatCount(comment.getReplyCnt()) + "回复");
                replyView.setPadding(DimenUtils.dpToPx(12.0f), DimenUtils.dpToPx(5.0f),
                        DimenUtils.dpToPx(12.0f), DimenUtils.dpToPx(5.0f));
                replyView.setBackgroundResource(FeedResources.Drawable2.feed_comment_reply_bg);
            } else {
                replyView.setText("回复");
                replyView.setPadding(0, 0, 0, 0);
                replyView.setBackgroundResource(0);
            }

            // If the layout has no params yet, fresh wrap-content params with an 11 dp top margin
            // and a 15 dp right margin are used.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) timeAndReplyLayout.getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = DimenUtils.dpToPx(11.0f);
                params.rightMargin = DimenUtils.dpToPx(15.0f);
            }
            int marginBottom = DimenUtils.dpToPx(11.0f);
            // The bottom margin is 11 dp, or 9 dp when there are replies but no hot replies to
            // show.
            if (comment.getReplyCnt() > 0 && !comment.hasHotReplys()) {
                marginBottom = DimenUtils.dpToPx(9.0f);
            }
            // Params are reapplied only when the margin changed, which avoids a layout request on
            // every bind.
            if (params.bottomMargin != marginBottom) {
                params.bottomMargin = marginBottom;
                timeAndReplyLayout.setLayoutParams(params);
            }
            // The delete action appears only on comments whose uhid matches the current user's,
            // the same test that hides the report option.
            if (comment.getUhid().equals(FeedRequestUtils.buildUserInfo().uhid)) {
                ApkUtils.setViewVisibility(deleteView, View.VISIBLE);
            } else {
                ApkUtils.setViewVisibility(deleteView, View.GONE);
            }
            // Hot replies are bound together with the total reply count; the layout is hidden when
            // there are none.
            if (comment.hasHotReplys()) {
                hotReplyLayout.bindReplies(comment.getHotReplys(), comment.getReplyCnt());
                hotReplyLayout.setVisibility(View.VISIBLE);
            } else {
                hotReplyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Acts only when isLike differs from the icon's selected state, so the count moves by exactly
     * one per real change. Liking adds 1 (4 becomes 5) and plays both animations; unliking
     * subtracts 1 and plays only the icon scale.
     */
    private void updateLikeState(int isLike) {
        if (isLike == 1 && !likeIcon.isSelected()) {
            likeIcon.setSelected(true);
            comment.setLikeCnt(comment.getLikeCnt() + 1);
            updateLikeCount();
            stopAnimations();
            playLikeAnim();
            playIconAnim();
        } else if (isLike == 0 && likeIcon.isSelected()) {
            likeIcon.setSelected(false);
            comment.setLikeCnt(comment.getLikeCnt() - 1);
            updateLikeCount();
            stopAnimations();
            playIconAnim();
        }
    }

    /**
     * A positive count is shown formatted, coloured 0xFFFA3D3D when liked and 0xFF979FAC
     * otherwise. Zero or less shows a fixed label in 0xFF979FAC.
     */
    private void updateLikeCount() {
        if (comment.getLikeCnt() > 0) {
            likeCountView.setText(StringUtils.formatCount(comment.getLikeCnt()));
            if (comment.getIsLike() == 1) {
                likeCountView.setTextColor(0xFFFA3D3D);
            } else {
                likeCountView.setTextColor(0xFF979FAC);
            }
        } else {
            likeCountView.setText("赞");
            likeCountView.setTextColor(0xFF979FAC);
        }
    }

    /**
     * end() jumps running animators to their final values instead of leaving them part-way.
     */
    private void stopAnimations() {
        if (likeAnimSet.isRunning()) {
            likeAnimSet.end();
        }
        if (iconAnimSet.isRunning()) {
            iconAnimSet.end();
        }
    }

    /**
     * Ending it first makes rapid taps restart the label animation from the beginning.
     */
    private void playLikeAnim() {
        if (likeAnimSet.isRunning()) {
            likeAnimSet.end();
        }
        likeAnimSet.start();
    }

    private void playIconAnim() {
        if (iconAnimSet.isRunning()) {
            iconAnimSet.end();
        }
        // The pivot sits at the measured centre, so the icon grows from its middle; integer
        // division drops half a pixel on odd sizes.
        likeIcon.setPivotX(likeIcon.getMeasuredWidth() / 2);
        likeIcon.setPivotY(likeIcon.getMeasuredHeight() / 2);
        iconAnimSet.start();
    }
}
