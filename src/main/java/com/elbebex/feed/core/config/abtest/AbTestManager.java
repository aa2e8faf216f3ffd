package com.elbebex.feed.core.config.abtest;

import com.elbebex.core.DynamicConfigManager;
import com.elbebex.feed.core.config.DualConfig;

import org.json.JSONObject;

/**
 * The user's A/B test groups, from the config "abtest" ({test name: group}).
 */
public class AbTestManager {

    public static String getGroup(String name, String defGroup) {
        JSONObject groups = DualConfig.getInstance().getConfig("abtest");
        return groups != null ? groups.optString(name, defGroup) : defGroup;
    }

    /**
     * Fetches the dynamic config (where the groups live) again; force does so even within its
     * update interval.
     */
    public static void fetchAbTestConfig(boolean force) {
        DynamicConfigManager.getInstance().checkUpdate(force);
    }
}
