/*
 * Feed item for a big video ad: a full-width image at 1.78:1 with a title over it, above a white
 * bar that holds item info and an action button, all tied to an app download driven by the model's
 * download status. setDataToView binds the model. bindRelateView then re-registers an active
 * download with DownloadTracker, and bindTagsView moves the status back when the installed app or
 * the downloaded file has gone. A click goes through onClick to showDownloadDialog; confirming its
 * dialog calls createTipDialog, which starts, pauses, resumes, installs or launches according to
 * the status. All state lives in the shared newsData model, where the download id is read from the
 * publish-time field. After a change, onHide or actionView.onDownloadStateChanged hands the model
 * back to the action button, and onImageSizeChanged forwards progress to it.
 */
package com.elbebex.feed.ui.item;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.elbebex.feed.core.model.FeedActionEvent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.ui.widget.FeedVideoTitleView;
import com.elbebex.feed.ui.widget.VideoAdActionView;
import com.elbebex.feed.ui.widget.WkImageView;

import com.elbebex.core.download.DownloadManager;
import belvodor.app.dialog.AlertDialogBuilder;

import java.io.File;

/**
 * Big-picture video ad item. Its download state comes from getDownloadStatus(): 1 starts, 2 pauses, 3
 * resumes, 4 installs and 5 opens the app. Status 6 is never acted on.
 */
public class VideoBigAdView extends FeedNewsItemView {

	private WkImageView imageView;

	private VideoAdActionView actionView = null;
	private FeedVideoTitleView infoView2 = null;
	private TextView titleView2 = null;

	/**
	 * Screen width and the derived height, used both to size the image container and to request
	 * the image at that size in onItemShown.
	 */
	private int imageWidth = 0;
	private int imageHeight2 = 0;// Image 高度

	public VideoBigAdView(Context paramContext) {
		super(paramContext);

		RelativeLayout localRelativeLayout = new RelativeLayout(paramContext);
		// The id is needed so the info bar can be laid out BELOW this container.
		localRelativeLayout.setId(FeedResources.ViewIds.feed_video_big_ad_img);
		imageWidth = context.getResources().getDisplayMetrics().widthPixels;
		// Height is width divided by 1.78 and truncated, e.g. a 1080-pixel-wide screen gives 1080
		// / 1.78 = 606.7, so 606.
		imageHeight2 = (int) (imageWidth / 1.78f);
		RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(imageWidth, imageHeight2);
		localLayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rootLayout.addView(localRelativeLayout, localLayoutParams2);

		imageView = new WkImageView(paramContext);
		localRelativeLayout.addView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
		        ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setPadding(0, 0, 0, 0);

		// RelativeLayout draws children in the order added, so this shadow sits over the image and
		// the title added next sits over the shadow.
		View embedView = new View(getContext());
		embedView.setBackgroundResource(FeedResources.Drawable2.feed_thr_shadow_video);
		localRelativeLayout.addView(embedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		titleView2 = new TextView(paramContext);
		titleView2.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_white));
		titleView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.getDimension(context, FeedResources.Dimen.feed_video_title));
		titleView2.setMaxLines(2);
		titleView2.setEllipsize(TextUtils.TruncateAt.END);
		
		RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
		        ViewGroup.LayoutParams.WRAP_CONTENT);
		localLayoutParams.topMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_video_big_ad_title_top_margin);
		localLayoutParams.leftMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_video_big_ad_title_left_margin);
		localLayoutParams.rightMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_video_big_ad_title_right_margin);
		localRelativeLayout.addView(titleView2, localLayoutParams);

		RelativeLayout localRelativeLayout2 = new RelativeLayout(context);
		localRelativeLayout2.setBackgroundColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_white));
		localLayoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_video_info_height));
		localLayoutParams2.addRule(RelativeLayout.BELOW, localRelativeLayout.getId());
		rootLayout.addView(localRelativeLayout2, localLayoutParams2);

		infoView2 = new FeedVideoTitleView(context);
		infoView2.setId(FeedResources.ViewIds.feed_item_info);
		localLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
		        ViewGroup.LayoutParams.WRAP_CONTENT);
		localLayoutParams.leftMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_left_right);
		localLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		localRelativeLayout2.addView(infoView2, localLayoutParams);
		
		// The action view gets this item as well as a context, and every status change is later
		// passed to it through onDownloadStateChanged or updateProgress.
		actionView = new VideoAdActionView(paramContext, this);
		localLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_height_info));
		localLayoutParams.rightMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_dp_18);
		localLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		localRelativeLayout2.addView(actionView, localLayoutParams);

		// Registers this view with the shared tracker at construction; bindRelateView and
		// createTipDialog register it again together with a download id.
		DownloadTracker.getInstance().addItem(this);
		
		// Drops the divider the base item adds, so this item is drawn without one.
		removeView(dividerView);
	}

	/**
	 * Ad type 202 runs the action for the current download state and 201 opens the ad. Any
	 * other value, or null data, does nothing.
	 */
	public void  ensurePopupWindow() {
		if (newsData != null) {
			int adType = newsData.getAdType();
            if (adType == 202) {
            	createTipDialog();
            } else if (adType == 201) {
            	removeWithAnimation();
            }
		}
	}
	
	@Override
	public void onItemShown() {
		super.onItemShown();

        // The first image is used as the picture URL, loaded at the same size as the image
        // container.
        if (newsData.getImageList() != null && newsData.getImageList().size() > 0) {
            String url = newsData.getImageList().get(0);
            if (!TextUtils.isEmpty(url)) {
                imageView.loadImage(url, imageWidth, imageHeight2);
            }
        }
	}
	
	@Override
	public void onRecycle() {
		super.onRecycle();
		imageView.setImageDrawable(null);
	}

	@Override
	public void setDataToView(FeedItemModel paramFeedItemModel) {
		super.setDataToView(paramFeedItemModel);
		// newsData must be assigned before the bind helpers run, because bindRelateView and
		// bindTagsView act on the field, not on their argument; null input keeps the previous
		// bindings.
		if (paramFeedItemModel != null) {
			this.newsData = paramFeedItemModel;
			infoView2.setDataView(newsData);

			// The content field, converted from HTML, is what appears as the title over the image.
			Spanned content = ApkUtils.htmlToSpanned(newsData.getContent());
			titleView2.setText(content, TextView.BufferType.SPANNABLE);
			actionView.setDataView(newsData);
			bindRelateView(newsData);
			bindTagsView(newsData);
		}
	}

	private void bindRelateView(FeedItemModel data) {
		int primryVal = data.getDownloadStatus();
        // The model's publish-time field doubles as the download id; initViews sets it to 0, so a
        // value of 0 or less means no download to track.
        long downloadId = data.getPublishTime();
    	if (downloadId > 0) {
    		DownloadTracker.getInstance().addDownloadId(downloadId);
            DownloadTracker.getInstance().addItem(this);
            // Download status 2 is the state that createTipDialog pauses, so rebinding in that state
            // resumes the running download.
            if (primryVal == 2) {
                AdDownloadHelper.resumeDownload(newsData, loader);
    		}
    	}
	}
	
	// Resets the item when its downloaded apk file is gone
	private void bindTagsView(FeedItemModel data) {
		// Status 4 means a file was downloaded but not installed; if the file at the stored path
		// no longer exists, the item is reset to status 1.
		if(data.getDownloadStatus() == 4) {
			Uri pathUri = data.getDownloadPath();
			Logger.debug("dddd checkApkExsit BigPic pathUri " + pathUri);
        	if (pathUri != null) {
	            String localPath = pathUri.getPath();
	            File file = new File(localPath);
	            if (!file.exists()) {
	            	initViews();
	            }
            }
		} else if(data.getDownloadStatus() == 5) {
        	String pkgName = data.getPackageName();
        	Logger.debug("dddd checkApkExsit STATUS_INSTALLED BigPic pkgName " + pkgName);
            if (pkgName != null) {
            	// For status 5 the check only runs when the package is no longer installed; an
            	// installed app or a null package name keeps status 5.
            	if (!ApkUtils.isPackageInstalled(context, data.getPackageName())) {
                	// Holds whether the downloaded file is still on disk; it stays false when
                	// there is no stored path, which leads to a reset.
                	boolean montageImgExist = false;
            		
                	Uri pathUri = data.getDownloadPath();
        			Logger.debug("dddd checkApkExsit STATUS_INSTALLED BigPic pathUri " + pathUri);
                	if (pathUri != null) {
			            String localPath = pathUri.getPath();
			            File file = new File(localPath);
			            if (file.exists()) {
			            	montageImgExist = true;
			            } else {
			            	montageImgExist = false;
			            }
                	}
                	// Status 4 is set only when the app is gone but the file is still on disk.
                	// Otherwise the item is reset.
                	if (montageImgExist) {
                		newsData.setDownloadStatus(4);
                		// onHide passes the model to the action view, so the button now shows the
                		// install state.
                		onHide();
                	} else {
                		initViews();
                	}
            	}
            }
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		 // Clears the download id and sets status 1. The package from getTitle() is reported to
		 // AdManager as removed before the view is refreshed.
		 newsData.setPublishTime(0);
         newsData.setDownloadStatus(1);
         // The package name for the record comes from getTitle(), the same value createTipDialog
         // uses as the first field of the DownloadRecord it inserts, so this deletes that record.
         String pkgName = newsData.getTitle();
         AdManager adManager = AdManager.getInstance(getContext());
         adManager.deleteRecord(pkgName);
         onHide();
	}

	public void removeWithAnimation() {
		Intent intent = null;
		String deeplink = newsData.getDeeplinkUrl();
        // A deeplink is tried only for a non-empty getDeeplinkUrl(). If no intent is
        // resolved, the ad opens in the browser instead.
        boolean isNull = android.text.TextUtils.isEmpty(deeplink);
        if (!isNull) {
	        intent = ApkUtils.resolveBrowsableIntent(context, deeplink);
        }
		// The intent is null both when there is no deeplink and when it cannot be resolved, and
		// either case falls through to the browser.
		if (intent != null) {
			Logger.info("item start deeplink");
            ToastUtils.startActivitySafely(context, intent);

            //上报
            FeedActionEvent event = new FeedActionEvent();
            event.tabId = getChannelId();
            event.item = newsData;
            // The detail event carries action 12 for a deeplink launch and action 3 for the
            // browser path below.
            event.action = 12;
            FeedEventReporter.getInstance().postDetailEvent(event);
        } else {
        	Logger.info("item start browser");
        	ApkUtils.openNewsDetail(context, newsData, newsData.getCoverImage(), getChannelId());

            //上报
            FeedActionEvent event = new FeedActionEvent();
            event.tabId = getChannelId();
            event.item = newsData;
            event.action = 3;
            FeedEventReporter.getInstance().postDetailEvent(event);
        }
	}

	@Override
	public void onClick(View paramView) {
		// primaryV holds the download status and statusV the ad type.
		int primaryV = newsData.getDownloadStatus();
		int statusV = newsData.getAdType();
		
		// States 4 and 5, and ad type 202, take the download path. All other clicks use the
		// default item behaviour.
		if (statusV == 202
                || primaryV == 5
                || primaryV == 4) {
			showDownloadDialog();
		} else {
			super.onClick(paramView);
		}
	}
	
	/**
	 * Builds a detail event for the current channel and item with the given action code and posts
	 * it through the shared reporter.
	 */
	private void reportEvent(int eventID) {
		FeedActionEvent event = new FeedActionEvent();
        event.tabId = getChannelId();
        event.item = newsData;
        event.action = eventID;
        FeedEventReporter.getInstance().postDetailEvent(event);
	}

	private void createTipDialog() {
		// Download id from the publish-time field, used only by the resume case.
		long downloadId = newsData.getPublishTime();
		int downloadStatus = newsData.getDownloadStatus();
		
		switch (downloadStatus) {
		case 1:
			// A returned id of 0 or less is treated as failure: no toast, no record and no
			// tracking.
			long downloadID = AdDownloadHelper.startDownload(newsData, loader, getChannelId());
			if (downloadID > 0) {
				ToastUtils.showToast(context, FeedResources.StringRes.feed_attach_title_start_down);
				// Index 1 is the total size and index 0 the bytes so far, e.g. {0, 0} when the
				// query finds no row, giving a record with sizes 0 and 0.
				int [] progrees = queryDownloadProgress(downloadID);
				DownloadRecord record = new DownloadRecord(newsData.getTitle(), progrees[1], progrees[0], 0,
						downloadID, null);
				// The record is keyed by getTitle(), matching the deleteRecord call in initViews.
				AdManager.getInstance(getContext()).insertRecord(record);
				DownloadTracker.getInstance().addDownloadId(downloadID);
            	DownloadTracker.getInstance().addItem(this);
			}
			break;
		case 2:
			AdDownloadHelper.pauseDownload(newsData, loader);
			break;
		case 3:
			// Tracking is re-registered first so that the resumed download's updates reach this
			// view; a missing id still attempts the resume.
			if (downloadId > 0) {
            	DownloadTracker.getInstance().addDownloadId(downloadId);
            	DownloadTracker.getInstance().addItem(this);
    		}
        	AdDownloadHelper.resumeDownload(newsData, loader);
			break;
		case 4:
			// If installApk returns false the file cannot be installed, so the status drops to 1
			// and the button is refreshed to offer a new download.
			boolean isInstall = AdDownloadHelper.installApk(newsData.getDownloadPath());
			if (!isInstall) {
				newsData.setDownloadStatus(1);
				actionView.onDownloadStateChanged(newsData);
			}
			break;
		case 5:
			String pkgName = newsData.getPackageName();
			ApkUtils.launchApp(context, pkgName);
			break;
		// Status 6 and any other value do nothing here.
		default:
			break;
		}
		
	}

	@Override
	public void onHide() {
        super.onHide();
		// Runs after the base hide logic, so the button always reflects the model's current
		// status.
		actionView.onDownloadStateChanged(newsData);
	}
	
	@Override
	public void onImageSizeChanged(int imageId, int size) {
		super.onImageSizeChanged(imageId, size);
		// The raw id and size values are passed on with the current model for the action view to
		// update its progress display.
		actionView.updateProgress(imageId, size, newsData);
	}

	private void showDownloadDialog() {
		int downloadStatus = newsData.getDownloadStatus();
		
		// Statuses 5 and 4 act at once without asking; only other statuses except 6 show the
		// confirmation dialog.
		if (downloadStatus == 5) {
			String pkgName = newsData.getPackageName();
			ApkUtils.launchApp(context, pkgName);
		} else
		if (downloadStatus == 4) {
			boolean isInstall = AdDownloadHelper.installApk(newsData.getDownloadPath());
			if (!isInstall) {
				newsData.setDownloadStatus(1);
				actionView.onDownloadStateChanged(newsData);
			}
		} else if (downloadStatus != 6){
			AlertDialogBuilder builder = new AlertDialogBuilder(context);
			builder.setTitle(context.getString(FeedResources.StringRes.feed_download_dlg_title));
			builder.setMessage(context.getString(getDownloadDlgMsgResId()));
		
			builder.setPositiveButton(context.getString(FeedResources.StringRes.feed_btn_ok), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// The actual action runs only on OK, after the dialog is dismissed, and
					// createTipDialog reads the status again at that point.
					createTipDialog();
				}
			});
			builder.setNegativeButton(context.getString(FeedResources.StringRes.feed_btn_cancel), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create();
			builder.show();
			
			// Action 3 is reported as soon as the dialog is shown, whichever button is pressed
			// later; status 6 shows nothing and reports nothing.
			reportEvent(3);
		}
	}
	
	private int getDownloadDlgMsgResId() {
		// The start-download message is the default, so status 1 and any status without a case
		// below get the same text.
		int msgRes = FeedResources.StringRes.feed_download_dlg_msg;
		switch (newsData.getDownloadStatus()) {
		case 1:
			msgRes = FeedResources.StringRes.feed_download_dlg_msg;
			break;
		case 2:
			msgRes = FeedResources.StringRes.feed_download_dlg_msg_pause;
			break;
		case 3:
			msgRes = FeedResources.StringRes.feed_download_dlg_msg_resume;
			break;
		case 4:
			msgRes = FeedResources.StringRes.feed_download_dlg_msg_install;
			break;
		}
		return msgRes;
	}
	
	/**
	 * Returns {bytes so far, total size} for one download id, or {0, 0} when the cursor is null or
	 * empty.
	 */
	private int[] queryDownloadProgress(long id) {
        Cursor cursor = null;
        int [] progress = {0, 0};
        DownloadManager.DownloadQuery downloadQuery = new DownloadManager.DownloadQuery().setFilterById(id);
        try {
            DownloadManager downloadManager = new DownloadManager(context);
            cursor = downloadManager.query(downloadQuery);
            // Only the first row is read; the id filter is expected to match at most one download.
            if (cursor != null && cursor.moveToFirst()) {
            	progress[0] = cursor.getInt(cursor.getColumnIndexOrThrow("bytes_so_far"));
            	progress[1] = cursor.getInt(cursor.getColumnIndexOrThrow("total_size"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return progress;
    }
}
