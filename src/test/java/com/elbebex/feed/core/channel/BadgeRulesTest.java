/*
 * Checks the badge count rules from start to finish. setUp starts the core application, keeps the
 * alarm service and registers an observer that records the arg1 of each 158000030 message. The
 * test then drives BadgeManager in three ways: it writes the "appStart" and "badgeUpdateTime"
 * prefs directly, it calls checkBadge, and it fires alarms through the Robolectric shadow. After
 * each step it drains the main looper and reads the newest recorded count. tearDown removes the
 * observer and stops the manager, undoing what setUp and the test started.
 */
package com.elbebex.feed.core.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.belvodor.app.AppInfo;
import com.belvodor.app.EventTracker;
import com.belvodor.msg.MessageObserver;
import com.elbebex.core.CoreApplication;
import com.elbebex.core.LocalStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The badge count (message 158000030): it grows by 1 to 3 when 10 minutes passed since the app
 * start or the last growth, and on each 30-minute alarm, up to 17, where the alarm stops; the app
 * coming to the front clears it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BadgeRulesTest {

    /**
     * Every badge value the observer has received, in the order it arrived. last() reads the tail
     * of this list.
     */
    private final List<Integer> shown = new ArrayList<>();
    /**
     * Registered for message 158000030 only. The count travels in arg1 and is appended as it
     * arrives.
     */
    private final MessageObserver badge = new MessageObserver(new int[]{158000030}) {
        @Override
        public void handleMessage(Message msg) {
            shown.add(msg.arg1);
        }
    };
    private AlarmManager alarms;

    @Before
    public void setUp() {
        // AppInfo gets the context before the core application is built and initialised. The
        // observer is added only after initialisation.
        Context context = RuntimeEnvironment.getApplication();
        AppInfo.setAppContext(context);
        CoreApplication core = new CoreApplication((Application) context);
        core.setAppId("lstt");
        core.onCreate();
        CoreApplication.initMainProcess();
        alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        AppInfo.getInstance().addListener(badge);
    }

    @After
    public void tearDown() {
        AppInfo.getInstance().removeListener(badge);
        BadgeManager.getInstance().stop();
    }

    private int last() {
        // Draining the main looper first lets messages posted by the manager reach the observer.
        // If nothing has been recorded, get throws IndexOutOfBoundsException.
        shadowOf(Looper.getMainLooper()).idle();
        return shown.get(shown.size() - 1);
    }

    @Test
    public void countGrowsAfterTenMinutesAndStopsAtTheMaximum() {
        BadgeManager manager = BadgeManager.getInstance();
        EventTracker.dispatch(158000013); // app went to the back: count cleared, alarm cycle starts
        assertEquals(0, last());

        // The start is 9 minutes ago and the last growth time is 0, so the 10-minute rule is
        // measured from the start and is not yet met.
        LocalStore.putDefaultLongPref("appStart", System.currentTimeMillis() - 9 * 60 * 1000);
        LocalStore.putDefaultLongPref("badgeUpdateTime", 0);
        // The size is noted so the check below proves that nothing new was shown, not even a
        // repeat of the current count.
        int before = shown.size();
        manager.checkBadge();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("9 minutes after the start: no growth", before, shown.size());

        // 11 minutes since the start passes the 10-minute threshold, so this checkBadge must grow
        // the count.
        LocalStore.putDefaultLongPref("appStart", System.currentTimeMillis() - 11 * 60 * 1000);
        manager.checkBadge();
        int first = last();
        assertTrue(first >= 1 && first <= 3);
        // The count shown must equal the one persisted under "badgeCnt".
        assertEquals(first, LocalStore.getDefaultIntPref("badgeCnt", 0));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertNotNull(alarm);
        // The next alarm is due 30 minutes after now on the elapsed-realtime clock, with a
        // tolerance of 1 s.
        assertEquals(SystemClock.elapsedRealtime() + 30 * 60 * 1000, alarm.triggerAtTime, 1000);

        // The last growth time is now set to just now, so the gap is under 10 minutes and the
        // count must stay at first.
        manager.checkBadge();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("just grew: no growth", first, last());

        int count = first;
        // Each fired alarm adds 1 to 3, except that the count is capped at 17, hence the next ==
        // 17 alternative. Example: from 15, a step of 3 yields 17, not 18. Twenty rounds are
        // enough, because even steps of 1 from first >= 1 reach 17 within 16 alarms.
        for (int i = 0; i < 20 && count < 17; i++) {
            shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
            int next = last();
            assertTrue(next - count >= 1 && next - count <= 3 || next == 17);
            count = next;
        }
        assertEquals(17, count);
        assertNull("the alarm stops at the maximum", shadowOf(alarms).peekNextScheduledAlarm());

        EventTracker.dispatch(158000012); // app came to the front
        assertEquals(0, last());
        // The default of -1 makes a missing pref fail the check instead of reading as 0.
        assertEquals(0, LocalStore.getDefaultIntPref("badgeCnt", -1));
    }
}
