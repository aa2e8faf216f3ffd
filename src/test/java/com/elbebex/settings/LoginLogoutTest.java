/*
 * Runs a full sign-in and sign-out against a local test server serving account.json. A plain host
 * activity carries MineFragment, whose header changes between logged-out and logged-in layouts.
 * Activity starts are taken from StartProgram and built in order: the header click starts
 * LoginActivity, which moves on to WebLoginActivity, and authorize completes the sign-in. The test
 * then checks the shared login state, the stored nickname, the feed's core gate and the tab title
 * broadcast. Signing out from the settings screen, followed by a pause and resume of the host,
 * must bring all of these back to logged out.
 */
package com.elbebex.settings;

import static com.elbebex.TestWaits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvodor.app.AppInfo;
import com.belvodor.msg.MessageObserver;
import com.belvodor.widget.TabInfo;
import com.elbebex.core.CoreApplication;
import com.elbebex.core.LocalStore;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.sdk.openapi.WkH5AuthorView;
import com.elbebex.settings.preference.ProtocalPreference;
import com.elbebex.settings.ui.LoginActivity;
import com.elbebex.settings.ui.MineFragment;
import com.elbebex.settings.ui.MoreSettingFragment;
import com.elbebex.settings.ui.MoreSettingsActivity;
import com.elbebex.settings.ui.WebLoginActivity;

import com.raltarel.app.StartProgram;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-in from the Mine tab through the sign-in SDK stand-in and the stand-in server, then sign-out
 * from the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginLogoutTest {

    private SettingsTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new SettingsTestServer("account.json");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signInShowsTheServersUserAndSignOutBringsBackTheLoggedOutHeader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<CharSequence> tabTitles = new ArrayList<>();
        // Collects the TabInfo title sent with this message id. The test waits on that list to see
        // the tab title change after signing in and after signing out.
        MessageObserver tabs = new MessageObserver(new int[]{158110002}) {
            @Override
            public void handleMessage(Message msg) {
                tabTitles.add(((TabInfo) msg.obj).getTitle());
            }
        };
        AppInfo.getInstance().addListener(tabs);

        // A bare Activity is enough to host MineFragment. commitNow adds the fragment at once, so
        // its views exist before resume.
        ActivityController<Activity> hostController = Robolectric.buildActivity(Activity.class).setup();
        Activity host = hostController.get();
        MineFragment mine = new MineFragment();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        hostController.resume();
        assertEquals(View.VISIBLE, host.findViewById(AppResources.Id.no_login_layout).getVisibility());
        assertEquals(View.GONE, host.findViewById(AppResources.Id.login_layout).getVisibility());
        // Before sign-in, the feed's core gate is off.
        assertFalse(FeedRequestUtils.isCoreEnabled());

        // The header's "log in" opens the sign-in screen; without a sign-in app it moves to the H5 page.
        host.findViewById(AppResources.Id.no_login_tv).performClick();
        // Takes the oldest start recorded by the host; the header click must have produced it.
        Intent login = StartProgram.nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("mine", login.getStringExtra("fromSource"));
        // Building LoginActivity is what records the WebLoginActivity start read next.
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        Intent web = StartProgram.nextStartedActivity();
        assertEquals(WebLoginActivity.class.getName(), web.getComponent().getClassName());
        WebLoginActivity webLogin = Robolectric.buildActivity(WebLoginActivity.class, web).setup().get();
        ViewGroup content = (ViewGroup) webLogin.findViewById(AppResources.Id.web_content);
        ((WkH5AuthorView) content.getChildAt(0)).authorize();
        assertTrue(webLogin.isFinishing());

        final TextView name = (TextView) host.findViewById(AppResources.Id.user_name);
        // The user name arrives from the server asynchronously, so the test polls until the header
        // shows the name from the data file.
        waitUntil(() -> "晨读者".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, host.findViewById(AppResources.Id.login_layout).getVisibility());
        assertEquals(View.GONE, host.findViewById(AppResources.Id.no_login_layout).getVisibility());
        assertTrue(CoreApplication.getInitHelper().isLoggedIn());
        // The comment box's gate.
        assertTrue(FeedRequestUtils.isCoreEnabled());
        assertEquals("晨读者", LocalStore.getNickname(app));
        // The user id the server hands out begins with "u".
        assertTrue(CoreApplication.getInitHelper().getUhid().startsWith("u"));
        waitUntil(() -> tabTitles.contains(app.getString(AppResources.String.settings_tab)));

        // Sign out from the settings screen.
        MoreSettingsActivity settings = Robolectric.buildActivity(MoreSettingsActivity.class).setup().get();
        MoreSettingFragment fragment = (MoreSettingFragment) settings.getFragmentManager()
                .findFragmentByTag(MoreSettingFragment.class.getName());
        // The sign-out button lives in this preference's row, so the row is inflated with a
        // throwaway parent to reach it.
        ProtocalPreference protocal = (ProtocalPreference) fragment.findPreference("settings_pref_protocal");
        View row = protocal.getView(null, new FrameLayout(settings));
        View logout = row.findViewById(AppResources.Id.login_out_btn);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // Confirming the dialog signs out and closes the settings screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's button handler runs its listener on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
        assertFalse(CoreApplication.getInitHelper().isLoggedIn());
        assertFalse(FeedRequestUtils.isCoreEnabled());

        // The header only re-reads the login state on resume, so the host is paused and resumed.
        hostController.pause().resume();
        assertEquals(View.VISIBLE, host.findViewById(AppResources.Id.no_login_layout).getVisibility());
        assertEquals(View.GONE, host.findViewById(AppResources.Id.login_layout).getVisibility());
        waitUntil(() -> tabTitles.contains(app.getString(AppResources.String.settings_tab_un)));
        // Unregisters the observer so it does not keep adding to this test's list afterwards.
        AppInfo.getInstance().removeListener(tabs);
    }

    @Test
    public void signingOutForgetsTheMobileNumber() {
        Application app = RuntimeEnvironment.getApplication();
        // Seeds a signed-in user with a mobile number, then refreshUserInfo loads them so
        // buildUserInfo reports the number.
        LocalStore.setUhid(app, "u1");
        LocalStore.setMobile(app, "13800000000");
        CoreApplication.getInitHelper().refreshUserInfo();
        assertEquals("13800000000", FeedRequestUtils.buildUserInfo().mobile);

        CoreApplication.getInitHelper().logout();
        assertFalse(CoreApplication.getInitHelper().isLoggedIn());
        // After logout the mobile number becomes "" and is not left over from the signed-out user.
        assertEquals("", FeedRequestUtils.buildUserInfo().mobile);
    }
}
