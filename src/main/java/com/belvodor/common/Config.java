package com.belvodor.common;

import org.json.JSONObject;

import java.util.Set;

/**
 * A named set of key/value settings. Setters change the values in memory; save writes them out.
 */
public interface Config {
    boolean getBoolean(String key, boolean defValue);

    String getString(String key, String defValue);

    int getInt(String key, int defValue);

    boolean setString(String key, String value);

    boolean setInt(String key, int value);

    boolean setBoolean(String key, boolean value);

    boolean save();

    JSONObject getJSONObject(String key);

    Set<String> keySet();
}
