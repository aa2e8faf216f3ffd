/*
 * Tests the app's start under Robolectric, sharing StartProgram's server and its record of
 * activity starts. One test launches from the launcher and checks the main screen's tabs, its
 * selected feed and its search bar. Another listens for two messages that are sent when the app's
 * screens start and stop. The last counts uncaught crashes per version, checks that a third crash
 * shows the safe-mode layout and that clearing it resets the count and restarts MainActivity.
 */
package com.raltarel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.belvodor.app.AppInfo;
import com.belvodor.common.Config;
import com.belvodor.msg.MessageObserver;
import com.belvodor.widget.TabInfo;
import com.elbebex.feed.ui.WkFeedFragment;
import com.elbebex.launcher.ui.MainActivityICS;
import com.elbebex.launcher.ui.SplashActivity;
import com.linksure.tt.lite.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The server is started once for the whole class and uses StartProgram's default data file unless
 * news.data is set.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartProgram.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartProgram.stopServer();
    }

    @Test
    public void launcherOpensTheMainScreenWithTheDescribedTabsAndTheFeedSelected() throws Exception {
        // Follows the launcher and every activity it starts for 8000 ms, then takes the one still
        // showing.
        Activity screen = StartProgram.launch(8000);
        assertTrue(screen instanceof MainActivityICS);
        MainActivityICS host = (MainActivityICS) screen;
        List<String> tags = new ArrayList<String>();
        // Tags are compared in the order in which getTabMap's values come back.
        for (TabInfo tab : host.getTabMap().values()) {
            tags.add(tab.getTag());
        }
        assertEquals(List.of("com.elbebex.feed.ui.WkFeedFragment", "com.elbebex.feed.ui.WkNativeFragment",
                "com.elbebex.feed.ui.WkSmallVideoFragment", "com.elbebex.feed.ui.WkFeedFollowFragment",
                "com.elbebex.settings.ui.MineFragment"), tags);
        assertTrue(host.getCurrentFragment() instanceof WkFeedFragment);
        // A first start asks for the server's config: the data file turns the search bar on.
        assertTrue(host.findViewById(R.id.search_view).isShown());
    }

    @Test
    public void theAppGoesToTheBackOnlyWhenItsLastScreenStops() {
        final List<Integer> heard = new ArrayList<Integer>();
        // Records each of the two message ids as it arrives, so their order and count can be
        // checked.
        AppInfo.getInstance().addListener(new MessageObserver(new int[]{158000012, 158000013}) {
            @Override
            public void handleMessage(Message msg) {
                heard.add(msg.what);
            }
        });
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        // Splash goes through its whole lifecycle while the launcher stays started, so only the
        // first id arrives.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        // The messages are delivered on the main looper, so it is idled before each check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(158000012), heard);
        // Stopping the launcher, the last started screen, sends the second id.
        launcher.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(158000012, 158000013), heard);
    }

    /** An uncaught exception on a thread of the app, which the crash handler the app installs counts. */
    private static void crash() throws InterruptedException {
        // Throws on a new thread so that the crash handler the app installs records it and the
        // test thread keeps running.
        Thread t = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        t.start();
        // Joining makes sure the handler has finished before the counts are read.
        t.join();
    }

    @Test
    public void threeCrashesOfThisVersionShowSafeModeUntilCleared() throws Exception {
        Config crashes = CrashHandler.getCrashInfo();
        // Crash counts are kept under the version code as a string.
        String version = AppInfo.getVersionCode() + "";
        crash();
        crash();
        assertEquals(2, crashes.getInt(version, 0));
        assertTrue(crashes.getString("trace", "").contains("boom"));
        MainActivity normal = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two crashes are below the safe-mode threshold, so the layout stays hidden.
        assertEquals(View.GONE, normal.findViewById(R.id.safe_layout).getVisibility());

        crash();
        MainActivity safe = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, safe.findViewById(R.id.safe_layout).getVisibility());
        // Drops earlier starts so the next one read is the restart from clearing.
        StartProgram.startedActivities().clear();
        safe.findViewById(R.id.clear_safe_mode).performClick();
        // A default of -1 shows that the count was really set to 0 and is not just absent.
        assertEquals(0, crashes.getInt(version, -1));
        assertEquals(MainActivity.class.getName(),
                StartProgram.nextStartedActivity().getComponent().getClassName());
    }
}
