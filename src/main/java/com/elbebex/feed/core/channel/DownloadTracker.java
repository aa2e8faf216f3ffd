/*
 * Tracks download progress for feed items and pushes it to their views on the main thread. Views
 * join through addItem and downloads through addDownloadId; a view matches a download when its
 * news item's publish time equals the download id. After init, the first change in the download
 * table starts a one-second poll on a single background thread that queries each pending id and
 * posts bytes so far and total size to the main-thread handler, which updates matching views and
 * marks a download complete at full size. Package-removed and download-removed broadcasts reset or
 * hide matching views, and release undoes init and drops the singleton.
 */
package com.elbebex.feed.core.channel;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.belvodor.log.Logger;
import com.elbebex.core.download.DownloadManager;
import com.elbebex.core.model.DownloadTable;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.CommonUtils;
import com.elbebex.feed.ui.item.FeedNewsItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DownloadTracker {

    /**
     * Static, so it guards init for the whole class; release clears it together with the instance.
     */
    private static boolean initialized = false;
    private static DownloadTracker instance = null;

    /**
     * Unlike the maps and the id list below, this list is not guarded by the object's monitor.
     */
    private List<FeedNewsItemView> feedItems = new ArrayList<FeedNewsItemView>();
    /**
     * Download id to installed flag, set by setDownloaded; a true value stops polling that id.
     */
    private HashMap<Long, Boolean> downloadedState = new HashMap<Long, Boolean>();
    /**
     * Download id to finished flag, set by the handler when downloaded bytes equal the total; a
     * true value stops polling that id.
     */
    private HashMap<Long, Boolean> completedState = new HashMap<Long, Boolean>();
    /**
     * Ids the poll queries every second; addDownloadId keeps them unique and only release clears
     * the list.
     */
    private List<Long> pendingDownloadIds = new ArrayList<Long>();

    private Context context = null;
    private Handler handler = null;
    private ScheduledExecutorService scheduler = null;
    private DownloadObserver observer = null;
    private DownloadManager downloadManager = null;

    /**
     * Bundle keys shared by the poll and the handler; the id itself is stored under the literal
     * "downid", the same text as keyDownId.
     */
    private final String keyAllBytes = "allbyte";
    private final String keyDowned = "downed";
    private final String keyDownId = "downid";
    /**
     * Set by the first download-table change, so the fixed-rate poll is scheduled only once per
     * init.
     */
    private boolean scheduled = false;

    private PackageRemovedReceiver packageRemovedReceiver = null;
    private DownloadRemovedReceiver downloadRemovedReceiver = null;

    /**
     * The handler stays null until init, so init must run before checkAppDownloaded or the poll
     * sends a message.
     */
    private DownloadTracker() {
        handler = null;
    }

    /**
     * Runs once until release: takes the application context, creates the observer (whose
     * constructor also creates the scheduler), registers both receivers and the download-table
     * observer, then builds the main-thread handler. The observer is built while handler is still
     * null, so its change callbacks come without a handler.
     */
    public void init(Context context) {
        if (!initialized) {
            initialized = true;
            this.context = context.getApplicationContext();
            downloadManager = new DownloadManager(this.context);

            observer = new DownloadObserver();
            packageRemovedReceiver = new PackageRemovedReceiver();
            downloadRemovedReceiver = new DownloadRemovedReceiver();

            registerPackageReceiver();
            registerDownloadReceiver();
            registerObserver();

            handler = new Handler(this.context.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Message type 1 is the only one handled; it is sent by pollDownloadProgress
                    // and checkAppDownloaded.
                    if (1 == msg.what) {
                        Bundle b = msg.getData();
                        final long id = b.getLong("downid");
                        // Every tracked view is checked, so several views sharing one publish time
                        // all receive the same progress.
                        int size = feedItems.size();
                        for (int i = 0; i < size; i++) {
                            FeedNewsItemView view = feedItems.get(i);
                            if (view.getNewsData().getPublishTime() == id) {
                                int allbyte = b.getInt(keyAllBytes);
                                int downed = b.getInt(keyDowned);
                                // Both must be positive, so a failed query (-1 and -1) or a zero
                                // total changes nothing.
                                if (allbyte > 0 && downed > 0) {
                                    // E.g. 512 of 2048 bytes gives 0.25 and the view gets 512 and
                                    // 2048; 2048 of 2048 gives 1, which also marks the id complete
                                    // and stops further polling of it.
                                    float schedule = (float) downed / allbyte;

                                    if (schedule <= 1) {
                                        view.onImageSizeChanged(downed, allbyte);
                                    }
                                    if (schedule == 1) {
                                        // The poll thread reads this map under the same monitor.
                                        synchronized (DownloadTracker.this) {
                                            completedState.put(id, true);
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            };
        }
    }

    public static DownloadTracker getInstance() {
        if (instance == null) {
            synchronized (DownloadTracker.class) {
                if (instance == null) {
                    instance = new DownloadTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Tracks only views carrying news data with a non-empty title; a view already in the list is
     * not added again.
     */
    public void addItem(FeedNewsItemView view) {
        if (view != null && view.getNewsData() != null
                && !TextUtils.isEmpty(view.getNewsData().getTitle())) {
            if (!feedItems.contains(view)) {
                feedItems.add(view);
            }
        }
    }

    /**
     * The id is picked up by the next poll run; ids of zero or below are stored but skipped by the
     * poll.
     */
    public synchronized void addDownloadId(long downloadId) {
        if (!pendingDownloadIds.contains(downloadId)) {
            pendingDownloadIds.add(downloadId);
        }
    }

    private void registerObserver() {
        if (observer != null) {
            // notifyForDescendants is false, so only changes reported on the table URI itself
            // trigger onChange.
            context.getContentResolver().registerContentObserver(DownloadTable.getContentUri(context), false, observer);
        }
    }

    /**
     * Nulling the observer makes a second call do nothing.
     */
    private void unregisterObserver() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    /**
     * Undoes init and clears all tracked state; the next getInstance builds a new tracker.
     * Shutting down the scheduler stops the periodic poll.
     */
    public synchronized void release() {
        if (initialized) {
            initialized = false;
            scheduled = false;
            instance = null;
            unregisterObserver();
            unregisterPackageReceiver();
            unregisterDownloadReceiver();
            completedState.clear();
            downloadedState.clear();
            pendingDownloadIds.clear();
            feedItems.clear();
            scheduler.shutdown();
            scheduler = null;
        }
    }

    /**
     * Created in init; its constructor also creates the single-thread scheduler that release shuts
     * down.
     */
    private class DownloadObserver extends ContentObserver {
        public DownloadObserver() {
            super(handler);
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }

        @Override
        public void onChange(boolean selfChange) {
            // Only the first change after init schedules the poll, which then runs every second
            // with no initial delay until release, whatever later changes arrive.
            if (!scheduled) {
                scheduled = true;
                scheduler.scheduleAtFixedRate(pollRunnable, 0, 1, TimeUnit.SECONDS);
            }
        }
    }

    private Runnable pollRunnable = new Runnable() {

        @Override
        public void run() {
            pollDownloadProgress();
        }
    };

    /**
     * The package data scheme is needed for package-removed broadcasts to match; registration
     * errors are swallowed.
     */
    private void registerPackageReceiver() {

        if (packageRemovedReceiver != null) {

            try {
                IntentFilter removeFilter = new IntentFilter();
                removeFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                removeFilter.addAction("android.intent.action.DOWNLOAD_REMOVE");
                removeFilter.addDataScheme("package");
                context.registerReceiver(packageRemovedReceiver, removeFilter);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * The field is nulled only after a successful unregister, so a failed one leaves it set.
     */
    private void unregisterPackageReceiver() {
        if (packageRemovedReceiver != null) {
            try {
                context.unregisterReceiver(packageRemovedReceiver);
                packageRemovedReceiver = null;
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * This filter has no data scheme, so download-remove intents without a package URI match here;
     * the package receiver also lists this action but its filter requires package data.
     */
    private void registerDownloadReceiver() {
        if (downloadRemovedReceiver != null) {
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.intent.action.DOWNLOAD_REMOVE");
                context.registerReceiver(downloadRemovedReceiver, filter);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    private void unregisterDownloadReceiver() {
        if (downloadRemovedReceiver != null) {
            try {
                context.unregisterReceiver(downloadRemovedReceiver);
                downloadRemovedReceiver = null;
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Runs on the scheduler thread. Copies the id list under the lock so addDownloadId can run
     * meanwhile, skips ids that are not positive or are already finished or installed, and posts
     * the progress of each remaining id to the main-thread handler.
     */
    private void pollDownloadProgress() {
        List<Long> ids;
        synchronized (this) {
            ids = new ArrayList<Long>(pendingDownloadIds);
        }
        int size = ids.size();
        for (int i = 0; i < size; i++) {
            long downid = ids.get(i);
            if (downid > 0) {
                boolean downFinished = false;
                boolean appInstalled = false;

                synchronized (this) {
                    if (completedState.containsKey(downid)) {
                        downFinished = completedState.get(downid);
                    }
                    if (downloadedState.containsKey(downid)) {
                        appInstalled = downloadedState.get(downid);
                    }
                }
                if (downFinished || appInstalled) {
                    continue;
                }
                // The query runs outside the lock; index 0 holds bytes so far and index 1 the
                // total size.
                int[] bytesAndStatus = queryDownloadStatus(downid);// 进度
                Message message = new Message();
                message.what = 1;
                Bundle data = new Bundle();
                data.putLong("downid", downid);
                data.putInt(keyAllBytes, bytesAndStatus[1]);
                data.putInt(keyDowned, bytesAndStatus[0]);

                message.setData(data);
                handler.sendMessage(message);
            }
        }
    }

    @SuppressLint("NewApi")
    public int[] queryDownloadStatus(long downloadId) {
        int[] bytesAndStatus = new int[]{-1, -1,
                0};
        Cursor c = null;

        try {
            DownloadManager.DownloadQuery query =
                    new DownloadManager.DownloadQuery().setFilterById(downloadId);
            c = downloadManager.query(query);
            // Only the first matching row is read.
            if (c != null && c.moveToFirst()) {
                bytesAndStatus[0] =
                        c.getInt(c.getColumnIndexOrThrow("bytes_so_far"));
                bytesAndStatus[1] =
                        c.getInt(c.getColumnIndexOrThrow("total_size"));
                bytesAndStatus[2] =
                        c.getInt(c.getColumnIndex("status"));

            }
        } catch (Throwable t) {
            // Ignore
        } finally {
            CommonUtils.closeQuietly(c);
        }

        return bytesAndStatus;
    }

    /**
     * True when the query found positive bytes so far and a positive total; the two are not
     * compared, e.g. 100 of 2048 bytes returns true.
     */
    public boolean isDownloadFinished(long downloadId) {
        int[] bytesAndStatus = queryDownloadStatus(downloadId);
        return bytesAndStatus[0] > 0 && bytesAndStatus[1] > 0;
    }

    /**
     * A true flag stops polling of this id; false lets the poll query it again.
     */
    public synchronized void setDownloaded(long downid, boolean installed) {

        downloadedState.put(downid, installed);

    }

    /**
     * Resets every view whose publish time equals the id, except items with a download status of 1.
     */
    private void onDownloadRemoved(long downid) {
        // Runs as a broadcast callback and walks the view list without locking.
        int size = feedItems.size();
        for (int i = 0; i < size; i++) {
            FeedNewsItemView view = feedItems.get(i);
            final FeedItemModel newsItemData = view.getNewsData();
            if (null != newsItemData) {
                long publishTime = newsItemData.getPublishTime();
                if (downid == publishTime && newsItemData.getDownloadStatus() != 1) {
                    view.initViews();
                }
            }
        }
    }

    public void removeItem(FeedNewsItemView view) {
        if (view != null) {
            feedItems.remove(view);
        }
    }

    /**
     * Applies only to items whose package name equals the removed package and whose download status is 5.
     * If the item's file no longer exists, the view is reset. Otherwise, or when there is no URI,
     * the download status is set to 4 and the view is hidden.
     */
    private void onPackageRemoved(String pkgName) {
        // An empty or null package name matches no item.
        if (!TextUtils.isEmpty(pkgName)) {
            int size = feedItems.size();
            for (int i = 0; i < size; i++) {
                FeedNewsItemView view = feedItems.get(i);
                final FeedItemModel newsItemData = view.getNewsData();
                if (newsItemData != null) {
                    String packageName = newsItemData.getPackageName();
                    if (pkgName.equals(packageName) && newsItemData.getDownloadStatus() == 5) {
                        boolean removed = true;
                        Uri pathUri = newsItemData.getDownloadPath();
                        Logger.debug("dddd removeApp pathUri " + pathUri);
                        if (pathUri != null) {
                            String path = pathUri.getPath();
                            File file = new File(path);
                            if (!file.exists()) {
                                view.initViews();
                                removed = false;
                            }

                        }
                        if (removed) {
                            newsItemData.setDownloadStatus(4);
                            view.onHide();
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends one progress update for the id at once, outside the poll and without checking the
     * finished or installed flags; needs the handler built by init.
     */
    public void checkAppDownloaded(long downid) {
        Logger.debug("ffff checkAppDownLoaded downid " + downid);
        int[] bytesAndStatus = queryDownloadStatus(downid);
        Message message = new Message();
        message.what = 1;
        Bundle data = new Bundle();
        data.putLong("downid", downid);
        data.putInt(keyAllBytes, bytesAndStatus[1]);
        data.putInt(keyDowned, bytesAndStatus[0]);
        message.setData(data);
        handler.sendMessage(message);
    }

    class PackageRemovedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                    // A package-removed intent carries a package URI, so its scheme-specific part
                    // is the package name.
                    String pkgName = intent.getData().getSchemeSpecificPart();
                    onPackageRemoved(pkgName);
                } else if ("android.intent.action.DOWNLOAD_REMOVE".equals(action)) {
                    Logger.debug("dddddd ACTION_DOWNLOAD_REMOVE");
                }
            }
        }
    }

    class DownloadRemovedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                Logger.debug("ddd onReceive remove ");
                if ("android.intent.action.DOWNLOAD_REMOVE".equals(action)) {
                    // A missing extra yields 0, which the check below ignores.
                    long downid = intent.getLongExtra("extra_download_id", 0);
                    Logger.debug("ddd onReceive remove downId " + downid);
                    if (downid > 0) {
                        onDownloadRemoved(downid);
                    }
                }
            }
        }
    }
}
