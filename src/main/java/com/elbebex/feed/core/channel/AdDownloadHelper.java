package com.elbebex.feed.core.channel;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;
import com.elbebex.core.download.DownloadManager;
import com.elbebex.core.upgrade.ApkInstaller;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.CommonUtils;
import com.elbebex.feed.detail.photo.view.AdvertDownloadView;

import org.json.JSONObject;

import java.io.File;

/**
 * Starts, pauses, resumes and installs the app downloads of ad cards through the app's
 * DownloadManager. A card's download id is kept in its publish time and its state (1 none,
 * 2 running, 3 paused, 4 downloaded, 5 installed) in its download status. Each download's description
 * is the JSON {channelId, newsId, appMd5} that the download receivers read back.
 */
public class AdDownloadHelper {

    /**
     * Enqueues the card's app and tells the loader; returns the download id, or 0 when nothing was
     * started.
     */
    public static long startDownload(FeedItemModel model, FeedLoader loader, String channelId) {
        long id = enqueue(model, channelId);
        if (id > 0 && loader != null) {
            loader.onDownloadStart(model);
        }
        return id;
    }

    public static long startDownload(FeedItemModel model, AdvertDownloadView view, String source) {
        long id = enqueue(model, source);
        if (id > 0 && view != null) {
            view.onDownloadStart();
        }
        return id;
    }

    public static void pauseDownload(FeedItemModel model, FeedLoader loader) {
        if (model.getPublishTime() > 0) {
            getDownloadManager().pause(model.getPublishTime());
            if (loader != null) {
                loader.onDownloadPaused(model);
            }
        }
    }

    public static void resumeDownload(FeedItemModel model, FeedLoader loader) {
        if (model.getPublishTime() > 0) {
            getDownloadManager().resume(model.getPublishTime());
            if (loader != null) {
                loader.onDownloadResumed(model);
            }
        }
    }

    /**
     * Opens the system installer on the card's downloaded file; false when there is none.
     */
    public static boolean installApk(FeedItemModel model) {
        return model != null && installApk(model.getDownloadPath());
    }

    public static boolean installApk(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.getPath()) || !new File(uri.getPath()).isFile()) {
            return false;
        }
        ApkInstaller.install(uri.getPath(), false, AppInfo.getAppContext());
        return true;
    }

    /**
     * Whether the card's downloaded file is in place (present and not empty).
     */
    public static boolean verifyDownload(FeedItemModel model) {
        Uri uri = model.getDownloadPath();
        if (uri == null || TextUtils.isEmpty(uri.getPath())) {
            return false;
        }
        File file = new File(uri.getPath());
        return file.isFile() && file.length() > 0;
    }

    /**
     * Gives a shown app card the download it had before: the stored id, and the state read from
     * the download's row (installed when its package is).
     */
    public static void trackAdShow(FeedItemModel model, String channelId) {
        Context context = AppInfo.getAppContext();
        DownloadRecord record = AdManager.getInstance(context).queryRecord(model.getTitle(), null);
        if (record == null || record.getDownloadId() <= 0) {
            return;
        }
        model.setPublishTime(record.getDownloadId());
        int state = queryCardState(model);
        if (state == 4 && ApkUtils.isPackageInstalled(context, model.getPackageName())) {
            state = 5;
        } else if (state == 4 && !verifyDownload(model)) {
            state = 1;
        }
        if (state == 1) {
            model.setPublishTime(0L);
            AdManager.getInstance(context).deleteRecord(model.getTitle());
        }
        model.setDownloadStatus(state);
        Logger.debug("trackAdShow " + channelId + " " + model.getTitle() + " state " + state);
    }

    /**
     * The card state that the status of the card's download gives, read from the download's row;
     * a successful download also gives the card its file.
     */
    public static int queryCardState(FeedItemModel model) {
        Cursor c = null;
        int status = 0;
        String localUri = null;
        try {
            c = getDownloadManager().query(new DownloadManager.DownloadQuery()
                    .setFilterById(model.getPublishTime()));
            if (c != null && c.moveToFirst()) {
                status = c.getInt(c.getColumnIndexOrThrow("status"));
                localUri = c.getString(c.getColumnIndexOrThrow("local_uri"));
            }
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            CommonUtils.closeQuietly(c);
        }
        if (status == 8 && !TextUtils.isEmpty(localUri)) {
            model.setDownloadPath(Uri.parse(localUri));
        }
        return toCardState(status);
    }

    /**
     * The card state of a download row's status: pending or running 2, paused 3, successful 4,
     * failed 3 (it can be resumed), no row 1.
     */
    private static int toCardState(int status) {
        switch (status) {
            case 1:
            case 2:
                return 2;
            case 4:
            case 16:
                return 3;
            case 8:
                return 4;
            default:
                return 1;
        }
    }

    private static long enqueue(FeedItemModel model, String channelId) {
        String url = model.getDownloadUrl();
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        JSONObject desc = new JSONObject();
        try {
            desc.put("channelId", channelId != null ? channelId : "");
            desc.put("newsId", model.getNewsId());
            desc.put("appMd5", model.getTitle());
        } catch (Exception e) {
            Logger.error(e);
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(!TextUtils.isEmpty(model.getAppName()) ? model.getAppName() : model.getContent());
        request.setDescription(desc.toString());
        long id = getDownloadManager().enqueue(request);
        if (id > 0) {
            model.setPublishTime(id);
        }
        return id;
    }

    private static DownloadManager getDownloadManager() {
        return DownloadManager.getInstance(AppInfo.getAppContext());
    }
}
