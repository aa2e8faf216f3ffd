/*
 * Keeps a persisted badge counter that rises on a repeating alarm and is cleared by app messages.
 * A receiver for the badge action re-arms the alarm and raises the count by a random 1 to 3,
 * capped at a configured maximum; reaching the cap cancels the alarm. Two message ids from the app
 * listener reset the count, one also cancelling the alarm and the other re-arming it. The count
 * and last update time are kept in LocalStore so they survive restarts, and each reset or update
 * dispatches the new value as event 158000030.
 */
package com.elbebex.feed.core.channel;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Message;
import android.os.SystemClock;

import com.belvodor.util.ToastUtils;
import com.belvodor.log.Logger;
import com.belvodor.app.EventTracker;
import com.belvodor.msg.MessageObserver;
import com.belvodor.app.AppInfo;
import com.elbebex.core.LocalStore;
import com.elbebex.feed.core.config.DualConfig;

import java.util.Random;

public class BadgeManager {

    private static BadgeManager instance = null;
    /**
     * Only the two message ids given here reach handleMessage; the observer is attached in init
     * and detached in stop.
     */
    private MessageObserver messageHandler = new MessageObserver(new int[]{158000012, 158000013}) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 158000012:
                    resetBadge();
                    cancelBadgeAlarm();
                    break;
                case 158000013:
                    resetBadge();
                    scheduleBadgeAlarm();
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private Context context = null;
    private BroadcastReceiver badgeReceiver = null;
    /**
     * In-memory copy of the persisted count, where zero also means not loaded yet, so updateBadge
     * reloads it from LocalStore whenever it is zero.
     */
    private int badgeCount = 0;
    /**
     * Cached on first use; zero means not read yet, so a configured value of 0 is read again on
     * every call.
     */
    private int badgeMax = 0;
    private long badgeRepeatMs = 0;

    /**
     * Each new instance registers its own message listener and badge receiver through init.
     */
    public BadgeManager() {
        context = AppInfo.getAppContext();
        init();
    }

    public static BadgeManager getInstance() {
        if (instance == null) {
            synchronized (BadgeManager.class) {
                if (instance == null) {
                    instance = new BadgeManager();
                }
            }
        }
        return instance;
    }

    private void init() {
        AppInfo.getInstance().addListener(messageHandler);
        badgeReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if ("wifi.intent.action.BADGE".equals(intent.getAction())) {
                    scheduleBadgeAlarm();
                    updateBadge();
                }
            }
        };
        registerBadgeReceiver();
    }

    /**
     * Arms the next alarm, then raises the badge right away if at least badgeTime (default 10
     * minutes) has passed since the later of app start and the last badge update. E.g. last update
     * 12 minutes ago with the default gives 12 >= 10, so updateBadge runs.
     */
    public void checkBadge() {
        scheduleBadgeAlarm();
        long lastTime = Math.max(LocalStore.getDefaultLongPref("appStart", 0),
                LocalStore.getDefaultLongPref("badgeUpdateTime", 0));
        long badgeTimeMs = DualConfig.getInstance().getLong("badgeTime", 10 * 60 * 1000);
        if (System.currentTimeMillis() - lastTime >= badgeTimeMs) {
            updateBadge();
        }
    }

    /**
     * Reverses init: detaches the listener, drops the receiver and cancels any pending alarm; an
     * unregister failure is only logged.
     */
    public void stop() {
        AppInfo.getInstance().removeListener(messageHandler);
        unregisterBadgeReceiver();
        cancelBadgeAlarm();
    }

    private int getBadgeMax() {
        if (badgeMax == 0) {
            badgeMax = DualConfig.getInstance().getInt("badgeMax", 17);
        }
        return badgeMax;
    }

    private long getBadgeRepeatMs() {
        if (badgeRepeatMs == 0) {
            badgeRepeatMs = DualConfig.getInstance().getLong("badgeRepeat", 30 * 60 * 1000);
        }
        return badgeRepeatMs;
    }

    private void unregisterBadgeReceiver() {
        try {
            context.unregisterReceiver(badgeReceiver);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Unregistering first keeps a repeat call from registering the same receiver twice; on the
     * first call that unregister throws and is only logged.
     */
    private void registerBadgeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("wifi.intent.action.BADGE");
        try {
            context.unregisterReceiver(badgeReceiver);
        } catch (Exception e) {
            Logger.error(e);
        }

        try {
            context.registerReceiver(badgeReceiver, filter);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Intent, request code 20001 and flags match scheduleBadgeAlarm, so getBroadcast yields an
     * equal PendingIntent that cancel can find.
     */
    private void cancelBadgeAlarm() {
        Intent intent = new Intent("wifi.intent.action.BADGE");
        intent.setPackage(context.getPackageName());
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 20001, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.cancel(pendingIntent);
    }

    /**
     * Replaces any pending badge alarm with one firing getBadgeRepeatMs later (default 30 minutes)
     * on the elapsed-realtime clock.
     */
    private void scheduleBadgeAlarm() {
        Intent intent = new Intent("wifi.intent.action.BADGE");
        intent.setPackage(context.getPackageName());
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 20001, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.cancel(pendingIntent);
        long next = SystemClock.elapsedRealtime() + getBadgeRepeatMs();
        // Type 2 is AlarmManager.ELAPSED_REALTIME_WAKEUP, which matches the elapsedRealtime base
        // used for next.
        setAlarm(manager, 2, next, pendingIntent);
    }

    /**
     * Below KitKat set() fires at the given time; from KitKat on setExact is used instead, called
     * by name through ToastUtils.invokeMethod.
     */
    private void setAlarm(AlarmManager manager, int type, long triggerAtMillis, PendingIntent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Alarm in the old way
            manager.set(type, triggerAtMillis, intent);
        } else {
            // 通过反射调用setExact
            ToastUtils.invokeMethod(manager, "setExact", type, triggerAtMillis, intent);
        }
    }

    /**
     * Zeros the count both in memory and in LocalStore and dispatches 0 so listeners can clear the
     * badge.
     */
    private void resetBadge() {
        EventTracker.dispatch(158000030, 0, 0);
        badgeCount = 0;
        LocalStore.putDefaultIntPref("badgeCnt", 0);
    }

    /**
     * Adds a random 1 to 3 and clamps to 0..getBadgeMax(). E.g. stored 16, max 17, roll 3 gives
     * 19, clamped to 17; that equals the max, so the alarm is cancelled and no more steps are
     * scheduled until checkBadge or message 158000013 re-arms it.
     */
    private void updateBadge() {
        // Zero may only mean not loaded yet, so the persisted count is read back before adding.
        if (badgeCount == 0) {
            badgeCount = LocalStore.getDefaultIntPref("badgeCnt", 0);
        }
        Random random = new Random();
        badgeCount += random.nextInt(3) + 1;
        badgeCount = Math.max(0, Math.min(badgeCount, getBadgeMax()));
        EventTracker.dispatch(158000030, badgeCount, 0);
        LocalStore.putDefaultLongPref("badgeUpdateTime", System.currentTimeMillis());
        LocalStore.putDefaultIntPref("badgeCnt", badgeCount);
        if (badgeCount == getBadgeMax()) {
            cancelBadgeAlarm();
        }
    }
}
