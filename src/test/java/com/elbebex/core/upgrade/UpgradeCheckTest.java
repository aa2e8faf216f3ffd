/*
 * Runs UpgradeTask and UpgradeManager against a StandInServer serving one of the upgrade data
 * files. It checks result codes, the parsed UpgradeModel, the prompt dialog, the downloaded file
 * and the install intent. Each test that calls check runs start first, because start sets the
 * server property that tearDown clears. check stores the callback's code and data in fields and
 * waits until code leaves -1. The last two tests drive DownloadServiceProxy and
 * DownloadManagerClient directly: one covers the md5 check of downloads, the other installed-state
 * queries over a bound DownloadService.
 */
package com.elbebex.core.upgrade;

import static com.elbebex.TestWaits.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;

import belvodor.app.BaseActivity;

import com.belvodor.common.HashUtils;
import com.belvodor.core.TaskCallback;
import com.elbebex.core.HostConfig;
import com.elbebex.webview.download.DownloadManagerClient;
import com.elbebex.webview.download.DownloadServiceProxy;
import com.elbebex.webview.ipc.DownloadService;

import com.raltarel.app.StartProgram;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import stubs.server.StandInServer;

/** The upgrade check (news001003) against the stand-in: its results, the prompt, the download and the install. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {

    private final StandInServer server = new StandInServer();
    private Application app;
    /**
     * -1 means no result yet, and check waits until it changes. A callback that reported -1 itself
     * would look the same as no result.
     */
    private int code = -1;
    private Object data;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(HostConfig.SERVER_PROPERTY);
    }

    private void start(String dataFile) throws Exception {
        System.setProperty(HostConfig.SERVER_PROPERTY,
                server.start(new File("src/test/resources/upgrade/" + dataFile)));
    }

    private void check() throws InterruptedException {
        // Runs the task on AsyncTask's thread pool instead of the default serial executor.
        // waitUntil then polls the fields the callback sets.
        new UpgradeTask(new TaskCallback() {
            @Override
            public void onResult(int c, String msg, Object d) {
                code = c;
                data = d;
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        waitUntil(() -> code != -1);
    }

    @Test
    public void withoutNetworkTheResultIsTen() throws Exception {
        start("offer.json");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the shadow ConnectivityManager report no connection. The
        // expected answer in that case is code 10 with no data.
        shadowOf(cm).setActiveNetworkInfo(null);
        check();
        assertEquals(10, code);
        assertNull(data);
    }

    @Test
    public void aVersionOnOfferIsResultOneWithItsModel() throws Exception {
        start("offer.json");
        // Read after start, so the expected download URL carries this run's port.
        String base = server.getBaseUrl();
        check();
        assertEquals(1, code);
        UpgradeModel model = (UpgradeModel) data;
        assertEquals(99, model.getVersionCode());
        // popup and force are compared as the strings "1" and "0".
        assertEquals("1", model.getPopup());
        assertEquals("0", model.getForce());
        assertEquals(base + "/apk/app.apk", model.getUrl());
    }

    @Test
    public void aRefusingServerIsResultZero() throws Exception {
        start("refused.json");
        check();
        assertEquals(0, code);
        assertNull(data);
    }

    @Test
    public void atStartANewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        start("offer.json");
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The prompt is not passed back through a callback here. It is found through
        // ShadowAlertDialog, which records the latest dialog shown.
        new UpgradeManager(activity).checkUpgrade(false, null);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("9.9 修复若干问题", shadowOf(dialog).getMessage().toString());

        // Pressing the positive button leads to the download. The install intent is then seen
        // through StartProgram's record of started activities.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !StartProgram.startedActivities().isEmpty());
        Intent install = StartProgram.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is named after the package, a dash and version code 99, for example
        // <package>-99.apk.
        assertTrue(install.getData().toString().endsWith("/" + app.getPackageName() + "-99.apk"));

        // The apk lands in the public Downloads folder and must match the served file byte for
        // byte.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                app.getPackageName() + "-99.apk");
        assertArrayEquals(Files.readAllBytes(new File("src/test/resources/upgrade/apk/app.apk").toPath()),
                Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void atStartWithNoNewerVersionNothingShows() throws Exception {
        start("none.json");
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // An array, so the anonymous callback can write to it. -1 means the callback has not run
        // yet.
        final int[] result = {-1};
        new UpgradeManager(activity).checkUpgrade(false, new TaskCallback() {
            @Override
            public void onResult(int c, String msg, Object d) {
                result[0] = c;
            }
        });
        waitUntil(() -> result[0] != -1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(StartProgram.startedActivities().isEmpty());
    }

    @Test
    public void aDownloadTaskIsInstalledWhenAskedAndDeletedWithoutItsMd5() throws Exception {
        start("offer.json");
        String url = server.getBaseUrl() + "/apk/app.apk";
        DownloadServiceProxy proxy = DownloadServiceProxy.getInstance();
        // The expected md5 is computed from the served file, so the first task passes its check.
        String md5 = HashUtils.hash(new File("src/test/resources/upgrade/apk/app.apk"));
        proxy.createTask(url, "good.apk", md5, "h1", true);
        // On this path the install shows up as an activity started on the shadow application.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(shadowOf(app).getNextStartedActivity().getData().toString().endsWith("/good.apk"));

        // Passes an md5 that does not match the file. The test waits until deleteTasks returns 8
        // and the file is gone, then checks that no install was started.
        long id = proxy.createTask(url, "bad.apk", "00", "h2", true);
        File bad = new File(app.getExternalFilesDir(null), "bad.apk");
        waitUntil(() -> proxy.deleteTasks(id) == 8 && !bad.exists());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void theUiIsToldAnInstalledPackageIsInstalledAndNotBeingInstalled() {
        DownloadManagerClient client = DownloadManagerClient.getInstance();
        // Called before and after, so the singleton client begins and ends this test without a
        // binding.
        client.unregister();
        // Binds DownloadService to a real instance set up by Robolectric, so the client's queries
        // go through that service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(new Intent()));
        // The result of this first call is ignored. Idling the main looper lets the queued bind
        // work run before the asserted calls.
        client.isAppInstalled(app.getPackageName());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(client.isAppInstalled(app.getPackageName()));
        assertFalse(client.isAppInstalling(app.getPackageName()));
        client.unregister();
    }
}
