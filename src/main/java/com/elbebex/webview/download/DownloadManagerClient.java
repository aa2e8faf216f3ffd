/*
 * Routes download requests from web pages to a download service and passes the service's app-state
 * updates back to the WebView as events. Each public operation checks ApkUtils.isDownloadProcess.
 * Inside that process it calls DownloadServiceProxy directly; elsewhere it calls the method of the
 * same name on the IDownloadInterface binder held in remoteService, except for the two install
 * queries, and requests a bind first if none is active. bindService connects asynchronously and
 * onServiceConnected fills remoteService later, so a call made before the connection skips the
 * remote step and returns its default (-1, 0, false, null or an empty string). register attaches
 * the message listener and binds early; unregister reverses both.
 */
package com.elbebex.webview.download;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import belvodor.app.dialog.AlertDialogBuilder;

import com.belvodor.app.AppInfo;
import com.belvodor.msg.MessageObserver;
import com.belvodor.log.Logger;
import com.belvodor.util.ConnectivityUtils;
import com.belvodor.util.ToastUtils;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.report.AnalyticsReporter;
import com.elbebex.webview.WkWebView;
import com.elbebex.webview.aidl.IDownloadInterface;
import com.elbebex.webview.core.ServiceLocator;
import com.elbebex.webview.download.utils.WkAppStoreActivateAppInfo;
import com.elbebex.webview.download.utils.WkAppStoreApkInfo;
import com.elbebex.webview.event.DefaultEventDispatcher;
import com.elbebex.webview.event.model.WebViewEvent;
import com.elbebex.webview.ipc.DownloadService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 下载服务代理类
 */
public class DownloadManagerClient {

    /**
     * Binder proxy set in onServiceConnected and cleared in onServiceDisconnected. It stays null
     * until the asynchronous connection completes, and every remote call checks it before use.
     */
    private IDownloadInterface remoteService;
    /**
     * True only between onServiceConnected and a disconnect or unregister. The proxied methods
     * read it to decide whether to request another bind.
     */
    private boolean serviceBound = false;
    /**
     * True once a bind has been requested and until it is unbound.
     */
    private boolean bindRequested = false;

    /**
     * Listener added to AppInfo in register. It is declared for the single message code shown and
     * turns the app-state Parcelable carried in that message into a WebView event.
     */
    private MessageObserver messageHandler = new MessageObserver(new int[]{
            158020014}) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;

            Logger.debug("what:" + what);

            switch (what) {
                case 158020014:
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        // The Bundle needs this class's loader before getParcelable, or
                        // unparceling the app's own info types cannot find their classes.
                        bundle.setClassLoader(getClass().getClassLoader());
                        Parcelable parcelable = bundle
                                .getParcelable("arg3");
                        // Both info types build the same map: type appChange plus status,
                        // packageName, appHid and progress, dispatched as event code 200. Any
                        // other Parcelable, or nothing under arg3, is ignored.
                        if (parcelable instanceof WkAppStoreApkInfo) {
                            WkAppStoreApkInfo info = (WkAppStoreApkInfo) parcelable;

                            Map<String, Object> param = new HashMap<>();
                            param.put("type", "appChange");
                            param.put("status", info.getStatus());
                            param.put("packageName", info.getPackageName());
                            param.put("appHid", info.getAppHid());
                            param.put("progress", info.getProgress());

                            // The dispatcher is looked up on each message, so while none is
                            // registered in ServiceLocator the update is dropped.
                            DefaultEventDispatcher eventDispatcher = ServiceLocator.get(DefaultEventDispatcher.class);
                            if (eventDispatcher != null) {
                                eventDispatcher.dispatchEvent(new WebViewEvent(
                                        200, param));
                            }
                        } else if (parcelable instanceof WkAppStoreActivateAppInfo) {
                            WkAppStoreActivateAppInfo info = (WkAppStoreActivateAppInfo) parcelable;

                            Map<String, Object> param = new HashMap<>();
                            param.put("type", "appChange");
                            param.put("status", info.getStatus());
                            param.put("packageName", info.getPackageName());
                            param.put("appHid", info.getAppHid());
                            param.put("progress", info.getProgress());

                            DefaultEventDispatcher eventDispatcher = ServiceLocator.get(DefaultEventDispatcher.class);
                            if (eventDispatcher != null) {
                                eventDispatcher.dispatchEvent(new WebViewEvent(
                                        200, param));
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private DownloadManagerClient() {

    }

    /**
     * Holder idiom: the JVM initializes Holder, and so creates the single instance, only on the
     * first getInstance call.
     */
    private static class Holder {
        private static DownloadManagerClient instance = new DownloadManagerClient();
    }

    public static DownloadManagerClient getInstance() {
        return Holder.instance;
    }

    /**
     * Called on the main thread when the binding connects or the service process dies. asInterface
     * wraps the binder and returns a local object when the service runs in the same process.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            remoteService = IDownloadInterface.Stub.asInterface(service);
            serviceBound = true;
            Logger.info("连接Service成功");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
            remoteService = null;
            Logger.error("连接Service失败");
        }
    };

    /**
     * Uses the application context so the binding is not tied to an activity. BIND_AUTO_CREATE
     * starts the service if needed, and the result arrives later through serviceConnection, not
     * before this returns.
     */
    private void bindDownloadService() {
        Intent service = new Intent(AppInfo.getAppContext(), DownloadService.class);
        AppInfo.getAppContext().bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
        // Recorded so that unbindService is only called after a bind, because unbinding a
        // connection that was never bound throws IllegalArgumentException.
        bindRequested = true;
    }

    public void register() {
        AppInfo.getInstance().addListener(
                messageHandler);
        // Inside the download process the methods below call DownloadServiceProxy directly, so no
        // binding is made there.
        if (!ApkUtils.isDownloadProcess()) {
            bindDownloadService();
        }
    }

    /**
     * Safe to call when never bound. The unbind is skipped unless a bind has been requested.
     */
    public void unregister() {
        if (bindRequested) {
            AppInfo.getAppContext().unbindService(serviceConnection);
            bindRequested = false;
            // remoteService is left as it is here. Clearing serviceBound makes the next proxied
            // call request a fresh bind.
            serviceBound = false;
        }
        if (messageHandler != null) {
            AppInfo.getInstance().removeListener(
                    messageHandler);
        }
    }

    /**
     * Returns the task id from createTask. It returns -1 outside the download process when the
     * binder is not connected yet or the remote call throws.
     */
    public long startDownload(final WkWebView webView, String url, final String saveName,
                              final String md5, final String apkHID,
                              boolean canAutoInstall) {

        long taskId = -1;

        if (ApkUtils.isDownloadProcess()) {
            taskId = DownloadServiceProxy.getInstance().createTask(url, saveName,
                    md5, apkHID, canAutoInstall);
        } else {
            // On the first call from another process this only starts the bind. remoteService is
            // still null, so the call falls through and returns -1; calls made after
            // onServiceConnected reach the service.
            if (!serviceBound) {
                bindDownloadService();
            }

            if (remoteService != null) {
                try {
                    taskId = remoteService.createTask(url, saveName,
                            md5, apkHID, canAutoInstall);
                } catch (RemoteException e) {
                    // A failed remote call leaves taskId at -1.
                    e.printStackTrace();
                }
            }
        }

        return taskId;
    }

    /**
     * Returns -1 with no toast for null info, and -1 with a toast when external storage is not
     * mounted. Otherwise it returns the addTask result.
     */
    public long startApkDownload(final WkWebView webView, WkAppStoreApkInfo info) {

        long ret = -1;
        if (info != null) {
            String sdcard_stat = Environment.getExternalStorageState();
            if (!sdcard_stat.equals(Environment.MEDIA_MOUNTED)) {
                // MEDIA_SHARED, storage exported over USB, gets the busy message. Any other
                // unmounted state gets the no-sdcard message.
                if (sdcard_stat.equals(Environment.MEDIA_SHARED)) {
                    ToastUtils.showToast(webView.getContext(),
                            FeedResources.StringRes.browser_download_sdcard_busy);
                } else {
                    ToastUtils.showToast(webView.getContext(),
                            FeedResources.StringRes.browser_download_no_sdcard);
                }
            } else {

                if (ApkUtils.isDownloadProcess()) {
                    ret = DownloadServiceProxy.getInstance().addTask(info);
                } else {
                    if (!serviceBound) {
                        bindDownloadService();
                    }

                    if (remoteService != null) {
                        try {
                            ret = remoteService.addTask(info);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return ret;
    }


    /**
     * Forwards info to updateApk in either process. Nothing is returned, and nothing is sent while
     * the binder is unconnected.
     */
    public void pauseApkDownload(final WkWebView webView, WkAppStoreApkInfo info) {

        if (ApkUtils.isDownloadProcess()) {
            DownloadServiceProxy.getInstance().updateApk(info);
        } else {
            if (!serviceBound) {
                bindDownloadService();
            }

            if (remoteService != null) {
                try {
                    remoteService.updateApk(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Forwards info to updateTask, in the same way that pauseApkDownload uses updateApk.
     */
    public void cancelApkDownload(final WkWebView webView, WkAppStoreApkInfo info) {

        if (ApkUtils.isDownloadProcess()) {
            DownloadServiceProxy.getInstance().updateTask(info);
        } else {
            if (!serviceBound) {
                bindDownloadService();
            }

            if (remoteService != null) {
                try {
                    remoteService.updateTask(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Asks checkApkStatus and shows the file-missing toast only when the status is -100. If the
     * service cannot be reached, status stays 0 and no toast appears.
     */
    public void removeApkFile(WkAppStoreApkInfo info) {
        int status = 0;
        if (ApkUtils.isDownloadProcess()) {
            status = DownloadServiceProxy.getInstance().checkApkStatus(info);
        } else {
            if (!serviceBound) {
                bindDownloadService();
            }
            if (remoteService != null) {
                try {
                    status = remoteService.checkApkStatus(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        if (status == -100) {
            ToastUtils.showToast(AppInfo.getAppContext(), FeedResources.StringRes.browser_download_file_no_exist);
        }
    }

    public void openOrInstallApp(final WkWebView webView, String pkgName) {
        // A null or empty pkgName does nothing.
        if (!TextUtils.isEmpty(pkgName)) {
            PackageInfo pkgInfo = null;
            // getPackageInfo throws NameNotFoundException for an absent package. The catch leaves
            // pkgInfo null, which selects the not-installed branch below.
            try {
                pkgInfo = webView.getContext().getPackageManager()
                        .getPackageInfo(pkgName, 0);
            } catch (PackageManager.NameNotFoundException e) {
            }

            if (pkgInfo != null) {
                Intent it = webView.getContext().getPackageManager()
                        .getLaunchIntentForPackage(pkgName);
                ToastUtils.startActivitySafely(webView.getContext(),
                        it);
            } else {
                ToastUtils.showToast(webView.getContext(),
                        FeedResources.StringRes.browser_download_app_no_install);

                // Not installed: after the toast, cancelDownload is sent for pkgName.
                if (ApkUtils.isDownloadProcess()) {
                    DownloadServiceProxy.getInstance().cancelDownload(pkgName);
                } else {
                    if (!serviceBound) {
                        bindDownloadService();
                    }
                    if (remoteService != null) {
                        try {
                            remoteService.cancelDownload(pkgName);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes ids to deleteTasks and returns its int result. It returns -1 when the binder is
     * unreachable or the call throws, and a call with no arguments sends an empty array.
     */
    public int getDownloadStatus(long... ids) {

        int status = -1;

        if (ApkUtils.isDownloadProcess()) {
            status = DownloadServiceProxy.getInstance().deleteTasks(ids);
        } else {
            if (!serviceBound) {
                bindDownloadService();
            }

            if (remoteService != null) {
                try {
                    status = remoteService.deleteTasks(ids);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        return status;
    }

    /**
     * Returns the service's path for pkgName, or an empty string when the binder is not connected
     * or the call throws.
     */
    public String getDownloadPath(String pkgName) {
        String path = "";
        if (ApkUtils.isDownloadProcess()) {
            path = DownloadServiceProxy.getInstance().getPath(pkgName);
        } else {
            if (!serviceBound) {
                bindDownloadService();
            }
            if (remoteService != null) {
                try {
                    path = remoteService.getPath(pkgName);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }

    /**
     * Asks first only on a mobile connection when appInfo does not allow mobile downloads;
     * otherwise it activates at once. Both paths read activateApp's result the same way: -102
     * shows the download-start toast, -101 the downloading toast, and any other value, including
     * the default 0, shows nothing.
     */
    public void showDownloadConfirm(final WkWebView webView, Activity activity, final WkAppStoreActivateAppInfo appInfo) {

        if (ConnectivityUtils.isMobileConnected(webView.getContext())
                && !appInfo.isMobileDownloadAllowed()) {
            // The message is the mobile-network warning, a blank line, then appInfo's display
            // text.
            String mStartmsg = webView.getContext().getResources()
                    .getString(FeedResources.StringRes.browser_download_mobile_network);
            mStartmsg += "\n\n";
            mStartmsg += appInfo.getDisplayText();
            AlertDialogBuilder build = new AlertDialogBuilder(
                    activity);
            build.setTitle(FeedResources.StringRes.browser_download_tip_title);
            build.setMessage(mStartmsg);
            // Each button reports the analytics event with url, pkg and click set to y or n. Only
            // the positive button goes on to activate the app.
            build.setPositiveButton(FeedResources.StringRes.browser_download_confirm,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Map<String, String> params = new HashMap<>();
                            params.put("url", appInfo.getUrl());
                            params.put("pkg", appInfo.getPackageName());
                            params.put("click", "y");
                            JSONObject json = new JSONObject(params);
                            String js = json.toString();
                            AnalyticsReporter.getInstance().onEventValue("brogprstp", js);

                            // Repeats the activation of the else branch below, because here it has
                            // to wait for the user's choice.
                            int result = 0;
                            if (ApkUtils.isDownloadProcess()) {
                                result = DownloadServiceProxy.getInstance().activateApp(appInfo);
                            } else {
                                if (!serviceBound) {
                                    bindDownloadService();
                                }
                                if (remoteService != null) {
                                    try {
                                        result = remoteService.activateApp(appInfo);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            if (result == -102) {
                                ToastUtils.showToast(webView.getContext(),
                                        FeedResources.StringRes.browser_download_start);
                            } else if (result == -101) {
                                ToastUtils.showToast(webView.getContext(),
                                        FeedResources.StringRes.browser_downloading);
                            }
                        }
                    });
            build.setNegativeButton(FeedResources.StringRes.browser_download_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Map<String, String> params = new HashMap<>();
                    params.put("url", appInfo.getUrl());
                    params.put("pkg", appInfo.getPackageName());
                    params.put("click", "n");
                    JSONObject json = new JSONObject(params);
                    String js = json.toString();
                    AnalyticsReporter.getInstance().onEventValue("brogprstp", js);
                }
            });

            // show returns at once and activation runs later in the click listener, so this method
            // returns before any download starts.
            build.show();
        } else {
            int result = 0;
            if (ApkUtils.isDownloadProcess()) {
                result = DownloadServiceProxy.getInstance().activateApp(appInfo);
            } else {
                if (!serviceBound) {
                    bindDownloadService();
                }
                if (remoteService != null) {
                    try {
                        result = remoteService.activateApp(appInfo);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (result == -102) {
                ToastUtils.showToast(webView.getContext(),
                        FeedResources.StringRes.browser_download_start);
            } else if (result == -101) {
                ToastUtils.showToast(webView.getContext(),
                        FeedResources.StringRes.browser_downloading);
            }
        }
    }

    /**
     * Returns what getActivateAppInfo gives, or null when the binder is not connected or the call
     * throws.
     */
    public WkAppStoreActivateAppInfo getActivateAppInfo(String url) {

        WkAppStoreActivateAppInfo info = null;

        if (ApkUtils.isDownloadProcess()) {
            info = DownloadServiceProxy.getInstance().getActivateAppInfo(url);
        } else {
            if (!serviceBound) {
                bindDownloadService();
            }

            if (remoteService != null) {
                try {
                    info = remoteService.getActivateAppInfo(url);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        return info;
    }

    /**
     * Same pattern as getActivateAppInfo, using getApkInfo; null when unreachable.
     */
    public WkAppStoreApkInfo getApkInfo(String url) {
        WkAppStoreApkInfo info = null;
        if (ApkUtils.isDownloadProcess()) {
            info = DownloadServiceProxy.getInstance().getApkInfo(url);
        } else {
            if (!serviceBound) {
                bindDownloadService();
            }
            if (remoteService != null) {
                try {
                    info = remoteService.getApkInfo(url);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        return info;
    }

    /**
     * Passes the list to fillApkList. Nothing is returned, and the call is skipped while
     * unconnected.
     */
    public void updateApkInfos(List<WkAppStoreApkInfo> infos) {
        if (ApkUtils.isDownloadProcess()) {
            DownloadServiceProxy.getInstance().fillApkList(infos);
        } else {
            if (!serviceBound) {
                bindDownloadService();
            }
            if (remoteService != null) {
                try {
                    remoteService.fillApkList(infos);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Forwards id to removeTask.
     */
    public void cancelDownloadById(long id) {
        if (ApkUtils.isDownloadProcess()) {
            DownloadServiceProxy.getInstance().removeTask(id);
        } else {
            if (!serviceBound) {
                bindDownloadService();
            }
            if (remoteService != null) {
                try {
                    remoteService.removeTask(id);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Forwards the package name to deleteFile.
     */
    public void pauseDownload(String packagename) {
        if (ApkUtils.isDownloadProcess()) {
            DownloadServiceProxy.getInstance().deleteFile(packagename);
        } else {
            if (!serviceBound) {
                bindDownloadService();
            }
            if (remoteService != null) {
                try {
                    remoteService.deleteFile(packagename);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Forwards ids to pauseTasks.
     */
    public void resumeDownloads(long[] ids) {
        if (ApkUtils.isDownloadProcess()) {
            DownloadServiceProxy.getInstance().pauseTasks(ids);
        } else {
            if (!serviceBound) {
                bindDownloadService();
            }
            if (remoteService != null) {
                try {
                    remoteService.pauseTasks(ids);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * In the download process this asks ApkUtils.isAppInstalled. In other processes the answer
     * comes from the service's isInstalled. Returns false when the service is not connected yet.
     */
    public boolean isAppInstalled(String pkgName) {

        boolean result = false;

        if (ApkUtils.isDownloadProcess()) {
            result = ApkUtils.isAppInstalled(pkgName);
        } else {
            if (!serviceBound) {
                bindDownloadService();
            }
            if (remoteService != null) {
                try {
                    result = remoteService.isInstalled(pkgName);
                } catch (RemoteException e) {
                    // A RemoteException leaves result false, the same as an unconnected binder.
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * In the download process this asks ApkUtils.isAppInstalling. In other processes the answer
     * comes from the service's isDownloading. Returns false when unreachable.
     */
    public boolean isAppInstalling(String pkgName) {

        boolean result = false;

        if (ApkUtils.isDownloadProcess()) {
            result = ApkUtils.isAppInstalling(pkgName);
        } else {
            if (!serviceBound) {
                bindDownloadService();
            }

            if (remoteService != null) {
                try {
                    result = remoteService.isDownloading(pkgName);
                } catch (RemoteException e) {
                    // A RemoteException leaves result false here too.
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

}
