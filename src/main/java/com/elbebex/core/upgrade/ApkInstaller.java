package com.elbebex.core.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.belvodor.log.Logger;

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
}
