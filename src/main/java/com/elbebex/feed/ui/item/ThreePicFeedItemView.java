/*
 * Builds and binds a feed card with a title, a row of up to three images and an optional download
 * bar for an app item, and drives that item's download lifecycle. setDataToView fills the title
 * and info row. For a non-zero action type it also shows the bar, registers the item with
 * DownloadTracker and checks the apk on disk. onItemShown loads the images and onRecycle clears
 * them. Taps on the card or the bar go through handleDownloadClick or handleAttachClick, which
 * branch on the model's download status and report numbered events through reportDownloadEvent.
 * The model's publish time serves as the download id and its title as the record and report key,
 * and initViews clears both.
 */
package com.elbebex.feed.ui.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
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
import com.elbebex.feed.core.report.AnalyticsReporter;
import com.elbebex.feed.ui.widget.WkFeedAttachInfoViewEx;
import com.elbebex.feed.ui.widget.WkFeedNewsInfoView;
import com.elbebex.feed.ui.widget.WkFeedPhotoSumTextView;
import com.elbebex.feed.ui.widget.WkImageView;

import com.elbebex.core.download.DownloadManager;
import com.elbebex.core.download.DownloadManager.DownloadQuery;
import belvodor.app.dialog.AlertDialogBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ThreePicFeedItemView extends FeedNewsItemView {

    /**
     * The three image slots are filled in list order from the model's image list by onItemShown
     * and emptied by onRecycle.
     */
    private WkImageView imageLeft;
    private WkImageView imageCenter;
    private WkImageView imageRight;
    /**
     * The download bar sits below dislikeButton. It is hidden at first and shown only while the
     * bound model has a non-zero action type.
     */
    private WkFeedAttachInfoViewEx attachInfoView;
    /**
     * The count badge is pinned to the lower-right corner of the right image and gets the image
     * count only when the model is video-verified.
     */
    private WkFeedPhotoSumTextView photoSumView;

    public ThreePicFeedItemView(Context context) {
        super(context);
        // initLayout runs after super(context) because it uses the inherited rootLayout,
        // dislikeButton, context and multiImageWidth/Height.
        initLayout();
    }

    /**
     * Views are added in a fixed vertical order: title at the top, image row below it,
     * dislikeButton and info row below the images, download bar below dislikeButton, then an empty
     * bottom view. Each anchor view gets its id before later layout rules refer to that id.
     */
    private void initLayout() {
        titleView = new TextView(context);
        titleView.setId(FeedResources.ViewIds.feed_item_title);
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimenCache.getDimension(context, FeedResources.Dimen.feed_text_size_title));
        // Titles longer than three lines are cut with an ellipsis at the end.
        titleView.setMaxLines(3);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleParams.leftMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        titleParams.topMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_title_top);
        titleParams.rightMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        titleParams.bottomMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_title_bottom);
        rootLayout.addView(titleView, titleParams);

        RelativeLayout imageLayout = new RelativeLayout(context);
        imageLayout.setId(FeedResources.ViewIds.feed_item_imagelayout);
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageLayoutParams.addRule(RelativeLayout.BELOW, titleView.getId());
        imageLayoutParams.leftMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        imageLayoutParams.rightMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        rootLayout.addView(imageLayout, imageLayoutParams);

        imageLeft = new WkImageView(context);
        imageLeft.setId(FeedResources.ViewIds.feed_item_image1);
        // Each slot gets the same multiImageWidth by multiImageHeight size. Left, centered and
        // right alignment spreads the three slots across the row.
        RelativeLayout.LayoutParams leftImageParams = new RelativeLayout.LayoutParams(multiImageWidth, multiImageHeight);
        leftImageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        imageLayout.addView(imageLeft, leftImageParams);

        imageCenter = new WkImageView(context);
        imageCenter.setId(FeedResources.ViewIds.feed_item_image2);
        RelativeLayout.LayoutParams centerImageParams = new RelativeLayout.LayoutParams(multiImageWidth, multiImageHeight);
        centerImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imageLayout.addView(imageCenter, centerImageParams);

        imageRight = new WkImageView(context);
        imageRight.setId(FeedResources.ViewIds.feed_item_image3);
        RelativeLayout.LayoutParams rightImageParams = new RelativeLayout.LayoutParams(multiImageWidth, multiImageHeight);
        rightImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageLayout.addView(imageRight, rightImageParams);

        photoSumView = new WkFeedPhotoSumTextView(context);
        RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        timeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Anchoring ALIGN_BOTTOM to image3's id together with ALIGN_PARENT_RIGHT places the badge
        // over the lower-right corner of the right image, inset by the video-time margin on both
        // sides.
        timeParams.addRule(RelativeLayout.ALIGN_BOTTOM, FeedResources.ViewIds.feed_item_image3);
        timeParams.height = DimenCache.getDimensionInt(getContext(),
                FeedResources.Dimen.feed_height_video_time);
        timeParams.rightMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_video_time);
        timeParams.bottomMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_video_time);
        imageLayout.addView(photoSumView, timeParams);

        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        btnParams.addRule(RelativeLayout.BELOW, imageLayout.getId());
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The inherited dislikeButton sits at the right, directly under the image row. The info
        // row and the download bar both position themselves against its id.
        rootLayout.addView(dislikeButton, btnParams);

        infoView = new WkFeedNewsInfoView(context);
        infoView.setId(FeedResources.ViewIds.feed_item_info);
        RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_height_info));
        infoParams.addRule(RelativeLayout.BELOW, imageLayout.getId());
        // The info row takes the width left of dislikeButton, at the fixed info height.
        infoParams.addRule(RelativeLayout.LEFT_OF, dislikeButton.getId());
        infoParams.leftMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        infoParams.rightMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        rootLayout.addView(infoView, infoParams);

        attachInfoView = new WkFeedAttachInfoViewEx(context);
        attachInfoView.setId(FeedResources.ViewIds.feed_item_attach_info);
        attachInfoView.setVisibility(GONE);
        attachInfoView.setAttachInfoClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action type chooses the action. 1 stores the current rank as show rank and
                // opens the item link, 2 opens the attach link, 3 runs the download steps as
                // download-only, and 4 opens the source link. Event 11 is reported after the
                // switch for every code, including unknown ones.
                switch (newsData.getActionType()) {
                    case 1:
                        newsData.setShowRank(getShowRank());
                        ApkUtils.openFeedUrl(context, newsData, newsData.getActionUrl(), getChannelId());
                        break;
                    case 2:
                        showTip(newsData.getActionUrl());
                        break;
                    case 3:
                        handleAttachClick(true);
                        break;
                    case 4:
                        ApkUtils.openUrl(context, newsData.getTel());
                        break;
                    default:
                        break;
                }

                //下载上报
                reportDownloadEvent(11, 0, 0);
            }
        });
        RelativeLayout.LayoutParams attachInfoParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_height_attach_info_ex));
        // Because the bar is placed below dislikeButton, it lands under the info row rather than
        // under the images.
        attachInfoParams.addRule(RelativeLayout.BELOW, dislikeButton.getId());
        attachInfoParams.leftMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        attachInfoParams.rightMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        attachInfoParams.bottomMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_attach_info_three_pic_bottom);
        rootLayout.addView(attachInfoView, attachInfoParams);

        View bottomView = new View(context);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The tracker is initialized with the context every time a card is built, before
        // setDataToView or handleAttachClick can register items with it.
        DownloadTracker.getInstance().init(getContext());
        rootLayout.addView(bottomView, bottomParams);
    }

    @Override
    public void setDataToView(FeedItemModel model) {
        // The superclass binding runs first. With a null model nothing else here changes, so the
        // views keep whatever text and bar state they already had.
        super.setDataToView(model);

        if (model != null) {
            titleView.setText(ApkUtils.htmlToSpanned(model.getContent()), TextView.BufferType.SPANNABLE);
            // Read items get the fixed read color and others get the model's layout color. onClick
            // marks the item followed and applies the same read color, so a rebound card stays in
            // the read color.
            if (model.isFollowed()) {
                titleView.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_title_text_read));
            } else {
                titleView.setTextColor(model.getLayoutColor());
            }

            infoView.setDataToView(model.getMergedActions());
            // Only video-verified items get the image-count badge; for all others it is set to
            // GONE.
            if (model.isVideoVerified()) {
                photoSumView.setPhotoSum(model.getImageCount());
            } else {
                photoSumView.setVisibility(View.GONE);
            }

            // A non-zero action type is what shows the download bar, registers tracking and checks
            // whether the apk is still on disk. A zero code only hides the bar.
            if (model.getActionType() != 0) {
                if (attachInfoView.getVisibility() != View.VISIBLE) {
                    attachInfoView.setVisibility(View.VISIBLE);
                }
                // The bar content is rebound for every item with an action type, even when the bar
                // was already visible.
                attachInfoView.setDataToView(model);

                registerDownloadTracking(model);

                checkApkExists(model);
            } else {
                if (attachInfoView.getVisibility() != View.GONE) {
                    attachInfoView.setVisibility(View.GONE);
                }
            }
        }
    }

    // Resets the item when the downloaded apk file is gone
    private void checkApkExists(FeedItemModel model) {
        // Status 4 is the downloaded state. If the stored path now names no file, initViews resets
        // the item to status 1. A null path leaves the status unchanged.
        if (model.getDownloadStatus() == 4) {
            Uri uri = model.getDownloadPath();
            Logger.debug("dddd checkApkExsit ThreePic pathUri " + uri);
            if (uri != null) {
                String pathUri = uri.getPath();
                File patches = new File(pathUri);
                if (!patches.exists()) {
                    initViews();
                }
            }
        } else if (model.getDownloadStatus() == 5) {
            // Status 5 is the installed state. It is rechecked only when a package name is set and
            // that package is no longer installed. If the apk file is still on disk, the status
            // falls back to 4 and onHide refreshes the bar. If the file is gone or there is no
            // path, initViews resets to status 1.
            String pkgName = model.getPackageName();
            Logger.debug("dddd checkApkExsit STATUS_INSTALLED ThreePic pkgName " + pkgName);
            if (pkgName != null && !ApkUtils.isPackageInstalled(context, model.getPackageName())) {
                boolean isExsit = false;
                Uri uri = model.getDownloadPath();
                Logger.debug("dddd checkApkExsit STATUS_INSTALLED BigPic pathUri " + uri);
                if (uri != null) {
                    String pathUri = uri.getPath();
                    File patches = new File(pathUri);
                    if (patches.exists()) {
                        isExsit = true;
                    }
                }
                if (isExsit) {
                    newsData.setDownloadStatus(4);
                    onHide();
                } else {
                    initViews();
                }
            }

        }
    }

    /**
     * The publish time doubles as the download id. A value of zero or less, which initViews
     * stores, means nothing is registered. With an id, both the id and this view go to
     * DownloadTracker, and a status-2 item has its download resumed through AdDownloadHelper.
     */
    private void registerDownloadTracking(FeedItemModel model) {
        //注册监听
        int status = model.getDownloadStatus();
        long downloadId = model.getPublishTime();
        if (downloadId > 0) {
            DownloadTracker.getInstance().addDownloadId(downloadId);
            DownloadTracker.getInstance().addItem(this);

            if (status == 2) {
                AdDownloadHelper.resumeDownload(newsData, loader);
            }
        }
    }

    @Override
    public void onClick(View view) {
        //点击时，点击任意地方都要进行操作
        int status = newsData.getDownloadStatus();
        // Card style 202, the installed state (5) and the downloaded state (4) send any tap to the
        // download handling. For example, status 1 with style 202 opens the confirm dialog, while
        // status 1 with another style goes to super.onClick.
        if (newsData.getCardStyle() == 202
                || status == 5
                || status == 4) {
            // UI 已经变化的状态
            // 安装，直接启动应用
            // 下载完成，直接安装
            handleDownloadClick();
        } else {
            //UI 未初始化或者在没下载的状态，普通点击
            super.onClick(view);
        }

        newsData.setFollowed(true);
        titleView.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_title_text_read));
    }

    @Override
    public void onItemShown() {
        super.onItemShown();
        // get the images from model, and show them
        List<String> urls = newsData.getImageList();
        // A null or empty image list loads nothing and leaves the slots as they are.
        if (urls != null && urls.size() > 0) {
            int count = urls.size();
            // Extra urls are ignored. A list of five loads the first three. A list of two fills
            // left and center and skips the right slot. An empty string also skips its slot, which
            // then keeps its current drawable.
            if (count > 3) {
                count = 3;
            }

            String url1 = "";
            String url2 = "";
            String url3 = "";
            if (count == 3) {
                url1 = urls.get(0);
                url2 = urls.get(1);
                url3 = urls.get(2);
            } else if (count == 2) {
                url1 = urls.get(0);
                url2 = urls.get(1);
            } else if (count == 1) {
                url1 = urls.get(0);
            }

            if (!TextUtils.isEmpty(url1)) {
                imageLeft.loadImage(url1, multiImageWidth, multiImageHeight);
            }
            if (!TextUtils.isEmpty(url2)) {
                imageCenter.loadImage(url2, multiImageWidth, multiImageHeight);
            }
            if (!TextUtils.isEmpty(url3)) {
                imageRight.loadImage(url3, multiImageWidth, multiImageHeight);
            }
        }
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        // All three slots are cleared here. Only onItemShown loads them again.
        imageLeft.setImageDrawable(null);
        imageCenter.setImageDrawable(null);
        imageRight.setImageDrawable(null);
    }

    @Override
    public void onHide() {
        super.onHide();
        // refreshStatus re-reads the status from newsData into the bar. initViews and
        // checkApkExists call onHide right after they change the status.
        attachInfoView.refreshStatus(newsData);
    }

    @Override
    public void initViews() {
        // The superclass reset runs first, then the download state here: id to 0 and status to 1.
        // The AdManager record is deleted by title, the same key handleAttachClick inserts with.
        // The status is changed before onHide so the refreshed bar shows the not-downloaded state.
        super.initViews();

        newsData.setPublishTime(0L);
        newsData.setDownloadStatus(1);
        String id = newsData.getTitle();

        AdManager.getInstance(getContext()).deleteRecord(id);

        onHide();
        invalidate();
    }

    /**
     * The download status selects the step. 1 starts a download, 2 pauses, 3 resumes, 4 installs and 5
     * launches the package named by getPackageName(). downloadOnly is stored with setCollected, and
     * when it is true the "ddlcli" analytics event is not sent.
     */
    private void handleAttachClick(boolean downloadOnly) {
        // downloadOnly is stored on the model before the branch, so it is set whichever status
        // case runs.
        newsData.setCollected(downloadOnly);
        long downloadId = newsData.getPublishTime();
        String id = newsData.getTitle();
        switch (newsData.getDownloadStatus()) {
            case 1:
                //首次下载

                if (attachInfoView != null && attachInfoView.getVisibility() == View.VISIBLE) {
                    attachInfoView.markDownloadStarted(newsData);
                }
                // The origin url is set on the model before startDownload, so the helper receives
                // it with the model.
                newsData.setOriginUrl("ad_app_feed");
                // The new id stays in a local. A value of zero or less skips the toast, event 19,
                // the record insert and tracker registration. The ddlcli event above is still sent
                // when downloadOnly is false.
                downloadId = AdDownloadHelper.startDownload(newsData, loader, getChannelId());
                //上报
                if (!downloadOnly) {
                    HashMap<String, String> extMap = new HashMap<>();
                    extMap.put("id", newsData.getFeedId());
                    extMap.put("tabId", getChannelId());
                    JSONObject json = new JSONObject(extMap);
                    AnalyticsReporter.getInstance().onEvent("ddlcli", json.toString());
                }

                if (downloadId > 0) {
                    ToastUtils.showToast(context, FeedResources.StringRes.feed_attach_title_start_down);
                    // queryDownloadProgress returns {bytes so far, total}, so index 1 is passed as
                    // the total and index 0 as the current size.
                    int[] progressInfo = queryDownloadProgress(downloadId);
                    reportDownloadEvent(19, progressInfo[1], progressInfo[0]);
                    //向下载器添加记录
                    if (!TextUtils.isEmpty(id)) {
                        // A record is inserted only for a non-empty title. It is keyed by that
                        // title, with zero counters and the new download id.
                        DownloadRecord record = new DownloadRecord(id,
                                0, 0, 0, downloadId, null);
                        Logger.debug("ddd threepic insert md5 " + newsData.getTitle());
                        AdManager.getInstance(context).insertRecord(record);
                    }

                    DownloadTracker.getInstance().addDownloadId(downloadId);
                    DownloadTracker.getInstance().addItem(this);
                }
                break;
            case 2:
                //暂停
                int[] progressInfo = queryDownloadProgress(newsData.getPublishTime());
                reportDownloadEvent(20, progressInfo[1], progressInfo[0]);
                AdDownloadHelper.pauseDownload(newsData, loader);
                break;
            case 3:
                //暂停情况恢复：继续
                if (downloadId > 0) {
                    DownloadTracker.getInstance().addDownloadId(downloadId);
                    DownloadTracker.getInstance().addItem(this);
                }
                int[] progressInfo2 = queryDownloadProgress(newsData.getPublishTime());
                reportDownloadEvent(21, progressInfo2[1], progressInfo2[0]);
                AdDownloadHelper.resumeDownload(newsData, loader);
                break;

            case 4:
                //下载完成;
                reportDownloadEvent(17, 0, 0);
                if (!AdDownloadHelper.installApk(newsData)) {
                    newsData.setDownloadStatus(1);
                    attachInfoView.refreshStatus(newsData);
                } else {
                    //上报
                    reportDownloadEvent(18, 0, 0);
                }
                break;
            case 5:
                //已安装状态，下载栏点击
                ApkUtils.launchApp(context, newsData.getPackageName());
                break;
            default:
                break;
        }
    }

    @Override
    public void onImageSizeChanged(int width, int height) {
        // Only a visible bar gets updates. Both ints are passed through unchanged, together with
        // the title and the download id.
        if (attachInfoView != null && attachInfoView.getVisibility() == View.VISIBLE) {
            attachInfoView.updateProgress(width, height, newsData.getTitle(), newsData.getPublishTime());
        }
    }

    @SuppressLint("NewApi")
    private int[] queryDownloadProgress(long downloadId) {
        int[] progressInfo = {0, 0};
        DownloadQuery baseQuery = new DownloadQuery().setFilterById(downloadId);
        // A new DownloadManager wrapper is created for each query; nothing is cached between
        // calls.
        DownloadManager mDownloadManager = new DownloadManager(context);
        Cursor cursor = null;
        try {
            cursor = mDownloadManager.query(baseQuery);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    progressInfo[0] = cursor.getInt(cursor
                            .getColumnIndexOrThrow("bytes_so_far"));

                    progressInfo[1] = cursor.getInt(cursor
                            .getColumnIndexOrThrow("total_size"));
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return progressInfo;
    }

    /**
     * Both sizes are integer-divided by 1000. For example, a total of 2,500,000 and a current size
     * of 999 are reported as total 2500 and range 0. The title goes out as the download key.
     */
    private void reportDownloadEvent(int eventId, int totalSize, int currentSize) {
        FeedActionEvent event = new FeedActionEvent();
        event.tabId = getChannelId();
        event.item = newsData;
        event.action = eventId;
        event.total = totalSize / 1000;
        event.range = currentSize / 1000;
        event.downloadKey = newsData.getTitle();
        FeedEventReporter.getInstance().postDetailEvent(event);
    }

    /**
     * Statuses 5 and 4 are handled as in handleAttachClick, but without events 17 and 18. Status 6
     * does nothing. Any other status asks for confirmation first.
     */
    private void handleDownloadClick() {
        int dlStatus = newsData.getDownloadStatus();
        if (dlStatus == 5) {
            //已安装状态，下载栏点击
            ApkUtils.launchApp(context, newsData.getPackageName());
        } else if (dlStatus == 4) {
            if (!AdDownloadHelper.installApk(newsData)) {
                newsData.setDownloadStatus(1);
                attachInfoView.refreshStatus(newsData);
            }
        } else if (dlStatus != 6) {
            // go download
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            builder.setTitle(context.getString(FeedResources.StringRes.feed_download_dlg_title));
            builder.setMessage(context.getString(getDownloadDlgMsgResId()));
            builder.setPositiveButton(context.getString(FeedResources.StringRes.feed_btn_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            handleAttachClick(false);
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
            reportDownloadEvent(3, 0, 0);
        }
    }

    /**
     * Picks the dialog text by status: 2 gives the pause message, 3 resume and 4 install. Status 1
     * and any other value fall back to the default message set before the switch.
     */
    private int getDownloadDlgMsgResId() {
        int mdlMsg = FeedResources.StringRes.feed_download_dlg_msg;
        switch (newsData.getDownloadStatus()) {
            case 1:
                mdlMsg = FeedResources.StringRes.feed_download_dlg_msg;
                break;
            case 2:
                mdlMsg = FeedResources.StringRes.feed_download_dlg_msg_pause;
                break;
            case 3:
                mdlMsg = FeedResources.StringRes.feed_download_dlg_msg_resume;
                break;
            case 4:
                mdlMsg = FeedResources.StringRes.feed_download_dlg_msg_install;
                break;
            default:
                break;
        }
        return mdlMsg;
    }
}
