package com.elbebex.feed.core;

import android.app.Activity;
import android.app.Fragment;
import android.net.Uri;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvodor.util.ToastUtils;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.activity.StatusBarUtil;
import com.belvodor.app.AppInfo;
import com.belvodor.app.EventTracker;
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

    /**
     * How the feed is hosted (config feed_channel_mode): 1 inside a channel app, whose web pages
     * other than feed pages get the plain top bar; 0 (default) standalone.
     */
    public static int getChannelMode() {
        return DualConfig.getInstance().getInt("feed_channel_mode", 0);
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

    /**
     * Where the running sign-in was started ("mine", "comment", ...); its outcome is reported
     * under it.
     */
    public static String fromSource;

    /**
     * The running sign-in: -1 none or started, 0 failed, 1 a result came back, 2 signed in,
     * 3 moved to the H5 page.
     */
    public static int loginState = -1;

    /**
     * The user is signed in: tells the listeners (message 128202), e.g. the tab title and a
     * comment waiting for the sign-in.
     */
    public static void onLoginSuccess() {
        loginState = 2;
        EventTracker.dispatch(128202);
    }

    /**
     * The user signed out: forgets the sign-in and tells the listeners (message 128203).
     */
    public static void reset() {
        fromSource = null;
        loginState = -1;
        EventTracker.dispatch(128203);
    }

    /**
     * Opens url in the in-app browser; extra goes along (e.g. "from", "showoptionmenu").
     */
    public static void openUrl(String url, Bundle extra) {
        Context context = AppInfo.getAppContext();
        Intent intent = new Intent("wifi.intent.action.BROWSER", Uri.parse(url));
        intent.setPackage(context.getPackageName());
        if (extra != null) {
            intent.putExtras(extra);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ToastUtils.startActivitySafely(context, intent);
    }

    /**
     * Opens the login screen; extras (e.g. fromSource) travel with it.
     */
    public static void startLogin(Context context, Bundle extras) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.elbebex.settings.ui.LoginActivity");
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ToastUtils.startActivitySafely(context, intent);
    }
}
