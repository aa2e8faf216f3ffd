/*
 * Tests the settings screen against a local test server. Each test calls open with a data file,
 * which starts the server before building the activity and finds its fragment; tearDown stops the
 * server only if open ran. Rows are read by inflating a preference's view and taking its
 * right-hand value, and clicks go through onPreferenceTreeClick as a real tap would. The tests
 * cover the cache size and cleaning, the update check against a server with and without a newer
 * version, and the switches other parts of the app read.
 */
package com.elbebex.settings;

import static com.elbebex.TestWaits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.FrameLayout;
import android.widget.TextView;

import belvodor.preference.CheckBoxPreference;
import belvodor.preference.ListPreference;
import belvodor.preference.Preference;
import belvodor.preference.PreferenceManager;

import com.belvodor.app.AppInfo;
import com.belvodor.resource.Resources2;
import com.belvodor.util.AppRuntime;
import com.elbebex.settings.ui.MoreSettingFragment;
import com.elbebex.settings.ui.MoreSettingsActivity;
import com.elbebex.settings.util.CacheSizeUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The settings screen: cache size and clean, the update check, the switches others read. */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingsTest {

    private SettingsTestServer server;
    private MoreSettingsActivity activity;
    private MoreSettingFragment fragment;

    /**
     * The server must be up and the host property set before the activity is built, or the
     * screen's first requests would miss it.
     */
    private void open(String dataFile) throws Exception {
        server = new SettingsTestServer(dataFile);
        activity = Robolectric.buildActivity(MoreSettingsActivity.class).setup().get();
        fragment = (MoreSettingFragment) activity.getFragmentManager()
                .findFragmentByTag(MoreSettingFragment.class.getName());
    }

    /**
     * A test can fail before open runs, which leaves server null.
     */
    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Inflates the preference's row with a throwaway parent and returns the text of its right-hand
     * value view.
     */
    private String valueText(String key) {
        Preference p = fragment.findPreference(key);
        return ((TextView) p.getView(null, new FrameLayout(activity)).findViewById(Resources2.Id.right_value))
                .getText().toString();
    }

    /**
     * The fragment's preferences are cast to the platform Preference type that
     * onPreferenceTreeClick takes.
     */
    private void click(String key) {
        fragment.onPreferenceTreeClick(fragment.getPreferenceScreen(),
                (android.preference.Preference) fragment.findPreference(key));
    }

    /**
     * Creates the missing parent folders, then writes the given number of zero bytes.
     */
    private static void write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void showsTheCacheSizeAndCleaningEmptiesTheCache() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Puts 3000 bytes under a subfolder and 2000 bytes at the top of the cache, so the
        // recursive size must count both.
        write(new File(app.getCacheDir(), "img/a.jpg"), 3000);
        write(new File(app.getCacheDir(), "b.json"), 2000);
        open("current.json");
        // The row sums the files folder, the cache folder and the external cache, so the expected
        // text is built the same way.
        final String expected = CacheSizeUtils.formatSize(CacheSizeUtils.getSize(AppRuntime.getFilesDirectory(AppInfo.getAppContext()))
                + CacheSizeUtils.getSize(app.getCacheDir()) + CacheSizeUtils.getSize(app.getExternalCacheDir()));
        // The size is worked out asynchronously, so the test polls until the row shows it.
        waitUntil(() -> expected.equals(valueText("settings_pref_clear_cache")));

        click("settings_pref_clear_cache");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After cleaning, the row must read "0B", and the cache folder itself must still exist,
        // with nothing left in it.
        waitUntil(() -> "0B".equals(valueText("settings_pref_clear_cache")));
        assertEquals("缓存已清理完成", ShadowToast.getTextOfLatestToast());
        assertEquals(0, CacheSizeUtils.getSize(app.getCacheDir()));
        assertTrue(app.getCacheDir().isDirectory());
    }

    @Test
    public void checkForUpdateOffersTheServersNewerVersion() throws Exception {
        // account.json offers a version newer than the app's, so the check opens the upgrade
        // dialog.
        open("account.json");
        click("settings_pref_update");
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(AppResources.String.upgrade_dialog_title),
                shadowOf(dialog).getTitle().toString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void checkForUpdateSaysNoneWhenTheServerHasNoNewerVersion() throws Exception {
        // current.json has no newer version, so the check shows a toast and opens no dialog.
        open("current.json");
        click("settings_pref_update");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(AppResources.String.toast_no_new_version), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void switchesAreStoredWhereTheFeedAndThePlayerReadThem() throws Exception {
        open("current.json");
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        CheckBoxPreference notify = (CheckBoxPreference) fragment.findPreference("settings_pref_notify");
        CheckBoxPreference backRefresh = (CheckBoxPreference) fragment.findPreference("settings_pref_back_refresh");
        // Both switches start out on.
        assertTrue(notify.isChecked());
        assertTrue(backRefresh.isChecked());

        notify.performClick(fragment.getPreferenceScreen());
        backRefresh.performClick(fragment.getPreferenceScreen());
        // Turning notify off is written to the default preferences and also to the push settings
        // file.
        assertFalse(prefs.getBoolean("settings_pref_notify", true));
        assertFalse(app.getSharedPreferences("push_setting_notification", 0)
                .getBoolean("push_notification_enable", true));
        // WkFeedNativePage.onBackRefresh reads this.
        assertFalse(prefs.getBoolean("settings_pref_back_refresh", true));

        ListPreference video = (ListPreference) fragment.findPreference("settings_pref_load_video");
        // Opening the list preference shows a choice dialog; picking the item at index 1 stores
        // "1".
        video.performClick(fragment.getPreferenceScreen());
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(list);
        shadowOf(list).clickOnItem(1);
        // JCVideoPlayer reads "<package>_preferences" for autoplay.
        assertEquals("1", app.getSharedPreferences(app.getPackageName() + "_preferences", 0)
                .getString("settings_pref_load_video", "0"));

        // A new screen shows the stored values.
        MoreSettingsActivity again = Robolectric.buildActivity(MoreSettingsActivity.class).setup().get();
        MoreSettingFragment f = (MoreSettingFragment) again.getFragmentManager()
                .findFragmentByTag(MoreSettingFragment.class.getName());
        assertFalse(((CheckBoxPreference) f.findPreference("settings_pref_notify")).isChecked());
    }
}
