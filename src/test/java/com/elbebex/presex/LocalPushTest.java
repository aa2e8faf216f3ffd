/*
 * Drives the local-push flow on a plain Application: a payload is fetched from a local server,
 * LocalPushManager turns it into notifications, and a tap on one is forwarded through
 * MainActivity. setUp builds a CoreApplication with app id "lstt", initialises the main process
 * and AraManager, then points the server property at a server loaded with push.json. Each test
 * deletes the stored payload file, requests a fresh one, waits for the file, starts the manager
 * and dispatches two events. It then moves the main looper's clock forward in steps and counts the
 * notifications shown. tearDown destroys the manager and clears its static instance.
 */
package com.elbebex.presex;

import static com.elbebex.TestWaits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.belvodor.app.AppInfo;
import com.belvodor.app.EventTracker;
import com.belvodor.appara.AraManager;
import com.elbebex.core.CoreApplication;
import com.elbebex.core.HostConfig;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.channel.FeedPushFetcher;
import com.elbebex.feed.core.model.FeedNewsBean;
import com.raltarel.app.MainActivity;

import com.raltarel.app.StartProgram;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import stubs.server.StandInServer;

/**
 * The local-push job: the payload fetched from the stand-in (channel 7777) becomes one
 * notification per item, each shown once while the app is in the back; a tap opens the item
 * through MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalPushTest {

    private final StandInServer server = new StandInServer();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        AppInfo.setAppContext(context);
        // CoreApplication wraps the Robolectric application; the app id is set before onCreate
        // runs.
        CoreApplication core = new CoreApplication((Application) context);
        core.setAppId("lstt");
        core.onCreate();
        CoreApplication.initMainProcess();
        AraManager.init(context);
        // The server is started last, and its base is stored as the server property for
        // FeedPushFetcher's request.
        System.setProperty(HostConfig.SERVER_PROPERTY, server.start(new File("src/test/resources/bg/push.json")));
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty(HostConfig.SERVER_PROPERTY);
        // The manager is a process singleton; the next case starts a fresh one.
        LocalPushManager.getInstance().destroy();
        // destroy runs first, so the old instance is shut down before its static reference is set
        // to null.
        Field instance = LocalPushManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void payloadBecomesOneNotificationPerItemAndATapOpensIt() throws Exception {
        File payload = new File(FeedRequestUtils.getLocalPushPath());
        // Deleting the file first means its existence after the request proves this fetch wrote
        // it.
        payload.delete();
        FeedPushFetcher.requestLocalPush();
        waitUntil(payload::exists);

        LocalPushManager.getInstance().start(); // as the message service starts it
        EventTracker.dispatch(158020106); // payload stored: forget what was pushed, reload
        EventTracker.dispatch(158000013); // app went to the back: first push after 2 minutes
        // Worked through: after 1 minute no notification is shown, and after the second minute
        // exactly one is, matching the 2-minute delay.
        idleFor(Duration.ofMinutes(1));
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        idleFor(Duration.ofMinutes(1));
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // Three further 30-minute steps; the count checked below stays at 2, so no item is shown a
        // second time.
        idleFor(Duration.ofMinutes(30));
        idleFor(Duration.ofMinutes(30));
        idleFor(Duration.ofMinutes(30));

        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals("each item once", 2, shown.size());
        assertEquals("地铁新线开通", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("马拉松周日开跑", shadowOf(shown.get(1)).getContentTitle().toString());

        // getSavedIntent returns the intent the notification's PendingIntent would fire on a tap.
        Intent tap = shadowOf(shown.get(1).contentIntent).getSavedIntent();
        assertEquals("localPush", tap.getStringExtra("from"));
        assertTrue(tap.getData().toString().contains("p2"));
        // Resolving through the package manager confirms the tap intent reaches MainActivity.
        ResolveInfo target = context.getPackageManager().resolveActivity(tap, 0);
        assertNotNull(target);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);

        // The sticky dispatch comes before MainActivity is built, so the event is already posted
        // when the activity starts.
        EventTracker.dispatchSticky(158000005); // home is ready
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        // A zero-length idle runs only the main-looper tasks already due, which lets MainActivity
        // start its next activity.
        idleFor(Duration.ZERO);
        Intent next = StartProgram.nextStartedActivity();
        assertEquals("com.elbebex.launcher.ui.MainActivityICS", next.getComponent().getClassName());
        // MainActivity forwards the pushed item as "sexData" and a browser intent as "mainintent";
        // that browser intent carries the tap's data unchanged.
        FeedNewsBean bean = next.getParcelableExtra("sexData");
        assertEquals("p2", bean.getId());
        Intent forwarded = next.getParcelableExtra("mainintent");
        assertEquals("news.intent.action.BROWSER", forwarded.getAction());
        assertEquals(tap.getData(), forwarded.getData());
    }

    @Test
    public void anItemWhoseIdIsPartOfAPushedIdIsStillShown() throws Exception {
        // Restarts the server with push_ids.json, replacing the property that setUp set.
        server.stop();
        System.setProperty(HostConfig.SERVER_PROPERTY, server.start(new File("src/test/resources/bg/push_ids.json")));
        File payload = new File(FeedRequestUtils.getLocalPushPath());
        payload.delete();
        FeedPushFetcher.requestLocalPush();
        waitUntil(payload::exists);

        LocalPushManager.getInstance().start();
        EventTracker.dispatch(158020106);
        EventTracker.dispatch(158000013);
        // 2 + 30 + 30 minutes of looper time, the same span as the first test.
        idleFor(Duration.ofMinutes(2));
        idleFor(Duration.ofMinutes(30));
        idleFor(Duration.ofMinutes(30));

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        // Passes only if p1 is still shown after p12, so "p12" containing "p1" must not count as
        // p1 having been pushed.
        assertEquals("p1 after p12", 2, shown.size());
        assertEquals("马拉松周日开跑", shadowOf(shown.get(1)).getContentTitle().toString());
    }

    /**
     * Advances the main looper's clock by d and runs every task that falls due in that span.
     */
    private static void idleFor(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }
}
