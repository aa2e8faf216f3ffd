/*
 * Starts a CoreApplication against a StandInServer serving config/config.json, runs the
 * main-process start, and checks that the online and dynamic configs arrive and that the observed
 * update message comes exactly once. setUp sets the server property before onCreate and adds the
 * observer after it, and tearDown removes the observer, stops the server and clears the property.
 * The second test only writes and reads one string through ConfigProvider.
 */
package com.elbebex.core;

import static com.elbebex.TestWaits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Message;

import com.belvodor.app.AppInfo;
import com.belvodor.msg.MessageObserver;
import com.elbebex.feed.core.config.ConfigProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.StandInServer;

/** The config fetch at start: the online and dynamic config from the stand-in's data file arrive. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigFetchTest {

    private final StandInServer server = new StandInServer();
    private final AtomicInteger updates = new AtomicInteger();
    /**
     * Counts each message delivered for the single id in its array. The first test expects one
     * after the start and still one after a repeated forced check.
     */
    private final MessageObserver observer = new MessageObserver(new int[]{158000014}) {
        @Override
        public void handleMessage(Message message) {
            updates.incrementAndGet();
        }
    };

    @Before
    public void setUp() throws Exception {
        // The property is set before onCreate, so it is already in place when the app starts.
        // server.start returns the value that is stored.
        System.setProperty(HostConfig.SERVER_PROPERTY, server.start(new File("src/test/resources/config/config.json")));
        Application app = RuntimeEnvironment.getApplication();
        CoreApplication core = new CoreApplication(app);
        core.setAppId("lstt");
        core.onCreate();
        AppInfo.getInstance().addListener(observer);
    }

    @After
    public void tearDown() {
        AppInfo.getInstance().removeListener(observer);
        server.stop();
        System.clearProperty(HostConfig.SERVER_PROPERTY);
    }

    /** The start's refresh stores both configs and says so once; the same version again is not re-applied. */
    @Test
    public void startFetchesTheConfigs() throws Exception {
        CoreApplication.initMainProcess();
        // Waits for the update message and the dynamic cdsReport value together, because the
        // assertions below read both configs.
        waitUntil(() -> updates.get() == 1
                && "true".equals(DynamicConfigManager.getInstance().getString("cdsReport", "")));

        OnlineConfigManager online = OnlineConfigManager.getInstance();
        assertTrue(online.getBoolean("searchEnable", false));
        assertEquals(3, online.getInt("videoContinueWaitTime", 5));
        assertEquals(2, online.getJSONObject("feed_native").getJSONArray("tabs").length());

        // A forced check with the same version must not send a second message. The sleep gives any
        // background fetch time to finish, and idle then runs the queued main-looper messages
        // before the count is read.
        online.checkUpdate(true);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, updates.get());
    }

    /** A string written through the app's config provider is read back through it. */
    @Test
    public void aStringSetThroughTheConfigProviderReadsBack() {
        // Calls init directly because this test never calls initMainProcess.
        OnlineConfigManager.init(RuntimeEnvironment.getApplication());
        ConfigProvider.setString("feed_city", "杭州");
        assertEquals("杭州", ConfigProvider.getString("feed_city", ""));
    }
}
