/*
 * Binds one reply row under a parent comment: bind fills the avatar, nickname, quote-styled text,
 * like count and relative time, and shows a delete button only for the signed-in user's own
 * replies. A tap on the like area flips the bean's isLike, updates the icon, count and animations
 * through updateLikeState, then sends the like request. A long press opens a copy/report popup,
 * and delete asks for confirmation before broadcasting and requesting removal. Every handler reads
 * the reply bound last and the parent set from outside, and updateBackground can flash a highlight
 * once per bean.
 */
package com.elbebex.comment.holder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvodor.app.dialog.AlertDialogBuilder;
import com.belvodor.app.AppInfo;
import com.elbebex.comment.bean.CommentBean;
import com.elbebex.comment.bean.CommentQuoteReplyBean;
import com.elbebex.comment.bean.CommentReplyBean;
import com.elbebex.comment.bean.CommentRequest;
import com.elbebex.comment.broadcast.CommentReplyDeleteBroadcast;
import com.elbebex.comment.dialog.CommentPopDialog;
import com.elbebex.core.image.CircleTransform;
import com.elbebex.core.image.ImageLoader;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.channel.ThreadPools;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.util.DateUtils2;
import com.elbebex.feed.core.util.FeedLog;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.feed.detail.ui.BackgroundChanger;
import com.elbebex.feed.report.ReportController;

/**
 * Row for a reply under a parent comment. setParentComment must be called before like or
 * delete is used, since both read the parent.
 */
@SuppressWarnings("rawtypes")
public class CommentReplyViewHolder extends BaseCommentHolder {

	private View commentItem;
	private ImageView avatar;
	private TextView nickname;
	private TextView commentText;
	private TextView time;
	private TextView deleteButton;
	private LinearLayout likeLayout;
	private ImageView likeIcon;
	private TextView likeCount;
	private TextView likeAnim;

	/**
	 * likeAnimSet fades the likeAnim label in and back out, and likeIconAnimSet pops the icon from
	 * small to full size; both are built once in the constructor and restarted on each toggle.
	 */
	private AnimatorSet likeAnimSet;
	private AnimatorSet likeIconAnimSet;

	/**
	 * Bean of the row currently bound; bind replaces it, so a recycled holder acts on the new
	 * reply.
	 */
	private CommentReplyBean reply;
	private CommentBean parentComment;

	public CommentReplyViewHolder(View itemView) {
		super(itemView, 3);

		// Row taps go to the inherited clickListener, read at tap time so a listener set after
		// construction still applies; with none set the tap is ignored.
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
				Context context = CommentReplyViewHolder.this.itemView.getContext();
				// Dialogs are built only when the row sits in an Activity context; otherwise the
				// long press is still consumed but nothing appears.
				if (context instanceof Activity) {
					final CommentPopDialog popDialog = new CommentPopDialog(context);
					// The report entry is hidden when the reply's uhid matches the current user's,
					// so getUhid must not be null here.
					if (reply.getUhid().equals(FeedRequestUtils.buildUserInfo().uhid)) {
						popDialog.setReportVisible(false);
					}
					popDialog.setCopyListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							popDialog.dismiss();
							ApkUtils.copyToClipboard(CommentReplyViewHolder.this.itemView.getContext(),
									reply.getContent());
						}
					});
					popDialog.setReportListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							popDialog.dismiss();
							// Reports by reply id with a final argument of 2, where the top-level
							// comment row passes 1.
							ReportController.getInstance().showCommentReport(
									CommentReplyViewHolder.this.itemView.getContext(),
									newsData.getNewsId(), newsData.getDocId(), reply.getReplyId(), 2);
						}
					});
					popDialog.show();
				}
				// Returning true consumes the long press, so the ordinary click listener does not
				// also fire.
				return true;
			}
		});

		commentItem = itemView.findViewById(FeedResources.ViewIds.comment_item);
		avatar = (ImageView) itemView.findViewById(FeedResources.ViewIds.avatar);
		nickname = (TextView) itemView.findViewById(FeedResources.ViewIds.nickname);
		commentText = (TextView) itemView.findViewById(FeedResources.ViewIds.comment);
		time = (TextView) itemView.findViewById(FeedResources.ViewIds.time);
		deleteButton = (TextView) itemView.findViewById(FeedResources.ViewIds.delete);
		likeLayout = (LinearLayout) itemView.findViewById(FeedResources.ViewIds.like_layout);
		likeIcon = (ImageView) itemView.findViewById(FeedResources.ViewIds.like_icon);
		likeCount = (TextView) itemView.findViewById(FeedResources.ViewIds.like_count);
		likeAnim = (TextView) itemView.findViewById(FeedResources.ViewIds.like_anim);

		likeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the bean's flag is flipped here; updateLikeState reads the new value and
				// changes the count, so the count is adjusted in that one place.
				if (reply.getIsLike() == 1) {
					reply.setIsLike(0);

					DcReport.reportUnLikeComment("reply", newsData);
				} else {
					reply.setIsLike(1);
					DcReport.reportLikeComment("reply", newsData);
				}

				updateLikeState(reply.getIsLike());

				// The request carries the parent's cmtId, so parentComment must be set before the
				// first tap.
				CommentRequest.likeCommentReply(newsData.getNewsId(), newsData.getDocId(),
						parentComment.getCmtId(), reply.getReplyId(), reply.getIsLike());
			}
		});

		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = CommentReplyViewHolder.this.itemView.getContext();
				if (context instanceof Activity) {
					AlertDialogBuilder dlg = new AlertDialogBuilder(context);
					dlg.setTitle(context.getString(FeedResources.StringRes.feed_download_dlg_title));
					dlg.setMessage(context.getString(FeedResources.StringRes.feed_news_comment_delete_msg));
					dlg.setPositiveButton(context.getString(FeedResources.StringRes.feed_btn_ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									// Listeners are told of the removal, with both parent and
									// reply, before the delete request is issued.
									CommentReplyDeleteBroadcast
											.sendReplyDeleteBroadcast(newsData.getNewsId(),
													parentComment, reply);

									CommentRequest.deleteCommentReply(newsData.getNewsId(),
											newsData.getDocId(), reply.getReplyId());
								}
							});

					dlg.setNegativeButton(context.getString(FeedResources.StringRes.feed_btn_cancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
					dlg.create();
					dlg.show();
				}
			}
		});

		likeAnimSet = new AnimatorSet();
		likeIconAnimSet = new AnimatorSet();

		// play(...).with(...) starts both animators together: the fade-in runs from 0 to 600 ms,
		// the fade-out waits 1000 ms and ends at 1300 ms, so the label stays fully visible for
		// about 400 ms.
		ObjectAnimator animator1 = ObjectAnimator.ofFloat(likeAnim, "alpha", 0.0f, 1.0f);
		animator1.setDuration(600);

		ObjectAnimator animator2 = ObjectAnimator.ofFloat(likeAnim, "alpha", 1.0f, 0.0f);
		animator2.setDuration(300);
		animator2.setStartDelay(1000);
		likeAnimSet.play(animator1).with(animator2);

		// Both axes scale from 0.1 to 1.0 over the same 300 ms, so the icon grows evenly from a
		// tenth of its size.
		ObjectAnimator animator3 = ObjectAnimator.ofFloat(likeIcon, "scaleX", 0.1f, 1.0f);
		animator3.setDuration(300);
		ObjectAnimator animator4 = ObjectAnimator.ofFloat(likeIcon, "scaleY", 0.1f, 1.0f);
		animator4.setDuration(300);
		likeIconAnimSet.play(animator3).with(animator4);
	}

	/**
	 * Must be set before the like or delete handlers run; they read it without a null check.
	 */
	public void setParentComment(CommentBean parentComment) {
		this.parentComment = parentComment;
	}

	@Override
	public void bind(ListItem item, int position) {
		super.bind(item, position);

		reply = (CommentReplyBean) item.data;
		if (reply != null) {
			if (!TextUtils.isEmpty(reply.getHeadImg())) {
				// The avatar's tag holds the last URL loaded into it; a recycled row with the same
				// URL skips the reload, and an empty URL clears the tag so the next real URL
				// always loads.
				String tag = (String) avatar.getTag();
				if (TextUtils.isEmpty(tag) || !reply.getHeadImg().equals(tag)) {
					avatar.setTag(reply.getHeadImg());

					ImageLoader.loadUrlWithPlaceholder(
							AppInfo.getAppContext(),
							reply.getHeadImg(),
							avatar,
							new CircleTransform(),
							FeedResources.Drawable2.feed_default_round_head);
				}
			} else {
				avatar.setTag(null);
				avatar.setImageResource(FeedResources.Drawable2.feed_default_round_head);
			}

			itemView.setTag(reply);
			nickname.setText(reply.getNickName());

			String unspannedStr = reply.getContent();
			// Only the first quoted reply is used; it is appended as content//@nickname：quote and
			// colored in three spans.
			if (reply.getQuoteReplys() != null && reply.getQuoteReplys()!=null
					&& reply.getQuoteReplys().size()>0) {// 设置引用样式
				CommentQuoteReplyBean qreply = (CommentQuoteReplyBean) reply.getQuoteReplys().get(0);
				// For content "Nice", nickname "Bob" and quote "hi": "Nice//" gives nicknameStart
				// 6, adding "@Bob" gives nicknameEnd 10, and replyStart is the full length 13, so
				// the spans cover [0,6), [6,10) and [10,13), the middle one in its own color.
				String str = unspannedStr + "//";
				int nicknameStart = str.length();
				str += "@" + qreply.getNickName();
				int nicknameEnd = str.length();
				str += "：" + qreply.getContent();
				int replyStart = str.length();
				SpannableStringBuilder ssb = new SpannableStringBuilder(str);
				ssb.setSpan(new ForegroundColorSpan(0xFF222222), 0, nicknameStart,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				ssb.setSpan(new ForegroundColorSpan(0xFF456695), nicknameStart, nicknameEnd,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				ssb.setSpan(new ForegroundColorSpan(0xFF222222), nicknameEnd, replyStart,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				commentText.setText(ssb);
			} else {
				commentText.setText(unspannedStr);
			}

			// 设置点赞状态
			if (reply.getIsLike() == 1 && !likeIcon.isSelected()) {
				likeIcon.setSelected(true);
			} else if (reply.getIsLike() == 0 && likeIcon.isSelected()) {
				likeIcon.setSelected(false);
			}
			updateLikeCount();
			stopAnimations();
			// Either runs the one-time highlight or resets to white, which also clears a highlight
			// left on a recycled row.
			updateBackground();

			time.setText(DateUtils2.formatRelativeTime(reply.getReplyTime()));

			// 显示删除按钮
			if (reply.getUhid().equals(FeedRequestUtils.buildUserInfo().uhid)) {
				// Visible only when the reply's uhid equals the current user's uhid; getUhid must
				// not be null.
				ApkUtils.setViewVisibility(deleteButton, View.VISIBLE);
			} else {
				ApkUtils.setViewVisibility(deleteButton, View.GONE);
			}
		}
	}

	/**
	 * Consumes the bean's shouldAnimateBg flag: sets the highlight color at once, fades it to
	 * white after the next layout, and sets plain white 1500 ms later in any case.
	 */
	public void updateBackground() {
		if (reply != null) {
			if (!reply.shouldAnimateBg) {
				commentItem.setBackgroundColor(Color.WHITE);
			} else {
				// Cleared before animating, so binding the same bean again does not flash a second
				// time.
				reply.shouldAnimateBg = false;
				FeedLog.debug("startBgAnimation");

				final int bgColor = Color.rgb(254, 250, 222);
				commentItem.setBackgroundColor(bgColor);

				// Waits for the next layout so the fade starts once the view is laid out; the
				// listener removes itself, so it fires once.
				commentItem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						commentItem.getViewTreeObserver().removeGlobalOnLayoutListener(this);

						BackgroundChanger bgChanger = new BackgroundChanger(commentItem, bgColor, Color.WHITE);
						// ObjectAnimator drives BackgroundChanger's percent property from 0 to 1;
						// with a 500 ms delay and 500 ms duration the fade ends about 1000 ms
						// after layout.
						ObjectAnimator anim = ObjectAnimator.ofFloat(bgChanger, "percent", 0f, 1f);
						anim.setDuration(500);
						anim.setStartDelay(500);
						anim.start();
					}
				});

				// Sets white after 1500 ms whether or not the layout callback has run.
				ThreadPools.postToMainDelayed(new Runnable() {
					@Override
					public void run() {
						commentItem.setBackgroundColor(Color.WHITE);
					}
				}, 1500);
			}
		}
	}

	/**
	 * Acts only when newState differs from the icon's selected state, so repeated calls never
	 * count twice. Example: likeCnt 4, liking selects the icon, sets 5, redraws the count in the
	 * liked color and plays both animations; unliking returns it to 4 and replays only the icon
	 * pop.
	 */
	private void updateLikeState(int newState) {
		if (newState == 1 && !likeIcon.isSelected()) {
			likeIcon.setSelected(true);
			reply.setLikeCnt(reply.getLikeCnt() + 1);

			updateLikeCount();
			stopAnimations();
			startLikeAnimation();
			startLikeIconAnimation();
		} else if (newState == 0 && likeIcon.isSelected()) {
			likeIcon.setSelected(false);
			reply.setLikeCnt(reply.getLikeCnt() - 1);

			updateLikeCount();
			stopAnimations();
			startLikeIconAnimation();
		}
	}

	/**
	 * A positive count shows the formatted number, colored by the liked state; zero or less shows
	 * a fixed label in the unliked color.
	 */
	private void updateLikeCount() {
		if (reply.getLikeCnt() > 0) {
			likeCount.setText(StringUtils.formatCount(reply.getLikeCnt()));

			if (reply.getIsLike() == 1) {
				likeCount.setTextColor(0xFFFA3D3D);
			} else {
				likeCount.setTextColor(0xFF979FAC);
			}
		} else {
			likeCount.setText("赞");
			likeCount.setTextColor(0xFF979FAC);
		}
	}

	/**
	 * end() jumps running animators to their final values instead of leaving the views
	 * mid-animation.
	 */
	private void stopAnimations() {
		if (likeAnimSet.isRunning()) {
			likeAnimSet.end();
		}

		if (likeIconAnimSet.isRunning()) {
			likeIconAnimSet.end();
		}
	}

	private void startLikeAnimation() {
		if (likeAnimSet.isRunning()) {
			likeAnimSet.end();
		}
		likeAnimSet.start();
	}

	private void startLikeIconAnimation() {
		if (likeIconAnimSet.isRunning()) {
			likeIconAnimSet.end();
		}

		// The pivot is set to the measured center before each run so the pop scales around the
		// middle; integer division means a width of 45 gives a pivot of 22.
		likeIcon.setPivotX(likeIcon.getMeasuredWidth() / 2);
		likeIcon.setPivotY(likeIcon.getMeasuredHeight() / 2);
		likeIconAnimSet.start();
	}
}
