package com.elbebex.feed.core;

import com.belvodor.app.AppInfo;
import com.elbebex.feed.core.channel.DownloadTracker;

/**
 * The feed module's start: download states of the feed's app cards follow the download rows and
 * package changes from the first screen on.
 */
public class FeedCore {

    public static void init() {
        DownloadTracker.getInstance().init(AppInfo.getAppContext());
    }
}
