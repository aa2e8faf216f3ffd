/*
 * Read-only Config backed by one JSON asset: the constructor reads the whole asset as UTF-8 text
 * and parses it once into a JSONObject, and every getter reads that object. If reading or parsing
 * fails, the error is logged and the object stays null. Getters then return their defaults,
 * getJSONObject and keySet return null, and toString reports an empty config. Every setter and
 * save throw.
 */
package com.belvodor.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import com.belvodor.common.Config;
import com.belvodor.log.Logger;
import com.belvodor.core.FileUtils;

public class AssetConfig implements Config {
    /**
     * Null when the asset was missing, empty or not valid JSON; only loadJson assigns it, and only
     * the constructor calls loadJson.
     */
    private JSONObject json;

    public AssetConfig(Context context, String fileName) {
        AssetManager am = context.getAssets();
        String content = null;
        try {
            InputStream in = am.open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            FileUtils.copyStream(in, out);
            // An IOException here or from open leaves content null, which loadJson treats as an
            // empty config.
            content = new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            Logger.error(e);
        }
        loadJson(content);
        Logger.info("Init asset config OK:" + fileName);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        if (null != json && json.has(key)) {
            try {
                // org.json accepts the strings "true" and "false" here as well; any other
                // non-boolean value throws and falls back to defValue.
                return json.getBoolean(key);
            } catch (JSONException e) {
                Logger.error(e);
            }
        }
        return defValue;
    }

    @Override
    public String getString(String key, String defValue) {
        if (null != json && json.has(key)) {
            try {
                // Non-string values are coerced, so a stored 5 comes back as "5".
                return json.getString(key);
            } catch (JSONException e) {
                Logger.error(e);
            }
        }
        return defValue;
    }

    @Override
    public int getInt(String key, int defValue) {
        if (null != json && json.has(key)) {
            try {
                // Numbers and numeric strings are coerced and truncated, so 3.7 and "12" give 3
                // and 12; other values fall back to defValue.
                return json.getInt(key);
            } catch (JSONException e) {
                Logger.error(e);
            }
        }
        return defValue;
    }

    @Override
    public boolean setString(String key, String value) {
        // Writes throw rather than return false, so this config cannot stand in where a caller
        // expects to set or save values.
        throw new IllegalArgumentException("Asset config is read only");
    }
    @Override
    public boolean setInt(String key, int value) {
        throw new IllegalArgumentException("Asset config is read only");
    }
    @Override
    public boolean setBoolean(String key, boolean value) {
        throw new IllegalArgumentException("Asset config is read only");
    }
    @Override
    public boolean save() {
        throw new IllegalArgumentException("Asset config is read only");
    }

    @Override
    public JSONObject getJSONObject(String key) {
        if (null != json && json.has(key)) {
            try {
                // Null both when the key is absent and when its value is not a JSON object.
                return json.getJSONObject(key);
            } catch (JSONException e) {
                Logger.error(e);
            }
        }
        return null;
    }

    private void loadJson(String rawContent) {
        // Skips parsing for null or empty text, so a failed read leaves json null without logging
        // a second error.
        if (rawContent == null || rawContent.length() == 0) {
            return;
        }
        try {
            json = new JSONObject(rawContent);
        } catch (JSONException e) {
            Logger.error(e);
        }
    }

    @Override
    public String toString() {
        return null != json ? json.toString() : "empty config";
    }

    @Override
    public Set<String> keySet() {
        if (json != null) {
            // Builds a new set on each call, so changing it does not touch the config; null rather
            // than an empty set when json is null.
            Iterator<?> keys = json.keys();
            if (keys != null) {
                Set<String> set = new HashSet<String>();
                while (keys.hasNext()) {
                    set.add((String) keys.next());
                }
                return set;
            }
        }
        return null;
    }
}
