package com.belvodor.base;

import org.json.JSONObject;

import java.util.Set;

/**
 * Key/value settings that are staged with put* and written with commit.
 */
public interface ConfigStore {
    boolean commit();

    boolean putBoolean(String key, boolean value);

    boolean putInt(String key, int value);

    boolean putString(String key, String value);

    boolean getBoolean(String key, boolean defValue);

    int getInt(String key, int defValue);

    String getString(String key, String defValue);

    JSONObject getJSONObject(String key);

    Set<String> getKeys();
}
