package com.elbebex.core.upgrade;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.belvodor.common.HashUtils;
import com.belvodor.log.Logger;
import com.elbebex.core.download.DownloadManager;

import java.io.File;

/**
 * Checks and installs a downloaded APK through the system installer.
 */
public class ApkInstaller {

    /**
     * Whether the file is an APK the package manager can read.
     */
    public static boolean isValidApk(Context context, String apkPath) {
        return new File(apkPath).isFile()
                && context.getPackageManager().getPackageArchiveInfo(apkPath, 0) != null;
    }

    /**
     * Opens the system installer on the APK. A forced upgrade also closes the calling screen, so
     * the old version is not used on.
     */
    public static void install(String apkPath, boolean isForced, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Uri uri = Uri.fromFile(new File(apkPath));
            if (Build.VERSION.SDK_INT >= 24) {
                // file:// links may not leave the app from Android 7 on: share it through the provider
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".upgrade.files", new File(apkPath));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Logger.error(e);
            return;
        }
        if (isForced && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Once the download with this id has finished well: deletes the APK when md5 is given and the
     * file does not have it, else opens the system installer on it when install is set.
     */
    public static void whenDownloaded(final Context context, final long downloadId, final File apkFile,
                                      final String md5, final boolean install, final boolean isForced) {
        if (downloadId == -1 || apkFile == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                appContext.unregisterReceiver(this);
                if (intent.getIntExtra(DownloadManager.EXTRA_STATUS, -1) != 200) {
                    return;
                }
                if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(HashUtils.hash(apkFile))) {
                    Logger.warn("md5 mismatch: " + apkFile);
                    apkFile.delete();
                } else if (install) {
                    install(apkFile.getAbsolutePath(), isForced, context);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
