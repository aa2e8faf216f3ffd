/*
 * Reads and writes single SharedPreferences values; each call opens the named file, and each write
 * commits one key synchronously. The methods that take a Context do the work, in two families: one
 * opens files with MODE_PRIVATE and the other with MODE_MULTI_PROCESS. The deprecated methods get
 * their context from AppInfo.getAppContext() and delegate to those; the "Default" ones use a file
 * named after the app's package name. Both families reach the same file for a given name, so a
 * value written by one can be read by the other.
 */
package com.belvodor.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvodor.app.AppInfo;

public class PrefsHelper {

    /**
     * Takes the private-mode read path through getStringInFile, with the package name as the file
     * name.
     */
    @Deprecated
    public static String getDefaultStringPref(String key, String defValue) {
        return getStringInFile(AppInfo.getAppContext().getPackageName(), key, defValue);
    }

    @Deprecated
    public static long getDefaultLongPref(String key, long defValue) {
        // Reads the default file in private mode, while getDefaultLongMultiProcess reads the same
        // file in multi-process mode.
        return getLongInFile(AppInfo.getAppContext().getPackageName(), key, defValue);
    }

    @Deprecated
    public static boolean putDefaultStringPref(String key, String value) {
        return putStringInFile(AppInfo.getAppContext().getPackageName(), key, value);
    }

    @Deprecated
    public static boolean putDefaultIntPref(String key, int value) {
        return putIntInFile(AppInfo.getAppContext().getPackageName(), key, value);
    }

    /**
     * Writes the default file in private mode; the multi-process readers still see the value,
     * since only the open mode differs.
     */
    @Deprecated
    public static boolean putDefaultLongPref(String key, long value) {
        return putLongInFile(AppInfo.getAppContext().getPackageName(), key, value);
    }

    @Deprecated
    public static boolean getBooleanInFile(String file, String key,
            boolean defValue) {
        return getBooleanPref(AppInfo.getAppContext(), file, key, defValue);
    }

    @Deprecated
    public static String getStringInFile(String file, String key,
            String defValue) {
        return getStringPref(AppInfo.getAppContext(), file, key, defValue);
    }

    @Deprecated
    public static long getLongInFile(String file, String key, long defValue) {
        return getLongPref(AppInfo.getAppContext(), file, key, defValue);
    }

    @Deprecated
    public static boolean putStringInFile(String file, String key, String value) {
        return putStringPref(AppInfo.getAppContext(), file, key, value);
    }

    @Deprecated
    public static boolean putIntInFile(String file, String key, int value) {
        return putIntPref(AppInfo.getAppContext(), file, key, value);
    }

    @Deprecated
    public static boolean putLongInFile(String file, String key, long value) {
        return putLongPref(AppInfo.getAppContext(), file, key, value);
    }

    /**
     * Although named like the private-mode readers, this goes through getBooleanFromFile to the
     * multi-process reader.
     */
    @Deprecated
    public static boolean getDefaultBooleanPref(String key, boolean defValue) {
        return getBooleanFromFile(AppInfo.getAppContext().getPackageName(), key, defValue);
    }

    /**
     * The only default boolean setter; it writes in multi-process mode, matching
     * getDefaultBooleanPref, which also reads that way.
     */
    @Deprecated
    public static boolean putDefaultBooleanMultiProcess(String key, boolean value) {
        return putBooleanMultiProcessInFile(AppInfo.getAppContext().getPackageName(), key, value);
    }

    @Deprecated
    public static String getDefaultStringMultiProcess(String key, String defValue) {
        return getStringMultiProcessInFile(AppInfo.getAppContext().getPackageName(), key, defValue);
    }

    /**
     * Reads with MODE_MULTI_PROCESS through getIntMultiProcessInFile, while putDefaultIntPref
     * writes the same file with MODE_PRIVATE.
     */
    @Deprecated
    public static int getDefaultIntPref(String key, int defValue) {
        return getIntMultiProcessInFile(AppInfo.getAppContext().getPackageName(), key, defValue);
    }

    @Deprecated
    public static long getDefaultLongMultiProcess(String key, long defValue) {
        return getLongMultiProcessInFile(AppInfo.getAppContext().getPackageName(), key, defValue);
    }

    @Deprecated
    public static boolean putDefaultStringMultiProcess(String key, String value) {
        return putStringMultiProcessInFile(AppInfo.getAppContext().getPackageName(), key, value);
    }

    @Deprecated
    public static boolean putDefaultIntMultiProcess(String key, int value) {
        return putIntMultiProcessInFile(AppInfo.getAppContext().getPackageName(), key, value);
    }

    @Deprecated
    public static boolean putDefaultLongMultiProcess(String key, long value) {
        return putLongMultiProcessInFile(AppInfo.getAppContext().getPackageName(), key, value);
    }

    /**
     * Although named like getBooleanInFile, this opens the file in multi-process mode.
     */
    @Deprecated
    public static boolean getBooleanFromFile(String file, String key, boolean defValue) {
        return getBooleanMultiProcess(AppInfo.getAppContext(), file, key, defValue);
    }

    @Deprecated
    public static String getStringMultiProcessInFile(String file, String key,
                                                     String defValue) {
        return getStringMultiProcess(AppInfo.getAppContext(), file, key, defValue);
    }

    @Deprecated
    public static int getIntMultiProcessInFile(String file, String key, int defValue) {
        return getIntMultiProcess(AppInfo.getAppContext(), file, key, defValue);
    }

    @Deprecated
    public static long getLongMultiProcessInFile(String file, String key, long defValue) {
        return getLongMultiProcess(AppInfo.getAppContext(), file, key, defValue);
    }

    @Deprecated
    public static boolean putBooleanMultiProcessInFile(String file, String key, boolean value) {
        return putBooleanMultiProcess(AppInfo.getAppContext(), file, key, value);
    }

    @Deprecated
    public static boolean putStringMultiProcessInFile(String file, String key,
                                                      String value) {
        return putStringMultiProcess(AppInfo.getAppContext(), file, key, value);
    }

    @Deprecated
    public static boolean putIntMultiProcessInFile(String file, String key, int value) {
        return putIntMultiProcess(AppInfo.getAppContext(), file, key, value);
    }

    @Deprecated
    public static boolean putLongMultiProcessInFile(String file, String key, long value) {
        return putLongMultiProcess(AppInfo.getAppContext(), file, key, value);
    }

    /**
     * getSharedPreferences returns one shared instance per file name within the process, so
     * repeated opens here are cheap after the first load.
     */
    public static boolean getBooleanPref(Context ctx, String file, String key,
            boolean defValue) {
        SharedPreferences prefs = ctx
                .getSharedPreferences(file, Context.MODE_PRIVATE);
        // Returns defValue when the key is absent; if the key holds another type, such as a string
        // written by putStringPref, getBoolean throws ClassCastException.
        return prefs.getBoolean(key, defValue);
    }


    public static String getStringPref(Context ctx, String file,
            String key, String defValue) {
        SharedPreferences prefs = ctx
                .getSharedPreferences(file, Context.MODE_PRIVATE);
        return prefs.getString(key, defValue);
    }

    public static int getIntPref(Context ctx, String file,
            String key, int defValue) {
        SharedPreferences sp = ctx.getSharedPreferences(file, Context.MODE_PRIVATE);
        // A long written by putLongPref under this key makes getInt throw ClassCastException
        // rather than narrow the value.
        return sp.getInt(key, defValue);
    }

    public static long getLongPref(Context ctx, String file, String key, long defValue) {
        SharedPreferences prefs = ctx.getSharedPreferences(file, Context.MODE_PRIVATE);
        return prefs.getLong(key, defValue);
    }

    public static boolean putStringPref(Context ctx, String file, String key, String value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(file, Context.MODE_PRIVATE)
                .edit();
        editor.putString(key, value);
        // commit writes to disk on the calling thread and returns whether the write succeeded, so
        // these put methods block, and a failed write returns false.
        return editor.commit();
    }

    public static boolean putIntPref(Context ctx, String file,
            String key, int value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        // Each put opens a fresh editor and commits only this key, so writing several keys costs
        // one disk write each.
        return editor.commit();
    }

    public static boolean putLongPref(Context ctx, String file, String key, long value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(file, Context.MODE_PRIVATE)
                .edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static boolean getBooleanMultiProcess(Context ctx, String file,
            String key, boolean defValue) {
        // MODE_MULTI_PROCESS asks getSharedPreferences to reload the file if it changed on disk
        // since this process loaded it, so values written by other processes can be seen.
        SharedPreferences prefs = ctx
                .getSharedPreferences(file, Context.MODE_MULTI_PROCESS);
        return prefs.getBoolean(key, defValue);
    }

    public static String getStringMultiProcess(Context ctx, String file,
            String key, String defValue) {
        SharedPreferences prefs = ctx
                .getSharedPreferences(file, Context.MODE_MULTI_PROCESS);
        return prefs.getString(key, defValue);
    }

    public static int getIntMultiProcess(Context ctx, String file,
            String key, int defValue) {
        SharedPreferences sp = ctx.getSharedPreferences(file, Context.MODE_MULTI_PROCESS);
        return sp.getInt(key, defValue);
    }

    public static long getLongMultiProcess(Context ctx, String file, String key, long defValue) {
        SharedPreferences prefs = ctx.getSharedPreferences(file, Context.MODE_MULTI_PROCESS);
        return prefs.getLong(key, defValue);
    }

    public static boolean putBooleanMultiProcess(Context ctx, String file, String key, boolean value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(file, Context.MODE_MULTI_PROCESS)
                .edit();
        editor.putBoolean(key, value);
        // Another process sees this value only when it next loads the file, as the multi-process
        // readers here do on each open.
        return editor.commit();
    }

    public static boolean putStringMultiProcess(Context ctx, String file, String key, String value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(file, Context.MODE_MULTI_PROCESS)
                .edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static boolean putIntMultiProcess(Context ctx, String file, String key, int value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(file, Context.MODE_MULTI_PROCESS)
                .edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static boolean putLongMultiProcess(Context ctx, String file, String key, long value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(file, Context.MODE_MULTI_PROCESS)
                .edit();
        editor.putLong(key, value);
        return editor.commit();
    }
}
