/*
 * Builds and drives a feed item for an app download entry, with a square icon on the right and, to
 * its left, a title above a row that holds an app description and an action button. The
 * constructor adds this layout into the rootLayout created by the parent constructor, and
 * setDataToView later fills it from a FeedItemModel. The button either shows a status from
 * getDownloadStatus() or shows the item's own button text, and onHide applies the same test again.
 * A tap on the item may open a confirmation dialog. A tap on the button may instead start a
 * deeplink activity, act on the download at once, or fall back to the item tap. Both taps post
 * FeedActionEvent reports, and every download action goes through removeWithAnimation to
 * AdDownloadHelper.
 */
package com.elbebex.feed.ui.item;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belvodor.app.dialog.AlertDialogBuilder;

import com.belvodor.util.ToastUtils;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.AdDownloadHelper;
import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.model.FeedActionEvent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.report.AnalyticsReporter;
import com.elbebex.feed.ui.widget.WkFeedNewsInfoView;
import com.elbebex.feed.ui.widget.WkImageView;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Feed item for an app download entry. It shows a title, an app description and an action button beside an
 * icon on the right. The button state comes from getDownloadStatus(), which is read as a status from 1
 * to 6.
 */
public class FeedDownloadItemView extends FeedNewsItemView {

	/**
	 * Row inside the content column that holds the app description and the button; it is as wide
	 * as the column.
	 */
	private RelativeLayout downloadContainer;
	/**
	 * Switches between status mode (setDownloadStatus) and label mode (setBtnDesc); each mode
	 * resets the background and text color it needs.
	 */
	private TextView downloadButton;
	/**
	 * Icon loaded in onItemShown from the first image URL and cleared in onRecycle.
	 */
	private WkImageView imageView;
	private TextView downloadDesc;

	public FeedDownloadItemView(Context context) {
		super(context);
		// Must run after super(context), because it adds views into the parent's rootLayout and
		// positions them against dislikeButton.
		ensurePopupWindow();
	}

	@Override
	public void setDataToView(final FeedItemModel item) {
		super.setDataToView(item);
		// A null item returns before any text is set, so the views keep whatever the last bound
		// item put there.
		if (item == null) {
			return;
		}
		titleView.setText(ApkUtils.htmlToSpanned(item.getContent()),
				TextView.BufferType.SPANNABLE);
		// onClick marks the item followed, so a rebind after a tap keeps the read title color.
		if (item.isFollowed()) {
			titleView.setTextColor(getResources().getColor(
					FeedResources.ColorAndDrawableIds.feed_title_text_read));
		} else {
			titleView.setTextColor(item.getLayoutColor());
		}
		downloadDesc.setText(item.getAppDesc());
		String deeplink = item.getDeeplinkUrl();
		Intent intent = ApkUtils.resolveBrowsableIntent(context, deeplink);
		// onHide repeats this test, so the two must stay the same. With no button text, or with a set
		// download URL and no intent resolved from the deeplink, the button shows the download status.
		// Otherwise the button text becomes the button label.
		if (TextUtils.isEmpty(item.getButtonText())
				|| (intent == null && !TextUtils.isEmpty(item.getDownloadUrl()))) {
			setDownloadStatus(item.getDownloadStatus());
		} else {
			setBtnDesc(item.getButtonText());
		}
		// The info view under the item content gets the item's merged actions.
		infoView.setDataToView(item.getMergedActions());
	}

	@Override
	public void onClick(View v) {
		String deeplink = newsData.getDeeplinkUrl();
		Intent intent = ApkUtils.resolveBrowsableIntent(context, deeplink);
		// A tap does nothing at all, not even an event, only when no deeplink intent resolves and
		// the status is 6. Example: status 6 with an unresolvable deeplink leaves the item
		// unchanged.
		if (intent != null || newsData.getDownloadStatus() != 6) {

			// This dialog path needs a null intent, so the test above has already ruled out status
			// 6 here; getDownloadDlgMsgResId only ever sees the other statuses on this path.
			if (intent == null && !TextUtils.isEmpty(newsData.getDownloadUrl())) {
				AlertDialogBuilder builder = new AlertDialogBuilder(
						context);
				builder.setTitle(FeedResources.StringRes.feed_download_dlg_title);
				builder.setMessage(getDownloadDlgMsgResId());
				builder.setPositiveButton(
						FeedResources.StringRes.feed_btn_ok,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// OK dismisses the dialog and then performs the status action;
								// Cancel only dismisses it, with no action on the download.
								removeWithAnimation();
							}
						});

				builder.setNegativeButton(
						FeedResources.StringRes.feed_btn_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create();
				builder.show();
			} else {
				// With a resolved deeplink, or with no download URL, the tap opens the item's
				// detail URL instead of asking about the download.
				ApkUtils.openNewsDetail(context, newsData,
						newsData.getUrl(), getChannelId());
			}

			// Action 3 is posted as soon as the dialog is shown, before the user answers it, so it
			// is posted even if Cancel is pressed later.
			FeedActionEvent actionEvent = new FeedActionEvent();
			actionEvent.tabId = getChannelId();
			actionEvent.item = newsData;
			actionEvent.action = 3;
			FeedEventReporter.getInstance().postDetailEvent(actionEvent);

			// The model and the title color change together, so no rebind is needed to show the
			// read state.
			newsData.setFollowed(true);
			titleView.setTextColor(getResources().getColor(
					FeedResources.ColorAndDrawableIds.feed_title_text_read));
		}
	}

	@Override
	public void onItemShown() {
		super.onItemShown();
		// Only the first image URL is used, and it is loaded at the square feed_size_download_img
		// size in both dimensions; with an empty list or URL the icon stays cleared from
		// onRecycle.
		if (newsData.getImageList() != null
				&& newsData.getImageList().size() > 0) {
			String iconUrl = newsData.getImageList().get(0);
			if (!TextUtils.isEmpty(iconUrl)) {
				imageView.loadImage(iconUrl, DimenCache.getDimensionInt(
						context, FeedResources.Dimen.feed_size_download_img),
						DimenCache.getDimensionInt(context,
								FeedResources.Dimen.feed_size_download_img));
			}
		}
	}

	@Override
	public void onRecycle() {
		super.onRecycle();
		// Clears the old icon so a recycled view does not show the previous item's image before
		// onItemShown loads the new one.
		imageView.setImageDrawable(null);
	}

	@Override
	public void onHide() {
		// Re-applies the button mode and status, so a status changed while the item was visible
		// shows on the button, for example the reset to 1 after a failed install.
		super.onHide();
		String deeplink = newsData.getDeeplinkUrl();
		Intent intent = ApkUtils.resolveBrowsableIntent(context, deeplink);
		if (TextUtils.isEmpty(newsData.getButtonText())
				|| (intent == null && !TextUtils
						.isEmpty(newsData.getDownloadUrl()))) {
			setDownloadStatus(newsData.getDownloadStatus());
		} else {
			setBtnDesc(newsData.getButtonText());
		}
	}

	/**
	 * Builds the item content: itemLayout holds the icon and, to its left, a vertical column of
	 * title, spacer and description/button row; itemLayout, the dislike button and the info view
	 * then go into rootLayout.
	 */
	private void ensurePopupWindow() {
		RelativeLayout itemLayout = new RelativeLayout(context);
		// This id anchors the BELOW rules for the dislike button and the info view further down.
		itemLayout.setId(FeedResources.ViewIds.feed_item_content);

		// image
		imageView = new WkImageView(context);
		imageView.setBackgroundColor(getResources().getColor(
				FeedResources.ColorAndDrawableIds.feed_img_bg));
		// The LEFT_OF rule on the content column needs this id.
		imageView.setId(FeedResources.ViewIds.feed_item_image1);
		RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
				DimenCache
						.getDimensionInt(context,
								FeedResources.Dimen.feed_size_download_img),
				DimenCache.getDimensionInt(context,
						FeedResources.Dimen.feed_size_download_img));
		// The icon sits at the right edge and is centered vertically, and leftMargin keeps the
		// text column away from it.
		imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		imgParams.addRule(RelativeLayout.CENTER_VERTICAL);
		imgParams.leftMargin = DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_margin_img_left);
		itemLayout.addView(imageView, imgParams);

		// content
		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		contentParams.addRule(RelativeLayout.LEFT_OF, imageView.getId());
		contentParams.addRule(RelativeLayout.CENTER_VERTICAL);
		itemLayout.addView(contentLayout, contentParams);

		titleView = new TextView(context);
		titleView.setId(FeedResources.ViewIds.feed_item_title);
		titleView.setIncludeFontPadding(false);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache
				.getDimension(context,
						FeedResources.Dimen.feed_text_size_title));
		// The title is capped at two lines and ellipsized at the end.
		titleView.setMaxLines(2);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		contentLayout.addView(titleView, titleParams);

		// Empty view used only as a vertical gap of feed_margin_download_top between the title and
		// the description row.
		View tempView = new View(context);
		RelativeLayout.LayoutParams mDownloadParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, DimenCache
						.getDimensionInt(context,
								FeedResources.Dimen.feed_margin_download_top));
		contentLayout.addView(tempView, mDownloadParams);

		downloadContainer = new RelativeLayout(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		contentLayout.addView(downloadContainer, layoutParams);

		// download
		downloadButton = new TextView(context);
		// The LEFT_OF rule on the app description below needs this id.
		downloadButton.setId(FeedResources.ViewIds.feed_item_download);
		downloadButton.setGravity(Gravity.CENTER);
		downloadButton.setIncludeFontPadding(false);
		downloadButton
				.setText(FeedResources.StringRes.feed_download);
		downloadButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache
				.getDimension(context,
						FeedResources.Dimen.feed_text_size_download));
		downloadButton.setSingleLine(true);
		downloadButton
				.setTextColor(getResources()
						.getColor(
								FeedResources.ColorAndDrawableIds.feed_download_text));
		// A button tap has three outcomes: a resolved deeplink starts that activity and posts
		// action 10; otherwise a download URL runs the status action at once, with no confirmation
		// dialog, and posts action 3; with neither, the tap is handled as an item tap.
		downloadButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String deeplink = newsData.getDeeplinkUrl();
				final Intent intent = ApkUtils
						.resolveBrowsableIntent(context, deeplink);
				if (intent != null) {
					ToastUtils.startActivitySafely(context, intent);
					FeedActionEvent actionEvent = new FeedActionEvent();
					actionEvent.tabId = getChannelId();
					actionEvent.item = newsData;
					actionEvent.action = 10;
					FeedEventReporter.getInstance().postDetailEvent(
							actionEvent);
				} else if (!TextUtils.isEmpty(newsData.getDownloadUrl())) {
					removeWithAnimation();

					FeedActionEvent actionEvent = new FeedActionEvent();
					actionEvent.tabId = getChannelId();
					actionEvent.item = newsData;
					actionEvent.action = 3;
					FeedEventReporter.getInstance().postDetailEvent(
							actionEvent);

				} else {
					// On this path the intent is null and the download URL is empty, so onClick
					// skips the dialog and opens the detail URL, unless the status is 6, in which
					// case it does nothing.
					FeedDownloadItemView.this.onClick(v);
				}
			}
		});
		// The button has a fixed width and height from dimensions and is right-aligned in the row.
		RelativeLayout.LayoutParams downloadParams = new RelativeLayout.LayoutParams(
				DimenCache.getDimensionInt(context,
						FeedResources.Dimen.feed_width_download_btn),
				DimenCache.getDimensionInt(context,
						FeedResources.Dimen.feed_height_download_btn));
		downloadParams.addRule(RelativeLayout.CENTER_VERTICAL);
		downloadParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		downloadContainer.addView(downloadButton, downloadParams);

		downloadDesc = new TextView(context);
		downloadDesc.setGravity(Gravity.CENTER_VERTICAL);
		downloadDesc.setSingleLine(true);
		downloadDesc.setEllipsize(TextUtils.TruncateAt.END);
		downloadDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache
				.getDimension(context,
						FeedResources.Dimen.feed_text_size_download_desc));
		downloadDesc
				.setTextColor(getResources()
						.getColor(
								FeedResources.ColorAndDrawableIds.feed_download_desc));
		RelativeLayout.LayoutParams tagParam = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		tagParam.addRule(RelativeLayout.CENTER_VERTICAL);
		tagParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// With both ALIGN_PARENT_LEFT and LEFT_OF, the app description spans up to the button and
		// ellipsizes inside that space.
		tagParam.addRule(RelativeLayout.LEFT_OF, downloadButton.getId());
		downloadContainer.addView(downloadDesc, tagParam);

		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParam.leftMargin = DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_margin_left_right);
		layoutParam.topMargin = DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_margin_img_top);
		layoutParam.rightMargin = DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_margin_left_right);
		// Index -1 appends itemLayout after any views rootLayout already has, with side margins
		// and a top margin.
		rootLayout.addView(itemLayout, -1, layoutParam);

		RelativeLayout.LayoutParams dislike = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dislike.addRule(RelativeLayout.BELOW, itemLayout.getId());
		dislike.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The dislike button goes under the item content at the right edge.
		rootLayout.addView(dislikeButton, dislike);

		infoView = new WkFeedNewsInfoView(context);
		infoView.setId(FeedResources.ViewIds.feed_item_info);
		RelativeLayout.LayoutParams infoViewParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, DimenCache
						.getDimensionInt(context,
								FeedResources.Dimen.feed_height_info));
		infoViewParams.addRule(RelativeLayout.BELOW, itemLayout.getId());
		// The info view takes the width left of the dislike button, so the two share the row under
		// the item content.
		infoViewParams.addRule(RelativeLayout.LEFT_OF, dislikeButton.getId());
		infoViewParams.leftMargin = DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_margin_left_right);
		infoViewParams.rightMargin = DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_margin_left_right);

		rootLayout.addView(infoView, -1, infoViewParams);

	}

	/**
	 * Maps statuses 1 to 4 to dialog messages; any other status keeps the initial value, which is
	 * the same message as status 1.
	 */
	private int getDownloadDlgMsgResId() {
		int resId = FeedResources.StringRes.feed_download_dlg_msg;
		switch (newsData.getDownloadStatus()) {
		case 1:
			resId = FeedResources.StringRes.feed_download_dlg_msg;
			break;
		case 2:
			resId = FeedResources.StringRes.feed_download_dlg_msg_pause;
			break;
		case 3:
			resId = FeedResources.StringRes.feed_download_dlg_msg_resume;
			break;
		case 4:
			resId = FeedResources.StringRes.feed_download_dlg_msg_install;
			break;
		}
		return resId;
	}

	/**
	 * The background and text color are reset first, so colors from setBtnDesc or an earlier
	 * status do not carry over. Any status outside 1 to 6 sets no text, so the button keeps its
	 * previous label but gets the default colors.
	 */
	private void setDownloadStatus(int downloadStatus) {
		downloadButton
				.setBackgroundResource(FeedResources.Drawable2.feed_download_btn_bg);
		downloadButton
				.setTextColor(getResources()
						.getColor(
								FeedResources.ColorAndDrawableIds.feed_download_text));
		int color = getResources()
				.getColor(FeedResources.ColorAndDrawableIds.feed_download_bg);
		int strokeColor = getResources().getColor(
				FeedResources.ColorAndDrawableIds.feed_download_pendding_bg);
		// Statuses 2 and 6 share the pause label and colors.
		switch (downloadStatus) {
		case 1:
			downloadButton
					.setText(FeedResources.StringRes.feed_download);
			color = getResources()
					.getColor(FeedResources.ColorAndDrawableIds.feed_download_bg);
			strokeColor = getResources().getColor(
					FeedResources.ColorAndDrawableIds.feed_download_pendding_bg);
			break;
		case 2:
		case 6:
			downloadButton
					.setText(FeedResources.StringRes.feed_download_pause);
			downloadButton
					.setTextColor(getResources()
							.getColor(
									FeedResources.ColorAndDrawableIds.feed_downloaded_text));
			color = getResources()
					.getColor(FeedResources.ColorAndDrawableIds.feed_downloading_bg);
			strokeColor = getResources().getColor(
					FeedResources.ColorAndDrawableIds.feed_downloading_bg);
			break;
		case 3:
			downloadButton
					.setText(FeedResources.StringRes.feed_download_resume);
			color = getResources().getColor(
					FeedResources.ColorAndDrawableIds.feed_download_pause_bg);
			strokeColor = getResources().getColor(
					FeedResources.ColorAndDrawableIds.feed_download_pause_bg);
			break;
		case 4:
			downloadButton
					.setText(FeedResources.StringRes.feed_download_install);
			downloadButton
					.setTextColor(getResources()
							.getColor(
									FeedResources.ColorAndDrawableIds.feed_downloaded_text));
			color = getResources()
					.getColor(FeedResources.ColorAndDrawableIds.feed_downloaded_bg);
			strokeColor = getResources().getColor(
					FeedResources.ColorAndDrawableIds.feed_downloaded_bg);
			break;
		case 5:
			downloadButton
					.setText(FeedResources.StringRes.feed_attach_download_installed);
			downloadButton
					.setTextColor(getResources()
							.getColor(
									FeedResources.ColorAndDrawableIds.feed_downloaded_text));
			color = getResources()
					.getColor(FeedResources.ColorAndDrawableIds.feed_downloaded_bg);
			strokeColor = getResources().getColor(
					FeedResources.ColorAndDrawableIds.feed_downloaded_bg);
			break;
		}

		// Tinting only applies when the background is a GradientDrawable; mutate() gives this
		// button its own drawable state, so the fill and stroke colors do not spread to other
		// views using the same resource.
		Drawable drawable = downloadButton.getBackground();
		if (drawable instanceof GradientDrawable) {
			GradientDrawable shape = (GradientDrawable) drawable.mutate();
			shape.setColor(color);
			shape.setStroke(DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_width_border_stroke), strokeColor);
		}
	}

	/**
	 * Label mode uses the feed_tag_bg background with the default fill and stroke colors and the
	 * caller's text.
	 */
	private void setBtnDesc(String desc) {
		downloadButton
				.setBackgroundResource(FeedResources.Drawable2.feed_tag_bg);
		downloadButton
				.setTextColor(getResources()
						.getColor(
								FeedResources.ColorAndDrawableIds.feed_download_text));
		downloadButton.setText(desc);
		int color = getResources()
				.getColor(FeedResources.ColorAndDrawableIds.feed_download_bg);
		int strokeColor = getResources().getColor(
				FeedResources.ColorAndDrawableIds.feed_download_pendding_bg);
		Drawable drawable = downloadButton.getBackground();
		if (drawable instanceof GradientDrawable) {
			GradientDrawable shape = (GradientDrawable) drawable.mutate();
			shape.setColor(color);
			shape.setStroke(DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_width_border_stroke), strokeColor);
		}
	}

	// starts, pauses, resumes or installs the download depending on its status
	private void removeWithAnimation() {
		// Status 1 starts the download, 3 resumes it, 2 pauses it and 4 installs it; any other
		// status, such as 5 or 6, does nothing.
		switch (newsData.getDownloadStatus()) {
		case 1:
			AdDownloadHelper.startDownload(newsData, loader, getChannelId());
			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("id", newsData.getFeedId());
			hashMap.put("tabId", getChannelId());
			// Logs the "ddlcli" analytics event with a JSON object built from the map, such as
			// {"id": feed id, "tabId": channel id}; key order in the output is not fixed.
			AnalyticsReporter.getInstance().onEvent("ddlcli", new JSONObject(hashMap).toString());
			break;
		case 3:
			AdDownloadHelper.resumeDownload(newsData, loader);
			break;
		case 2:
			AdDownloadHelper.pauseDownload(newsData, loader);
			break;
		case 4:
			if (!AdDownloadHelper.installApk(newsData)) {
				// When installApk returns false, both the model and the button go back to status
				// 1, so the next tap starts a new download and a later rebind or onHide also shows
				// status 1.
				newsData.setDownloadStatus(1);
				setDownloadStatus(1);
			}
			break;
		default:
			break;
		}
	}


}
