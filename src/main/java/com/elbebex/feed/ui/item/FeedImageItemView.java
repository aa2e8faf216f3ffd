/*
 * Builds and binds one feed row with a fixed-size thumbnail on the right, the title and an info
 * line on its left, and an optional attachment bar below that starts, pauses, resumes, installs or
 * launches an app download. The constructor builds the view tree once, and setDataToView then
 * fills it for each item. From there, bindTagsView and bindRelateView check the stored download
 * state against DownloadTracker, the file system and the installed packages. Clicks on the row go
 * through onClick and removeWithAnimation, and clicks on the bar go through the bar's listener.
 * Both paths end in handleAction, which moves the download along by the state kept on newsData and
 * reports numbered events through reportEvent.
 */
package com.elbebex.feed.ui.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbebex.core.download.DownloadManager;
import belvodor.app.dialog.AlertDialogBuilder;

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
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.ui.widget.WkFeedAttachInfoViewEx;
import com.elbebex.feed.ui.widget.WkFeedNewsInfoView;
import com.elbebex.feed.ui.widget.WkFeedPhotoSumTextView;
import com.elbebex.feed.ui.widget.WkFeedVideoTimeView;
import com.elbebex.feed.ui.widget.WkImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * A feed row with a fixed 89x58 dp thumbnail on the right, the title and info to its left, and an
 * optional attachment bar below that drives an app download. getDownloadStatus() serves as the download
 * state throughout: 1 start, 2 running (pause), 3 paused (resume), 4 downloaded (install), 5
 * installed (launch).
 */
public class FeedImageItemView extends FeedNewsItemView {

    private WkImageView thumbImage;
    private WkFeedVideoTimeView videoTimeView;
    private WkFeedAttachInfoViewEx attachInfoView;
    private WkFeedPhotoSumTextView photoSumView;

    public FeedImageItemView(Context context) {
        super(context);
        ensurePopupWindow();
    }

    /**
     * Builds the whole view tree in code. It uses rootLayout and dividerView from the superclass,
     * which is why the constructor calls it only after super(context) has run. The result is an 82
     * dp content block with the 89x58 dp image on the right and the text to its left, then the
     * attachment bar below it.
     */
    private void ensurePopupWindow() {
        RelativeLayout contentLayout = new RelativeLayout(context);
        // The id is needed because the attachment bar is placed BELOW this layout by id.
        contentLayout.setId(FeedResources.ViewIds.feed_item_content);

        FrameLayout imageLayout = new FrameLayout(context);
        // The id lets the text layout be placed LEFT_OF the image, so long titles stop before the
        // thumbnail instead of running under it.
        imageLayout.setId(FeedResources.ViewIds.feed_item_imagelayout);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // This margin is the gap between the text column and the thumbnail.
        layoutParams.leftMargin = DimenUtils.dpToPx(14.0F);

        contentLayout.addView(imageLayout, layoutParams);

        thumbImage = new WkImageView(context);
        FrameLayout.LayoutParams imgLayoutParam = new FrameLayout.LayoutParams(
                DimenUtils.dpToPx(89.0F), DimenUtils.dpToPx(58.0F));
        imageLayout.addView(thumbImage, imgLayoutParam);

        videoTimeView = new WkFeedVideoTimeView(context);
        // Both overlays start hidden. setDataToView shows the duration only when the item has one,
        // and the photo count only for video-verified items.
        videoTimeView.setVisibility(View.GONE);
        FrameLayout.LayoutParams timeLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The duration and photo-count overlays share the bottom-right corner of the thumbnail
        // with the same margins, so they sit on top of each other if both are shown.
        timeLp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        timeLp.rightMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_video_time);
        timeLp.bottomMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_video_time);
        imageLayout.addView(videoTimeView, timeLp);

        photoSumView = new WkFeedPhotoSumTextView(context);
        photoSumView.setVisibility(View.GONE);
        FrameLayout.LayoutParams sumLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        sumLp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        sumLp.height = DimenCache.getDimensionInt(getContext(),
                FeedResources.Dimen.feed_height_video_time);
        sumLp.rightMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_video_time);
        sumLp.bottomMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_video_time);
        imageLayout.addView(photoSumView, sumLp);

        RelativeLayout textLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams textInfoLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textInfoLayout.addRule(RelativeLayout.LEFT_OF, imageLayout.getId());
        contentLayout.addView(textLayout, textInfoLayout);

        titleView = new TextView(context);
        titleView.setId(FeedResources.ViewIds.feed_item_title);
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache
                .getDimension(context, FeedResources.Dimen.feed_text_size_relate_title));
        titleView.setLineSpacing(DimenUtils.dpToPx(2.0F), 1.0F);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        RelativeLayout.LayoutParams titleViewLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleViewLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The title is pinned 11 dp from the top and the info view 10 dp from the bottom of the
        // text layout. A two-line title and the info line therefore split the 82 dp row height
        // between them.
        titleViewLp.topMargin = DimenUtils.dpToPx(11.0F);
        textLayout.addView(titleView, titleViewLp);
        // textView end

        infoView = new WkFeedNewsInfoView(context, false);
        RelativeLayout.LayoutParams infoViewLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_size_tag_icon));
        infoViewLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        infoViewLp.bottomMargin = DimenUtils.dpToPx(10.0F);
        textLayout.addView(infoView, infoViewLp);

        RelativeLayout.LayoutParams contenetLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DimenUtils.dpToPx(82.0F));
        contenetLp.leftMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        contenetLp.rightMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        // The fixed 82 dp height lets the title's top margin and the info line's bottom margin
        // land at the same place on every row.
        rootLayout.addView(contentLayout, RelativeLayout.LayoutParams.MATCH_PARENT, contenetLp);

        attachInfoView = new WkFeedAttachInfoViewEx(context);
        attachInfoView.setVisibility(View.GONE);
        // The bar keeps this listener for its whole life, and the listener reads newsData at click
        // time, so it always acts on the item bound most recently.
        attachInfoView.setAttachInfoClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Acts on the item's action type: 1 opens the attachment URL after storing the
                // current rank as show rank, 2 shows a tip, 3 runs the download action, 4 opens
                // the tel address. Event 11 is reported on every click, including unknown codes.
                switch (newsData.getActionType()) {
                    case 1:
                        newsData.setShowRank(getShowRank());
                        ApkUtils.openFeedUrl(context, newsData, newsData.getActionUrl(),
                                getChannelId());
                        break;
                    case 2:
                        showTip(newsData.getActionUrl());
                        break;
                    case 3:
                        // collect is true here, so handleAction skips the "ddlcli" analytics event
                        // that a download confirmed from the row dialog sends.
                        handleAction(true);
                        break;
                    case 4:
                        ApkUtils.openUrl(context, newsData.getTel());
                        break;
                    default:
                        break;
                }
                reportEvent(11, 0, 0);
            }
        });

        RelativeLayout.LayoutParams attachInfoViewLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DimenCache.getDimensionInt(context,
                        FeedResources.Dimen.feed_height_attach_info_ex));
        attachInfoViewLp.addRule(RelativeLayout.BELOW, contentLayout.getId());
        attachInfoViewLp.leftMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        attachInfoViewLp.rightMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_left_right);
        attachInfoViewLp.topMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_attach_info_top);

        attachInfoViewLp.bottomMargin = DimenCache.getDimensionInt(context,
                FeedResources.Dimen.feed_margin_attach_info_one_pic_bottom);

        rootLayout.addView(attachInfoView, attachInfoViewLp);

        RelativeLayout.LayoutParams dvLp = (RelativeLayout.LayoutParams) dividerView.getLayoutParams();
        if (dvLp != null) {
            dvLp.height = (int) DimenCache.getDimension(context,
                    FeedResources.Dimen.feed_text_size_relate_devide);
            // Compared with the text-only row, the divider here has no top gap, because the
            // attachment bar's bottom margin already gives the spacing.
            dvLp.topMargin = 0;
        }
        // The tracker is initialised once per view, before any download id or item is registered
        // with it in bindTagsView or handleAction.
        DownloadTracker.getInstance().init(getContext());
    }

    @Override
    public void setDataToView(FeedItemModel data) {
        super.setDataToView(data);
        if (data != null) {
            String content = data.getContent();
            // The reluctant pattern strips each tag on its own, so "<em>New</em> app" becomes "New
            // app" instead of losing everything between the first "<" and the last ">".
            content = content.replaceAll("\\<.*?>", "");
            titleView.setText(content);
            if (data.isFollowed()) {
                titleView.setTextColor(getResources().getColor(
                        FeedResources.ColorAndDrawableIds.feed_title_text_read));
            } else {
                titleView.setTextColor(getResources().getColor(
                        FeedResources.ColorAndDrawableIds.feed_title_relate_text));
            }
            SparseArray<List<FeedImageInfo>> actions = data.getMergedActions();
            // SparseArray.remove takes a key, not a position. This drops the entry keyed 1, and
            // only when the array holds at least two entries.
            if (actions != null && actions.size() > 1) {
                actions.remove(1);
            }
            infoView.setDataToView(data.getMergedActions());
            if (data.isVideoVerified()) {
                photoSumView.setPhotoSum(data.getImageCount());
            } else {
                photoSumView.setVisibility(View.GONE);
            }
            // A duration of 0 or less hides the overlay. The visibility checks avoid a
            // setVisibility call when the state is already right.
            if (data.getVideoDuration() > 0) {
                if (videoTimeView.getVisibility() != View.VISIBLE) {
                    videoTimeView.setVisibility(View.VISIBLE);
                }
                videoTimeView.
                        setTime(TimeFormatter.formatElapsedTime(data.getVideoDuration()));
            } else {
                if (videoTimeView.getVisibility() != View.GONE) {
                    videoTimeView.setVisibility(View.GONE);
                }
            }
            // An action type of 0 means no attachment: the bar is hidden, and download tracking and
            // file checks are skipped.
            if (data.getActionType() != 0) {
                if (attachInfoView.getVisibility() != View.VISIBLE) {
                    attachInfoView.setVisibility(View.VISIBLE);
                }
                attachInfoView.setDataToView(data);
                // Tag binding runs before the file check. A download id is therefore registered
                // with the tracker even if bindRelateView then resets the item through initViews.
                bindTagsView(data);
                bindRelateView(data);

            } else {
                if (attachInfoView.getVisibility() != View.GONE) {
                    attachInfoView.setVisibility(View.GONE);
                }
            }
        }
    }

    // Checks whether the downloaded APK file and the installed app still exist and resets the state
    private void bindRelateView(FeedItemModel data) {
        Uri uri;
        if (data.getDownloadStatus() == 4) {
            uri = data.getDownloadPath();
            Logger.debug("dddd checkApkExsit OnePic pathUri " + uri);
            if (uri != null) {
                String pathUri = uri.getPath();
                if (!new File(pathUri).exists()) {
                    // initViews clears the download id, sets state 1 and deletes the stored
                    // record, so the bar offers a fresh download.
                    initViews();
                }
            }
        } else if (data.getDownloadStatus() == 5) {
            String pkgName = data.getPackageName();
            Logger.debug("dddd checkApkExsit STATUS_INSTALLED OnePic pkgName " + pkgName);
            if (pkgName != null) {
                if (!ApkUtils.isPackageInstalled(context, data.getPackageName())) {
                    uri = data.getDownloadPath();
                    Logger.debug("dddd checkApkExsit STATUS_INSTALLED BigPic pathUri " + uri);
                    boolean wasDeleted = false;
                    if (uri != null) {
                        String pathUri = uri
                                .getPath();
                        wasDeleted = new File(pathUri)
                                .exists();
                    }
                    if (wasDeleted) {
                        newsData.setDownloadStatus(4);
                        // onHide refreshes the bar, so the button switches to install without a
                        // rebind.
                        onHide();
                    } else {
                        initViews();
                    }
                }
            }
        }
    }

    /**
     * A positive value in the publish time field is used as the download id. Such an item is
     * registered with the tracker so that progress can reach this view. An item already in state 2
     * (running) is resumed through AdDownloadHelper.
     */
    private void bindTagsView(FeedItemModel data) {
        int actionTag = data.getDownloadStatus();
        long dlid = data.getPublishTime();
        if (dlid > 0) {
            DownloadTracker.getInstance().addDownloadId(dlid);
            DownloadTracker.getInstance().addItem(this);
            if (actionTag == 2) {
                AdDownloadHelper.resumeDownload(newsData, loader);
            }
        }
    }

    /**
     * Items with ad type 202, or in state 4 or 5, take the install, launch or confirm path
     * instead of the default click. Every click marks the item read.
     */
    @Override
    public void onClick(View v) {
        int downloadStatus = newsData.getDownloadStatus();
        if (newsData.getAdType() == 202
                || downloadStatus == 5 || downloadStatus == 4) {
            // Ad type 202 always takes this path, whatever the download state. So does any item
            // that is already downloaded or installed. removeWithAnimation then launches, installs
            // or asks for confirmation.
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
        // Reloads the thumbnail from the first image at its measured size. This is skipped when
        // the list or the URL is empty.
        if (newsData.getImageList() != null && newsData.getImageList().size() > 0) {
            String fin = newsData.getImageList().get(0);
            if (!TextUtils.isEmpty(fin)) {
                thumbImage.loadImage(fin, thumbImage.getMeasuredWidth(),
                        thumbImage.getMeasuredHeight());
            }
        }
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        // The drawable is cleared so that a recycled row does not show the previous item's
        // picture; onItemShown loads the new one.
        thumbImage.setImageDrawable(null);
    }

    @Override
    public void onHide() {
        super.onHide();

        // The bar redraws its button and progress from newsData. initViews and bindRelateView call
        // onHide for this reason after they change the download state.
        attachInfoView.refreshStatus(newsData);
    }

    @Override
    public void initViews() {
        // The superclass reset runs first. The item's download id is then zeroed, so bindTagsView
        // will no longer register it, and its state goes back to 1. Its AdManager record, keyed by
        // title, is deleted.
        super.initViews();
        newsData.setPublishTime(0L);
        newsData.setDownloadStatus(1);
        String title = newsData.getTitle();
        AdManager.getInstance(getContext()).deleteRecord(title);
        onHide();
        invalidate();
    }

    /**
     * collect is stored on the item: true for a bar click and false when the action is confirmed
     * in the row dialog. The switch reads the current state, so each click moves the download
     * forward by exactly one step.
     */
    private void handleAction(boolean collect) {
        newsData.setCollected(collect);
        long dlId = newsData.getPublishTime();
        String title = newsData.getTitle();
        switch (newsData.getDownloadStatus()) {
            case 1:
                if (attachInfoView != null && attachInfoView.getVisibility() == View.VISIBLE) {
                    attachInfoView.markDownloadStarted(newsData);
                }
                newsData.setOriginUrl("ad_app_feed");
                // The new id is kept only in the local variable. It is used for the toast, the
                // progress report, the AdManager record and the tracker, but it is not written
                // back to newsData here.
                dlId = AdDownloadHelper.startDownload(newsData, loader, getChannelId());
                if (!collect) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("id", newsData.getFeedId());
                    params.put("tabId", getChannelId());
                    AnalyticsReporter.getInstance().onEvent("ddlcli",
                            new JSONObject(params).toString());
                }
                // A value of 0 or less from startDownload means no download was queued. In that
                // case there is no toast, no event 19 and no tracker registration.
                if (dlId > 0) {
                    ToastUtils.showToast(context,
                            FeedResources.StringRes.feed_attach_title_start_down);
                    int[] progress = queryProgress(dlId);
                    // Right after enqueueing, both values are usually 0. queryProgress returns
                    // {bytes so far, total}, so the arguments are passed swapped to match
                    // reportEvent's (total, progress) order.
                    reportEvent(19, progress[1], progress[0]);
                    if (!TextUtils.isEmpty(title)) {
                        // The record is keyed by title, the same key that initViews deletes by and
                        // that reportEvent sends as downloadKey. A title that is null or empty
                        // skips the insert.
                        DownloadRecord downloadRecord = new DownloadRecord(title, 0, 0, 0, dlId, null);
                        Logger.debug("ddd threepic insert md5 " + newsData.getTitle());
                        AdManager.getInstance(context).insertRecord(downloadRecord);
                    }
                    DownloadTracker.getInstance().addDownloadId(dlId);
                    DownloadTracker.getInstance().addItem(this);
                }
                break;
            case 2:
                int[] progress = queryProgress(newsData.getPublishTime());
                reportEvent(20, progress[1], progress[0]);
                AdDownloadHelper.pauseDownload(newsData, loader);
                break;
            case 3:
                if (dlId > 0) {
                    // The item is registered again before resuming, in case the tracker no longer
                    // holds it, for example after a rebind with no download id.
                    DownloadTracker.getInstance().addDownloadId(dlId);
                    DownloadTracker.getInstance().addItem(this);
                }
                progress = queryProgress(newsData.getPublishTime());
                reportEvent(21, progress[1], progress[0]);
                AdDownloadHelper.resumeDownload(newsData, loader);
                break;

            case 4:
                reportEvent(17, 0, 0);

                boolean isProcessed = AdDownloadHelper.installApk(newsData);
                // A failed install is taken to mean the APK is unusable, so the item drops back to
                // state 1 and the bar is refreshed at once.
                if (!isProcessed) {
                    newsData.setDownloadStatus(1);
                    attachInfoView.refreshStatus(newsData);
                } else {
                    reportEvent(18, 0, 0);
                }
                break;
            case 5:
                ApkUtils.launchApp(context, newsData.getPackageName());
                break;
            default:
                break;
        }
    }

    @Override
    public void onImageSizeChanged(int imageViewWidth, int imageViewHeight) {
        // Progress updates are forwarded only while the bar is visible. Items with action type 0
        // ignore them.
        if (attachInfoView != null
                && attachInfoView.getVisibility() == View.VISIBLE) {
            attachInfoView.updateProgress(imageViewWidth, imageViewHeight,
                    newsData.getTitle(), newsData.getPublishTime());
        }
    }

    /**
     * The result is {bytes_so_far, total_size}, or {0, 0} when the id matches no row. The cursor
     * is closed in the finally block even when getColumnIndexOrThrow throws for a missing column.
     */
    @SuppressLint("NewApi")
    private int[] queryProgress(long id) {
        int[] retval = {0, 0};
        DownloadManager.DownloadQuery query = new DownloadManager.DownloadQuery().setFilterById(id);
        Cursor cursor = null;
        try {
            DownloadManager dm = new DownloadManager(context);
            cursor = dm.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                // getInt narrows the byte counts to int.
                retval[0] = cursor.getInt(cursor.getColumnIndexOrThrow("bytes_so_far"));
                retval[1] = cursor.getInt(cursor.getColumnIndexOrThrow("total_size"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return retval;
    }


    /**
     * Sizes are sent in thousands of bytes using integer division. For example, a 2,500,000-byte
     * total with 999 bytes done is sent as total 2500 and range 0.
     */
    private void reportEvent(int eventId, int totalSize, int progress) {
        FeedActionEvent evt = new FeedActionEvent();
        evt.tabId = getChannelId();
        evt.item = newsData;
        evt.action = eventId;
        evt.total = totalSize / 1000;
        evt.range = progress / 1000;
        evt.downloadKey = newsData.getTitle();

        FeedEventReporter.getInstance().postDetailEvent(evt);
    }

    private void removeWithAnimation() {
        int downloadStatus = newsData.getDownloadStatus();
        // State 6 gets no action and no dialog. States 1 to 3 show a confirmation dialog, and
        // event 3 is reported when it opens.
        if (downloadStatus == 5) {
            ApkUtils.launchApp(context, newsData.getPackageName());
        } else if (downloadStatus == 4) {
            boolean proessed = AdDownloadHelper.installApk(newsData);
            if (!proessed) {
                newsData.setDownloadStatus(1);
                attachInfoView.refreshStatus(newsData);
            }
        } else if (downloadStatus != 6) {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(
                    context);
            alertDialogBuilder
                    .setTitle(context
                            .getString(FeedResources.StringRes.feed_download_dlg_title));
            alertDialogBuilder
                    .setMessage(context
                            .getString(getDownloadDlgMsgResId()));
            alertDialogBuilder
                    .setPositiveButton(
                            context.getString(FeedResources.StringRes.feed_btn_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    // Confirming runs the same state step as a bar click, but with
                                    // collect false.
                                    handleAction(false);
                                }
                            });
            alertDialogBuilder
                    .setNegativeButton(context.getString(FeedResources.StringRes.feed_btn_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
            alertDialogBuilder.create();
            // The dialog is only built and shown here. Nothing changes until the user presses OK.
            alertDialogBuilder.show();
            reportEvent(3, 0, 0);
        }
    }

    /**
     * The dialog message is chosen by state: 1 start, 2 pause, 3 resume, 4 install. Any other
     * state falls back to the start message.
     */
    private int getDownloadDlgMsgResId() {
        int nameResId = FeedResources.StringRes.feed_download_dlg_msg;
        switch (newsData.getDownloadStatus()) {
            case 1:
                nameResId = FeedResources.StringRes.feed_download_dlg_msg;
                break;
            case 2:
                nameResId = FeedResources.StringRes.feed_download_dlg_msg_pause;
                break;
            case 3:
                nameResId = FeedResources.StringRes.feed_download_dlg_msg_resume;
                break;
            case 4:
                nameResId = FeedResources.StringRes.feed_download_dlg_msg_install;
                break;
            default:
                break;
        }
        return nameResId;
    }
}
