/*
 * Process-wide cache of Config objects keyed by name, shared by all four kinds: file, stored,
 * asset and default. Each getter returns the cached entry, or creates one and stores it with
 * putIfAbsent. A name therefore maps to the first config stored under it, whatever kind a later
 * call asks for: getStoredConfig on a name first loaded by getConfig returns the FileConfig.
 * removeConfig drops an entry so the next getter creates a new one.
 */
package com.belvodor.util;

import android.content.Context;

import com.belvodor.common.Config;
import com.belvodor.common.DefaultConfig;
import com.belvodor.common.FileConfig;
import com.belvodor.common.StoredConfig;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigRegistry {
    private static ConcurrentHashMap<String, Config> configs = new ConcurrentHashMap<String, Config>();

    public static Config getConfig(String name) {
        Config config = configs.get(name);
        if (config == null) {
            config = new FileConfig(name);
            // Two threads may both build a config for a new name; putIfAbsent keeps the first one
            // stored, and the other thread returns that one and discards its own.
            Config existing = configs.putIfAbsent(name, config);
            if (existing != null) {
                config = existing;
            }
        }
        return config;
    }

    public static Config getConfigForFile(File f) {
        return getConfig(f.getAbsolutePath());
    }

    public static Config getStoredConfig(String name) {
        Config config = configs.get(name);
        if (config == null) {
            config = new StoredConfig(name);
            Config existing = configs.putIfAbsent(name, config);
            if (existing != null) {
                config = existing;
            }
        }
        return config;
    }

    public static Config getStoredConfigForFile(File f) {
        return getStoredConfig(f.getAbsolutePath());
    }

    public static Config getAssetConfig(Context context, String fileName) {
        // Keyed by the bare asset file name, unlike the File variants, which key by absolute path.
        Config config = configs.get(fileName);
        if (config == null) {
            config = new AssetConfig(context, fileName);
            Config existing = configs.putIfAbsent(fileName, config);
            if (existing != null) {
                config = existing;
            }
        }
        return config;
    }
    
    public static Config getDefaultConfig(String name) {
        Config config = configs.get(name);
        if (config == null) {
            config = new DefaultConfig(name);
            Config existing = configs.putIfAbsent(name, config);
            if (existing != null) {
                config = existing;
            }
        }
        return config;
    }

    public static Config removeConfig(String name) {
        if (!configs.containsKey(name)) {
            return null;
        }
        return configs.remove(name);
    }
}
