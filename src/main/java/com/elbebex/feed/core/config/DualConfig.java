/*
 * Reads a server setting by key from the dynamic config, or from the online config when the
 * dynamic one yields null or an empty string, then converts the string to the type asked for.
 * Every typed getter goes through getRaw, so a missing or unparseable value gives the caller's
 * default, or null from getConfig.
 */
package com.elbebex.feed.core.config;

import android.text.TextUtils;

import com.elbebex.core.DynamicConfigManager;
import com.elbebex.core.OnlineConfigManager;

import org.json.JSONObject;

/**
 * The feed's view of the two server configs: a key set in the dynamic config wins over the same
 * key in the online config.
 */
public class DualConfig {

    private static DualConfig instance;

    /**
     * Creates the shared instance on first use; synchronized so two threads starting at once
     * cannot each make one.
     */
    public static synchronized DualConfig getInstance() {
        if (instance == null) {
            instance = new DualConfig();
        }
        return instance;
    }

    private String getRaw(String key) {
        String value = DynamicConfigManager.getInstance().getString(key, "");
        if (TextUtils.isEmpty(value)) {
            value = OnlineConfigManager.getInstance().getString(key, "");
        }
        return value;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        String value = getRaw(key);
        return TextUtils.isEmpty(value) ? defValue : value;
    }

    public JSONObject getConfig(String name) {
        String value = getRaw(name);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new JSONObject(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Any non-empty value other than "true" (in any case), e.g. "1" or "yes", gives false rather
     * than defValue.
     */
    public boolean getBoolean(String key, boolean defValue) {
        String value = getRaw(key);
        return TextUtils.isEmpty(value) ? defValue : Boolean.parseBoolean(value);
    }

    /**
     * An absent key also ends in the catch, because parseInt("") throws; a padded value such as "5
     * " gives defValue too.
     */
    public int getInt(String key, int defValue) {
        try {
            return Integer.parseInt(getRaw(key));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public long getLong(String key, long defValue) {
        try {
            return Long.parseLong(getRaw(key));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
