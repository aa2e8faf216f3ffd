/*
 * Drives search end to end against a local server loaded with search.json. @BeforeClass points the
 * app's hosts at a short-lived server and keeps its port. Each setUp turns search on in
 * online_config, clears the OnlineConfigManager and HistoryStore instances, re-inits the config
 * and starts a new server on that same port. The tests cover the path from the feed's search bar
 * through suggestions, paged results and opening an article, and also an unmatched keyword, a
 * blank keyword, and search history with its edit mode. The helpers walk view trees, read
 * adapters, and poll a condition while idling the main looper.
 */
package com.elbebex.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvodor.widget.TabInfo;
import com.elbebex.TestHosts;
import com.elbebex.core.OnlineConfigManager;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.ui.WkFeedFragment;
import com.elbebex.feed.ui.WkFeedListView;
import com.elbebex.feed.ui.item.WkFeedAbsItemBaseView;
import com.elbebex.feed.ui.widget.WKFeedSearchView;
import com.elbebex.search.editablegrid.EditableGridView;
import com.elbebex.search.history.HistoryStore;
import com.elbebex.search.ui.WkFeedSearchPage;
import com.elbebex.search.ui.WkSearchActivity;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import belvodor.app.HostActivity;
import stubs.server.StandInServer;

/**
 * The search job against the stand-in server (src/test/resources/search/search.json: "公园" is in
 * three titles and one tag, two news a page; hot words 公园, 地铁, 天气).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    private static final File DATA = new File("src/test/resources/search/search.json");
    private static int port;

    private StandInServer server;
    private Application app;

    @BeforeClass
    public static void pointTheAppAtTheStandIn() throws Exception {
        // The hosts are set before the app is created; each test then gets a fresh server on this port.
        StandInServer first = new StandInServer();
        TestHosts.pointAt(first.start(DATA));
        port = first.getPort();
        // Only the port and the hosts set from this first server are kept; each test starts its
        // own server on that port.
        first.stop();
    }

    @AfterClass
    public static void resetHosts() {
        // Resets the hosts so later test classes do not keep pointing at this port.
        TestHosts.reset();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Written before OnlineConfigManager.init below, so the freshly created manager is built
        // with searchEnable already stored.
        app.getSharedPreferences("online_config", 0).edit().putString("searchEnable", "true").commit();
        // Both are per-process singletons; a fresh test application gets fresh ones.
        clearSingleton(OnlineConfigManager.class);
        clearSingleton(HistoryStore.class);
        OnlineConfigManager.init(app);
        server = new StandInServer();
        // Serves the same data file, with its folder, on the saved port.
        server.start(new FileInputStream(DATA), DATA.getParentFile(), port);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theSearchBarOpensTheSearchScreenWhereAKeywordListsItsNewsAndATapOpensOne() throws Exception {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // Builds a tab host with one tab that hosts WkFeedFragment with tabId 1; idle() then runs
        // the work the commit posted.
        host.initTabHost();
        Bundle args = new Bundle();
        args.putInt("tabId", 1);
        String tag = WkFeedFragment.class.getName();
        host.addTab(new TabInfo(host, tag, tag, args));
        host.commitTabs();
        idle();
        final List<WKFeedSearchView> bars = new ArrayList<>();
        // Each poll clears the list and re-scans the whole decor view, because the bar can be
        // added or shown after the first scan.
        waitUntil(() -> {
            bars.clear();
            bars.addAll(find(host.getWindow().getDecorView(), WKFeedSearchView.class));
            return !bars.isEmpty() && bars.get(0).getVisibility() == View.VISIBLE;
        });
        bars.get(0).findViewById(FeedResources.ViewIds.home_search).performClick();
        // startedActivity takes recorded starts off the queue until it finds the search screen.
        Intent intent = startedActivity(WkSearchActivity.class.getName());
        assertNotNull(intent);

        WkSearchActivity search = Robolectric.buildActivity(WkSearchActivity.class, intent).setup().get();
        final ViewGroup hot = (ViewGroup) search.findViewById(FeedResources.ViewIds.favoriteWords);
        // The three hot words in the data, in the order served.
        waitUntil(() -> hot.getChildCount() == 3);
        assertEquals(Arrays.asList("公园", "地铁", "天气"), rowWords(hot));

        // Typing suggests the titles holding the text.
        ((EditText) search.findViewById(FeedResources.ViewIds.searchEt)).setText("公园");
        final ListView suggestions = (ListView) search.findViewById(FeedResources.ViewIds.mAutoCompleteTv);
        // Three suggestions, one for each of the three titles that contain 公园; the tag match is
        // not suggested.
        waitUntil(() -> suggestions.getVisibility() == View.VISIBLE && suggestions.getAdapter().getCount() == 3);
        assertEquals("城市新开一座公园", suggestions.getAdapter().getItem(0));

        search.findViewById(FeedResources.ViewIds.search_btn).performClick();
        // Pressing search hides the suggestion list and shows the result page.
        assertEquals(View.GONE, suggestions.getVisibility());
        WkFeedSearchPage page = (WkFeedSearchPage) search.findViewById(FeedResources.ViewIds.searchResult);
        assertEquals(View.VISIBLE, page.getVisibility());
        final WkFeedListView list = (WkFeedListView) page.findViewById(FeedResources.ViewIds.feed_list);
        // The first page (2 news) is followed by the second at once; the list is newest first and
        // the tag match is in it.
        waitUntil(() -> list.getVisibility() == View.VISIBLE && titles(list).size() == 4);
        // Two pages of two give four items: the three title matches plus 周末去哪儿, the one title
        // without 公园, which is the tag match.
        assertEquals(Arrays.asList("城市新开一座公园", "公园夜跑活动报名", "湖边公园改造完成", "周末去哪儿"), titles(list));

        // Past the last page the list gets nothing more: the user drags at the end (all fits on screen).
        list.setSelection(titles(list).size() - 1);
        // The list's scroll listener is driven by hand: a touch-scroll state, one onScroll call
        // with the current visible window, then idle.
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        scroll.onScroll(list, list.getFirstVisiblePosition(), list.getChildCount(), list.getCount());
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        final TextView footer = (TextView) list.findViewById(FeedResources.ViewIds.feed_load_more_failed);
        // The footer may not exist when this line runs, so the null check keeps the wait polling
        // instead of failing.
        waitUntil(() -> footer != null && footer.getVisibility() == View.VISIBLE);
        // Still four after the drag, so no third page was added.
        assertEquals(4, titles(list).size());

        // Scrolls back to the top so the first card is among the list's attached children, the
        // only views find can see.
        list.setSelection(0);
        idle();
        WkFeedAbsItemBaseView card = null;
        // Keeps the last card whose news title matches.
        for (WkFeedAbsItemBaseView v : find(list, WkFeedAbsItemBaseView.class)) {
            if (v.getNewsData() != null && "城市新开一座公园".equals(v.getNewsData().getTitle())) {
                card = v;
            }
        }
        assertNotNull(card);
        card.performClick();
        Intent open = StartProgram.nextStartedActivity();
        assertNotNull(open);
        assertEquals("wifi.intent.action.BROWSER", open.getAction());
        // The 城市新开一座公园 card opens the s1 article in a browser intent.
        assertTrue(open.getDataString(), open.getDataString().contains("/article/s1.html"));
    }

    @Test
    public void aKeywordWithoutMatchShowsTheEmptyPage() throws Exception {
        WkSearchActivity search = Robolectric.buildActivity(WkSearchActivity.class).setup().get();
        type(search, "火星");
        search.findViewById(FeedResources.ViewIds.search_btn).performClick();
        WkFeedSearchPage page = (WkFeedSearchPage) search.findViewById(FeedResources.ViewIds.searchResult);
        final View empty = page.findViewById(FeedResources.ViewIds.feed_empty_layout);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(FeedResources.ViewIds.feed_list).getVisibility());
        // texts gathers every TextView text under the empty layout, so the message can sit in any
        // child view.
        assertTrue(texts(empty).contains(search.getString(FeedResources.StringRes.feed_search_empty)));
    }

    @Test
    public void anEmptyKeywordShowsTheTipAndSearchesNothing() throws Exception {
        WkSearchActivity search = Robolectric.buildActivity(WkSearchActivity.class).setup().get();
        // A keyword made only of spaces.
        type(search, "   ");
        search.findViewById(FeedResources.ViewIds.search_btn).performClick();
        idle();
        assertEquals(search.getString(FeedResources.StringRes.search_edit_empty_tip), ShadowToast.getTextOfLatestToast());
        WkFeedSearchPage page = (WkFeedSearchPage) search.findViewById(FeedResources.ViewIds.searchResult);
        assertEquals(View.GONE, page.getVisibility());
        // Expects no loader on the page, nothing saved to history, and a hidden history area.
        assertNull(page.getLoader());
        assertTrue(HistoryStore.getInstance(app).getAll().isEmpty());
        assertEquals(View.GONE, search.findViewById(FeedResources.ViewIds.historyLayout).getVisibility());
    }

    @Test
    public void searchedWordsShowNewestFirstAfterARestartAndOneIsDeletedInEditMode() throws Exception {
        ActivityController<WkSearchActivity> first = Robolectric.buildActivity(WkSearchActivity.class).setup();
        // Searching 地铁, 天气, 公园, 地铁 in turn gives, newest first with the repeat kept once, 地铁, 公园,
        // 天气.
        for (String word : new String[]{"地铁", "天气", "公园", "地铁"}) {
            type(first.get(), word);
            first.get().findViewById(FeedResources.ViewIds.search_btn).performClick();
            idle();
        }
        first.pause().stop().destroy();

        // A second activity is built after the first is destroyed; HistoryStore is not reset in
        // between.
        WkSearchActivity search = Robolectric.buildActivity(WkSearchActivity.class).setup().get();
        assertEquals(View.VISIBLE, search.findViewById(FeedResources.ViewIds.historyLayout).getVisibility());
        EditableGridView grid = (EditableGridView) search.findViewById(FeedResources.ViewIds.historyWords);
        // Three words, padded to an even count with a blank cell.
        assertEquals(Arrays.asList("地铁", "公园", "天气", ""), gridWords(grid));

        // The delete button puts the grid into edit mode and shows the finish button.
        search.findViewById(FeedResources.ViewIds.btnDelete).performClick();
        assertTrue(grid.isEditMode());
        assertEquals(View.VISIBLE, search.findViewById(FeedResources.ViewIds.edit_finished).getVisibility());
        // Builds the cell at position 1 (公园); clicking it in edit mode deletes it, leaving 地铁 and
        // 天气, an even count with no blank cell.
        View cell = grid.getAdapter().getView(1, null, grid);
        grid.performItemClick(cell, 1, 1);
        assertEquals(Arrays.asList("地铁", "天气"), gridWords(grid));
        assertEquals(Arrays.asList("地铁", "天气"), HistoryStore.getInstance(app).getAll());

        search.findViewById(FeedResources.ViewIds.edit_finished).performClick();
        assertFalse(grid.isEditMode());
        // A tap outside edit mode searches the word.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals("天气", ((EditText) search.findViewById(FeedResources.ViewIds.searchEt)).getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(FeedResources.ViewIds.searchResult).getVisibility());
        // Searching 天气 again moves it to the front of the history.
        assertEquals(Arrays.asList("天气", "地铁"), HistoryStore.getInstance(app).getAll());
    }

    private static void type(WkSearchActivity search, String text) {
        ((EditText) search.findViewById(FeedResources.ViewIds.searchEt)).setText(text);
    }

    /**
     * Pulls recorded starts one by one and drops those for other classes; it returns null if the
     * queue runs out without a match.
     */
    private static Intent startedActivity(String className) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = StartProgram.nextStartedActivity()) != null) {
            if (intent.getComponent() != null && className.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Sets the class's static "instance" field to null through reflection; getDeclaredField throws
     * if the class has no such field.
     */
    private static void clearSingleton(Class<?> type) throws Exception {
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Reads the adapter's items as Strings, blank padding cells included.
     */
    private static List<String> gridWords(EditableGridView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.add((String) grid.getAdapter().getItem(i));
        }
        return out;
    }

    /**
     * Takes the text of the history_word view in each child row, in child order.
     */
    private static List<String> rowWords(ViewGroup rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(FeedResources.ViewIds.history_word)).getText().toString());
        }
        return out;
    }

    /**
     * Unwraps a HeaderViewListAdapter so header and footer rows are not counted. A null adapter
     * gives an empty list, so a waitUntil on the size keeps polling until data arrives.
     */
    private static List<String> titles(WkFeedListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter == null) {
            return out;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(((FeedItemModel) adapter.getItem(i)).getTitle());
        }
        return out;
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView t : find(root, TextView.class)) {
            out.add(t.getText().toString());
        }
        return out;
    }

    /**
     * Depth-first and pre-order: the root is added before its descendants, and each child's
     * subtree is searched in child order.
     */
    private static <T extends View> List<T> find(View root, Class<T> type) {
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

    private static void idle() {
        // Runs every task queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The condition is checked first, so a true one returns without idling. Otherwise the method
     * sleeps 20 ms and idles the main looper between checks, and it fails with "timed out" once 15
     * seconds have passed.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }
}
