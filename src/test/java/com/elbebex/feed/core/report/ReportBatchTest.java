/*
 * Exercises ReportRouter and ReportDispatcher against a local HTTP server that records each posted
 * batch of events. setUp initialises the core application and starts the server with push.json. It
 * publishes the server's base URL through a system property and writes the report URL into the
 * router's private field by reflection. It also keeps the connectivity service and the network
 * active at that moment, so a test can go offline and come back. The first test sends seven events
 * in one call and checks how they are split. The second empties the dispatcher's static pending
 * list, reports while offline, restores the network and advances the main looper until the flush
 * sends the kept event.
 */
package com.elbebex.feed.core.report;

import static com.elbebex.TestWaits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.belvodor.app.AppInfo;
import com.elbebex.core.CoreApplication;
import com.elbebex.core.HostConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import stubs.server.StandInServer;

/**
 * Events go to the log stand-in (/trace/data.do) in batches of at most five; events made while
 * offline are kept and arrive with the next flush once the network is back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportBatchTest {

    /**
     * A fresh server for each test instance; tearDown stops it.
     */
    private final StandInServer server = new StandInServer();
    private ConnectivityManager cm;
    /**
     * The network that was active at setup, which may be null. The offline test restores it, or
     * builds a connected Wi-Fi one when it was null.
     */
    private NetworkInfo online;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppInfo.setAppContext(context);
        CoreApplication core = new CoreApplication((Application) context);
        core.setAppId("lstt");
        core.onCreate();
        CoreApplication.initMainProcess();
        String base = server.start(new File("src/test/resources/bg/push.json"));
        // tearDown clears this property so the address does not carry over into later tests.
        System.setProperty(HostConfig.SERVER_PROPERTY, base);
        // the router keeps the URL it read when it was built; point it at this run's stand-in
        setField(ReportRouter.getInstance(), "url", base + "/trace/data.do");
        cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        online = cm.getActiveNetworkInfo();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(HostConfig.SERVER_PROPERTY);
    }

    /**
     * Builds n event maps whose funId is the prefix plus an index, for example "Show_0" to
     * "Show_6" when n is 7. Every map's action is the prefix itself.
     */
    private static List<HashMap<String, String>> events(String prefix, int n) {
        List<HashMap<String, String>> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            HashMap<String, String> e = new HashMap<>();
            e.put("funId", prefix + i);
            e.put("action", prefix);
            list.add(e);
        }
        return list;
    }

    @Test
    public void sevenEventsArriveInTwoBatches() throws Exception {
        ReportRouter.getInstance().onEvent(events("Show_", 7));
        // Batches arrive asynchronously, so all seven events are awaited before the batches are
        // counted.
        waitUntil(() -> server.reports.events().size() == 7);
        assertEquals(2, server.reports.batches.size());
        int a = server.reports.batches.get(0).size();
        int b = server.reports.batches.get(1).size();
        // The order of the batches is not fixed, so the sizes are compared through max and min: 7
        // = 5 + 2.
        assertEquals(5, Math.max(a, b));
        assertEquals(2, Math.min(a, b));
        // Each recorded event carries a "realtime" field. The first one must read "1".
        assertEquals("1", server.reports.events().get(0).get("realtime").getAsString());
    }

    @Test
    public void offlineEventsArriveOnceTheNetworkIsBack() throws Exception {
        // The dispatcher's static list of kept reports. It is cleared so that leftovers from an
        // earlier test don't change the size checked below.
        List<?> kept = (List<?>) getStatic(ReportDispatcher.class, "pendingReports");
        kept.clear();
        // A null active network puts the device offline for the dispatcher.
        shadowOf(cm).setActiveNetworkInfo(null);
        HashMap<String, String> e = new HashMap<>();
        e.put("funId", "Click_offline");
        ReportRouter.getInstance().onEvent(e);
        // The event is kept in the pending list and nothing reaches the server.
        waitUntil(() -> kept.size() == 1);
        assertEquals(0, server.reports.events().size());

        shadowOf(cm).setActiveNetworkInfo(online != null ? online : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The dispatcher's static handler; message what 3 is the flush that is checked and
        // scheduled below.
        Handler flush = (Handler) getStatic(ReportDispatcher.class, "handler");
        if (!flush.hasMessages(3)) {
            flush.sendEmptyMessageDelayed(3, 6 * 1000); // the flush timer (lost when an earlier test reset the looper)
        }
        // Three minutes of looper time covers the 6-second flush delay, so the kept event is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        waitUntil(() -> server.reports.events().size() == 1);
        assertEquals("Click_offline", server.reports.events().get(0).get("funId").getAsString());
    }

    private static void setField(Object target, String name, Object value) throws Exception {
        // Reads the field declared on the target's own class only, so a field inherited from a
        // superclass throws NoSuchFieldException.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    private static Object getStatic(Class<?> cls, String name) throws Exception {
        // Same lookup for a static field, read with a null receiver.
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }
}
