package com.elbebex.feed.config;

import android.content.Context;

import com.elbebex.core.OnlineConfigManager;
import com.elbebex.feed.core.config.DualConfig;

/**
 * The feed's own settings (config "feed_native"), loaded while the feed is shown. photoDetailMode
 * is set while a photo detail screen is open.
 */
public class FeedConfig {

    private static String config = "";

    private static boolean active;

    private static boolean photoDetailMode;

    /**
     * Reads the settings; force fetches the server config again first.
     */
    public static void load(boolean force) {
        if (force) {
            OnlineConfigManager.getInstance().checkUpdate(true);
        }
        config = DualConfig.getInstance().getString("feed_native", "");
        active = true;
    }

    public static String getConfig(Context context) {
        return config;
    }

    /**
     * Reloads the settings when the feed comes back to the front.
     */
    public static void refresh(Context context) {
        load(!active);
    }

    public static void setActive(boolean on) {
        active = on;
    }

    public static void setPhotoDetailMode(boolean on) {
        photoDetailMode = on;
    }
}
