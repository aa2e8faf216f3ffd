/*
 * Drives one ad's download button through a numbered status kept on the bound FeedItemModel: 1 is
 * idle, 2 comes from onDownloadStart or onDownloadResumed, 3 comes from a pause, 4 waits for
 * install, 5 means the package is present and 6 leaves the label frozen. bind attaches the model
 * and a progress view, registers a broadcast receiver and joins DownloadTracker. Taps go through
 * ensurePopupWindow and performAction, while broadcasts and the static callbacks move the status.
 * Every status change is followed by onHide, which redraws the label, syncs the tracker and may
 * post an event, and two static maps shared by all instances track bound views and the models that
 * unbind leaves behind.
 */
package com.elbebex.feed.detail.photo.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import belvodor.app.dialog.AlertDialogBuilder;
import com.belvodor.util.ToastUtils;
import com.elbebex.core.download.DownloadManager;
import com.elbebex.feed.R;
import com.elbebex.feed.event.DownloadStatusEvent;
import com.elbebex.feed.core.channel.AdDownloadHelper;
import com.elbebex.feed.core.channel.AdManager;
import com.elbebex.feed.core.channel.DownloadRecord;
import com.elbebex.feed.core.channel.DownloadTracker;
import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.channel.ThreadPools;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.FeedActionEvent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.CommonUtils;
import com.elbebex.feed.core.util.FeedLog;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.feed.ui.item.FeedNewsItemView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Download button for an ad item. A state value read through getDownloadStatus picks the label, the
 * dialog text and what a tap does. getPublishTime holds the download id and getTitle is the record
 * key.
 */
public class AdvertDownloadView extends FeedNewsItemView {
    /**
     * Set only by bind; onHide writes labels and percentages here, so bind has to run before any
     * method that redraws.
     */
    private AdvertProgressView progressView;
    /**
     * Non-null exactly while registered; unbind clears it so the next bind registers a fresh
     * DownloadReceiver.
     */
    private BroadcastReceiver receiver;
    /**
     * Static and keyed by view identity, so it is shared by every instance: bind adds the view,
     * unbind removes it, and notifyPackageAdded walks it to find views for a newly installed
     * package.
     */
    private static HashMap<AdvertDownloadView, FeedItemModel> activeViews = new HashMap<>();
    /**
     * Models keyed by title that unbind leaves behind, so setLocalUri can still install a file
     * after its view is gone; a later bind with the same title takes the entry back out.
     */
    private static HashMap<String, FeedItemModel> pendingByKey = new HashMap<>();

    /**
     * Copied as the source of every event this view reports and passed on to
     * AdDownloadHelper.startDownload.
     */
    String source;

    public AdvertDownloadView(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Resets the model to idle with no download id, deletes the stored record for its title
        // and redraws; newsData must already be set and, through onHide, progressView too.
        newsData.setPublishTime(0L);
        newsData.setDownloadStatus(1);
        String url = newsData.getTitle();
        AdManager.getInstance(getContext()).deleteRecord(url);
        onHide();
    }

    @Override
    public void onHide() {
        super.onHide();

        // Statuses outside 1 to 5, such as 6, leave the current label as it was.
        int status = newsData.getDownloadStatus();
        switch (status) {
            case 1:
                showIdleText();
                break;
            case 2:
                progressView.setText(
                        getResources().getString(R.string.feed_attach_download_pause));
                break;
            case 3:
                progressView.setText(
                        getResources().getString(R.string.feed_attach_download_resume));
                break;
            case 4:
                progressView.setText(
                        getResources().getString(R.string.feed_attach_download_install));
                break;
            case 5:
                progressView.setText(
                        getResources().getString(R.string.feed_attach_download_installed));
                break;
            default:
                break;
        }
        // Runs on every redraw, so DownloadTracker's flag for the current download id follows each
        // status change.
        createTipDialog();
        // The record starts with a null local URI and only status 4 with a saved path fills it, so
        // a DownloadStatusEvent reaches the main thread only for a finished download awaiting
        // install; for other statuses the record is built and dropped.
        if (newsData.getDownloadStatus() != 1 && newsData.getDownloadStatus() != 6) {
            DownloadRecord record = new DownloadRecord(newsData.getTitle(), 0, 0,
                    newsData.getDownloadStatus(), 0,
                    null);

            if (newsData.getDownloadStatus() == 4 && newsData.getDownloadPath() != null) {
                record.setLocalUri(newsData.getDownloadPath().toString());
            }
            FeedLog.info("ddd write Ex onDownloadStatusChanged statuse " + newsData.getDownloadStatus());
            if (!TextUtils.isEmpty(record.getLocalUri())) {
                ThreadPools.postToMain(new DownloadStatusEvent(record));
            }
        }
    }

    /**
     * Only for a positive download id: status 2 calls setDownloaded with false and status 3 with
     * true; other statuses leave the tracker as it is.
     */
    private void createTipDialog() {
        long id = newsData.getPublishTime();
        if (id > 0) {
            int status = newsData.getDownloadStatus();
            if (status == 2) {
                DownloadTracker.getInstance().setDownloaded(id, false);
            } else if (status == 3) {
                DownloadTracker.getInstance().setDownloaded(id, true);
            }
        }
    }

    @Override
    public void onImageSizeChanged(int downloaded, int total) {
        super.onImageSizeChanged(downloaded, total);
        // A non-positive total leaves the bar untouched. The long multiply keeps large counts from
        // overflowing int: 30,000,000 of 60,000,000 gives 3,000,000,000 / 60,000,000 = 50, where
        // an int product would wrap.
        if (total > 0) {
            int speed = (int) (downloaded * 100L / total);
            progressView.setProgress(speed);
        }
    }

    public void bind(FeedItemModel newsModel, AdvertProgressView progressView) {
        this.newsData = newsModel;
        this.progressView = progressView;
        // The model is registered for install callbacks, and any model that unbind parked under
        // the same title is dropped since a live view now owns it.
        this.activeViews.put(this, newsModel);
        this.pendingByKey.remove(newsModel.getTitle());
        DownloadTracker.getInstance().init(getContext());
        registerReceiver();
        // An already installed package jumps straight to status 5, whatever status was stored.
        if (ApkUtils.isPackageInstalled(context, newsModel.getPackageName())) {
            newsData.setDownloadStatus(5);
        }
        // The model's publish time carries the download id; the tracker learns it and this view
        // before the first redraw.
        DownloadTracker.getInstance().addDownloadId(newsModel.getPublishTime());
        DownloadTracker.getInstance().addItem(this);
        onHide();
        // queryDownloadStatus returns progress at index 0 and total at index 1, so 25 of 100 shows
        // 25 and an unknown total shows 0. Statuses 4 and 5 always show a full bar.
        if (newsData.getDownloadStatus() != 4 && newsData.getDownloadStatus() != 5) {
            int trakers[] = DownloadTracker.getInstance().queryDownloadStatus(newsData.getPublishTime());
            if (trakers[1] > 0) {
                int speed = (int) (trakers[0] * 100L / trakers[1]);
                this.progressView.setProgress(speed);
            } else {
                this.progressView.setProgress(0);
            }
        } else {
            this.progressView.setProgress(100);
        }
    }

    /**
     * Handles a tap: status 5 tries to launch the app, status 4 installs at once, status 6 ignores
     * the tap, and any other status asks for confirmation first.
     */
    void ensurePopupWindow() {
        int status = newsData.getDownloadStatus();
        if (status == 5) {
            checkInstalled();
        } else if (status == 4) {
            // A failed install sends the button back to idle so the next tap downloads again.
            if (!AdDownloadHelper.installApk(newsData)) {
                newsData.setDownloadStatus(1);
                onHide();
            }
        } else if (status != 6) {
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(context);
            dialogBuilder.setTitle(context.getString(R.string.feed_download_dlg_title));
            // The message follows the status; OK runs performAction(false), cancel only dismisses,
            // and event 3 is reported as soon as the dialog shows.
            dialogBuilder.setMessage(context.getString(getDownloadDlgMsgResId()));
            dialogBuilder.setPositiveButton(context.getString(R.string.feed_btn_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            performAction(false);
                        }
                    });
            dialogBuilder.setNegativeButton(context.getString(R.string.feed_btn_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            dialogBuilder.create();
            dialogBuilder.show();
            reportEvent(3, 0, 0);
        }
    }

    /**
     * Acts on the status read before any change; the flag is stored on the model through
     * setCollected.
     */
    void performAction(boolean flag) {
        newsData.setCollected(flag);
        long id = newsData.getPublishTime();
        String url = newsData.getTitle();

        int status = newsData.getDownloadStatus();

        switch (status) {
            // The origin is stamped before the download starts. Only a positive id counts as
            // started; zero or negative leaves record, tracker and bar untouched. The status stays
            // 1 here and becomes 2 when onDownloadStart is called.
            case 1:
                newsData.setOriginUrl("ad_app_feed");
                long downloadId = 0;
                downloadId = AdDownloadHelper.startDownload(newsData, this, source);

                if (downloadId > 0) {
                    ToastUtils.showToast(context, R.string.feed_attach_title_start_down);
                    int trakers[] = DownloadTracker.getInstance().queryDownloadStatus(downloadId);
                    reportEvent(19, trakers[1], trakers[0]);
                    // The record links the title to the new download id, so it can later be found
                    // or deleted by title, as initViews does.
                    if (!TextUtils.isEmpty(url)) {
                        DownloadRecord record = new DownloadRecord(url, 0, 0, 0, downloadId,
                                null);
                        FeedLog.info("ddd threepic insert md5 " + newsData.getTitle());
                        AdManager.getInstance(context).insertRecord(record);
                    }
                    DownloadTracker.getInstance().addDownloadId(downloadId);
                    DownloadTracker.getInstance().addItem(this);

                    if (trakers[1] > 0) {
                        int speed = (int) (trakers[0] * 100L / trakers[1]);
                        progressView.setProgress(speed);
                    } else {
                        progressView.setProgress(0);
                    }
                }
                break;
            case 2:
                // Pausing sets status 3 at once instead of waiting for a broadcast, and the event
                // carries the progress read before the pause.
                int trakers[] = DownloadTracker.getInstance().queryDownloadStatus(newsData.getPublishTime());
                reportEvent(20, trakers[1], trakers[0]);
                AdDownloadHelper.pauseDownload(newsData, null);
                newsData.setDownloadStatus(3);
                onHide();
                break;
            case 3:
                // Re-registers the stored id with the tracker before resuming; the status stays 3
                // until the receiver sees a resumed broadcast and calls onDownloadResumed.
                if (id > 0) {
                    DownloadTracker.getInstance().addDownloadId(id);
                    DownloadTracker.getInstance().addItem(this);
                }
                trakers = DownloadTracker.getInstance().queryDownloadStatus(newsData.getPublishTime());
                reportEvent(21, trakers[1], trakers[0]);
                AdDownloadHelper.resumeDownload(newsData, null);

                break;
            case 4:
                // Event 17 is reported for every install attempt and event 18 only when installApk
                // succeeds; a failure resets to idle without a redraw here.
                reportEvent(17, 0, 0);
                if (!AdDownloadHelper.installApk(newsData)) {
                    newsData.setDownloadStatus(1);
                } else {
                    reportEvent(18, 0, 0);
                }
                break;
            case 5:
                checkInstalled();
                break;
        }
    }

    /**
     * Parks the model by title for setLocalUri, unregisters the receiver and leaves both the
     * tracker and the shared view map. A failed unregister is swallowed and the receiver reference
     * is cleared either way.
     */
    void unbind() {
        if (newsData != null && !TextUtils.isEmpty(newsData.getTitle())) {
            pendingByKey.put(newsData.getTitle(), newsData);

        }
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Throwable e) {
                //don't care
            }
            receiver = null;

        }
        DownloadTracker.getInstance().removeItem(this);

        activeViews.remove(this);
    }

    private void showIdleText() {
        // The idle state passes -1 instead of a percentage, and the default label is used when the
        // model has no button text of its own.
        progressView.setProgress(-1);
        if (TextUtils.isEmpty(newsData.getButtonText())) {
            progressView.setText(context.getResources().getString(R.string.feed_attach_download));
        } else {
            progressView.setText(newsData.getButtonText());
        }
    }

    private void registerReceiver() {
        // Registered at most once per binding. Repeated bind calls reuse the same receiver.
        if (receiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
            filter.addAction("android.intent.action.DOWNLOAD_STATUS_CHANGED");
            filter.addAction("android.intent.action.DOWNLOAD_REMOVE");

            receiver = new DownloadReceiver();
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Status 1 and any unmatched status use the default message; ensurePopupWindow calls this only
     * for statuses other than 4, 5 and 6.
     */
    private int getDownloadDlgMsgResId() {
        int resId = R.string.feed_download_dlg_msg;
        int status = newsData.getDownloadStatus();
        switch (status) {
            case 1:
                resId = R.string.feed_download_dlg_msg;
                break;
            case 2:
                resId = R.string.feed_download_dlg_msg_pause;
                break;
            case 3:
                resId = R.string.feed_download_dlg_msg_resume;
                break;
            case 4:
                resId = R.string.feed_download_dlg_msg_install;
                break;
        }
        return resId;
    }

    private void reportEvent(int eventId, int totalSize, int progress) {
        FeedActionEvent event = new FeedActionEvent();
        event.source = source;
        event.item = newsData;
        event.action = eventId;
        // Sizes use integer division by 1000, so 1,999 reports 1 and anything under 1000 reports
        // 0.
        event.total = totalSize / 1000;
        event.range = progress / 1000;
        event.downloadKey = newsData.getTitle();
        FeedEventReporter.getInstance().postDetailEvent(event);
    }

    private void checkInstalled() {
        // If the app cannot be launched the button returns to idle, so the package can be
        // downloaded again.
        if (!ApkUtils.launchApp(context, newsData.getPackageName())) {
            newsData.setDownloadStatus(1);
            onHide();
        }
    }

    public void onDownloadStart() {
        FeedLog.debug("onDownloadStartInner: " + newsData.getContent() + " id:" + newsData.getPublishTime());
        // Unlike the pause and resume handlers there is no guard here, so a repeated call reports
        // event 6 again.
        newsData.setDownloadStatus(2);
        onHide();
        FeedActionEvent event = new FeedActionEvent();
        event.action = 6;
        event.source = source;
        event.item = newsData;
        FeedEventReporter.getInstance().postDetailEvent(event);
    }

    public void removeWithAnimation() {
        FeedLog.debug("onTmastDownloadStartInner: " + newsData.getContent());
        // Status 6 keeps the current label in onHide and makes ensurePopupWindow ignore taps;
        // event 22 is reported.
        newsData.setDownloadStatus(6);
        onHide();
        FeedActionEvent event = new FeedActionEvent();
        event.action = 22;
        event.source = source;
        event.item = newsData;
        FeedEventReporter.getInstance().postDetailEvent(event);
    }

    private void onDownloadPaused() {
        FeedLog.debug("onDownloadPausedInner:" + newsData.getContent());
        // The guard skips a repeated pause broadcast, so event 15 is posted only on a change into
        // status 3.
        if (newsData.getDownloadStatus() != 3) {
            newsData.setDownloadStatus(3);
            onHide();
            FeedActionEvent event = new FeedActionEvent();
            event.action = 15;
            event.source = source;
            event.item = newsData;
            FeedEventReporter.getInstance().postDetailEvent(event);
        } else {
            FeedLog.debug("onDownloadPaused is already paused");
        }
    }

    private void onDownloadResumed() {
        FeedLog.debug("onDownloadResumedInner:" + newsData.getContent());
        // Same guard as pausing: event 14 fires only on a change into status 2, from any other
        // status including idle.
        if (newsData.getDownloadStatus() != 2) {
            newsData.setDownloadStatus(2);
            onHide();
            FeedActionEvent event = new FeedActionEvent();
            event.action = 14;
            event.source = source;
            event.item = newsData;
            FeedEventReporter.getInstance().postDetailEvent(event);
        } else {
            FeedLog.debug("onDownloadResumedInner is already resumed");
        }
    }

    private void onDownloadRemoved() {
        FeedLog.debug("onDownloadRemovedInner:" + newsData.getContent());
        // Returns to idle without reporting any event.
        if (newsData.getDownloadStatus() != 1) {
            newsData.setDownloadStatus(1);
            onHide();
        } else {
            FeedLog.debug("onDownloadRemovedInner is already removed");
        }
    }

    private void onDownloadComplete() {
        FeedLog.debug("onDownloadCompleteInner:" + newsData.getContent());
        // A second completion is ignored once status 4 is set. Status 4 and event 4 are recorded
        // only if installApk succeeds; otherwise the saved path is cleared and the button resets
        // to idle.
        if (newsData.getDownloadStatus() != 4) {
            if (AdDownloadHelper.installApk(newsData)) {
                newsData.setDownloadStatus(4);
                onHide();
                FeedActionEvent event = new FeedActionEvent();
                event.action = 4;
                event.source = source;
                event.item = newsData;
                event.downloadKey = newsData.getTitle();
                FeedEventReporter.getInstance().postDetailEvent(event);

            } else {
                newsData.setDownloadPath((Uri) null);
                newsData.setDownloadStatus(1);
                onHide();
            }
        } else {
            FeedLog.debug("onDownloadCompleteInner is already completed");
        }
    }

    private void onPackageAdded() {
        FeedLog.debug("onPackageAddInner");
        // No guard: each call sets status 5 and reports event 5 again.
        newsData.setDownloadStatus(5);
        onHide();

        FeedActionEvent event = new FeedActionEvent();
        event.action = 5;
        event.source = source;
        event.item = newsData;
        FeedEventReporter.getInstance().postDetailEvent(event);
    }

    /**
     * Matches views by comparing their package name with the added one. Any exception ends the loop, so
     * later views are skipped.
     */
    public static void notifyPackageAdded(String packageName) {
        // The map is static, so this reaches views bound anywhere in the process; entries with a
        // null model or another package are passed over.
        if (!activeViews.isEmpty() && !TextUtils.isEmpty(packageName)) {
            try {
                Iterator<Map.Entry<AdvertDownloadView, FeedItemModel>> iter = activeViews.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<AdvertDownloadView, FeedItemModel> entry = iter.next();
                    if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                        if (StringUtils.isEqual(entry.getValue().getPackageName(), packageName)) {
                            entry.getKey().onPackageAdded();
                        }
                    }
                }
            } catch (Throwable e) {
                // don't care
            }
        }
    }

    public static void setLocalUri(String title, String localUri) {
        // Only a title parked by unbind is handled, an empty title or URI is ignored, and the
        // entry stays in the map after the install starts.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(localUri)
                && !pendingByKey.isEmpty() && pendingByKey.containsKey(title)) {
            FeedItemModel newsData = pendingByKey.get(title);
            if (newsData != null) {
                newsData.setDownloadPath(Uri.parse(localUri));
                AdDownloadHelper.installApk(newsData);
            }

        }

    }

    /**
     * Tied to its enclosing view, so each instance hears every download broadcast and filters by
     * its own download id.
     */
    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            // A missing id extra reads as 0 and a missing status extra as -1.
            long id = intent.getLongExtra("extra_download_id", 0);
            int status = intent.getIntExtra("status", -1);

            // Broadcasts for other downloads are dropped here.
            if (id == newsData.getPublishTime()) {
                FeedLog.debug("downloadReceiver action:" + action + " id:" + id);
                if ("android.intent.action.DOWNLOAD_REMOVE".equals(action)) {
                    onDownloadRemoved();
                } else {
                    Cursor cursor = null;
                    try {
                        DownloadManager dm = new DownloadManager(context);
                        DownloadManager.DownloadQuery query = new DownloadManager.DownloadQuery();
                        query.setFilterById(id);
                        cursor = dm.query(query);
                        // The download's row comes from the app's own DownloadManager; no row, or
                        // an empty description, means the broadcast is ignored.
                        if (cursor == null || !cursor.moveToFirst()) {
                            return;
                        }

                        int state = cursor.getInt(cursor.getColumnIndex("status"));
                        String des = cursor.getString(cursor.getColumnIndex("description"));

                        if (TextUtils.isEmpty(des)) {
                            return;
                        }
                        // For a completion, cursor state 8 with a non-empty local_uri saves the
                        // path and completes; state 8 with the column present always returns, even
                        // with an empty URI. Any other state, or a missing column, is treated as a
                        // pause.
                        if ("android.intent.action.DOWNLOAD_COMPLETE".equals(action)) {
                            if (state == 8) {
                                int index = cursor.getColumnIndex("local_uri");
                                if (index != -1) {
                                    String uri = cursor.getString(index);
                                    if (!TextUtils.isEmpty(uri)) {
                                        try {
                                            newsData.setDownloadPath(Uri.parse(uri));
                                            onDownloadComplete();
                                        } catch (Exception e) {
                                            FeedLog.error(e);
                                        }
                                    }
                                    return;
                                }

                            }
                            onDownloadPaused();
                        } else if (status == 190 || status == 192) {
                            onDownloadResumed();
                        } else if (!(status == 200 || status == -1)) {
                            onDownloadPaused();
                        }
                    } catch (Throwable e) {
                        // don't care
                    } finally {
                        // Failures in the query are swallowed, and the cursor is closed on every
                        // path, the early returns included.
                        CommonUtils.closeQuietly(cursor);
                    }
                }

            }

        }
    }
}
