package com.elbebex.launcher.brand;

import static com.elbebex.TestWaits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import com.belvodor.common.HashUtils;
import com.elbebex.core.HostConfig;
import com.elbebex.core.OnlineConfigManager;
import com.elbebex.feed.core.FeedRequestUtils;

import org.json.JSONObject;
import com.raltarel.app.StartProgram;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import stubs.server.StandInServer;

/** lsttapp://NAME: the offered plug-in is fetched and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class PluginDownloadTest {

    private final StandInServer server = new StandInServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Removes a file left by an earlier run, so the install intent checked later must come
        // from this test's download; app-3.apk is the same name that test checks for.
        new File(FeedRequestUtils.getBaseDirPath(), "brandapp/app-3.apk").delete();
        String base = server.start(new File("src/test/resources/upgrade/offer.json"));
        System.setProperty(HostConfig.SERVER_PROPERTY, base);
        // The offer's url points at /apk/app.apk on this server, and its md5 is taken from the
        // local app.apk in the apk folder next to offer.json, so the hash matches the file being
        // served.
        JSONObject offer = new JSONObject()
                .put("vcode", 3).put("vname", "3.0").put("url", base + "/apk/app.apk")
                .put("md5", HashUtils.hash(new File("src/test/resources/upgrade/apk/app.apk")))
                .put("pname", "com.test.plugin");
        // commit() writes the preference synchronously, so it is stored before the activity is
        // built.
        app.getSharedPreferences("online_config", Context.MODE_PRIVATE).edit()
                .putString("weather", offer.toString()).commit();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a mobile link rather than Wi-Fi as the active network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the server property so later test classes do not reach a stopped server.
        System.clearProperty(HostConfig.SERVER_PROPERTY);
    }

    @Test
    public void offeredPluginIsDownloadedAndInstalled() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("lsttapp://weather"));
        PluginDownloadActivity activity = Robolectric.buildActivity(PluginDownloadActivity.class, intent)
                .setup().get();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no download prompt", ask);
        // Pressing the positive button on the latest dialog accepts the download prompt.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The download runs off the test thread, so the test polls until an activity start has
        // been recorded.
        waitUntil(() -> !StartProgram.startedActivities().isEmpty());

        Intent install = StartProgram.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("/app-3.apk"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNameWhoseConfigIsNoOfferClosesTheActivity() {
        // "on" is a plain value, not an offer JSON.
        app.getSharedPreferences("online_config", Context.MODE_PRIVATE).edit()
                .putString("news", "on").commit();
        // The config manager is a per-process singleton; this test's application gets a fresh one.
        ReflectionHelpers.setStaticField(OnlineConfigManager.class, "instance", null);
        // init runs after the preference is committed, so the new manager is created with the
        // "news" value already stored.
        OnlineConfigManager.init(app);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("lsttapp://news"));
        PluginDownloadActivity activity = Robolectric.buildActivity(PluginDownloadActivity.class, intent)
                .setup().get();
        assertTrue(activity.isFinishing());
    }
}
