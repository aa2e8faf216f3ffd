/*
 * Posts a push notification for a feed item that opens the item in the app's browser action.
 * showNotification checks the static switch set by setEnabled, then posts what buildNotification
 * assembles under notifyId. buildNotification creates the "feed_push" channel on API 26+ before
 * using it, sets the title, fixed text and an auto-cancelling content intent, and raises the
 * priority. createContentIntent targets this package with the feed URL as data and the bean as an
 * extra.
 */
package com.elbebex.feed.core.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.belvodor.log.Logger;
import com.elbebex.feed.core.model.FeedNewsBean;

import java.lang.reflect.Method;

public class NotificationHelper {

    /**
     * Starts true, so notifications are posted until setEnabled turns them off; volatile because
     * callers may be on different threads.
     */
    private static volatile boolean enabled = true;

    /**
     * The user's push switch; while it is off, showNotification posts nothing.
     */
    public static void setEnabled(Context ctx, boolean enable) {
        enabled = enable;
    }

    public static void showNotification(Context ctx, FeedNewsBean feed, int notifyId, String fromScene) {
        if (!enabled) {
            return;
        }
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = buildNotification(ctx, feed, notifyId, fromScene);
        manager.notify(notifyId, n);
    }


    public static Notification buildNotification(Context ctx, FeedNewsBean feed, int notifyId, String fromScene) {
        Notification.Builder b = new Notification.Builder(ctx);
        if (Build.VERSION.SDK_INT >= 26) {
            // from Android 8 a notification is shown only on a channel
            NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            // Re-creating a channel with an existing id keeps the user's importance settings for
            // it.
            manager.createNotificationChannel(new NotificationChannel("feed_push", "推送", NotificationManager.IMPORTANCE_HIGH));
            b = new Notification.Builder(ctx, "feed_push");
        }

        b.setSmallIcon(ctx.getApplicationInfo().icon);
        b.setAutoCancel(true);
        b.setWhen(System.currentTimeMillis());
        b.setContentTitle(feed.getTitle());
        b.setContentText("点击查看详情");

        PendingIntent intent = createContentIntent(ctx, feed, notifyId, fromScene);
        b.setContentIntent(intent);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            // PRIORITY_MAX
            Class c = b.getClass();
            try {
                Method m = c.getMethod("setPriority", int.class);
                // Reflection failures are only logged, and the notification is still built at
                // default priority.
                m.invoke(b, 2);
            } catch (Throwable e) {
                Logger.error(e);
            }
        }

        Notification n = b.getNotification();
        // FLAG_HIGH_PRIORITY is added to the built notification in addition to the builder's
        // priority.
        n.flags |= Notification.FLAG_HIGH_PRIORITY;

        return n;
    }

    private static PendingIntent createContentIntent(Context ctx, FeedNewsBean feed, int notifyId, String fromScene) {

        Intent i = new Intent();
        i.setAction("news.intent.action.BROWSER");
        i.setPackage(ctx.getPackageName());
        i.setData(Uri.parse(feed.getUrl()));
        i.putExtra("from", fromScene);
        i.putExtra("sexData", feed);

        // notifyId as the request code gives each id its own PendingIntent; FLAG_UPDATE_CURRENT
        // refreshes the extras when the same id is reposted; FLAG_IMMUTABLE is required from
        // Android 12.
        return PendingIntent.getActivity(ctx, notifyId, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    }

}
