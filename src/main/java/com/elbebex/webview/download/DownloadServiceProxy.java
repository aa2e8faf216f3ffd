/*
 * Tracks app-store downloads in two maps keyed by download id, one for apk infos and one for
 * activate infos; lookups by url or package scan the map's values. Tasks start through enqueue,
 * which places the file in the app's external files folder, and then track or activateApp records
 * the info with status DOWNLOADING. Pausing, cancelling and removing go to the DownloadManager
 * first and then update or drop the recorded info. Recorded changes are sent out through
 * notifyAppChange.
 */
package com.elbebex.webview.download;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belvodor.app.AppInfo;
import com.elbebex.core.download.DownloadManager;
import com.elbebex.core.upgrade.ApkInstaller;
import com.elbebex.webview.download.utils.WkAppStoreActivateAppInfo;
import com.elbebex.webview.download.utils.WkAppStoreApkInfo;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The download service's work, run in the process that holds the downloads: app-store tasks over
 * the app's DownloadManager, their infos by download id, and their changes sent to the app as
 * message 158020014 ("arg3" = the info). Each call does what its caller in DownloadManagerClient
 * asks for.
 */
public class DownloadServiceProxy {
    /**
     * Eagerly built singleton; DownloadService shares this one instance, so the maps below hold
     * the state for every client.
     */
    private static final DownloadServiceProxy INSTANCE = new DownloadServiceProxy();
    /**
     * Concurrent maps, so a loop over values may remove entries without a
     * ConcurrentModificationException, as cancelDownload does through updateTask.
     */
    private final Map<Long, WkAppStoreApkInfo> apkInfos = new ConcurrentHashMap<>();
    private final Map<Long, WkAppStoreActivateAppInfo> activateInfos = new ConcurrentHashMap<>();

    public static DownloadServiceProxy getInstance() {
        return INSTANCE;
    }

    private DownloadManager manager() {
        return DownloadManager.getInstance(AppInfo.getAppContext());
    }

    /**
     * An empty url returns -1 without touching the DownloadManager; callers treat -1 as nothing
     * started.
     */
    private long enqueue(String url, String name, String title) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // This is the same folder startDownload uses to build the file it hands to ApkInstaller.
        request.setDestination(AppInfo.getAppContext().getExternalFilesDir(null).getAbsolutePath(), name);
        request.setTitle(TextUtils.isEmpty(title) ? name : title);
        return manager().enqueue(request);
    }

    /**
     * A download of the app hid that pages hear of like an app-store task; see startDownload.
     */
    public long createTask(String url, String name, String md5, String hid, boolean autoInstall) {
        WkAppStoreApkInfo info = new WkAppStoreApkInfo();
        info.setUrl(url);
        info.setAppHid(hid);
        return track(info, startDownload(url, name, name, md5, autoInstall));
    }

    /**
     * Downloads url under name (by default the url's last segment). Once it has finished, a file
     * without the md5 (when one is given) is deleted; else autoInstall opens the system installer.
     */
    public long startDownload(String url, String name, String title, String md5, boolean autoInstall) {
        if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // For example, a url whose path ends in /files/app.apk gives app.apk; a url with no
            // path falls back to the current time in milliseconds.
            name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : String.valueOf(System.currentTimeMillis());
        }
        long id = enqueue(url, name, title);
        // The installer hook is set up only when there is work after the download, either
        // installing or checking an md5.
        if (id != -1 && (autoInstall || !TextUtils.isEmpty(md5))) {
            Context context = AppInfo.getAppContext();
            ApkInstaller.whenDownloaded(context, id, new File(context.getExternalFilesDir(null), name), md5, autoInstall, false);
        }
        return id;
    }

    public long addTask(WkAppStoreApkInfo info) {
        // The file is named after the package, so pkg gives pkg.apk; enqueue uses that name as the
        // title when the display text is empty.
        return track(info, enqueue(info.getUrl(), info.getPackageName() + ".apk", info.getDisplayText()));
    }

    /**
     * Records a started download: it sets the id and DOWNLOADING on the info, keys the info by id
     * and notifies. An id of -1 leaves the info untouched and is returned unchanged.
     */
    private long track(WkAppStoreApkInfo info, long id) {
        if (id != -1) {
            info.setDownloadId(id);
            info.setStatus("DOWNLOADING");
            apkInfos.put(id, info);
            notifyAppChange(info);
        }
        return id;
    }

    /**
     * Pauses the info's download.
     */
    public void updateApk(WkAppStoreApkInfo info) {
        // Matching is by url, not download id, so the caller's info only needs its url; the stored
        // object is the one changed and sent.
        WkAppStoreApkInfo known = getApkInfo(info.getUrl());
        if (known != null) {
            manager().pause(known.getDownloadId());
            known.setStatus("PAUSED");
            notifyAppChange(known);
        }
    }

    /**
     * Cancels the info's download.
     */
    public void updateTask(WkAppStoreApkInfo info) {
        WkAppStoreApkInfo known = getApkInfo(info.getUrl());
        if (known != null) {
            manager().remove(known.getDownloadId());
            // Dropping the entry here means later lookups by url or package no longer find the
            // task; the info is still sent once with NOT_DOWNLOAD and progress 0.
            apkInfos.remove(known.getDownloadId());
            known.setStatus("NOT_DOWNLOAD");
            known.setProgress(0);
            notifyAppChange(known);
        }
    }

    /**
     * Removes the info's downloaded file: 0 when done, -100 when there is no such file.
     */
    public int checkApkStatus(WkAppStoreApkInfo info) {
        WkAppStoreApkInfo known = getApkInfo(info.getUrl());
        String path = known == null ? null : getPath(known.getPackageName());
        // -100 also covers an unknown url and a download whose row is not found.
        if (path == null || !new File(path).exists()) {
            return -100;
        }
        manager().remove(known.getDownloadId());
        apkInfos.remove(known.getDownloadId());
        return 0;
    }

    /**
     * Every tracked info of the package is cancelled, not only the first.
     */
    public void cancelDownload(String pkg) {
        for (WkAppStoreApkInfo info : apkInfos.values()) {
            if (TextUtils.equals(pkg, info.getPackageName())) {
                updateTask(info);
            }
        }
    }

    /**
     * The status of the first of ids (1 pending, 2 running, 4 paused, 8 done, 16 failed), -1 when
     * unknown.
     */
    public int deleteTasks(long... ids) {
        if (ids == null || ids.length == 0) {
            return -1;
        }
        Cursor cursor = manager().query(new DownloadManager.DownloadQuery().setFilterById(ids[0]));
        try {
            // An id the DownloadManager no longer knows gives an empty cursor, and so -1.
            return cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndexOrThrow("status")) : -1;
        } finally {
            cursor.close();
        }
    }

    public String getPath(String pkg) {
        for (WkAppStoreApkInfo info : apkInfos.values()) {
            if (TextUtils.equals(pkg, info.getPackageName())) {
                // Infos of the package are tried in map order; the first whose download still has
                // a row gives the path.
                Cursor cursor = manager().query(new DownloadManager.DownloadQuery().setFilterById(info.getDownloadId()));
                try {
                    if (cursor.moveToFirst()) {
                        // The stored value is parsed as a URI and reduced to its path part.
                        return Uri.parse(cursor.getString(cursor.getColumnIndexOrThrow("local_uri"))).getPath();
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * -101 when the app is already downloading, -102 when its download starts now, 0 on failure.
     */
    public int activateApp(WkAppStoreActivateAppInfo info) {
        // Any recorded activate info with the same url counts, whatever its status, until
        // removeTask drops it.
        if (getActivateAppInfo(info.getUrl()) != null) {
            return -101;
        }
        long id = enqueue(info.getUrl(), info.getPackageName() + ".apk", info.getDisplayText());
        if (id == -1) {
            return 0;
        }
        info.setDownloadId(id);
        info.setStatus("DOWNLOADING");
        // Activate infos live in their own map, so getApkInfo, getPath and isDownloading never see
        // them.
        activateInfos.put(id, info);
        notifyAppChange(info);
        return -102;
    }

    public WkAppStoreActivateAppInfo getActivateAppInfo(String url) {
        for (WkAppStoreActivateAppInfo info : activateInfos.values()) {
            if (TextUtils.equals(url, info.getUrl())) {
                return info;
            }
        }
        return null;
    }

    public WkAppStoreApkInfo getApkInfo(String url) {
        for (WkAppStoreApkInfo info : apkInfos.values()) {
            if (TextUtils.equals(url, info.getUrl())) {
                return info;
            }
        }
        return null;
    }

    public WkAppStoreActivateAppInfo getActivateAppInfoById(long id) {
        return activateInfos.get(id);
    }

    public WkAppStoreApkInfo getApkInfoById(long id) {
        return apkInfos.get(id);
    }

    /**
     * Copies the known state and progress into each info of the list.
     */
    public void fillApkList(List<WkAppStoreApkInfo> infos) {
        // Infos with no tracked match keep their values; the objects in the given list are changed
        // in place.
        for (WkAppStoreApkInfo info : infos) {
            WkAppStoreApkInfo known = getApkInfo(info.getUrl());
            if (known != null) {
                info.setDownloadId(known.getDownloadId());
                info.setStatus(known.getStatus());
                info.setProgress(known.getProgress());
            }
        }
    }

    public void removeTask(long id) {
        // An id can be in either map, so both are cleared.
        manager().remove(id);
        apkInfos.remove(id);
        activateInfos.remove(id);
    }

    public void deleteFile(String pkg) {
        String path = getPath(pkg);
        if (path != null) {
            // Only the file is deleted; the task and its info stay recorded.
            new File(path).delete();
        }
    }

    public void pauseTasks(long[] ids) {
        manager().pause(ids);
    }

    public boolean isDownloading(String pkg) {
        for (WkAppStoreApkInfo info : apkInfos.values()) {
            // A task with status PAUSED counts as not downloading.
            if (TextUtils.equals(pkg, info.getPackageName()) && "DOWNLOADING".equals(info.getStatus())) {
                return true;
            }
        }
        return false;
    }

    public boolean isInstalled(String pkg) {
        try {
            Context context = AppInfo.getAppContext();
            // Throws NameNotFoundException for a package that isn't installed, which gives the
            // false result.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void notifyAppChange(Parcelable info) {
        // Static, so any code can send an info; the message comes from the shared pool and the
        // info rides in its data bundle.
        Message msg = Message.obtain();
        msg.what = 158020014;
        Bundle data = new Bundle();
        data.putParcelable("arg3", info);
        msg.setData(data);
        AppInfo.getInstance().dispatch(msg);
    }
}
