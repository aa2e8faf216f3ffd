package com.elbebex.launcher.bindapp;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.belvodor.core.FileNameUtils;
import com.belvodor.log.Logger;
import com.elbebex.core.download.DownloadManager;
import com.elbebex.core.upgrade.ApkInstaller;
import com.elbebex.launcher.bindapp.model.BindAppInfo;

import java.io.File;

/**
 * Fetches the APK of an offered app through the app's download manager (its row shows the
 * progress) and hands it to the system installer when the download has finished.
 */
public class BindAppManager {

    public static long bindApp(Context context, BindAppInfo info) {
        if (info == null || TextUtils.isEmpty(info.apkUrl)) {
            return -1;
        }
        final Context appContext = context.getApplicationContext();
        File dir = appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = appContext.getFilesDir();
        }
        final File apk = new File(dir, FileNameUtils.getFileName(info.apkUrl));
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.apkUrl));
        request.setDestination(dir.getAbsolutePath(), apk.getName());
        request.setTitle(info.title);
        request.setDescription(info.desc);
        final long id = DownloadManager.getInstance(appContext).enqueue(request);
        Logger.debug("bind app download id:%s", id);
        ApkInstaller.whenDownloaded(appContext, id, apk, null, true, false);
        return id;
    }
}
