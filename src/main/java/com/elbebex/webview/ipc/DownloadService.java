/*
 * Hands every binding the same IDownloadInterface stub, whose methods pass their arguments
 * unchanged to the shared DownloadServiceProxy singleton and return its result. The service keeps
 * no state of its own, so all tasks and infos live in the proxy's maps rather than in any service
 * instance.
 */
package com.elbebex.webview.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.elbebex.webview.aidl.IDownloadInterface;
import com.elbebex.webview.download.DownloadServiceProxy;
import com.elbebex.webview.download.utils.WkAppStoreActivateAppInfo;
import com.elbebex.webview.download.utils.WkAppStoreApkInfo;

import java.util.List;

/**
 * The download service clients bind to; every call runs on DownloadServiceProxy.
 */
public class DownloadService extends Service {

    /**
     * One stub per service instance, built with the service, so every bind gets the same object.
     */
    private final IDownloadInterface.Stub binder = new IDownloadInterface.Stub() {
        // Fetched once; the singleton never changes, so holding it here is the same as calling
        // getInstance on each call.
        private final DownloadServiceProxy proxy = DownloadServiceProxy.getInstance();

        @Override
        public long createTask(String url, String name, String md5, String hid, boolean autoInstall) {
            return proxy.createTask(url, name, md5, hid, autoInstall);
        }

        @Override
        public long addTask(WkAppStoreApkInfo info) {
            return proxy.addTask(info);
        }

        @Override
        public void updateApk(WkAppStoreApkInfo info) {
            proxy.updateApk(info);
        }

        @Override
        public void updateTask(WkAppStoreApkInfo info) {
            proxy.updateTask(info);
        }

        @Override
        public int checkApkStatus(WkAppStoreApkInfo info) {
            return proxy.checkApkStatus(info);
        }

        @Override
        public void cancelDownload(String pkg) {
            proxy.cancelDownload(pkg);
        }

        // Passes the varargs array as it is; the proxy returns -1 for null or empty ids.
        @Override
        public int deleteTasks(long... ids) {
            return proxy.deleteTasks(ids);
        }

        @Override
        public String getPath(String pkg) {
            return proxy.getPath(pkg);
        }

        @Override
        public int activateApp(WkAppStoreActivateAppInfo info) {
            return proxy.activateApp(info);
        }

        @Override
        public WkAppStoreActivateAppInfo getActivateAppInfo(String url) {
            return proxy.getActivateAppInfo(url);
        }

        @Override
        public WkAppStoreApkInfo getApkInfo(String url) {
            return proxy.getApkInfo(url);
        }

        @Override
        public void fillApkList(List<WkAppStoreApkInfo> infos) {
            // The proxy writes into the info objects passed in, so the caller sees the change only
            // when it holds those same objects.
            proxy.fillApkList(infos);
        }

        @Override
        public void removeTask(long id) {
            proxy.removeTask(id);
        }

        @Override
        public void deleteFile(String pkg) {
            proxy.deleteFile(pkg);
        }

        @Override
        public void pauseTasks(long[] ids) {
            proxy.pauseTasks(ids);
        }

        @Override
        public boolean isDownloading(String pkg) {
            return proxy.isDownloading(pkg);
        }

        @Override
        public boolean isInstalled(String pkg) {
            return proxy.isInstalled(pkg);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returns the same binder whatever the intent says.
        return binder;
    }
}
