/*
 * Declares the download calls a client makes on the service, plus a Stub that the service
 * implements; asInterface turns a bound IBinder back into this interface by its descriptor.
 */
package com.elbebex.webview.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.elbebex.webview.download.utils.WkAppStoreActivateAppInfo;
import com.elbebex.webview.download.utils.WkAppStoreApkInfo;

import java.util.List;

/**
 * The download service's calls. DownloadService runs in the app's process, so the binder a client
 * gets is the service's own Stub and asInterface hands it back as it is.
 */
public interface IDownloadInterface extends IInterface {

    long createTask(String url, String name, String md5, String hid, boolean autoInstall) throws RemoteException;

    long addTask(WkAppStoreApkInfo info) throws RemoteException;

    void updateApk(WkAppStoreApkInfo info) throws RemoteException;

    void updateTask(WkAppStoreApkInfo info) throws RemoteException;

    int checkApkStatus(WkAppStoreApkInfo info) throws RemoteException;

    void cancelDownload(String pkg) throws RemoteException;

    /**
     * The service side reads only the first id.
     */
    int deleteTasks(long... ids) throws RemoteException;

    String getPath(String pkg) throws RemoteException;

    int activateApp(WkAppStoreActivateAppInfo info) throws RemoteException;

    WkAppStoreActivateAppInfo getActivateAppInfo(String url) throws RemoteException;

    WkAppStoreApkInfo getApkInfo(String url) throws RemoteException;

    void fillApkList(List<WkAppStoreApkInfo> infos) throws RemoteException;

    void removeTask(long id) throws RemoteException;

    void deleteFile(String pkg) throws RemoteException;

    void pauseTasks(long[] ids) throws RemoteException;

    boolean isDownloading(String pkg) throws RemoteException;

    boolean isInstalled(String pkg) throws RemoteException;

    abstract class Stub extends Binder implements IDownloadInterface {
        /**
         * The constructor registers this string and asInterface looks it up, so both must use the
         * same one.
         */
        private static final String DESCRIPTOR = "com.elbebex.webview.aidl.IDownloadInterface";

        public Stub() {
            // Links this object to DESCRIPTOR, so queryLocalInterface on it returns the stub
            // itself.
            attachInterface(this, DESCRIPTOR);
        }

        public static IDownloadInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // A binder with no local interface, or one of another type, yields null rather than a
            // cast error.
            return local instanceof IDownloadInterface ? (IDownloadInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder, so onBind can return it directly.
            return this;
        }
    }
}
