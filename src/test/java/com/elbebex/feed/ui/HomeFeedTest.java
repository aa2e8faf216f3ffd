/*
 * Drives the app from its launcher intent to the main screen and checks the home feed: tab labels,
 * the first channel's cards and paging to the end, pull-to-refresh, switching channels, the error
 * page and its retry, channels kept from an earlier start, and disliking an item. The class setup
 * starts one StandInServer only to learn its port and point TestHosts at it, then stops it; each
 * test starts a new server on that same port so the hosts the app holds stay valid. Helpers walk
 * the view tree (find), read adapter contents (items, card) and pump the main looper in timed
 * polls (waitUntil, idle), since loads finish on other threads and post back.
 */
package com.elbebex.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.elbebex.TestHosts;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.ui.item.FeedLastReadView;
import com.elbebex.feed.ui.item.FeedOnePicItemView;
import com.elbebex.feed.ui.item.ThreePicFeedItemView;
import com.elbebex.feed.ui.item.TitleOnlyItemView;
import com.elbebex.feed.ui.item.WkFeedAbsItemBaseView;
import com.elbebex.feed.ui.widget.FeedTabItemView;
import com.elbebex.feed.ui.widget.WkImageView;

import com.raltarel.app.StartProgram;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.elbebex.launcher.ui.MainActivityICS;
import com.raltarel.app.MainActivity;
import stubs.server.StandInServer;

/**
 * The home tab from the app's start (the launcher activity, then the main screen with the feed tab
 * selected) against the stand-in server with three channels (src/test/resources/feed/home.json:
 * 推荐 with 14 items, 体育 with 2, 读书 with none; 6 a page).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /**
     * Shared data file: setUp and the retry test both read it, and its folder is passed to the
     * server as its file root.
     */
    private static final File DATA = new File("src/test/resources/feed/home.json");
    /**
     * Port of the first server; later servers must bind here because the hosts were pointed at
     * that address only once.
     */
    private static int port;

    private StandInServer server;
    /**
     * The activity now showing; startHome replaces it as each started activity is built.
     */
    private Activity host;

    @BeforeClass
    public static void pointTheAppAtTheStandIn() throws Exception {
        // The hosts are set before the app is created; each test then gets a fresh server on this port.
        StandInServer first = new StandInServer();
        TestHosts.pointAt(first.start(DATA));
        port = first.getPort();
        // Only its address is needed; setUp brings up a new server on the same port.
        first.stop();
    }

    @AfterClass
    public static void resetHosts() {
        TestHosts.reset();
    }

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        // Same data, its folder as root, on the remembered port.
        server.start(new FileInputStream(DATA), DATA.getParentFile(), port);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theHomeTabShowsTheChannelsAndTheFirstChannelsCardsThenLoadsToTheEnd() throws Exception {
        startHome();
        // Tab views appear only after the channels load, hence the wait for three names.
        final WkFeedTabLabel label = find(host.getWindow().getDecorView(), WkFeedTabLabel.class).get(0);
        waitUntil(() -> tabNames(label).size() == 3);
        List<String> names = tabNames(label);
        assertEquals("推荐", names.get(0));
        assertEquals("体育", names.get(1));
        assertEquals("读书", names.get(2));

        WkFeedNativePage page = page("10000");
        final WkFeedListView list = (WkFeedListView) page.findViewById(FeedResources.ViewIds.feed_list);
        // Waits for the list to be visible with at least one page of 6 items.
        waitUntil(() -> list.getVisibility() == View.VISIBLE && items(list).size() >= 6);
        assertEquals("今日天气：晴转多云", items(list).get(0).getTitle());
        assertEquals("城市新开一座公园", items(list).get(1).getTitle());
        // card() builds each view fresh from the adapter, so the type checks do not depend on
        // which rows are laid out.
        assertTrue(card(list, 0) instanceof TitleOnlyItemView);
        assertTrue(card(list, 1) instanceof FeedOnePicItemView);
        assertTrue(texts(card(list, 1)).contains("城市新开一座公园"));
        // The shown picture card gets its image from the server.
        waitUntil(() -> {
            // Only shown one-picture cards are searched; a BitmapDrawable in one of their images
            // means the server's picture arrived.
            for (FeedOnePicItemView shown : find(list, FeedOnePicItemView.class)) {
                for (WkImageView image : find(shown, WkImageView.class)) {
                    if (image.getDrawable() instanceof BitmapDrawable) {
                        return true;
                    }
                }
            }
            return false;
        });

        // Still exactly 6: no second page has been asked for before scrolling.
        assertEquals(6, items(list).size());
        assertTrue(card(list, 2) instanceof ThreePicFeedItemView);

        // Scrolling to the end asks the next pages (6, 6, 2 items) until the server has no more.
        final TextView footer = (TextView) list.findViewById(FeedResources.ViewIds.feed_load_more_failed);
        // A 20 s budget, longer than waitUntil's 15 s, since two more pages load here.
        long end = System.currentTimeMillis() + 20000;
        // Ends only when all 14 items are in and the footer is visible; each pass flings, then
        // five times sleeps 20 ms and moves the looper 100 ms so the page request can finish and
        // post back.
        while (!(items(list).size() == 14 && footer.getVisibility() == View.VISIBLE)) {
            assertTrue("timed out scrolling", System.currentTimeMillis() < end);
            list.fling(4000);
            for (int i = 0; i < 5; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }
        // Item 6 is the first of page 2 and item 13 the last of page 3 (6 + 6 + 2 = 14).
        assertEquals("夜市本周末开张", items(list).get(6).getTitle());
        assertEquals("雨季防汛准备就绪", items(list).get(13).getTitle());
        // Once the server has no more, the footer shows the app's no-more text.
        assertEquals(host.getString(FeedResources.StringRes.feed_tip_load_more_no), footer.getText().toString());
    }

    @Test
    public void pullingDownFetchesAgainAndPutsTheNewBlockOnTop() throws Exception {
        startHome();
        WkFeedNativePage page = page("10000");
        final WkFeedListView list = (WkFeedListView) page.findViewById(FeedResources.ViewIds.feed_list);
        waitUntil(() -> list.getVisibility() == View.VISIBLE && items(list).size() >= 2);
        // Scrolls to the top before the drag on the content view.
        list.setSelection(0);
        idle();

        View refresh = page.findViewById(FeedResources.ViewIds.feed_content);
        // Drags 650 pixels down at x 100, in ten moves.
        drag(refresh, 100, 50, 700);
        // After the refresh the list grows to at least 9 and the new block's first item leads.
        waitUntil(() -> items(list).size() >= 9 && "市民热线升级".equals(items(list).get(0).getTitle()));
        assertEquals("雨季防汛准备就绪", items(list).get(1).getTitle());
        // Index 2 must hold an item of feed type 1, which binds as a FeedLastReadView.
        assertEquals(1, items(list).get(2).getFeedType());
        assertTrue(card(list, 2) instanceof FeedLastReadView);
    }

    @Test
    public void tappingATabShowsThatChannelAndAnEmptyChannelShowsTheEmptyPage() throws Exception {
        startHome();
        final WkFeedTabLabel label = find(host.getWindow().getDecorView(), WkFeedTabLabel.class).get(0);
        waitUntil(() -> tabNames(label).size() == 3);

        // Tab index 1 is 体育, whose page is found by the tab model id 10001.
        label.getTabView(1).performClick();
        idle();
        WkFeedNativePage sports = page("10001");
        final WkFeedListView list = (WkFeedListView) sports.findViewById(FeedResources.ViewIds.feed_list);
        waitUntil(() -> list.getVisibility() == View.VISIBLE && items(list).size() == 2);
        assertEquals("主队主场二比一取胜", items(list).get(0).getTitle());
        assertEquals("城市马拉松开始报名", items(list).get(1).getTitle());

        label.getTabView(2).performClick();
        idle();
        // 读书's page carries id 10003, not 10002.
        final WkFeedNativePage books = page("10003");
        waitUntil(() -> books.findViewById(FeedResources.ViewIds.feed_empty_layout).getVisibility() == View.VISIBLE);
        // An empty channel hides the list.
        assertEquals(View.GONE, books.findViewById(FeedResources.ViewIds.feed_list).getVisibility());
    }

    @Test
    public void withTheServerStoppedTheErrorPageShowsAndItsRetryWorksOnceTheServerIsBack() throws Exception {
        // Stopped before startHome so the first feed request fails.
        server.stop();
        startHome();
        WkFeedNativePage page = page("10000");
        final View error = page.findViewById(FeedResources.ViewIds.feed_error_layout);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);

        // A new server on the same port, so the hosts the app already holds reach it again.
        server = new StandInServer();
        server.start(new FileInputStream(DATA), DATA.getParentFile(), port);
        page.findViewById(FeedResources.ViewIds.error_refresh).performClick();
        final WkFeedListView list = (WkFeedListView) page.findViewById(FeedResources.ViewIds.feed_list);
        waitUntil(() -> list.getVisibility() == View.VISIBLE && items(list).size() >= 2);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals("今日天气：晴转多云", items(list).get(0).getTitle());
    }

    @Test
    public void aStartWithoutTheServerShowsTheChannelsOfTheStartBefore() throws Exception {
        startHome();
        waitUntil(() -> tabNames(find(host.getWindow().getDecorView(), WkFeedTabLabel.class).get(0)).size() == 3);
        // Waits until something is stored in the wkfeed preferences under a key starting with
        // "tab"; without this the second start could run before that save.
        waitUntil(() -> RuntimeEnvironment.getApplication().getSharedPreferences("wkfeed", 0).getAll().keySet().stream().anyMatch(key -> key.startsWith("tab")));
        server.stop();
        // The second start has no server, yet the same three names must come back.
        startHome();
        assertEquals(Arrays.asList("推荐", "体育", "读书"), tabNames(find(host.getWindow().getDecorView(), WkFeedTabLabel.class).get(0)));
    }

    @Test
    public void aDislikedItemLeavesTheListAndTheServersLaterPages() throws Exception {
        startHome();
        final WkFeedTabLabel label = find(host.getWindow().getDecorView(), WkFeedTabLabel.class).get(0);
        waitUntil(() -> tabNames(label).size() == 3);
        label.getTabView(1).performClick();
        idle();
        WkFeedNativePage sports = page("10001");
        final WkFeedListView list = (WkFeedListView) sports.findViewById(FeedResources.ViewIds.feed_list);
        waitUntil(() -> list.getVisibility() == View.VISIBLE && items(list).size() == 2);

        WkFeedAbsItemBaseView first = null;
        // Takes the first child that is a card, skipping any other rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof WkFeedAbsItemBaseView) {
                first = (WkFeedAbsItemBaseView) list.getChildAt(i);
                break;
            }
        }
        assertNotNull(first);
        first.findViewById(FeedResources.ViewIds.feed_item_dislike).performClick();
        idle();
        // The dislike menu is the newest popup window Robolectric recorded.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View reason = null;
        // Keeps the last TextView with that text.
        for (TextView t : find(popup, TextView.class)) {
            if ("不感兴趣".equals(t.getText().toString())) {
                reason = t;
            }
        }
        assertNotNull(reason);
        // The text view may have no listener of its own, so the click goes to its nearest
        // clickable ancestor.
        clickUp(reason).performClick();
        waitUntil(() -> items(list).size() == 1);
        assertEquals("城市马拉松开始报名", items(list).get(0).getTitle());
        // The server keeps the dislike: the channel's first page, asked again, no longer holds it.
        sports.findViewById(FeedResources.ViewIds.error_refresh).performClick();
        // Gives the reload time to start, since the count of 1 would otherwise pass at once on the
        // old list.
        Thread.sleep(500);
        waitUntil(() -> list.getVisibility() == View.VISIBLE && items(list).size() == 1);
        assertEquals("城市马拉松开始报名", items(list).get(0).getTitle());
    }

    /** Starts the launcher activity as the launcher does, and each activity it starts, until the main screen shows. */
    private void startHome() throws Exception {
        // An explicit main-and-launcher intent for MainActivity, as the launcher sends it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        host = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Up to 300 rounds, each moving the looper 100 ms: any activity StartProgram reports
        // started is built in turn, until a MainActivityICS is the host.
        for (int i = 0; i < 300 && !(host instanceof MainActivityICS); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = StartProgram.nextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                host = Robolectric.buildActivity(cls, next).setup().get();
            }
            Thread.sleep(10);
        }
        assertTrue(host instanceof MainActivityICS);
        // The main screen must open on the feed fragment.
        assertTrue(((MainActivityICS) host).getCurrentFragment() instanceof WkFeedFragment);
    }

    /**
     * Polls until a WkFeedNativePage whose tab model id equals channelId is attached, and returns
     * the first match.
     */
    private WkFeedNativePage page(final String channelId) throws Exception {
        final List<WkFeedNativePage> found = new ArrayList<>();
        waitUntil(() -> {
            found.clear();
            for (WkFeedNativePage p : find(host.getWindow().getDecorView(), WkFeedNativePage.class)) {
                if (channelId.equals(p.getTabModel().getId())) {
                    found.add(p);
                }
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    private static List<String> tabNames(WkFeedTabLabel label) {
        List<String> names = new ArrayList<>();
        // Reads tab views from index 0 until getTabView returns null; each name comes from the
        // tab's model.
        for (int i = 0; ; i++) {
            FeedTabItemView tab = label.getTabView(i);
            if (tab == null) {
                return names;
            }
            names.add(tab.getModel().getName());
        }
    }

    private static List<FeedItemModel> items(WkFeedListView list) {
        // Unwraps the HeaderViewListAdapter so positions match the feed items; a list with no
        // adapter yet gives an empty list, which the waits rely on.
        List<FeedItemModel> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter == null) {
            return out;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add((FeedItemModel) adapter.getItem(i));
        }
        return out;
    }

    private static View card(WkFeedListView list, int position) {
        // Assumes the adapter is wrapped; getView gets no convert view, so each call builds and
        // binds a new card.
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        return adapter.getView(position, null, list);
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView t : find(root, TextView.class)) {
            out.add(t.getText().toString());
        }
        return out;
    }

    private static View clickUp(View view) {
        // Climbs parents from view until one has a click listener; if none has, view itself is
        // returned.
        View v = view;
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v != null ? v : view;
    }

    private static <T extends View> List<T> find(View root, Class<T> type) {
        // Depth-first with each root before its children, so matches come out in layout order.
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(find(group.getChildAt(i), type));
            }
        }
        return out;
    }

    private static void drag(View view, float x, float fromY, float toY) {
        // Down, ten moves 16 ms apart, then up at 200 ms, all sharing one down time so they form
        // one gesture.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, toY, 0));
    }

    private static void idle() {
        // Runs only tasks already due; unlike waitUntil, it does not move the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms of real time and moves the main looper 100 ms each pass so posted
        // delays fire; fails after 15 s of real time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
