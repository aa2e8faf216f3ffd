/*
 * Reads and writes launch state in the private "launcher" preferences file. Each getter supplies
 * its own default for a key that was never written, and each setter writes one key with apply().
 */
package com.elbebex.launcher;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the launcher remembers between starts: whether the app was launched before, and the
 * version that ran last.
 */
public class LaunchPrefs {
    private static final String PREFS_NAME = "launcher";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_LAST_VERSION_CODE = "last_version_code";
    private static final String KEY_LAST_VERSION_NAME = "last_version_name";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isFirstLaunch(Context context) {
        // Reads true until setFirstLaunch stores false, so a fresh install or cleared data counts
        // as a first launch.
        return getPrefs(context).getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public static void setFirstLaunch(Context context, boolean first) {
        // apply() updates the in-memory values at once and writes to disk in the background, so an
        // isFirstLaunch call right after sees the new value.
        getPrefs(context).edit().putBoolean(KEY_FIRST_LAUNCH, first).apply();
    }

    public static int getLastVersionCode(Context context) {
        // 0 means no version was recorded yet.
        return getPrefs(context).getInt(KEY_LAST_VERSION_CODE, 0);
    }

    public static void setLastVersionCode(Context context, int versionCode) {
        getPrefs(context).edit().putInt(KEY_LAST_VERSION_CODE, versionCode).apply();
    }

    public static String getLastVersionName(Context context) {
        return getPrefs(context).getString(KEY_LAST_VERSION_NAME, "");
    }

    public static void setLastVersionName(Context context, String versionName) {
        getPrefs(context).edit().putString(KEY_LAST_VERSION_NAME, versionName).apply();
    }
}
