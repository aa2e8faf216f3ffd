package com.elbebex.feed.message;

import android.content.Context;
import android.content.Intent;

import com.belvodor.app.AppInfo;
import com.elbebex.feed.core.util.PrefsUtils;

/**
 * The unread message summary (count, latest text, sender head image) kept in the "MESSAGE"
 * preferences, and the broadcasts that tell the tabs about it.
 */
public class MessageNotifier {
    private static final String PREFS = "MESSAGE";

    public static int getCachedCount() {
        return PrefsUtils.getIntFrom(PREFS, "COUNT", 0);
    }

    public static void saveMessageSummary(int count, String msg, String headImg) {
        PrefsUtils.putIntTo(PREFS, "COUNT", count);
        PrefsUtils.putStringTo(PREFS, "SHOWMSG", msg);
        PrefsUtils.putStringTo(PREFS, "HEADIMG", headImg);
    }

    /**
     * Stores the summary and tells the tabs. A count above the stored one also stamps msg_time, so
     * the mine tab reports the badge it shows once.
     */
    public static void publish(int count, String msg, String headImg) {
        if (count > getCachedCount()) {
            PrefsUtils.putLongTo(PREFS, "msg_time", System.currentTimeMillis());
        }
        saveMessageSummary(count, msg, headImg);
        broadcastCount(count);
        broadcastNewMessage(count, msg, headImg);
    }

    /** The home tab's badge ("wifi.intent.action.TTMessageUpdate", extra COUNT). */
    public static void broadcastCount(int count) {
        Intent intent = new Intent("wifi.intent.action.TTMessageUpdate");
        intent.putExtra("COUNT", count);
        send(intent);
    }

    /** The mine tab's message row ("NEW_MSG", extras COUNT, SHOWMSG, HEADIMG). */
    public static void broadcastNewMessage(int count, String msg, String headImg) {
        Intent intent = new Intent("NEW_MSG");
        intent.putExtra("COUNT", count);
        intent.putExtra("SHOWMSG", msg);
        intent.putExtra("HEADIMG", headImg);
        send(intent);
    }

    private static void send(Intent intent) {
        Context context = AppInfo.getAppContext();
        if (context != null) {
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
