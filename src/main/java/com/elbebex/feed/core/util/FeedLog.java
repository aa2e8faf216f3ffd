/*
 * Wraps android.util.Log with a tag prefix for each level, and writes only while enabled is true.
 */
package com.elbebex.feed.core.util;

import android.util.Log;

import java.io.File;

public class FeedLog {
    /**
     * Evaluated once when the class loads. It requires both the debug config flag and a marker
     * file on external storage. Because the field is public and not final, it can be switched
     * later.
     */
    public static boolean enabled = CommonUtils.isDebugMode() && new File("/sdcard/lstt", "log.debug").exists();

    public static void error(String log) {
        if (enabled) {
            // String.valueOf turns a null message into "null" instead of passing null to Log.
            Log.e("Feed_e_", String.valueOf(log));
        }
    }

    public static void error(Throwable ex) {
        if (enabled) {
            Log.e("Feed_e_", String.valueOf(Log.getStackTraceString(ex)));
        }
    }

    public static void error(String tag, String log) {
        if (enabled) {
            Log.e("Feed_e_" + tag, String.valueOf(log));
        }
    }

    public static void warn(String tag, String log) {
        if (enabled) {
            Log.w("Feed_w_" + tag, String.valueOf(log));
        }
    }

    /**
     * Verbose and debug messages go to Log.i under their own prefixes, not to Log.v or Log.d.
     */
    public static void verbose(String tag, String log) {
        if (enabled) {
            Log.i("Feed_v_" + tag, String.valueOf(log));
        }
    }

    public static void debug(String log) {
        if (enabled) {
            Log.i("Feed_d_", String.valueOf(log));
        }
    }

    public static void debug(String tag, String log) {
        if (enabled) {
            Log.i("Feed_d_" + tag, String.valueOf(log));
        }
    }

    public static void info(String log) {
        if (enabled) {
            Log.i("Feed_i_", String.valueOf(log));
        }
    }

    public static void info(String tag, String log) {
        if (enabled) {
            Log.i("Feed_i_" + tag, String.valueOf(log));
        }
    }
}
