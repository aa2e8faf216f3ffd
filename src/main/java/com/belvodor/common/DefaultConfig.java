/*
 * Config backed by a private SharedPreferences file, opened through the app context, so
 * AppInfo.setAppContext must run before the constructor. Setters stage changes in one shared
 * editor, and save writes them with a synchronous commit. Getters read the stored file, so values
 * staged but not yet saved are not visible to them.
 */
package com.belvodor.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Config kept in the SharedPreferences file of that name; setters stage, save commits.
 */
public class DefaultConfig implements Config {
    private final SharedPreferences prefs;
    /**
     * Lazily created. It is shared by every setter until save, then dropped.
     */
    private SharedPreferences.Editor editor;

    public DefaultConfig(String name) {
        prefs = AppInfo.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    @Override
    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    @Override
    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    /**
     * Always returns true, because the value is only staged here.
     */
    @Override
    public synchronized boolean setString(String key, String value) {
        edit().putString(key, value);
        return true;
    }

    @Override
    public synchronized boolean setInt(String key, int value) {
        edit().putInt(key, value);
        return true;
    }

    @Override
    public synchronized boolean setBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
        return true;
    }

    /**
     * Callers hold the instance lock, so setters and save share one editor.
     */
    private SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    @Override
    public synchronized boolean save() {
        // Nothing was staged, so nothing is written and the call counts as a success.
        if (editor == null) {
            return true;
        }
        boolean ok = editor.commit();
        // Cleared even when the commit fails, so the values that failed to commit are not retried.
        editor = null;
        return ok;
    }

    /** The value stored as JSON text under the key, or null. */
    @Override
    public JSONObject getJSONObject(String key) {
        // A missing key or text that is not valid JSON gives null; the parse error is logged.
        String value = prefs.getString(key, null);
        if (value != null) {
            try {
                return new JSONObject(value);
            } catch (JSONException e) {
                Logger.error(e);
            }
        }
        return null;
    }

    @Override
    public Set<String> keySet() {
        // A copy of the stored keys, so changing it does not touch the preferences.
        return new HashSet<String>(prefs.getAll().keySet());
    }
}
