/*
 * Runs the plug-in patch check end to end under Robolectric against a local server that is started
 * from an offer file. setUp points HostConfig's server property at that server, initialises
 * AraManager and empties its app directory, so each test sees only the packages it writes there. A
 * test seeds the held packages (and a base in the app's assets), calls PatchScheduler.check, takes
 * the service intent that the check started and runs ApparaPatchService on it. It then checks the
 * files produced and the reports the server collected. After each test the server is stopped and
 * the property cleared.
 */
package com.zennora.appara.upgrade;

import static com.elbebex.TestWaits.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.AssetManager;

import com.belvodor.app.AppInfo;
import com.belvodor.appara.AraManager;
import com.elbebex.core.HostConfig;
import com.zennora.appara.upgrade.model.PatchItem;
import com.zennora.appara.upgrade.scheduler.PatchScheduler;
import com.zennora.appara.upgrade.service.ApparaPatchService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubs.server.StandInServer;
import stubs.server.UpgradeHandlers;

/**
 * Plug-in package update against the stand-in: the check finds the patches for the packages held,
 * the patch service fetches them and applies each to its base package in the app's assets (one
 * base is missing there), and reports both.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatchUpdateFlowTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server and
     * its own list of received reports.
     */
    private final StandInServer server = new StandInServer();
    private Application app;
    /**
     * AraManager's directory: the tests write held packages here by name, e.g. com.test.ara-1.apk,
     * and read patched results back from it.
     */
    private File appDir;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppInfo.setAppContext(app);
        // start serves the offer file and returns the value stored under
        // HostConfig.SERVER_PROPERTY; it is set before AraManager.init and before the check runs.
        System.setProperty(HostConfig.SERVER_PROPERTY,
                server.start(new File("src/test/resources/upgrade/offer.json")));
        AraManager.init(app);
        appDir = AraManager.getInstance().getAppDir();
        // mkdirs comes first so that listFiles returns an array rather than null for a new
        // directory, and the loop then removes files from any earlier test.
        appDir.mkdirs();
        for (File f : appDir.listFiles()) {
            f.delete();
        }
    }

    @After
    public void tearDown() {
        server.stop();
        // System properties are JVM-wide, so the property is cleared, and the next setUp sets a
        // fresh address.
        System.clearProperty(HostConfig.SERVER_PROPERTY);
    }

    /**
     * Paths are relative to the working directory, as in the server's offer file path.
     */
    private static byte[] resource(String name) throws Exception {
        return Files.readAllBytes(new File("src/test/resources/upgrade/ara/" + name).toPath());
    }

    /** Adds a file to the assets of the installed app, as its package would carry it. */
    private void addAsset(String name, byte[] bytes) throws Exception {
        // Each call rewrites the same one-entry zip, with the file stored under assets/<name>.
        File zip = new File(app.getCacheDir(), "assets.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("assets/" + name));
            out.write(bytes);
        }
        // addAssetPath is not in the public SDK, so it is called by reflection; it adds the zip to
        // the app's AssetManager so the asset can be opened by name.
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(app.getAssets(), zip.getPath());
    }

    /**
     * Does a linear search of the reports the server has received and returns the first match, or
     * null until one arrives; waitUntil polls on that null.
     */
    private UpgradeHandlers.Report report(int subType, String pkg) {
        for (UpgradeHandlers.Report r : server.upgrade.getReports()) {
            if (r.subType == subType && r.packageName.equals(pkg)) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void patchesForHeldPackagesAreFetchedAppliedCheckedAndReported() throws Exception {
        byte[] base = resource("com.test.ara-1.apk");
        // The same base bytes are held as both com.test.ara-1 and com.test.other-1, but only the
        // ara base is also placed in the assets below.
        Files.write(new File(appDir, "com.test.ara-1.apk").toPath(), base);
        Files.write(new File(appDir, "com.test.other-1.apk").toPath(), base);
        addAsset("ara/com.test.ara-1.apk", base);

        UpgradeRequest request = new UpgradeRequest();
        request.setPackageName(app.getPackageName());
        request.setVersionCode(1);
        request.setDeviceId("device-1");
        request.setUserId("");
        // Robolectric records the service the check starts instead of running it; the test runs it
        // itself after inspecting the intent.
        new PatchScheduler(app).check(request);

        // getNextStartedService takes the recorded intent off Robolectric's queue; null means the
        // check started no service.
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull("no patch was offered", start);
        assertEquals(ApparaPatchService.class.getName(), start.getComponent().getClassName());
        // The "patch" extra carries the offered list as a string, which parseList turns back into
        // items.
        ArrayList<PatchItem> items = PatchItem.parseList(start.getStringExtra("patch"));
        assertEquals(2, items.size()); // com.test.absent is not held, so it is not offered

        // handleIntent runs onHandleIntent on the test thread, so the patched files exist once it
        // returns.
        Robolectric.buildIntentService(ApparaPatchService.class, start).create().handleIntent();

        assertArrayEquals(resource("com.test.ara-2.apk"),
                Files.readAllBytes(new File(appDir, "com.test.ara-2.apk").toPath()));
        // No -2 file is written for com.test.other, even though its -1 package is held, because
        // only com.test.ara-1.apk was put in the assets.
        assertFalse(new File(appDir, "com.test.other-2.apk").exists());

        // Reports reach the server asynchronously, so the test waits for all three expected
        // reports before reading any of them.
        waitUntil(() -> report(2, "com.test.ara") != null && report(2, "com.test.other") != null
                && report(3, "com.test.ara") != null);
        // Both subType 2 reports give result codes: 1 with targetVersion 2 for com.test.ara, and
        // 103 for com.test.other.
        assertEquals(1, report(2, "com.test.ara").result);
        assertEquals(2, report(2, "com.test.ara").targetVersion);
        assertEquals(103, report(2, "com.test.other").result);
        // com.test.ara's subType 3 report was awaited above; com.test.other must have none.
        assertNull(report(3, "com.test.other"));
    }

    @Test
    public void withNothingOnOfferNoPatchStarts() throws Exception {
        // Only a version-2 package is held here, unlike the first test's -1 files.
        Files.write(new File(appDir, "com.test.ara-2.apk").toPath(), resource("com.test.ara-2.apk"));
        UpgradeRequest request = new UpgradeRequest();
        request.setPackageName(app.getPackageName());
        // The request sets only the package name, and no service start is recorded.
        new PatchScheduler(app).check(request);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
