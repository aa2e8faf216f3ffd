/*
 * Downloads and checks a plugin APK for a hosting activity and reports back through a
 * TaskCallback. The result is 1 with the file path when the finished file passes its MD5 check,
 * and 2 when the user declines, no network is found, or the download is removed or fails the
 * check. startDownload stores the PluginInfo, sets up the DownloadManager and a completion
 * receiver, then checks the network and asks the user to confirm in a dialog. A confirmed download
 * goes through enqueueDownload, which reuses or replaces the download whose id is kept in
 * LocalStore under "plugindownload". The receiver matches broadcasts against that same id, and the
 * pluginInfo and downloading fields are shared across these steps.
 */
package com.elbebex.launcher.brand;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import belvodor.app.dialog.AlertDialogBuilder;
import belvodor.app.BaseActivity;

import com.belvodor.app.AppInfo;
import com.belvodor.common.HashUtils;
import com.belvodor.core.FileNameUtils;
import com.belvodor.log.Logger;
import com.belvodor.core.TaskCallback;
import com.belvodor.util.ConnectivityUtils;
import com.belvodor.util.ToastUtils;
import com.elbebex.analytics.AnalyticsAgent;
import com.elbebex.core.CoreApplication;
import com.elbebex.core.LocalStore;
import com.elbebex.core.config.ConfigFetcher;
import com.elbebex.core.download.DownloadManager;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.launcher.ResourceIds;

import java.io.File;

public class BrandAppDownloader {
    private DownloadManager downloadManager;
    private long downloadId;
    /**
     * Folder under CoreApplication.getFeedDir() where getTargetFile, and so the receiver's
     * completion check, expects the file. mkdir in the constructor creates only this last level.
     */
    private File downloadDir;
    /**
     * Destination folder handed to the download request. The file written there must resolve to
     * the same path that getTargetFile returns, or the receiver will not find it.
     */
    private static final String BRAND_DIR = FeedRequestUtils.getBaseDirPath() + "/brandapp";
    private TaskCallback callback;
    private BaseActivity activity;
    /**
     * True from enqueueDownload until a matching completion with an existing file, or a removal
     * broadcast. It is kept only in this instance, so a new downloader starts at false.
     */
    private boolean downloading = false;
    private BroadcastReceiver downloadReceiver;
    /**
     * Plugin from the latest startDownload, read by the network callbacks and by the receiver.
     */
    private PluginInfo pluginInfo;

    /**
     * On retCode 1 this enqueues the current plugin's file; any other code shows the network error
     * toast.
     */
    private TaskCallback mobileNetCallback = new TaskCallback() {
        @Override
        public void onResult(final int retCode, final String retMsg, final Object obj) {
            Logger.debug("EnableMobileNetwork retcode:%s,retmsg:%s,data:%s", retCode, retMsg, obj);
            if (retCode == 1) {
                enqueueDownload(pluginInfo.getUrl(), BRAND_DIR, getTargetFile(pluginInfo).getName());
            } else {
                ToastUtils.showToast(activity, ResourceIds.StringRes.plugin_dialog_download_networ_error);
            }
        }
    };

    /**
     * Handles the result of the config fetch started from the Wi-Fi dialog. An Integer 1 enqueues
     * the download, any other Integer shows a toast, and a non-Integer result is ignored.
     */
    private TaskCallback internetCheckCallback = new TaskCallback() {
        @Override
        public void onResult(final int retCode, final String retMsg, final Object obj) {
            Logger.debug("CheckInternet retcode:%s,retmsg:%s,data:%s", retCode, retMsg, obj);
            if (obj instanceof Integer) {
                switch ((Integer) obj) {
                case 1:
                    if (pluginInfo != null) {
                        enqueueDownload(pluginInfo.getUrl(), BRAND_DIR, getTargetFile(pluginInfo).getName());
                    }
                    break;
                default:
                    ToastUtils.showToast(activity, ResourceIds.StringRes.key_query_failed);
                }
            }
        }
    };

    public BrandAppDownloader(final BaseActivity activity, final TaskCallback callback) {
        this.activity = activity;
        this.callback = callback;

        if (downloadDir == null) {
            downloadDir = new File(CoreApplication.getFeedDir(), "brandapp");
            if (!downloadDir.exists()) {
                downloadDir.mkdir();
            }
        }
    }

    /**
     * initDownloadManager must run first so the receiver is registered before any download can
     * finish.
     */
    public void startDownload(final PluginInfo pluginInfo) {
        this.pluginInfo = pluginInfo;
        initDownloadManager();
        checkNetworkAndDownload(pluginInfo);
    }

    private void checkNetworkAndDownload(final PluginInfo pluginInfo) {
        // Reloads the persisted id so a download enqueued by an earlier instance is still tracked;
        // the value is -1 when none was stored.
        downloadId = LocalStore.getDefaultLongPref("plugindownload", -1L);
        Logger.debug("download id =" + downloadId);
        if (downloadManager == null) {
            if (callback != null) {
                callback.onResult(2, null, null);
            }
            return;
        }
        int status = queryDownloadStatus(downloadManager, downloadId);
        // While a download is running, a second request never opens the dialog. It only resumes
        // the stored download when its status is neither 1 nor 2, and then reports 2. With status
        // 1 or 2, no callback is made.
        if (downloading) {
            if (status != 1 && status != 2) {
                downloadManager.resume(downloadId);
                ToastUtils.showToast(activity, ResourceIds.StringRes.plugin_download_downloading);
                if (callback != null) {
                    callback.onResult(2, null, null);
                }
            }
            return;
        }
        // Wi-Fi is checked first, so mode 0 is chosen whenever Wi-Fi is up, even when mobile data
        // is also connected.
        if (ConnectivityUtils.isWifiConnected(activity)) {
            showDownloadDialog(pluginInfo,
                    activity.getString(ResourceIds.StringRes.plugin_dialog_download),
                    0);
            AnalyticsAgent.getInstance().onEvent("plugin_w");
        } else if (ConnectivityUtils.isMobileConnected(activity)) {
            showDownloadDialog(pluginInfo,
                    activity.getString(ResourceIds.StringRes.plugin_dialog_download_by_mobile_net),
                    1);
            AnalyticsAgent.getInstance().onEvent("plugin_g");
        } else {
            ToastUtils.showToast(activity, activity.getString(ResourceIds.StringRes.key_query_failed));
            if (callback != null) {
                callback.onResult(2, null, null);
            }
        }
    }

    private void enqueueDownload(final String uri, final String dir, final String title) {
        ToastUtils.showToast(activity, ResourceIds.StringRes.plugin_download_start);
        // This is set before the manager or request is touched, so a repeated startDownload on
        // this instance takes the resume branch in checkNetworkAndDownload.
        downloading = true;
        if (downloadManager == null) {
            initDownloadManager();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(uri));
        request.setDestination(dir, title);
        // downloadId is the value loaded in checkNetworkAndDownload. A fresh request is enqueued
        // only when that id has no row (-1) or its status is 8, and the new id is saved under
        // "plugindownload" so the receiver and later runs match it. Otherwise the existing
        // download is kept, and it is resumed unless its status is 1 or 2.
        int status = queryDownloadStatus(downloadManager, downloadId);
        if (status == -1 || status == 8) {
            LocalStore.putDefaultLongPref("plugindownload", downloadManager.enqueue(request));
            AnalyticsAgent.getInstance().onEvent("plugin_dl", getNetworkType());
        } else {
            if (status != 1 && status != 2) {
                downloadManager.resume(downloadId);
            }
        }
    }

    /**
     * Analytics label: "w" for Wi-Fi, "g" for mobile and "n" for neither. Wi-Fi wins when both
     * report connected.
     */
    private String getNetworkType() {
        String network_type = "n";
        if (ConnectivityUtils.isWifiConnected(activity)) {
            network_type = "w";
        } else if (ConnectivityUtils.isMobileConnected(activity)) {
            network_type = "g";
        }
        return network_type;
    }

    /**
     * Returns the status column of the first row for the id, or -1 when the cursor is null or
     * empty. The finally block closes the cursor even on the early return.
     */
    private int queryDownloadStatus(final DownloadManager dm, final long id) {

        DownloadManager.DownloadQuery q = new DownloadManager.DownloadQuery();
        q.setFilterById(id);
        Cursor c = dm.query(q);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    return c.getInt(c
                            .getColumnIndexOrThrow("status"));
                }
            } finally {
                c.close();
            }
        }
        return -1;
    }

    private void initDownloadManager() {
        // The receiver is registered on the activity at most once per instance, while the
        // DownloadManager is recreated on every call.
        if (downloadReceiver == null) {
            IntentFilter filter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
            filter.addAction("android.intent.action.DOWNLOAD_REMOVE");
            downloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, final Intent intent) {
                    if (intent != null) {
                        String action = intent.getAction();
                        // A broadcast without this extra yields 0, which matches only if 0 was
                        // stored as the download id.
                        long completeDownloadId = intent.getLongExtra(
                                "extra_download_id", 0L);
                        // The id is compared with the one in LocalStore rather than downloadId, so
                        // the broadcast matches whichever download was most recently enqueued.
                        if (completeDownloadId == LocalStore.getDefaultLongPref("plugindownload", -1L)) {
                            if ("android.intent.action.DOWNLOAD_COMPLETE".equals(action)) {
                                if (pluginInfo != null) {
                                    File f = getTargetFile(pluginInfo);
                                    // Only this path reports success: the file must exist and pass
                                    // verifyFile, which deletes it on a mismatch. If the file is
                                    // missing, downloading stays true and result 2 is still sent.
                                    if (f.exists() && !TextUtils.isEmpty(f.getAbsolutePath())) {
                                        downloading = false;
                                        AnalyticsAgent.getInstance().onEvent("plugin_dlw", getNetworkType());
                                        if (verifyFile(pluginInfo, f.getAbsolutePath())
                                                && callback != null) {
                                            callback.onResult(1, null, f.getAbsolutePath());
                                            return;
                                        }
                                    }
                                }
                            } else if ("android.intent.action.DOWNLOAD_REMOVE".equals(action)) {
                                downloading = false;
                            }
                            // Reached for a removal, a completion while pluginInfo is null, or a
                            // failed file check.
                            if (callback != null) {
                                callback.onResult(2, null, null);
                            }
                        }
                    }
                }
            };
            activity.registerReceiver(downloadReceiver, filter);
        }
        downloadManager = new DownloadManager(AppInfo.getAppContext());
    }

    private void showDownloadDialog(final PluginInfo info, final String message, final int mode) {
        boolean ret = true;
        // activity is already typed BaseActivity, so this check is false only when activity is
        // null, and that case reports 2.
        if (!(activity instanceof BaseActivity)) {
            ret = false;
        }
        if (!ret) {
            if (callback != null) {
                callback.onResult(2, null, null);
            }
            return;
        }
        // This path returns without calling the callback, because a finishing activity cannot show
        // the dialog.
        if (activity.isFinishing()) {
            Logger.warn("Activity is not running");
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.setTitle(ResourceIds.StringRes.dialog_title_none_aps);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(ResourceIds.StringRes.btn_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // mode 0: on Wi-Fi, check internet access first; mode 1: on mobile network
                if (mode == 0) {
                    ConfigFetcher.getInstance().fetch(internetCheckCallback);
                } else if (mode == 1) {
                    // Connectivity is rechecked at click time. If the device is connected but no
                    // longer on mobile data, nothing is enqueued and no callback is made.
                    if (!ConnectivityUtils.isNetworkConnected(activity)) {
                        ToastUtils.showToast(activity, ResourceIds.StringRes.plugin_dialog_download_networ_error);
                    } else {
                        if (ConnectivityUtils.isMobileConnected(activity)) {
                            enqueueDownload(info.getUrl(), BRAND_DIR, getTargetFile(info).getName());
                        }
                    }
                    AnalyticsAgent.getInstance().onEvent("plugin_g_y");
                }
            }
        });
        builder.setNegativeButton(ResourceIds.StringRes.btn_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                if (callback != null) {
                    callback.onResult(2, null, null);
                }
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialog) {
                if (callback != null) {
                    callback.onResult(2, null, null);
                }
            }
        });
        builder.show();
    }

    // Deletes the file when its checksum does not match the expected MD5.
    public boolean verifyFile(final PluginInfo info, final String fileName) {
        File f = new File(fileName);
        String sign = HashUtils.hash(f);
        // The expected MD5 is upper-cased before an exact comparison. The config may give it in
        // either case, but HashUtils.hash must return upper-case text for the two to match.
        if (!sign.equals(info.getMd5().toUpperCase())) {
            Logger.debug("file sign:%s expect:%s", sign, info.getMd5());
            f.delete();
            return false;
        }

        return true;
    }

    /**
     * Builds baseName-versionCode.ext inside downloadDir, so each version gets its own file. For
     * example, if the url's base name is brand and its extension is apk, version code 12 gives
     * brand-12.apk. The returned file need not exist.
     */
    public File getTargetFile(final PluginInfo info) {
        String baseName = FileNameUtils.getBaseName(info.getUrl());
        String ext = FileNameUtils.getExtension(info.getUrl());
        String targetName = String.format("%s-%d.%s",
                baseName, info.getVersionCode(), ext);
        File f = new File(downloadDir, targetName);
        if (!f.exists()) {
            f = new File(downloadDir, targetName);
        }
        return f;
    }
}
