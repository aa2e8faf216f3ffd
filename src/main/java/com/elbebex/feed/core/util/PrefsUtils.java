/*
 * Reads and writes private SharedPreferences through the application context. Callers either use a
 * shared default file named "tt_common" or name the file themselves. Writes use apply, so a value
 * is visible in memory at once and saved to disk later.
 */
package com.elbebex.feed.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PrefsUtils {

    public static SharedPreferences getSharedPreferences(String name) {
        return com.belvodor.app.AppInfo.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getDefaultPreferences() {
        return DefaultPrefsHolder.prefs;
    }

    /**
     * Holder idiom: the default file is opened when getDefaultPreferences is first called, and
     * class initialization guarantees that happens only once.
     */
    private static class DefaultPrefsHolder {
        private static SharedPreferences prefs = com.belvodor.app.AppInfo.getAppContext().getSharedPreferences("tt_common", Context.MODE_PRIVATE);
    }

    /**
     * Each put opens its own editor for a single key, so setting several keys costs one apply per
     * key.
     */
    public static void putInt(String key, int value) {
        getDefaultPreferences().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        getDefaultPreferences().edit().putLong(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        getDefaultPreferences().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getDefaultPreferences().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getDefaultPreferences().getLong(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getDefaultPreferences().getBoolean(key, defValue);
    }

    public static int getIntFrom(String prefsFile, String key, int defValue) {
        // These From readers return defValue without opening any file when the file name is null
        // or empty. The To writers below do no such check.
        return !TextUtils.isEmpty(prefsFile) ? getSharedPreferences(prefsFile).getInt(key, defValue) : defValue;
    }

    public static String getStringFrom(String prefsFile, String key, String defValue) {
        return !TextUtils.isEmpty(prefsFile) ? getSharedPreferences(prefsFile).getString(key, defValue) : defValue;
    }

    public static long getLongFrom(String prefsFile, String key, long defValue) {
        return !TextUtils.isEmpty(prefsFile) ? getSharedPreferences(prefsFile).getLong(key, defValue) : defValue;
    }

    public static void putStringTo(String prefsFile, String key, String value) {
        getSharedPreferences(prefsFile).edit().putString(key, value).apply();
    }

    public static void putIntTo(String prefsFile, String key, int value) {
        getSharedPreferences(prefsFile).edit().putInt(key, value).apply();
    }

    public static void putLongTo(String prefsFile, String key, long value) {
        getSharedPreferences(prefsFile).edit().putLong(key, value).apply();
    }
}
