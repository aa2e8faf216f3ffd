/*
 * Builds a large-picture feed row on top of FeedNewsItemView and drives an app-download flow for
 * ad items through the attach bar. The constructor places the title, the cover frame with its
 * overlays, the attach bar, the dislike button and the info row in rootLayout, anchoring each one
 * by view id. setDataToView binds the text and overlays, resizes the cover and, for items with an
 * action type, registers the view with DownloadTracker and checks the stored status against the
 * file system and the installed packages. Clicks on the row or the attach bar go through
 * removeWithAnimation or handleAttachAction. These change the download status on newsData, call
 * AdDownloadHelper, write AdManager records and post FeedActionEvents.
 */
package com.elbebex.feed.ui.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.elbebex.feed.core.layout.TimeFormatter;
import com.elbebex.feed.core.model.FeedActionEvent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.report.AnalyticsReporter;
import com.elbebex.feed.ui.widget.WkFeedAttachInfoView;
import com.elbebex.feed.ui.widget.WkFeedNewsInfoView;
import com.elbebex.feed.ui.widget.WkFeedPhotoSumTextView;
import com.elbebex.feed.ui.widget.WkImageView;

import com.elbebex.core.download.DownloadManager;
import belvodor.app.dialog.AlertDialogBuilder;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Big-picture feed row: title, a cover image with play, duration and photo-count overlays, an
 * optional attach bar for app downloads, and an info row beside the dislike button. For downloads,
 * getDownloadStatus() is the state (1 start, 2 pause, 3 resume, 4 install, 5 launch). getPublishTime()
 * holds the download id, and getTitle() is the record key.
 */
public class FeedNewsItemView2 extends FeedNewsItemView {
    /**
     * Cover image that is itemWidth2 wide; setDataToView replaces its height for each item.
     */
    private WkImageView coverImage;
    private WkFeedPhotoSumTextView photoSumText;
    /**
     * Hidden until an item with a nonzero action type is bound. Its click listener and
     * onImageSizeChanged both read the current newsData.
     */
    private WkFeedAttachInfoView attachInfoView;
    private ImageView videoPlayIcon;
    private TextView videoTimeText;
    /**
     * Height in px from getRealImageHeight, set in setDataToView and read by onItemShown; it is 0
     * until the first bind.
     */
    private int coverHeight;

    public FeedNewsItemView2(Context context) {
        super(context);
        // Runs right after the parent constructor, which supplies rootLayout, dislikeButton,
        // context and itemWidth2 as inherited fields.
        ensurePopupWindow();
    }

    private void ensurePopupWindow() {
        // titleView and infoView are inherited fields assigned here, so parent methods that use
        // them see these instances.
        titleView = new TextView(context);
        // The id is the anchor for imageLayout's BELOW rule, and without it that rule would have
        // nothing to refer to.
        titleView.setId(FeedResources.ViewIds.feed_item_title);
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.getDimension(context,
                FeedResources.Dimen.feed_text_size_title));
        // Titles longer than three lines are cut with an ellipsis at the end.
        titleView.setMaxLines(3);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.leftMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        layoutParams.topMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_title_top);
        layoutParams.rightMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        layoutParams.bottomMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_title_bottom);
        rootLayout.addView(titleView, layoutParams);

        FrameLayout imageLayout = new FrameLayout(context);
        // The attach bar's BELOW rule refers to this id.
        imageLayout.setId(FeedResources.ViewIds.feed_item_imagelayout);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, titleView.getId());
        layoutParams.leftMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        layoutParams.rightMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        rootLayout.addView(imageLayout, layoutParams);

        coverImage = new WkImageView(context);
        coverImage.setId(FeedResources.ViewIds.feed_item_image1);
        // The initial size is itemWidth2 by imageHeight, and setDataToView swaps in the item's own
        // height.
        FrameLayout.LayoutParams layoutParamstmp =
                new FrameLayout.LayoutParams(itemWidth2, imageHeight);
        layoutParamstmp.gravity = Gravity.CENTER_HORIZONTAL;
        imageLayout.addView(coverImage, layoutParamstmp);

        videoPlayIcon = new ImageView(context);
        videoPlayIcon.setVisibility(GONE);
        videoPlayIcon.setImageResource(FeedResources.Drawable2.feed_video_play);
        layoutParamstmp =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParamstmp.gravity = Gravity.CENTER;
        // The play icon is centred over the cover and becomes visible only when the bound item has
        // feed type 105.
        imageLayout.addView(videoPlayIcon, layoutParamstmp);

        videoTimeText = new TextView(context);
        videoTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.getDimension(context,
                FeedResources.Dimen.feed_text_size_video_time));
        videoTimeText.setTextColor(getResources().getColor(
                FeedResources.ColorAndDrawableIds.feed_white));
        videoTimeText.setGravity(Gravity.CENTER);
        videoTimeText.setVisibility(GONE);
        videoTimeText.setBackgroundResource(FeedResources.Drawable2.feed_video_time_bg);
        videoTimeText.setPadding(
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_padding_video_time_left_right),
                0,
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_padding_video_time_left_right),
                0
        );
        layoutParamstmp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_height_video_time));
        layoutParamstmp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParamstmp.rightMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_video_time);
        layoutParamstmp.bottomMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_video_time);
        // The duration badge sits in the bottom-right corner, inset by the same margin on the
        // right and the bottom.
        imageLayout.addView(videoTimeText, layoutParamstmp);

        photoSumText = new WkFeedPhotoSumTextView(context);
        photoSumText.setVisibility(GONE);
        layoutParamstmp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_height_video_time));
        layoutParamstmp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParamstmp.rightMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_video_time);
        layoutParamstmp.bottomMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_video_time);
        layoutParamstmp.height = DimenCache.getDimensionInt(
                getContext(), FeedResources.Dimen.feed_height_video_time);
        // The photo count uses the same bottom-right slot, height and margins as videoTimeText.
        imageLayout.addView(photoSumText, layoutParamstmp);

        attachInfoView = new WkFeedAttachInfoView(context);
        attachInfoView.setId(FeedResources.ViewIds.feed_item_attach_info);
        attachInfoView.setVisibility(View.GONE);
        // Dispatches on the item's action type. 1 opens the link, 2 shows a tip, 3 runs the
        // download action for the current state, 4 opens the tel address. Other codes do nothing
        // here.
        attachInfoView.setAttachInfoClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // newsData is read when the click happens, so the switch acts on the item that was
                // bound last.
                switch (newsData.getActionType()) {
                    case 1:
                        // The show rank is stored on the item before openFeedUrl receives it.
                        newsData.setShowRank(getShowRank());
                        ApkUtils.openFeedUrl(context,
                                newsData, newsData.getActionUrl(), getChannelId());
                        break;
                    case 2:
                        showTip(newsData.getActionUrl());
                        break;
                    case 3:
                        handleAttachAction(true);
                        break;
                    case 4:
                        ApkUtils.openUrl(context, newsData.getTel());
                        break;
                    default:
                        break;
                }
                // Event 11 is posted with zero sizes after every attach-bar click, whatever the
                // action type.
                reportDownloadEvent(11, 0, 0);
            }
        });
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_height_attach_info));
        // When the bar is GONE, RelativeLayout follows the bar's own BELOW rule, so the rows
        // beneath sit directly under the image.
        layoutParams.addRule(RelativeLayout.BELOW, imageLayout.getId());
        layoutParams.leftMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        layoutParams.rightMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        rootLayout.addView(attachInfoView, layoutParams);

        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, attachInfoView.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The dislike button is right-aligned, and its id is the LEFT_OF anchor for infoView
        // below.
        rootLayout.addView(dislikeButton, layoutParams);

        infoView = new WkFeedNewsInfoView(context);
        infoView.setId(FeedResources.ViewIds.feed_item_info);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_height_info));
        layoutParams.addRule(RelativeLayout.BELOW, attachInfoView.getId());
        layoutParams.addRule(RelativeLayout.LEFT_OF, dislikeButton.getId());
        layoutParams.leftMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        layoutParams.rightMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        rootLayout.addView(infoView, layoutParams);

        // The tracker is initialized on every construction. bindTagsView and handleAttachAction
        // later register this view with it.
        DownloadTracker.getInstance().init(getContext());
    }

    @Override
    public void setDataToView(final FeedItemModel news) {
        // The parent binds the shared state first, including the newsData used by the click
        // handlers.
        super.setDataToView(news);
        if (news != null) {
            // The item's content is converted from HTML and shown as the title.
            titleView.setText(ApkUtils.htmlToSpanned(news.getContent()), TextView.BufferType.SPANNABLE);
            if (news.isFollowed()) {
                titleView.setTextColor(getResources().getColor(
                    FeedResources.ColorAndDrawableIds.feed_title_text_read));
            } else {
                titleView.setTextColor(news.getLayoutColor());
            }

            // Visibility is changed only when it differs, which avoids repeated calls on rebind.
            if (news.getFeedType() == 105){
                if (videoPlayIcon.getVisibility() != View.VISIBLE)
                    videoPlayIcon.setVisibility(View.VISIBLE);
            } else if (videoPlayIcon.getVisibility() != View.GONE){
                videoPlayIcon.setVisibility(View.GONE);
            }

            infoView.setDataToView(news.getMergedActions());

            if (news.isVideoVerified()){
                // Unverified items hide the overlay. For verified items, only setPhotoSum is
                // called and this method leaves the visibility alone.
                photoSumText.setPhotoSum(news.getImageCount());
            } else{
                photoSumText.setVisibility(GONE);
            }

            // A duration of zero or less hides the badge; a positive duration shows it as
            // formatted elapsed time.
            if (news.getVideoDuration() > 0){
                if (videoTimeText.getVisibility() != View.VISIBLE){
                    videoTimeText.setVisibility(View.VISIBLE);
                }

                videoTimeText.setText(TimeFormatter.formatElapsedTime(news.getVideoDuration()));
            } else{
                if (videoTimeText.getVisibility() != View.GONE){
                    videoTimeText.setVisibility(GONE);
                }
            }

            // The height is recomputed per item. Before the first measure getMeasuredHeight() is
            // 0, so the params are replaced then. coverHeight is also reused by onItemShown.
            coverHeight = getRealImageHeight();
            if (coverHeight != coverImage.getMeasuredHeight()) {
                FrameLayout.LayoutParams layoutParamstmp =
                        new FrameLayout.LayoutParams(itemWidth2, coverHeight);
                layoutParamstmp.gravity = Gravity.CENTER_HORIZONTAL;
                coverImage.setLayoutParams(layoutParamstmp);
            }

            // An action type of 0 hides the attach bar and skips the download-state binding below.
            if (news.getActionType() != 0) {
                if (attachInfoView.getVisibility() != View.VISIBLE) {
                    attachInfoView.setVisibility(View.VISIBLE);
                }
                // The attach bar is filled first. bindTagsView then registers any download, and
                // bindRelateView checks the stored status against disk and the installed packages.
                attachInfoView.setDataToView(news);
                bindTagsView(news);
                bindRelateView(news);
            } else {
                if (attachInfoView.getVisibility() != View.GONE) {
                    attachInfoView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Status 4 with a path whose file no longer exists resets the item through initViews. A null
     * path leaves status 4 unchanged, and a null package name leaves status 5 unchanged. Status 5
     * acts only when the package is not installed. Other statuses are not checked.
     */
    private void bindRelateView(FeedItemModel news) {
        if (news.getDownloadStatus() == 4) {
            Uri downloadFilePath = news.getDownloadPath();
            Logger.debug("dddd checkApkExsit BigPic pathUri "
                    + downloadFilePath);
            if (downloadFilePath != null) {
                // Only the path part of the Uri is used as the file location.
                String url = downloadFilePath.getPath();
                File file = new File(url);
                if (!file.exists()) {
                    initViews();
                }
            }
        } else if (news.getDownloadStatus() == 5) {
            String packageName = news.getPackageName();
            Logger.debug("dddd checkApkExsit STATUS_INSTALLED "
                    + "BigPic pkgName " + packageName);
            if (packageName != null && !ApkUtils.isPackageInstalled(context, news.getPackageName())) {
                Uri downloadFilePath = news.getDownloadPath();
                boolean isExist = false;
                Logger.debug("dddd checkApkExsit STATUS_INSTALLED "
                        + "BigPic pathUri " + downloadFilePath);
                if (downloadFilePath != null) {
                    String url = downloadFilePath.getPath();
                    File file = new File(url);
                    isExist = file.exists();
                }
                // The app is not installed but the file still exists, so the download status is set to 4.
                // Otherwise the item is fully reset.
                if (isExist) {
                    newsData.setDownloadStatus(4);
                    // onHide makes the attach bar redraw from the new status.
                    onHide();
                } else {
                    initViews();
                }
            }
        }
    }

    /**
     * A positive download id, read from the publish time, registers both the id and this view with
     * DownloadTracker, so the tracker can reach the view. A stored status of 2 also calls
     * resumeDownload at bind time. An id of zero or less skips both steps.
     */
    private void bindTagsView(FeedItemModel news) {
        int downloadStatus = news.getDownloadStatus();
        long downloadId = news.getPublishTime();
        if (downloadId > 0) {
            DownloadTracker.getInstance().addDownloadId(downloadId);
            DownloadTracker.getInstance().addItem(this);
            if (downloadStatus == 2) {
                AdDownloadHelper.resumeDownload(newsData, loader);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // An ad type of 202, or states 4 and 5, go to removeWithAnimation instead of the
        // parent's click handling.
        boolean isApk = newsData.getAdType() == 202;
        int downloadStatus = newsData.getDownloadStatus();
        if (isApk
                || downloadStatus == 5
                || downloadStatus == 4) {
            removeWithAnimation();
        } else {
            super.onClick(v);
        }
        // Every click marks the item read and recolors the title right away, without waiting for a
        // rebind.
        newsData.setFollowed(true);
        titleView.setTextColor(getResources().getColor(
                FeedResources.ColorAndDrawableIds.feed_title_text_read));
    }

    @Override
    public void onItemShown() {
        super.onItemShown();
        // The first image is the cover URL. It loads at itemWidth2 x coverHeight, so
        // setDataToView must have run first.
        if (newsData.getImageList() != null && newsData.getImageList().size() > 0) {
            // Only the first list entry is loaded. An empty list, a null list or an empty URL
            // leaves the cover blank.
            String url = newsData.getImageList().get(0);
            if (!TextUtils.isEmpty(url)) {
                coverImage.loadImage(url, itemWidth2, coverHeight);
            }
        }
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        // Only the drawable is cleared here. onItemShown loads the cover again.
        coverImage.setImageDrawable(null);
    }

    @Override
    public void onHide() {
        super.onHide();
        // After the parent's hide handling, the bar redraws from the current status.
        // bindRelateView and initViews call onHide for this refresh.
        attachInfoView.refreshStatus(newsData);
    }

    @Override
    public void initViews() {
        // bindRelateView calls this when the downloaded file or app is gone. It clears the stored
        // download id, sets status 1, deletes the AdManager record keyed by the title, then
        // refreshes the bar and redraws.
        super.initViews();
        Logger.debug("ddd bigPic onDownloadRemove");
        newsData.setPublishTime(0L);
        newsData.setDownloadStatus(1);
        String pkgName = newsData.getTitle();
        AdManager.getInstance(getContext()).deleteRecord(pkgName);
        onHide();
        invalidate();
    }

    @Override
    public void onImageSizeChanged(int width, int height) {
        if (attachInfoView != null && attachInfoView.getVisibility() == View.VISIBLE) {
            // The two values are passed unchanged to updateProgress together with the record key
            // and the download id, and only while the bar is visible.
            attachInfoView.updateProgress(width, height,
                    newsData.getTitle(),
                    newsData.getPublishTime());
        }
    }

    /**
     * isClicked is true from the attach bar and false from the confirmation dialog. It is stored
     * with setCollected, and in state 1 the ddlcli event is sent only when it is false.
     */
    private void handleAttachAction(boolean isClicked) {
        newsData.setCollected(isClicked);
        int[] downloadInfo;
        // This starts as the stored id, and in state 1 it is replaced by the id that startDownload
        // returns.
        long downloadId = newsData.getPublishTime();
        switch (newsData.getDownloadStatus()) {
            case 1:
                if (attachInfoView != null && attachInfoView.getVisibility() == View.VISIBLE) {
                    attachInfoView.markDownloadStarted(newsData);
                }
                // The origin URL is set on newsData before startDownload receives it.
                newsData.setOriginUrl("ad_app_feed");
                downloadId = AdDownloadHelper.startDownload(newsData, loader, getChannelId());
                if (!isClicked) {
                    HashMap<String, String> values = new HashMap<String, String>();
                    values.put("id", newsData.getFeedId());
                    values.put("tabId", getChannelId());
                    AnalyticsReporter.getInstance()
                            .onEvent("ddlcli", new JSONObject(values).toString());
                }
                // An id of zero or less means no download was started, so no toast, record or
                // tracking follows.
                if (downloadId > 0) {
                    ToastUtils.showToast(context,
                            FeedResources.StringRes.feed_attach_title_start_down);
                    downloadInfo = queryDownloadProgress(downloadId);
                    // queryDownloadProgress returns {current, total}, and reportDownloadEvent
                    // takes (status, size, current), so the indexes are passed in reverse order.
                    reportDownloadEvent(19, downloadInfo[1], downloadInfo[0]);
                    // The record is keyed by the title and holds the total, the current bytes and
                    // the new id. initViews deletes it by the same key.
                    DownloadRecord record = new DownloadRecord(newsData.getTitle(),
                            downloadInfo[1], downloadInfo[0], 0,
                            downloadId, null);
                    AdManager.getInstance(getContext()).insertRecord(record);
                    DownloadTracker.getInstance().addDownloadId(downloadId);
                    DownloadTracker.getInstance().addItem(this);
                }
                break;
            case 2:
                // The stored id is queried, so a paused item with no id reports zero sizes.
                downloadInfo = queryDownloadProgress(newsData.getPublishTime());
                reportDownloadEvent(20, downloadInfo[1], downloadInfo[0]);
                AdDownloadHelper.pauseDownload(newsData, loader);
                break;
            case 3:
                // Resuming registers the id and this view with the tracker again before
                // resumeDownload runs, but only when the id is positive.
                if (downloadId > 0) {
                    DownloadTracker.getInstance().addDownloadId(downloadId);
                    DownloadTracker.getInstance().addItem(this);
                }
                downloadInfo = queryDownloadProgress(newsData.getPublishTime());
                reportDownloadEvent(21, downloadInfo[1], downloadInfo[0]);
                AdDownloadHelper.resumeDownload(newsData, loader);
                break;
            case 4:
                reportDownloadEvent(17, 0, 0);
                // If install fails, the item falls back to status 1. On success, event 18 follows
                // event 17.
                if (!AdDownloadHelper.installApk(newsData)) {
                    newsData.setDownloadStatus(1);
                    attachInfoView.refreshStatus(newsData);
                } else {
                    reportDownloadEvent(18, 0, 0);
                }
                break;
            case 5:
                // State 5 opens the installed app by its package name.
                ApkUtils.launchApp(context, newsData.getPackageName());
                break;
            default:
                break;
        }
    }

    // Returns {bytes downloaded so far, total bytes} of the given download.
    @SuppressLint("NewApi")
    private int[] queryDownloadProgress(long downloadId) {
        // Callers get {0, 0} when the query finds no row.
        int[] progress = new int[]{0, 0};
        DownloadManager.DownloadQuery query = new DownloadManager.DownloadQuery().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            // A new DownloadManager is built for each call. The finally block closes the cursor
            // even when getColumnIndexOrThrow throws because a column is missing.
            cursor = (new DownloadManager(context))
                    .query(query);
            if (cursor != null && cursor.moveToFirst()) {
                // Both byte counts are read with getInt.
                progress[0] = cursor.getInt(
                        cursor.getColumnIndexOrThrow("bytes_so_far"));
                progress[1] = cursor.getInt(
                        cursor.getColumnIndexOrThrow("total_size"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return progress;
    }

    /**
     * status becomes the event's action code. Integer division turns byte counts into thousands: a
     * size of 1,234,567 gives a total of 1234, and a current of 999 gives a range of 0.
     */
    private void reportDownloadEvent(int status, int size, int current) {
        FeedActionEvent dEvent = new FeedActionEvent();
        dEvent.tabId = getChannelId();
        dEvent.item = newsData;
        dEvent.action = status;
        dEvent.total = size / 1000;
        dEvent.range = current / 1000;
        // The download key is the title, the same key used for the AdManager record.
        dEvent.downloadKey = newsData.getTitle();
        FeedEventReporter.getInstance().postDetailEvent(dEvent);
    }

    /**
     * State 5 launches the app, and state 4 installs with a fallback to status 1 on failure. State
     * 6 does nothing. Any other state shows a confirmation dialog whose OK button runs
     * handleAttachAction(false).
     */
    private void removeWithAnimation() {
        int downloadStatus = newsData.getDownloadStatus();
        if (downloadStatus == 5) {
            ApkUtils.launchApp(context, newsData.getPackageName());
        } else if (downloadStatus == 4) {
            // Unlike the attach-bar path, installing here posts neither event 17 nor event 18.
            if (!AdDownloadHelper.installApk(newsData)) {
                newsData.setDownloadStatus(1);
                attachInfoView.refreshStatus(newsData);
            }
        } else if (downloadStatus != 6){
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            builder.setTitle(context.getString(
                    FeedResources.StringRes.feed_download_dlg_title));
            // The message is chosen from the current status when the dialog is built.
            builder.setMessage(context.getString(getDownloadDlgMsgResId()));
            builder.setPositiveButton(context.getString(FeedResources.StringRes.feed_btn_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // OK passes false, so in state 1 handleAttachAction also sends the
                            // ddlcli event.
                            handleAttachAction(false);
                        }
                    });
            builder.setNegativeButton(context.getString(FeedResources.StringRes.feed_btn_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create();
            builder.show();
            // Event 3 is posted as soon as the dialog is shown, before the user picks either
            // button.
            reportDownloadEvent(3, 0, 0);
        }
    }

    /**
     * Statuses 2, 3 and 4 each have their own message. Status 1 and any other value fall back to
     * the default message.
     */
    private int getDownloadDlgMsgResId() {
        int msg = FeedResources.StringRes.feed_download_dlg_msg;
        switch (newsData.getDownloadStatus()) {
            case 1:
                msg = FeedResources.StringRes.feed_download_dlg_msg;
                break;
            case 2:
                msg = FeedResources.StringRes.feed_download_dlg_msg_pause;
                break;
            case 3:
                msg = FeedResources.StringRes.feed_download_dlg_msg_resume;
                break;
            case 4:
                msg = FeedResources.StringRes.feed_download_dlg_msg_install;
                break;
            default:
                break;
        }
        return msg;
    }
}
