/*
 * Keeps the settings tab in step with the login state at app level. On start it registers mHandler
 * with AppInfo and applies the stored notification preference, and on terminate it removes the
 * observer again. When a message reaches the observer while FeedSwitch reports disabled,
 * updateTabInfo builds a TabInfo whose title and icon follow CoreApplication's login check, and
 * sendMessage dispatches it through AppInfo under code 158110002.
 */
package com.elbebex.settings;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Message;

import belvodor.preference.PreferenceManager;

import com.belvodor.app.AppInfo;
import com.belvodor.msg.MessageObserver;
import com.belvodor.log.Logger;
import com.belvodor.widget.TabInfo;
import com.elbebex.core.CoreApplication;
import com.elbebex.feed.core.util.NotificationHelper;
import com.elbebex.feed.core.FeedSwitch;

public class SettingsApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("onCreate");
        // mHandler is a field initialiser, so it already exists when onCreate runs; this
        // registration pairs with the removal in onTerminate.
        AppInfo.getInstance().addListener(mHandler);
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        // init notificaitons settings
        boolean notification = sp.getBoolean("settings_pref_notify", true);
        // A missing key reads as true, so notifications start enabled until a false value is
        // stored under settings_pref_notify.
        NotificationHelper.setEnabled(getApplicationContext(),
                notification);
    }

    @Override
    public void onTerminate() {
        AppInfo.getInstance().removeListener(mHandler);
        super.onTerminate();
    }

    private MessageObserver mHandler = new MessageObserver(new int[] {
            158110001, 128202, 128203
    }) {

        @Override
        public void handleMessage(Message msg) {
            // The tab is rebuilt only while FeedSwitch reports disabled; otherwise the message has
            // no effect beyond being received.
            if (!FeedSwitch.isEnabled()) {
                Logger.debug("--------what:" + msg.what);
                updateTabInfo();
            }
        }
    };

    /**
     * Logged in gives the settings_tab title and the logined icon; logged out gives
     * settings_tab_un and the plain icon, both for the MineFragment entry.
     */
    private void updateTabInfo() {
        TabInfo bInfo = new TabInfo(getApplicationContext(),
                "com.elbebex.settings.ui.MineFragment",
                "com.elbebex.settings.ui.MineFragment", null);
        boolean loginState = CoreApplication.getInitHelper().isLoggedIn();
        Logger.info("has login");
        bInfo.setTitle(getMineTextByUserState(loginState));
        bInfo.setIcon(updateMineIcon(loginState));
        sendMessage(0, 0, 158110002, bInfo);
    }

    /**
     * Static, so any code can use it: it fills a pooled Message from Message.obtain with both
     * args, what and obj, and hands it to AppInfo.dispatch; a null obj leaves msg.obj null.
     */
    public static void sendMessage(int arg1, int arg2, int what, Object obj) {
        Message msg = Message.obtain();
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        if (obj != null) {
            msg.obj = obj;
        }
        msg.what = what;
        Logger.info("send message from settings " + msg.what);
        AppInfo.getInstance().dispatch(msg);
    }

    public Drawable updateMineIcon(boolean state) {
        if (state) {
            return getResources().getDrawable(
                    AppResources.Drawable.setting_launcher_btn_settings_logined);
        } else {
            return getResources().getDrawable(
                    AppResources.Drawable.setting_launcher_btn_settings);
        }
    }

    private String getMineTextByUserState(boolean state) {
        if (state) {
            return getString(AppResources.String.settings_tab);
        } else {
            return getString(AppResources.String.settings_tab_un);
        }
    }

}
