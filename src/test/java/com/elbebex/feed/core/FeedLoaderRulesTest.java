/*
 * Drives FeedLoader for single channels against a StandInServer serving feed/home.json and records
 * each onBlockLoaded call as a type, a count and the block's titles. Tests wait for a number of
 * blocks and check them in order, together with the page counters and the loader's item list. The
 * class starts one server only to set the hosts and learn a port. Each test then restarts the
 * server on that port, so hosts set before the app exists stay valid. Other tests cover template
 * parsing into models and item views, the cache restore and the sex value sent in reports.
 */
package com.elbebex.feed.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.elbebex.TestHosts;
import com.elbebex.feed.core.channel.FeedCallback;
import com.elbebex.feed.core.channel.FeedLoader;
import com.elbebex.feed.core.model.ApNewsUpdate;
import com.elbebex.feed.core.model.FeedItemList;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.model.FeedItemParser;
import com.elbebex.feed.ui.item.FeedOnePicItemView;
import com.elbebex.feed.ui.item.FeedNewsItemView2;
import com.elbebex.feed.ui.item.ThreePicFeedItemView;
import com.elbebex.feed.ui.item.TitleOnlyItemView;
import com.elbebex.feed.ui.item.WkFeedAbsItemBaseView;
import com.elbebex.feed.ui.item.WkFeedRankItemView;
import com.elbebex.presex.PreSexHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/**
 * The rules under the home feed, against the stand-in server (data: src/test/resources/feed/home.json,
 * 2 items a page; channel 10000 has 5 items, 10001 two, 10003 none).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedLoaderRulesTest {

    private static final File DATA = new File("src/test/resources/feed/home.json");
    /**
     * The first server's port, reused by every test so the hosts set once still point at a live
     * server.
     */
    private static int port;

    private StandInServer server;
    /**
     * blocks and blockTitles are parallel lists filled by the callback. Entry i holds {type,
     * count} and the titles of that block's list.
     */
    private final List<int[]> blocks = new ArrayList<>();
    private final List<List<String>> blockTitles = new ArrayList<>();

    @BeforeClass
    public static void pointTheAppAtTheStandIn() throws Exception {
        // The hosts are set before the app is created; each test then gets a fresh server on this port.
        StandInServer first = new StandInServer();
        // pointAt takes the address. The server is then stopped at once, so only the hosts and the
        // port remain.
        TestHosts.pointAt(first.start(DATA));
        port = first.getPort();
        first.stop();
    }

    @AfterClass
    public static void resetHosts() {
        TestHosts.reset();
    }

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        // Serves DATA from its folder on the saved port.
        server.start(new FileInputStream(DATA), DATA.getParentFile(), port);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eachTemplateFamilyParsesIntoItsModelAndCard() throws Exception {
        FeedItemModel text = item("n01");
        assertEquals("今日天气：晴转多云", text.getTitle());
        assertEquals(100, text.getFeedType());
        assertTrue(card(text) instanceof TitleOnlyItemView);

        FeedItemModel onePic = item("n02");
        assertEquals(1, onePic.getImageList().size());
        assertTrue(onePic.getImageList().get(0).startsWith(server.getBaseUrl()));
        assertTrue(card(onePic) instanceof FeedOnePicItemView);

        FeedItemModel threePics = item("n03");
        assertEquals(3, threePics.getImageList().size());
        assertTrue(card(threePics) instanceof ThreePicFeedItemView);

        // Copies the item through its string form, so the edits below leave the server's data
        // unchanged.
        JSONObject video = new JSONObject(server.getData().item(server.getData().find("news", "n04")).toString());
        // n04 with template 103 and type 2 must map to FeedNewsItemView2. Only the view class is
        // checked.
        video.put("template", 103);
        video.put("type", 2);
        FeedItemModel bigPic = FeedItemParser.parse(video);
        assertTrue(card(bigPic) instanceof FeedNewsItemView2);

        JSONObject rank = new JSONObject(server.getData().item(server.getData().find("news", "n05")).toString());
        rank.put("template", 116);
        JSONArray entries = rank.getJSONArray("item");
        // Appends a retitled copy of the first entry, so the rank item has two entries and
        // getTitleAt(1) can be read.
        JSONObject second = new JSONObject(entries.getJSONObject(0).toString());
        second.put("title", "第二条");
        entries.put(second);
        FeedItemModel rankItem = FeedItemParser.parse(rank);
        assertEquals("第二条", rankItem.getTitleAt(1));
        assertTrue(card(rankItem) instanceof WkFeedRankItemView);
    }

    @Test
    public void pagesAreCountedFromOneAndTheEndGivesAnEmptyBlock() throws Exception {
        FeedLoader loader = loader("10000");
        loader.initFeedNewsData("auto");
        waitForBlocks(1);
        // The first load is block type 0 with count 6. startPage and endPage both become 1.
        assertBlock(0, 0, 6);
        assertEquals(1, loader.getStartPage());
        assertEquals(1, loader.getEndPage());
        assertEquals(6, loader.getItemCount());

        // Each pull up adds a type-2 block and raises endPage by one. The totals go 6, then 6 + 6
        // = 12, then 12 + 2 = 14.
        loader.loadMoreNews("pullup");
        waitForBlocks(2);
        assertBlock(1, 2, 6);
        assertEquals(2, loader.getEndPage());
        // The first title of the second block.
        assertEquals("夜市本周末开张", blockTitles.get(1).get(0));

        loader.loadMoreNews("pullup");
        waitForBlocks(3);
        assertBlock(2, 2, 2);
        assertEquals(3, loader.getEndPage());

        // Past the last page: an empty block, the page count stays.
        loader.loadMoreNews("pullup");
        waitForBlocks(4);
        assertBlock(3, 2, 0);
        // endPage stays 3 and the total stays 6 + 6 + 2 + 0 = 14.
        assertEquals(3, loader.getEndPage());
        assertEquals(14, loader.getItemCount());

        // A pull down asks the page before the first one (-1: counted back from the last page).
        // The new block goes on top, closed by the "last read" row (template 1).
        loader.loadLatestNews("pulldown");
        waitForBlocks(5);
        // A type-1 block of 3 rows raises the total from 14 to 17. The new items take rows 0 and
        // 1, and row 2 is the last-read row.
        assertBlock(4, 1, 3);
        assertEquals(-1, loader.getStartPage());
        assertEquals("市民热线升级", loader.getItemAt(0).getTitle());
        assertEquals(1, loader.getItemAt(2).getFeedType());
        assertEquals(17, loader.getItemCount());
        loader.release();
    }

    @Test
    public void aPullDownIntoAnEmptyListComesAsARefreshAndTheNextPullDownStillRuns() throws Exception {
        FeedLoader loader = loader("10000");
        // Nothing is loaded yet, so this pull down is reported as type 0, like a first load. The
        // next pull down gets type 1.
        loader.loadLatestNews("pulldown");
        waitForBlocks(1);
        assertEquals("type of block 0", 0, blocks.get(0)[0]);
        loader.loadLatestNews("pulldown");
        waitForBlocks(2);
        assertEquals("type of block 1", 1, blocks.get(1)[0]);
        loader.release();
    }

    @Test
    public void anEmptyChannelAndAStoppedServerGiveZeroAndMinusOne() throws Exception {
        FeedLoader empty = loader("10003");
        empty.initFeedNewsData("auto");
        waitForBlocks(1);
        // Channel 10003 has no items, so the block is type 0 with count 0.
        assertBlock(0, 0, 0);
        empty.release();

        // With the server stopped, the request fails: the count is -1 and the loader keeps no
        // items.
        server.stop();
        FeedLoader failing = loader("10001");
        failing.initFeedNewsData("auto");
        waitForBlocks(2);
        assertBlock(1, 0, -1);
        assertEquals(0, failing.getItemCount());
        failing.release();
    }

    @Test
    public void theCachedListIsRestoredBeforeTheServerIsAsked() throws Exception {
        FeedLoader first = loader("10001");
        first.initFeedNewsData("auto");
        waitForBlocks(1);
        assertBlock(0, 0, 2);
        // Saves to the prefs file wkfeed under key news_10001. The wait polls until that value is
        // not empty, before release.
        first.saveNewsToCache();
        waitUntil(() -> !com.belvodor.util.PrefsHelper.getStringPref(RuntimeEnvironment.getApplication(),
                "wkfeed", "news_10001", "").isEmpty());
        first.release();

        // With the server stopped, the second loader's two items can only come from the saved
        // list.
        server.stop();
        FeedLoader second = loader("10001");
        second.initFeedNewsData("auto");
        waitForBlocks(2);
        // Type 4: the cache, fresh enough that the server is not asked.
        assertBlock(1, 4, 2);
        assertEquals("主队主场二比一取胜", second.getItemAt(0).getTitle());
        second.release();
    }

    @Test
    public void theHomeRequestSendsTheSexTheModelGivesTheInstalledAppsAndKeepsIt() throws Exception {
        // Two apps that the model (src/main/assets/model.db) weighs towards 1: 0.9875 + 0.14 + 0.12 > 1.2083.
        for (String pkg : new String[]{"com.hupu.games", "com.tencent.tmgp.sgame"}) {
            // Registers each package, with its applicationInfo filled in, in the shadow package
            // manager, so the app sees both as installed.
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        FeedLoader loader = loader("10000");
        loader.initFeedNewsData("auto");
        waitForBlocks(1);
        // The upload arrives later, so the test waits for it. Its sex field must be 1, the same
        // value that PreSexHelper keeps.
        waitUntil(() -> !server.reports.uploads.isEmpty());
        assertEquals(1, server.reports.uploads.get(0).get("sex").getAsInt());
        assertEquals(1, PreSexHelper.getSex(RuntimeEnvironment.getApplication()));
        // Each log message is followed by a newline, so the indexOf checks below only match a
        // message that ends there.
        StringBuilder logged = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            logged.append(item.msg).append('\n');
        }
        // What buildBizInfo puts in the request: sex 1 and detect 3.
        assertTrue(logged.toString(), logged.indexOf("buildBizInfo: preSex 1\n") >= 0
                && logged.indexOf("buildBizInfo: detect 3\n") >= 0);
        loader.release();
    }

    private FeedItemModel item(String newsId) throws Exception {
        // Finds a news item by id in the served data and parses a copy made from its string form.
        return FeedItemParser.parse(new JSONObject(server.getData().item(server.getData().find("news", newsId)).toString()));
    }

    private WkFeedAbsItemBaseView card(FeedItemModel model) {
        // Creates the card from the model's resolved type alone.
        return WkFeedAbsItemBaseView.createItemView(RuntimeEnvironment.getApplication(), model.getResolvedType());
    }

    private FeedLoader loader(String channelId) {
        FeedLoader loader = new FeedLoader(channelId, 1);
        loader.setCallback(new FeedCallback() {
            @Override
            public void onStatusChanged(int status) {
            }

            @Override
            public void onBlockLoaded(int type, int count, FeedItemList list) {
                List<String> titles = new ArrayList<>();
                // A null list, or a list with null items, records an empty title list, which keeps
                // blockTitles aligned with blocks.
                if (list != null && list.getItems() != null) {
                    for (FeedItemModel m : list.getItems()) {
                        titles.add(m.getTitle());
                    }
                }
                // Only onBlockLoaded records anything. Each call adds one entry to both lists.
                blocks.add(new int[]{type, count});
                blockTitles.add(titles);
            }

            @Override
            public void onChannelLoaded(ApNewsUpdate result) {
            }

            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void onNewsLoaded(FeedItemModel news) {
            }

            @Override
            public void onNewsUpdated(FeedItemModel news) {
            }

            @Override
            public void onChannelUpdated(ApNewsUpdate result) {
            }

            @Override
            public void onTagsLoaded(List<String> tabList) {
            }
        });
        return loader;
    }

    private void assertBlock(int index, int type, int count) {
        assertEquals("type of block " + index, type, blocks.get(index)[0]);
        assertEquals("count of block " + index, count, blocks.get(index)[1]);
    }

    private void waitForBlocks(int n) throws InterruptedException {
        waitUntil(() -> blocks.size() >= n);
    }

    /**
     * Checks the condition first, then fails with "timed out" once 10 seconds have passed. Each
     * round idleFor advances the main looper by 100 ms, so main-thread messages delayed up to that
     * time also run.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
