/*
 * Refreshes two kinds of remote configuration off the calling thread: one task on the heavy pool
 * first asks the online config manager to check for an update, then fetches the A/B test config,
 * passing the same changed flag to both.
 */
package com.elbebex.feed.core.channel;

import com.elbebex.core.OnlineConfigManager;
import com.elbebex.feed.core.config.abtest.AbTestManager;

/**
 * 请求应用相关配置
 *
 */
public class AppConfigHelper {

    public static void refreshAppConfig(final boolean changed) {
        ThreadPools.executeLocal(new ThreadPools.NamedTask("getAppConfig") {

            @Override
            public void run() {
                applyFeedConfig(changed);
                applyAbTestConfig(changed);
            }
        });
    }

    /**
     * 刷新信息流配置
     */
    private static void applyFeedConfig(boolean changed) {
        OnlineConfigManager.getInstance().checkUpdate(changed);
    }

    /**
     * 刷新ABTest配置
     */
    private static void applyAbTestConfig(boolean changed) {
        AbTestManager.fetchAbTestConfig(changed);
    }
}
