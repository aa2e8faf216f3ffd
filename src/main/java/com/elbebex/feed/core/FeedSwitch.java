package com.elbebex.feed.core;

import com.elbebex.feed.core.config.DualConfig;

/**
 * Whether the app runs as the bare feed (config "feed_switch", off unless the config turns it on):
 * then the Mine tab keeps its title and icon whatever the login.
 */
public class FeedSwitch {

    public static boolean isEnabled() {
        return DualConfig.getInstance().getBoolean("feed_switch", false);
    }
}
