// A stand-in for ExoPlayer's Util (obfuscated name i.w): the user agent string.
package com.google.android.exoplayer2.i;

import android.content.Context;
import android.os.Build;

public class w {

    /** getUserAgent: "appName/versionName (Linux;Android release) ExoPlayerLib". */
    public static String a(Context context, String appName) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = "?";
        }
        return appName + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib";
    }
}
