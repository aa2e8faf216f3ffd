package com.elbebex.feed.core;

import android.app.Activity;
import android.app.Fragment;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.activity.StatusBarUtil;
import com.elbebex.feed.core.config.DualConfig;

/**
 * Switches of the feed screens (from the config, each on unless the config turns it off) and the
 * status bar colour of the screen showing the feed. tabId 1 is the main feed tab.
 */
public class ChannelUtil {

    private static final int MAIN_TAB = 1;

    /**
     * Whether the feed is on at all.
     */
    public static boolean isEnabled() {
        return DualConfig.getInstance().getBoolean("feed_enable", true);
    }

    /**
     * Whether the feed settings are reloaded each time the feed comes to the front.
     */
    public static boolean isSwitchOn() {
        return DualConfig.getInstance().getBoolean("feed_config_refresh", true);
    }

    /**
     * Whether the feed tab shows its channel strip in a top bar of its own (otherwise it borrows
     * the activity's while selected).
     */
    public static boolean isChannelEnabled() {
        return DualConfig.getInstance().getBoolean("feed_own_topbar", true);
    }

    public static boolean isMainTab(int tabId) {
        return tabId == MAIN_TAB;
    }

    /**
     * Channels can be edited on the main feed tab only.
     */
    public static boolean isChannelEditEnabled(int tabId) {
        return isMainTab(tabId) && DualConfig.getInstance().getBoolean("feed_channel_edit", true);
    }

    /**
     * Whether the home tab icon spins while the feed refreshes.
     */
    public static boolean isTabAnimEnabled() {
        return DualConfig.getInstance().getBoolean("feed_tab_anim", true);
    }

    public static void bindActivity(Activity activity) {
        if (activity != null) {
            StatusBarUtil.setStatusBarColor(activity, FeedResources.ColorAndDrawableIds.feed_black);
        }
    }

    public static void bindFragment(Fragment fragment) {
        bindActivity(fragment.getActivity());
    }
}
