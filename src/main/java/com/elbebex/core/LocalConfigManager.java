package com.elbebex.core;

import com.belvodor.common.FileConfig;

import java.util.Set;

/**
 * The app's local settings kept in the file config.dat (a JSON object) in the files folder.
 */
public class LocalConfigManager {

    private static LocalConfigManager instance;

    private final FileConfig config = new FileConfig("config.dat");

    public static synchronized LocalConfigManager getInstance() {
        if (instance == null) {
            instance = new LocalConfigManager();
        }
        return instance;
    }

    public Set<String> getKeys() {
        return config.keySet();
    }

    public String getValue(String key) {
        return config.getString(key, null);
    }
}
