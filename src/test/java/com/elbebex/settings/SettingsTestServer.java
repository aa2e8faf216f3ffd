package com.elbebex.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elbebex.core.HostConfig;

import java.io.File;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/** The stand-in server on a data file of src/test/resources/settings, with the app's hosts pointed at it. */
final class SettingsTestServer {

    final StandInServer server = new StandInServer();

    SettingsTestServer(String dataFile) throws Exception {
        System.setProperty(HostConfig.SERVER_PROPERTY,
                server.start(new File("src/test/resources/settings/" + dataFile)));
    }

    void stop() {
        server.stop();
        System.clearProperty(HostConfig.SERVER_PROPERTY);
    }

    /** Runs the main looper until done holds (background tasks post their results there). */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
