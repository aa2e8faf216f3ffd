/*
 * Builds a feed row with one cover image on the right, a title, info row and dislike button to its
 * left, and an optional attach bar below for download-style actions. The constructor lays out
 * every child view once, and setDataToView fills them for each item. For a nonzero action type it
 * also registers the item with DownloadTracker and reconciles the stored download status with the
 * APK file on disk and the installed package. Clicks on the bar or the row go to
 * performAttachAction or removeWithAnimation, which switch on the model's download status and post
 * numbered events through reportDownloadEvent. The model's publish time doubles as the download
 * id, so initViews setting it to 0 stops later binds from registering the item.
 */
package com.elbebex.feed.ui.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.belvodor.log.Logger;
import com.belvodor.util.ToastUtils;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.AdDownloadHelper;
import com.elbebex.feed.core.channel.AdManager;
import com.elbebex.feed.core.channel.DownloadRecord;
import com.elbebex.feed.core.channel.DownloadTracker;
import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.layout.TimeFormatter;
import com.elbebex.feed.core.model.FeedActionEvent;
import com.elbebex.feed.core.model.FeedImageInfo;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.report.AnalyticsReporter;
import com.elbebex.feed.ui.widget.WkFeedAttachInfoViewEx;
import com.elbebex.feed.ui.widget.WkFeedNewsInfoView;
import com.elbebex.feed.ui.widget.WkFeedPhotoSumTextView;
import com.elbebex.feed.ui.widget.WkFeedVideoTimeView;
import com.elbebex.feed.ui.widget.WkImageView;

import com.elbebex.core.download.DownloadManager;
import belvodor.app.dialog.AlertDialogBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One-image feed item. The cover sits on the right, and the two-line title, info row and dislike
 * button sit on its left. The attach bar below is shown only for a nonzero action type. Its
 * download, install and launch flow is chosen by getDownloadStatus() values 1 to 5.
 */
public class FeedOnePicItemView extends FeedNewsItemView {
	/**
	 * Cover image, loaded in onItemShown and cleared in onRecycle.
	 */
	private WkImageView coverImage;
	/**
	 * Duration badge over the cover's bottom-right corner, visible only while the model's video
	 * duration is positive.
	 */
	private WkFeedVideoTimeView videoTimeView;
	/**
	 * Photo-count badge in the same corner, set only for video-verified models.
	 */
	private WkFeedPhotoSumTextView photoSumView;
	/**
	 * Bar below the content row. onHide, initViews and the install-failure paths redraw it from
	 * newsData through refreshStatus.
	 */
	private WkFeedAttachInfoViewEx attachInfoView;

	public FeedOnePicItemView(Context context) {
		super(context);
		ensurePopupWindow();
	}

	/**
	 * Runs once from the constructor, so every field used by setDataToView is built before any
	 * data arrives. Each setId call comes before the getId calls that build RelativeLayout rules
	 * from it, because a rule stores the id value it is given at that moment.
	 */
	private void ensurePopupWindow() {
		RelativeLayout content = new RelativeLayout(context);
		content.setId(FeedResources.ViewIds.feed_item_content);

		FrameLayout imageLayout = new FrameLayout(context);
		imageLayout.setId(FeedResources.ViewIds.feed_item_imagelayout);
		RelativeLayout.LayoutParams imageParams2 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Pins the image frame to the right edge. The title block is then laid out to its left
		// through LEFT_OF.
		imageParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		imageParams2.addRule(RelativeLayout.CENTER_VERTICAL);
		imageParams2.leftMargin = DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_margin_img_left);
		content.addView(imageLayout, imageParams2);

		coverImage = new WkImageView(context);
		// The cover uses multiImageWidth x multiImageHeight, the same size onItemShown passes to
		// loadImage.
		FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
				multiImageWidth, multiImageHeight);
		imageLayout.addView(coverImage, imageParams);

		videoTimeView = new WkFeedVideoTimeView(context);
		videoTimeView.setVisibility(View.GONE);
		FrameLayout.LayoutParams timeParams = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		timeParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		timeParams.rightMargin = DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_margin_video_time);
		timeParams.bottomMargin = DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_margin_video_time);
		imageLayout.addView(videoTimeView, timeParams);

		photoSumView = new WkFeedPhotoSumTextView(context);
		photoSumView.setVisibility(View.GONE);
		FrameLayout.LayoutParams sumParams = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		sumParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		sumParams.height = DimenCache.getDimensionInt(getContext(),
				FeedResources.Dimen.feed_height_video_time);
		sumParams.rightMargin = DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_margin_video_time);
		sumParams.bottomMargin = DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_margin_video_time);
		imageLayout.addView(photoSumView, sumParams);

		RelativeLayout titleLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams titleParams2 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Uses the id set on imageLayout above, so the title block ends where the image frame
		// begins.
		titleParams2.addRule(RelativeLayout.LEFT_OF, imageLayout.getId());
		titleParams2.addRule(RelativeLayout.CENTER_VERTICAL);
		content.addView(titleLayout, titleParams2);

		titleView = new TextView(context);
		titleView.setId(FeedResources.ViewIds.feed_item_title);
		titleView.setIncludeFontPadding(false);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimenCache.getDimension(context,
						FeedResources.Dimen.feed_text_size_title));
		titleView.setMaxLines(2);
		titleView.setEllipsize(TruncateAt.END);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		titleLayout.addView(titleView, titleParams);

		// The dislike button comes from the superclass and is moved into this title block. Only
		// its left and top padding are set here.
		dislikeButton.setPadding(DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_padding_dislike_left), DimenCache
				.getDimensionInt(context,
						FeedResources.Dimen.feed_padding_dislike_top_bottom),
				0, 0);
		RelativeLayout.LayoutParams dislikeParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dislikeParams.addRule(RelativeLayout.BELOW, titleView.getId());
		dislikeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The top margin is the one-pic info margin minus the regular info margin. With 10 px and
		// 6 px, the button sits 4 px below the title, while the info row below uses the full 10
		// px.
		dislikeParams.topMargin = DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_margin_info_top_one_pic)
				- DimenCache.getDimensionInt(context,
						FeedResources.Dimen.feed_margin_info_top);
		titleLayout.addView(dislikeButton, dislikeParams);

		infoView = new WkFeedNewsInfoView(context, false);
		RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DimenCache.getDimensionInt(context,
						FeedResources.Dimen.feed_size_tag_icon));
		infoParams.topMargin = DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_margin_info_top_one_pic);
		infoParams.addRule(RelativeLayout.BELOW, titleView.getId());
		// The info row stops at the dislike button's left edge, so the two share one line under
		// the title.
		infoParams.addRule(RelativeLayout.LEFT_OF, dislikeButton.getId());
		titleLayout.addView(infoView, infoParams);

		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentParams.leftMargin = DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_margin_left_right);
		contentParams.topMargin = DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_margin_img_top);
		contentParams.rightMargin = DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_margin_left_right);
		// An index of -1 appends the content block after any children rootLayout already has.
		rootLayout.addView(content, -1, contentParams);

		attachInfoView = new WkFeedAttachInfoViewEx(context);
		attachInfoView.setVisibility(View.GONE);
		// Action type 1 opens the attach URL, 2 shows a tip, 3 runs the download action as an
		// operation, and 4 opens the tel address. Any other code does nothing. Event 11 is reported
		// after every click, including the default case.
		attachInfoView
				.setAttachInfoClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View btn) {
						switch (newsData.getActionType()) {
						case 1:
							// The show rank is copied onto the model before the URL opens, so the
							// opener receives it with the item.
							newsData.setShowRank(getShowRank());
							ApkUtils.openFeedUrl(context, newsData,
									newsData.getActionUrl(), getChannelId());
							break;
						case 2:
							showTip(newsData.getActionUrl());
							break;
						case 3:
							performAttachAction(true);
							break;
						case 4:
							ApkUtils.openUrl(context, newsData.getTel());
							break;

						default:
							break;
						}
						// Event 11 gets zero sizes, because no download is queried here.
						reportDownloadEvent(11, 0, 0);
					}
				});
		RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DimenCache.getDimensionInt(context,
						FeedResources.Dimen.feed_height_attach_info_ex));
		btnParams.addRule(RelativeLayout.BELOW, content.getId());
		btnParams.leftMargin = DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_margin_left_right);
		btnParams.rightMargin = DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_margin_left_right);
		btnParams.topMargin = DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_margin_attach_info_top);
		btnParams.bottomMargin = DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_margin_attach_info_one_pic_bottom);
		rootLayout.addView(attachInfoView, btnParams);

		// The superclass divider may have no layout params yet. In that case its margin is left
		// alone. Otherwise it is set to 2 px less than the image top margin.
		RelativeLayout.LayoutParams dividerParams = (RelativeLayout.LayoutParams) dividerView
				.getLayoutParams();
		if (dividerParams != null) {
			dividerParams.topMargin = DimenCache.getDimensionInt(context,
					FeedResources.Dimen.feed_margin_img_top) - 2;
		}

		// Initialises the shared tracker with this view's context each time a row is built.
		DownloadTracker.getInstance().init(getContext());
	}

	@Override
	public void setDataToView(FeedItemModel model) {
		super.setDataToView(model);

		if (model != null) {
			titleView.setText(ApkUtils.htmlToSpanned(model.getContent()),
					BufferType.SPANNABLE);
			if (model.isFollowed()) {
				titleView
						.setTextColor(getResources()
								.getColor(
										FeedResources.ColorAndDrawableIds.feed_title_text_read));
			} else {
				titleView.setTextColor(model.getLayoutColor());
			}

			SparseArray<List<FeedImageInfo>> children = model
					.getMergedActions();
			// SparseArray.remove takes a key, not an index. When more than one merged action
			// exists, the entry stored under key 1 is dropped before the info row reads
			// getMergedActions again.
			if (children != null) {
				if (children.size() > 1) {
					children.remove(1);
				}
			}
			infoView.setDataToView(model.getMergedActions());
			if (model.isVideoVerified()) {
				photoSumView.setPhotoSum(model.getImageCount());
			} else {
				photoSumView.setVisibility(View.GONE);
			}

			if (model.getVideoDuration() > 0) {
				if (videoTimeView.getVisibility() != View.VISIBLE) {
					videoTimeView.setVisibility(View.VISIBLE);
				}
				// The duration goes through TimeFormatter.formatElapsedTime before the badge shows
				// it.
				videoTimeView.setTime(TimeFormatter.formatElapsedTime(model
						.getVideoDuration()));
			} else {
				if (videoTimeView.getVisibility() != View.GONE) {
					videoTimeView.setVisibility(View.GONE);
				}
			}

			// Any nonzero action type shows the attach bar and binds the download state. A code of
			// 0 hides the bar and skips that binding.
			if (model.getActionType() != 0) {
				if (attachInfoView.getVisibility() != View.VISIBLE) {
					attachInfoView.setVisibility(View.VISIBLE);
				}
				// Order matters here. The bar draws first, bindTagsView then registers and
				// possibly resumes the download, and bindRelateView last may reset everything
				// through initViews.
				attachInfoView.setDataToView(model);
				bindTagsView(model);
				bindRelateView(model);

			} else {
				if (attachInfoView.getVisibility() != View.GONE) {
					attachInfoView.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Download status 4 with its file gone resets the item. Download status 5 whose package is not installed
	 * moves back to status 4 if the file still exists, and otherwise resets. Other download statuses are
	 * left unchanged.
	 */
	private void bindRelateView(FeedItemModel model) {
		// Resets the download state when the downloaded APK file is gone
		if (model.getDownloadStatus() == 4) {
			// A null download path skips the file check, so the item stays at status 4.
			Uri uri = model.getDownloadPath();
			Logger.debug("dddd checkApkExsit OnePic pathUri " + uri);
			if (uri != null) {
				String path = uri.getPath();
				if (!new File(path).exists()) {
					initViews();
				}
			}
		} else if (model.getDownloadStatus() == 5) {
			String pkgName = model.getPackageName();
			Logger.debug("dddd checkApkExsit STATUS_INSTALLED OnePic pkgName "
					+ pkgName);
			// A null package name skips the check, so the item stays at status 5.
			if (pkgName != null
					&& !ApkUtils
							.isPackageInstalled(context, model.getPackageName())) {
				boolean exists = false;
				Uri uri = model.getDownloadPath();
				Logger.debug("dddd checkApkExsit STATUS_INSTALLED BigPic pathUri "
						+ uri);
				if (uri != null) {
					String path = uri.getPath();
					if (new File(path).exists()) {
						exists = true;
					}
				}
				if (exists) {
					// The file survived the uninstall. Dropping to status 4 lets the next tap
					// install it again, and onHide redraws the bar.
					newsData.setDownloadStatus(4);
					onHide();
				} else {
					initViews();
				}
			}
		}
	}

	/**
	 * The publish time is used as the download id. Only positive ids are registered with the
	 * tracker, and only download status 2 resumes a download.
	 */
	private void bindTagsView(FeedItemModel model) {
		final int downloadStatus = model.getDownloadStatus();
		long id = model.getPublishTime();

		if (id > 0) {
			// Adds both the id and this view to the tracker.
			DownloadTracker.getInstance().addDownloadId(id);
			DownloadTracker.getInstance().addItem(this);
			if (downloadStatus == 2) {
				// Status 2 resumes the download with the superclass loader each time the row is
				// bound.
				AdDownloadHelper.resumeDownload(newsData, loader);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Ad type 202 and download statuses 4 and 5 go to removeWithAnimation instead of the
		// superclass click. Every path then marks the item followed and recolours the title,
		// matching the followed branch of setDataToView.
		int downloadStatus = newsData.getDownloadStatus();
		if (newsData.getAdType() == 202
				|| downloadStatus == 5
				|| downloadStatus == 4) {
			removeWithAnimation();
		} else {
			super.onClick(v);
		}

		newsData.setFollowed(true);
		titleView.setTextColor(getResources().getColor(
				FeedResources.ColorAndDrawableIds.feed_title_text_read));
	}

	@Override
	public void onItemShown() {
		super.onItemShown();
		// The first image is loaded as the cover image only when it is a non-empty string.
		if (newsData.getImageList() != null
				&& newsData.getImageList().size() > 0) {
			String image = (String) newsData.getImageList().get(0);
			if (!TextUtils.isEmpty(image)) {
				coverImage.loadImage(image, multiImageWidth, multiImageHeight);
			}
		}
	}

	@Override
	public void onRecycle() {
		super.onRecycle();
		// Clearing the drawable stops a reused row from showing the old cover until onItemShown
		// loads the new one.
		coverImage.setImageDrawable(null);
	}

	@Override
	public void onHide() {
		super.onHide();
		// Redraws the attach bar from newsData's current status.
		attachInfoView.refreshStatus(newsData);
	}

	@Override
	public void initViews() {
		super.initViews();
		newsData.setPublishTime(0L);
		newsData.setDownloadStatus(1);

		String md5 = newsData.getTitle();
		AdManager.getInstance(getContext()).deleteRecord(md5);

		onHide();
		invalidate();
	}

	/**
	 * isOperation is true when the attach bar calls this and false when the confirm dialog does.
	 * It is stored as the collected flag, and only the false case sends the "ddlcli" analytics
	 * event.
	 */
	private void performAttachAction(boolean isOperation) {
		newsData.setCollected(isOperation);
		// Read before the switch, so case 3 registers the id the model held on entry.
		long attachId = newsData.getPublishTime();

		String packageName = newsData.getTitle();
		switch (newsData.getDownloadStatus()) {
		case 1:
			if (attachInfoView != null
					&& attachInfoView.getVisibility() == View.VISIBLE) {
				attachInfoView.markDownloadStarted(newsData);
			}
			newsData.setOriginUrl("ad_app_feed");
			long requestId = AdDownloadHelper.startDownload(newsData, loader,
					getChannelId());
			if (!isOperation) {
				Map<String, String> extInfo = new HashMap();
				extInfo.put("id", newsData.getFeedId());
				extInfo.put("tabId", getChannelId());
				AnalyticsReporter.getInstance().onEvent("ddlcli",
						new JSONObject(extInfo).toString());
			}

			// Only a positive request id counts as started. Otherwise no toast, event, record or
			// tracker entry is made.
			if (requestId > 0) {
				ToastUtils.showToast(
						context,
						FeedResources.StringRes.feed_attach_title_start_down);
				// Queries progress for the new request id, not the model's publish time.
				int[] data = queryDownloadProgress(requestId);
				reportDownloadEvent(19, data[0], data[1]);

				if (!TextUtils.isEmpty(packageName)) {
					DownloadRecord mDownloadRecord = new DownloadRecord(
							packageName, 0, 0, 0, requestId, null);
					Logger.debug("ddd threepic insert md5 "
							+ newsData.getTitle());
					AdManager.getInstance(context).insertRecord(mDownloadRecord);
				}

				DownloadTracker.getInstance().addDownloadId(requestId);
				DownloadTracker.getInstance().addItem(this);
			}
			break;
		case 2:
			// Progress is queried before pausing, so event 20 carries the byte counts at the
			// moment of the pause.
			int[] data = queryDownloadProgress(newsData.getPublishTime());
			reportDownloadEvent(20, data[0], data[1]);
			AdDownloadHelper.pauseDownload(newsData, loader);
			break;
		case 3:
			// Re-registers the stored id with the tracker before resuming. An id of 0 or less is
			// not registered.
			if (attachId > 0) {
				DownloadTracker.getInstance().addDownloadId(attachId);
				DownloadTracker.getInstance().addItem(this);
			}
			data = queryDownloadProgress(newsData.getPublishTime());
			reportDownloadEvent(21, data[0], data[1]);
			AdDownloadHelper.resumeDownload(newsData, loader);
			break;

		case 4:
			reportDownloadEvent(17, 0, 0);

			// A failed install drops the item back to status 1 and redraws the bar. Event 18 is
			// reported only when installApk returns true.
			if (!AdDownloadHelper.installApk(newsData)) {
				newsData.setDownloadStatus(1);
				attachInfoView.refreshStatus(newsData);
			} else {
				reportDownloadEvent(18, 0, 0);
			}
			break;
		case 5: {
			ApkUtils.launchApp(context,
					newsData.getPackageName());
			break;
		}
		default:
			break;
		}

	}

	@Override
	public void onImageSizeChanged(int itemWidth, int itemHeight) {
		if (attachInfoView != null
				&& attachInfoView.getVisibility() == View.VISIBLE) {
			attachInfoView.updateProgress(itemWidth, itemHeight, newsData.getTitle(),
					newsData.getPublishTime());
		}
	}

	@SuppressLint("NewApi")
	private int[] queryDownloadProgress(long downloadId) {
		int[] data = { 0, 0 };
		Cursor cursor = null;
		try {
			DownloadManager.DownloadQuery query = new DownloadManager.DownloadQuery()
					.setFilterById(downloadId);
			cursor = new DownloadManager(context).query(query);
			if (cursor != null && cursor.moveToFirst()) {
				data[0] = cursor
						.getInt(cursor
								.getColumnIndexOrThrow("bytes_so_far"));
				data[1] = cursor
						.getInt(cursor
								.getColumnIndexOrThrow("total_size"));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return data;
	}

	private void reportDownloadEvent(int actionId, int currentSize,
			int totalSize) {
		FeedActionEvent ev = new FeedActionEvent();
		ev.tabId = getChannelId();
		ev.item = newsData;
		ev.action = actionId;
		// Integer division turns bytes into thousands and drops the remainder. For example,
		// 2,500,000 bytes gives 2500, and 999 bytes gives 0.
		ev.range = currentSize / 1000;
		ev.total = totalSize / 1000;
		// The title is used as the download key, the same key the AdManager record uses.
		ev.downloadKey = newsData.getTitle();

		FeedEventReporter.getInstance().postDetailEvent(ev);
	}

	/**
	 * Download status 5 launches the app, 4 installs it, and 6 does nothing. Every other download status asks
	 * for confirmation first, and only the OK button runs performAttachAction(false).
	 */
	private void removeWithAnimation() {

		int downloadStatus = newsData.getDownloadStatus();
		if (downloadStatus == 5) {
			ApkUtils.launchApp(context,
					newsData.getPackageName());
		} else if (downloadStatus == 4) {
			if (!AdDownloadHelper.installApk(newsData)) {
				newsData.setDownloadStatus(1);
				attachInfoView.refreshStatus(newsData);
			}
		} else if (downloadStatus == 6) {

		} else {
			AlertDialogBuilder builder = new AlertDialogBuilder(context);
			builder.setTitle(context
					.getString(FeedResources.StringRes.feed_download_dlg_title));
			builder.setMessage(context.getString(getDownloadDlgMsgResId()));
			builder.setPositiveButton(
					context.getString(FeedResources.StringRes.feed_btn_ok),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							performAttachAction(false);
						}
					});
			builder.setNegativeButton(
					context.getString(FeedResources.StringRes.feed_btn_cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

			builder.create();
			builder.show();
			// Event 3 is reported when the dialog appears, whichever button is pressed later.
			reportDownloadEvent(3, 0, 0);
		}
	}

	/**
	 * Download status 1 and any unlisted value share the default message. Download statuses 5 and 6 never reach
	 * this method, because removeWithAnimation handles them first.
	 */
	private int getDownloadDlgMsgResId() {
		int dialog_msg_res_id = FeedResources.StringRes.feed_download_dlg_msg;
		switch (newsData.getDownloadStatus()) {
		case 1:
			dialog_msg_res_id = FeedResources.StringRes.feed_download_dlg_msg;
			break;
		case 2:
			dialog_msg_res_id = FeedResources.StringRes.feed_download_dlg_msg_pause;
			break;
		case 3:
			dialog_msg_res_id = FeedResources.StringRes.feed_download_dlg_msg_resume;
			break;
		case 4:
			dialog_msg_res_id = FeedResources.StringRes.feed_download_dlg_msg_install;
			break;

		default:
			break;
		}
		return dialog_msg_res_id;
	}
}
