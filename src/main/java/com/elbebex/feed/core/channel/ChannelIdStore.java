package com.elbebex.feed.core.channel;

import com.belvodor.app.AppInfo;
import com.belvodor.util.PrefsHelper;

/**
 * Keeps the user's channel order (the joined channel ids of an edit) in the "wkfeed" preferences.
 */
public class ChannelIdStore {

    public static void save(String channelIds) {
        PrefsHelper.putStringMultiProcess(AppInfo.getAppContext(), "wkfeed", "channelIds", channelIds);
    }
}
