/*
 * Binds a top-level comment row: avatar, nickname, quote-styled text, like count, relative time, a
 * delete button for the user's own comment or a report button for others, and an optional
 * news-link card. The like area changes the bean's isLike and likeCnt directly, then
 * updateLikeState redraws the icon and plays animations, a like request is sent and a
 * CommentUpdateMessage posts the new state. Deleting broadcasts the removal, sends the request and
 * finishes the hosting Activity. Every handler reads the comment field set by the latest bind.
 */
package com.elbebex.comment.holder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvodor.app.dialog.AlertDialogBuilder;
import com.belvodor.app.AppInfo;
import com.elbebex.comment.bean.CommentBean;
import com.elbebex.comment.bean.CommentQuoteReplyBean;
import com.elbebex.comment.bean.CommentRequest;
import com.elbebex.comment.broadcast.CommentDeleteBroadcast;
import com.elbebex.comment.broadcast.CommentUpdateMessage;
import com.elbebex.comment.dialog.CommentPopDialog;
import com.elbebex.core.image.CircleTransform;
import com.elbebex.core.image.ImageLoader;
import com.elbebex.core.image.loader.ImageManager;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.DateUtils2;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.core.util.FeedLog;
import com.elbebex.feed.core.util.StorageUtils;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.feed.report.ReportController;

import java.util.HashMap;

@SuppressWarnings("rawtypes")
public class CommentViewHolder extends BaseCommentHolder {

	private ImageView avatar;
	private TextView nickname;
	private TextView commentText;
	private TextView time;
	private LinearLayout likeLayout;
	private ImageView likeIcon;
	private View replyLayout;
	private ImageView newsImage;
	private TextView newsTitle;
	private TextView likeCount;
	private TextView likeAnim;
	private TextView reportButton;
	private TextView deleteButton;

	private AnimatorSet likeAnimSet;
	private AnimatorSet likeIconAnimSet;

	/**
	 * Bean set by bind and read by every handler and by updateLikeState.
	 */
	private CommentBean comment;

	public CommentViewHolder(View itemView) {
		super(itemView, 13);

		final View contentView = itemView;

		contentView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				Context context = CommentViewHolder.this.itemView.getContext();
				if (context instanceof Activity) {
					final CommentPopDialog popDialog = new CommentPopDialog(context);
					// This popup never shows report; reporting here goes through the separate
					// report button.
					popDialog.setReportVisible(false);
					popDialog.setCopyListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							popDialog.dismiss();
							ApkUtils.copyToClipboard(CommentViewHolder.this.itemView.getContext(), comment.getContent());
						}
					});
					popDialog.show();
				}
				// Returning true consumes the long press so no click follows it.
				return true;
			}
		});

		avatar = (ImageView) itemView.findViewById(FeedResources.ViewIds.avatar);
		nickname = (TextView) itemView.findViewById(FeedResources.ViewIds.nickname);
		commentText = (TextView) itemView.findViewById(FeedResources.ViewIds.comment);
		time = (TextView) itemView.findViewById(FeedResources.ViewIds.time);
		reportButton = (TextView) itemView.findViewById(FeedResources.ViewIds.report);
		deleteButton = (TextView) itemView.findViewById(FeedResources.ViewIds.delete);
		likeLayout = (LinearLayout) itemView.findViewById(FeedResources.ViewIds.like_layout);
		likeIcon = (ImageView) itemView.findViewById(FeedResources.ViewIds.like_icon);
		replyLayout = itemView.findViewById(FeedResources.ViewIds.relLayout_reply_comment_news);
		newsImage = (ImageView) itemView.findViewById(FeedResources.ViewIds.img_reply_detail_news);
		newsTitle = (TextView) itemView.findViewById(FeedResources.ViewIds.txt_reply_detail_news);
		likeCount = (TextView) itemView.findViewById(FeedResources.ViewIds.like_count);
		likeAnim = (TextView) itemView.findViewById(FeedResources.ViewIds.like_anim);

		likeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the reply row, the count is changed here, before updateLikeState, which
				// in this class only redraws it. Example: likeCnt 0, a tap sets isLike 1 and
				// likeCnt 1, so the count shows the formatted 1 in the liked color.
				if (comment.getIsLike() == 1) {
					comment.setIsLike(0);
					comment.setLikeCnt(comment.getLikeCnt() - 1);
					DcReport.reportUnLikeComment("reply", newsData);
				} else {
					comment.setIsLike(1);
					comment.setLikeCnt(comment.getLikeCnt() + 1);
					DcReport.reportLikeComment("reply", newsData);
				}

				updateLikeState(comment.getIsLike());

				CommentRequest.likeComment(newsData.getNewsId(), newsData.getDocId(),
						comment.getCmtId(), comment.getIsLike());
				// Posts the new like state, keyed by news id and cmtId, after the request is sent.
				CommentUpdateMessage.postCommentMessage(newsData.getNewsId(),
						comment.getCmtId(), comment.getIsLike());
			}
		});
		reportButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports by comment id with a final argument of 1, where the reply row passes 2.
				ReportController.getInstance().showCommentReport(CommentViewHolder.this.itemView.getContext(),
						newsData.getNewsId(), newsData.getDocId(), comment.getCmtId(), 1);
			}
		});

		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = CommentViewHolder.this.itemView.getContext();
				if (context instanceof Activity) {
					AlertDialogBuilder dlg = new AlertDialogBuilder(context);
					dlg.setTitle(context.getString(FeedResources.StringRes.feed_download_dlg_title));
					dlg.setMessage(context.getString(FeedResources.StringRes.feed_news_comment_delete_msg));
					dlg.setPositiveButton(context.getString(FeedResources.StringRes.feed_btn_ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									// Removal is broadcast first, then the delete request is sent,
									// then the screen closes.
									CommentDeleteBroadcast.sendDeleteBroadcast(newsData.getNewsId(),
											comment);
									// After the request the hosting Activity is finished; the cast
									// holds because this dialog is only built when the context is
									// an Activity.
									CommentRequest.deleteComment(newsData.getNewsId(),
											newsData.getDocId(), comment.getCmtId());

									((Activity) CommentViewHolder.this.itemView.getContext()).finish();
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

		// The fade-in and fade-out start together: alpha rises over 600 ms, and the fade-out waits
		// 1000 ms and then runs 300 ms, ending at 1300 ms.
		ObjectAnimator animator1 = ObjectAnimator.ofFloat(likeAnim, "alpha", 0.0f, 1.0f);
		animator1.setDuration(600);

		ObjectAnimator animator2 = ObjectAnimator.ofFloat(likeAnim, "alpha", 1.0f, 0.0f);
		animator2.setDuration(300);
		animator2.setStartDelay(1000);
		likeAnimSet.play(animator1).with(animator2);

		// Both axes scale from 0.1 to 1.0 over 300 ms, so the icon grows evenly around its pivot.
		ObjectAnimator animator3 = ObjectAnimator.ofFloat(likeIcon, "scaleX", 0.1f, 1.0f);
		animator3.setDuration(300);
		ObjectAnimator animator4 = ObjectAnimator.ofFloat(likeIcon, "scaleY", 0.1f, 1.0f);
		animator4.setDuration(300);
		likeIconAnimSet.play(animator3).with(animator4);
	}

	@Override
	public void bind(ListItem item, int position) {
		super.bind(item, position);

		comment = (CommentBean) item.data;
		if (comment != null) {
			if (!TextUtils.isEmpty(comment.getHeadImg())) {
				// The tag remembers the last avatar URL; an equal URL skips the reload, and an
				// empty URL clears the tag and shows the default head.
				String tag = (String) avatar.getTag();
				if (TextUtils.isEmpty(tag) || !comment.getHeadImg().equals(tag)) {
					avatar.setTag(comment.getHeadImg());

					ImageLoader.loadUrlWithPlaceholder(
							AppInfo.getAppContext(),
							comment.getHeadImg(),
							avatar,
							new CircleTransform(),
							FeedResources.Drawable2.feed_default_round_head);
				}
			} else {
				avatar.setTag(null);
				avatar.setImageResource(FeedResources.Drawable2.feed_default_round_head);
			}

			itemView.setTag(comment);
			nickname.setText(comment.getNickName());

			String unspannedStr = comment.getContent();
			// Only the first quoted reply is appended. For content "Ok", nickname "Al" and quote
			// "yes": "Ok//" gives nicknameStart 4, "@Al" gives nicknameEnd 7, and the total length
			// 13 closes the last span.
			if (comment.getQuoteReplys() != null && comment.getQuoteReplys()!=null
					&& comment.getQuoteReplys().size()>0) {// 设置引用样式
				CommentQuoteReplyBean qreply = (CommentQuoteReplyBean) comment.getQuoteReplys().get(0);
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
			if (comment.getIsLike() == 1 && !likeIcon.isSelected()) {
				likeIcon.setSelected(true);
			} else if (comment.getIsLike() == 0 && likeIcon.isSelected()) {
				likeIcon.setSelected(false);
			}
			// Redraws the count and ends running like animations so a recycled row starts still.
			updateLikeCount();
			stopAnimations();
			time.setText(DateUtils2.formatRelativeTime(comment.getCmtTime()));

			// 显示删除or举报
			if (comment.getUhid().equals(FeedRequestUtils.buildUserInfo().uhid)) {
				// getUhid must not be null; own comments get delete, others get report, and
				// exactly one of the two is visible.
				ApkUtils.setViewVisibility(deleteButton, View.VISIBLE);
				ApkUtils.setViewVisibility(reportButton, View.GONE);
			} else {
				ApkUtils.setViewVisibility(deleteButton, View.GONE);
				ApkUtils.setViewVisibility(reportButton, View.VISIBLE);
			}

			updateNewsLink();
		}
	}

	/**
	 * Shows the news-link card only when isLinkToNews is 1 and hasValidNewsInfo holds, and hides
	 * it otherwise. When shown it sets top margins of 8 dp and 13.3 dp on two layouts, fills the
	 * title, loads a square thumbnail and makes the card open the news URL.
	 */
	private void updateNewsLink() {
		if (comment.getIsLinkToNews() != 1 || !comment.hasValidNewsInfo()) {
			replyLayout.setVisibility(View.GONE);
		} else if (comment.hasValidNewsInfo()) {
			FeedLog.debug("header", "setLinkToNewsUI");

			View ll = itemView.findViewById(FeedResources.ViewIds.time_and_reply);
			ViewGroup.LayoutParams params = ll.getLayoutParams();
			// Margins are changed only when the params are LinearLayout params; any other type is
			// left as is.
			if (params instanceof LinearLayout.LayoutParams) {
				((LinearLayout.LayoutParams) params).topMargin = DimenUtils.dpToPx(8f);
			}

			View llTitle = itemView.findViewById(FeedResources.ViewIds.layout_comment_reply_title);
			ViewGroup.LayoutParams params2 = llTitle.getLayoutParams();
			if (params2 instanceof LinearLayout.LayoutParams) {
				((LinearLayout.LayoutParams) params2).topMargin = DimenUtils.dpToPx(13.3f);
			}

			replyLayout.setVisibility(View.VISIBLE);
			newsTitle.setText(comment.getDocTitle());

			// The thumbnail is resized to a square of the feed_reply_news_bound size and
			// center-cropped, with a placeholder while it loads.
			int requestImgWidth = newsImage.getContext().getResources()
					.getDimensionPixelSize(FeedResources.Dimen.feed_reply_news_bound);
			ImageManager.get(newsImage.getContext())
					.load(comment.getDocImg())
					.context(AppInfo.getAppContext())
					.placeholder(FeedResources.Drawable2.feed_picture_link)
					.resize(requestImgWidth, requestImgWidth)
					.centerCrop()
					.into(newsImage);

			replyLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Taps for which StorageUtils.isRapidRepeat returns true are ignored.
					if (!StorageUtils.isRapidRepeat()) {
						Bundle b = new Bundle();
						b.putString("from", "msgNews");

						// 更新dc上报数据
						String newsId = "";
						// When the nested news model is present, its id and data type go into both
						// the browser bundle and the click report's extras, with template fixed at
						// 101; without it newsId stays empty and the bundle holds only from.
						HashMap<String, String> ext = new HashMap<String, String>();
						if (comment.mCommentNews != null && comment.mCommentNews.news != null) {
							FeedItemModel model = comment.mCommentNews.news;

							newsId = model.getNewsId();
							b.putString("id", newsId);
							b.putString("datatype", String.valueOf(model.getDataType()));
							b.putString("template", String.valueOf(101));
							ext.put("id", newsId);
							ext.put("datatype", String.valueOf(model.getDataType()));
							ext.put("template", String.valueOf(101));
						}

						Context context = v.getContext();
						String url = comment.getDocUrl();
						// Opens the comment's own doc URL, not a URL from the nested model.
						ApkUtils.openBrowser(context, url, b);

						// Reported after opening, with the empty newsId when no nested model was
						// found.
						DcReport.reportClick("msgNews", "", "", newsId, ext, 1);
					}
				}
			});
		}
	}

	/**
	 * Public and null-guarded on comment; it leaves likeCnt alone because the tap handler has
	 * already changed it. Only a real change in the icon's selected state triggers work: liking
	 * plays the label fade and the icon pop, unliking only the pop.
	 */
	public void updateLikeState(int newState) {
		if (comment != null) {
			if (newState == 1 && !likeIcon.isSelected()) {
				likeIcon.setSelected(true);

				updateLikeCount();
				stopAnimations();
				startLikeAnimation();
				startLikeIconAnimation();
			} else if (newState == 0 && likeIcon.isSelected()) {
				likeIcon.setSelected(false);

				updateLikeCount();
				stopAnimations();
				startLikeIconAnimation();
			}
		}
	}

	/**
	 * A positive count shows the formatted number in a color that depends on the liked state; zero
	 * or less shows a fixed label in the unliked color.
	 */
	private void updateLikeCount() {
		if (comment.getLikeCnt() > 0) {
			likeCount.setText(StringUtils.formatCount(comment.getLikeCnt()));

			if (comment.getIsLike() == 1) {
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
	 * end() jumps running animators to their final values so no animation is left half-way.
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

		// Centers the pivot on the measured size before each run; integer division turns a width
		// of 45 into a pivot of 22.
		likeIcon.setPivotX(likeIcon.getMeasuredWidth() / 2);
		likeIcon.setPivotY(likeIcon.getMeasuredHeight() / 2);
		likeIconAnimSet.start();
	}
}
