/*
 * Static queries against the package manager: whether a package is installed, whether an app is a
 * system app, and a hash of this app's signing certificate. Failures return false or an empty
 * string instead of throwing.
 */
package com.belvodor.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.belvodor.common.HashUtils;
import com.belvodor.log.Logger;

public class PackageUtils {

    public static boolean isPackageInstalled(Context context, String pkg) {
        // Null or empty names return false without asking the package manager.
        if (pkg == null || pkg.length() == 0) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            pm.getApplicationInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    
    public static boolean isSystemApp(ApplicationInfo appInfo) {
        // FLAG_SYSTEM is a single bit, so any non-zero masked value means it is set; null info
        // counts as not a system app.
        return appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
    }

    public static String getAppSignature(Context context) {
        PackageManager pm = context.getPackageManager();
        String signature = "";
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                Signature[] sigs = packageInfo.signatures;
                if (sigs != null && sigs.length > 0 && sigs[0] != null) {
                    // Only the first signature is hashed; an app with no signatures, or a failed
                    // lookup, yields the empty string.
                    signature = HashUtils.hash(sigs[0].toByteArray());
                    Logger.debug("pkg:%s,sig:%s", context.getPackageName(), signature);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(e);
        }

        return signature;
    }

}
