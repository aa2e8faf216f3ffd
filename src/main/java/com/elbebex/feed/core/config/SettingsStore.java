package com.elbebex.feed.core.config;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;

import com.belvodor.app.AppInfo;
import com.elbebex.core.CoreApplication;
import com.elbebex.feed.core.util.DateUtils2;

/**
 * Setting items storage and retrieval. Outside the main process, reads and writes go
 * through {@link ConfigProvider}.
 */
public final class SettingsStore {
    private String prefsName = null;
    private SharedPreferences prefs = null;

    /**
     * Created on first use under the class lock.
     */
    private static SettingsStore instance = null;

    private SettingsStore() {
        // For package a.b the preferences file is a.b_config, opened in private mode (0).
        prefsName = new String(AppInfo.getAppContext().getPackageName() + "_config");
        prefs = AppInfo.getAppContext().getSharedPreferences(prefsName, 0);
    }


    public static SettingsStore getInstance() {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore();
                }
            }
        }
        return instance;
    }


    /**
     * Retrieves the stored value of the given key in long.
     *
     * @param key     storage key
     * @param defVal  value when key does not exist
     * @return Long
     */
    public long getLong(String key, long defVal) {
        // The main process reads prefs directly. Elsewhere the call goes through ConfigProvider,
        // whose insert reads back through this method in the provider's process.
        if (CoreApplication.isMainProcess()) {
            return getPrefs().getLong(key, defVal);
        }
        return ConfigProvider.getLong(key, defVal);
    }

    /**
     * Retrieves the stored value of the given key in integer.
     *
     * @param key     storage key
     * @param defVal  value when key does not exist
     * @return Integer
     */
    public int getInt(String key, int defVal) {
        if (CoreApplication.isMainProcess()) {
            return getPrefs().getInt(key, defVal);
        }
        return ConfigProvider.getInt(key, defVal);
    }

    public boolean getBoolean(String key, boolean defVal) {
        if(CoreApplication.isMainProcess()) {
            return getPrefs().getBoolean(key, defVal);
        }
        return ConfigProvider.getBoolean(key, defVal);
    }

    /**
     * Retrieves the stored value of the given key in string.
     *
     * @param key     storage key
     * @param sDefVal value when key does not exist
     * @return String
     */
    public String getString(String key, String sDefVal) {
        if (CoreApplication.isMainProcess()) {
            return getPrefs().getString(key, sDefVal);
        }
        return ConfigProvider.getString(key, sDefVal);
    }

    /**
     * set or update "key" with the value "val" for Boolean.
     *
     * @param key storage key
     * @param val boolean value
     */
    public void putBoolean(String key, boolean val) {
        if (CoreApplication.isMainProcess()) {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putBoolean(key, val);
            commitEditor(editor);
        } else {
            ConfigProvider.setBoolean(key, val);
        }
    }

    /**
     * set or update "key" with the value "val" for Integer.
     *
     * @param key storage key
     * @param val integer value
     */
    public void putInt(String key, int val) {
        if (CoreApplication.isMainProcess()) {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putInt(key, val);
            commitEditor(editor);
        } else {
            ConfigProvider.setInt(key, val);
        }
    }


    /**
     * set or update "key" with the value "val" for Long.
     *
     * @param key storage key
     * @param val long value
     */
    public void putLong(String key, Long val) {
        // val is unboxed in both branches, so a null Long throws NullPointerException.
        if (CoreApplication.isMainProcess()) {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putLong(key, val);
            commitEditor(editor);
        } else {
            ConfigProvider.setLong(key, val);
        }
    }

    /**
     * set or update "key" with the value "val" for String.
     *
     * @param key storage key
     * @param val string value
     */
    public void putString(String key, String val) {
        if (CoreApplication.isMainProcess()) {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putString(key, val);
            commitEditor(editor);
        } else {
            ConfigProvider.setString(key, val);
        }
    }

    @SuppressLint("NewApi")
    public static void commitEditor(SharedPreferences.Editor editor) {
        // apply writes to disk asynchronously from API 9; older levels use the blocking commit.
        if (Build.VERSION.SDK_INT >= 9) editor.apply();
        else editor.commit();
    }

    /**
     * Check the value of the "key" in shared preferrence
     *
     * @param key storage key
     * @return boolean
     */
    public boolean contains(String key) {
        if (CoreApplication.isMainProcess()) {
            return getPrefs().contains(key);
        }
        // Outside the main process, true only when the provider reports the key present.
        return ConfigProvider.containsKey(key);
    }

    private SharedPreferences getPrefs() {
        return prefs;
    }

    private void saveLastReadTime() {
        putLong("feed_last_read_time", System.currentTimeMillis());
    }

    private long getLastReadTime() {
        return getLong("feed_last_read_time", 0L);
    }

    private void saveLastVideoTime() {
        putLong("feed_last_video_time", System.currentTimeMillis());
    }

    private long getLastVideoTime() {
        return getLong("feed_last_video_time", 0L);
    }

    /**
     * Daily counter: getReadTime is 0 once the last write is not from today, so the first add of a
     * day starts over. For example, with 120000 stored yesterday, addReadTime(5000) today stores
     * 5000.
     */
    public void addReadTime(long duration) {
        putLong("feed_read_time", getReadTime() + duration);
        // Saved after the total so the next read sees today's timestamp.
        saveLastReadTime();
    }

    public long getReadTime() {
        if(DateUtils2.isToday(getLastReadTime())) {
            return getLong("feed_read_time", 0L);
        }else{
            return 0L;
        }
    }

    /**
     * Same daily reset as addReadTime, keyed on feed_last_video_time.
     */
    public void addVideoTime(long duration) {
        putLong("feed_video_time", getVideoTime() + duration);
        saveLastVideoTime();
    }

    public long getVideoTime() {
        if (DateUtils2.isToday(getLastVideoTime())) {
            return getLong("feed_video_time", 0L);
        }else{
            return 0L;
        }
    }

}
