/*
 * Tests feed extras end to end: each test starts a StandInServer on a JSON data file and points
 * HostConfig at it through a system property, then drives real loaders, helpers and card views and
 * checks either what they deliver or what the server recorded. Asynchronous results are caught in
 * AtomicReference holders and polled with TestWaits.waitUntil. loadChannels, cardView and appCard
 * build the shared inputs, and BlockCallback keeps the first news block a NewsFeedChannel
 * delivers. setUp sets the property before any loader is built, and tearDown clears it so later
 * tests do not keep this server's address.
 */
package com.elbebex.feed.ui;

import static com.elbebex.TestWaits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.elbebex.core.HostConfig;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.channel.AdDownloadHelper;
import com.elbebex.feed.core.channel.AdManager;
import com.elbebex.feed.core.channel.DownloadRecord;
import com.elbebex.feed.core.channel.FeedCallback;
import com.elbebex.feed.core.channel.FeedDataLoader;
import com.elbebex.feed.core.channel.FeedLoader;
import com.elbebex.feed.core.channel.ModelCallback;
import com.elbebex.feed.core.model.ApNewsUpdate;
import com.elbebex.feed.core.model.ChannelGroup;
import com.elbebex.feed.core.model.ChannelItem;
import com.elbebex.feed.core.model.FeedItemList;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.model.FeedItemParser;
import com.elbebex.feed.core.model.PopAdModel;
import com.elbebex.feed.core.model.PopWindow;
import com.elbebex.feed.ui.item.WkFeedAbsItemBaseView;
import com.elbebex.search.feed.NewsFeedChannel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.server.FeedData;
import stubs.server.StandInServer;

/**
 * Channel editing, tag chips and pages, interest cards, app downloads and pop-ups against the
 * stand-in server (data: src/test/resources/cards/data.json).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedExtrasTest {

    /**
     * Started afresh for each test and stopped in tearDown.
     */
    private StandInServer server;
    /**
     * Address returned by start; appCard puts it into the download URL so the download is served
     * by this server.
     */
    private String baseUrl;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        baseUrl = server.start(new File("src/test/resources/cards/data.json"));
        System.setProperty(HostConfig.SERVER_PROPERTY, baseUrl);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(HostConfig.SERVER_PROPERTY);
    }

    @Test
    public void savedChannelOrderComesBackOnTheNextLoad() {
        ChannelGroup first = loadChannels();
        // The first load gives the three channels in the data file's order, joined by commas.
        assertEquals("10000,10001,10002", ChannelGroup.joinChannelIds(first.getChannels()));

        // Move 科技 to the front and drop 体育, as the channel dialog does, then save.
        ChannelGroup edited = new ChannelGroup();
        List<ChannelItem> mine = new ArrayList<>(first.getChannels());
        // Swapping positions 0 and 2 gives 10002,10001,10000; removing index 1 then drops 10001,
        // leaving 10002,10000.
        Collections.swap(mine, 0, 2);
        mine.remove(1);
        edited.getChannels().addAll(mine);
        FeedDataLoader saver = new FeedDataLoader();
        saver.setTabId(1);
        // The test does not wait on the save itself, which is why the reload below polls.
        saver.saveTabFromNet(edited);

        // A later start (a new loader) gets the saved order from the server.
        final AtomicReference<ChannelGroup> again = new AtomicReference<>();
        // Polls with a fresh loader each time, since the save may not have reached the server when
        // the first reload runs; the last group seen is kept for the check after the wait.
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                ChannelGroup g = loadChannels();
                again.set(g);
                return "10002,10000".equals(ChannelGroup.joinChannelIds(g.getChannels()));
            }
        });
        // The dropped channel must show up among the more channels instead of being lost.
        assertTrue(ChannelGroup.joinChannelIds(again.get().getMoreChannels()).contains("10001"));
    }

    @Test
    public void aTaggedCardsChipOpensTheTagPageListingOnlyThatTagsNews() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The card for news item t1, bound as the list binds it; its tags grid holds the chips.
        GridView chips = cardView(activity, "t1").findViewById(FeedResources.ViewIds.tags_grid);
        // Clicking position 0 with no view and id 0 is enough for the grid's item listener; the
        // activity it starts is then read back from the Robolectric shadow.
        chips.performItemClick(null, 0, 0);
        String tag = shadowOf(activity).getNextStartedActivity().getStringExtra("feedTag");
        assertEquals("热门", tag);

        // The tag from the started activity's extra is passed as both the second and the fifth
        // argument.
        NewsFeedChannel loader = new NewsFeedChannel("1111", tag, 0, "cds001006", tag);
        final AtomicReference<FeedItemList> block = new AtomicReference<>();
        loader.setCallback(new BlockCallback(block));
        // Results arrive through the callback, which stores only the first block.
        loader.loadNewsFromNet("auto");
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return block.get() != null;
            }
        });
        List<String> ids = new ArrayList<>();
        for (FeedItemModel item : block.get().getItems()) {
            ids.add(item.getNewsId());
        }
        // Exactly t2 then t1: the block must hold just the items carrying the tag, in the server's
        // order.
        assertEquals("[t2, t1]", ids.toString());
    }

    @Test
    public void anInterestCardSendsTheChosenTopic() throws Exception {
        WkFeedAbsItemBaseView card = cardView(Robolectric.buildActivity(Activity.class).setup().get(), "i1");
        // Attached before the clicks so the card has a loader when submit runs.
        card.setLoader(new FeedLoader("10000", 1));
        GridView options = card.findViewById(FeedResources.ViewIds.interest_grid);
        View submit = card.findViewById(FeedResources.ViewIds.interest_submit);
        // Submit stays disabled until an option is picked.
        assertFalse(submit.isEnabled());
        // Picks option 1, passing the adapter's own view for that position so the listener sees a
        // real item view; the server should then record that option, 科技 with id 2.
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        submit.performClick();

        // The loading dialog's rotation never ends, so wait without idling the main thread.
        String user = FeedRequestUtils.getCommonParams(RuntimeEnvironment.getApplication()).optString("dhid");
        // Polls for up to 10 seconds with plain sleeps; unlike waitUntil, it never runs the main
        // looper.
        for (long end = System.currentTimeMillis() + 10000; server.feedExtras.chosen(user, "i1") == null
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertEquals("[{\"id\":\"2\",\"text\":\"科技\"}]", server.feedExtras.chosen(user, "i1").toString());
    }

    @Test
    public void aFinishedDownloadShowsAsReadyToInstall() throws Exception {
        // appCard parses the same JSON on each call, so two calls give two separate models of one
        // app.
        final FeedItemModel card = appCard();
        assertEquals(1, card.getDownloadStatus());
        // No loader is passed; the returned download id must be positive and is also written into
        // the card's publish time.
        final long id = AdDownloadHelper.startDownload(card, (FeedLoader) null, "10000");
        assertTrue(id > 0);
        assertEquals(id, card.getPublishTime());
        // A row keyed by the card's title and holding the download id is stored, so a later lookup
        // by title can find this download.
        AdManager.getInstance(RuntimeEnvironment.getApplication())
                .insertRecord(new DownloadRecord(card.getTitle(), 0, 0, 0, id, null));

        // The card shown again later takes its state from the download's row.
        final FeedItemModel shown = appCard();
        // trackAdShow is repeated until the shown copy's status becomes 4, since that state may
        // come from work that finishes later.
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                AdDownloadHelper.trackAdShow(shown, "10000");
                return shown.getDownloadStatus() == 4;
            }
        });
        // The restored state carries the same download id and a local path, and the file verifies.
        assertEquals(id, shown.getPublishTime());
        assertNotNull(shown.getDownloadPath());
        assertTrue(AdDownloadHelper.verifyDownload(shown));
    }

    @Test
    public void aCardWithoutAStoredDownloadStaysAtDownload() throws Exception {
        // A fresh card with no stored row: trackAdShow leaves status at 1, sets no positive
        // publish time, and the title still has no row.
        FeedItemModel card = appCard();
        AdDownloadHelper.trackAdShow(card, "10000");
        assertEquals(1, card.getDownloadStatus());
        assertFalse(card.getPublishTime() > 0);
        assertNull(AdManager.getInstance(RuntimeEnvironment.getApplication()).queryRecord(card.getTitle(), null));
    }

    /** The card of a news item of the data file, as the list binds it. */
    private WkFeedAbsItemBaseView cardView(Activity activity, String id) throws Exception {
        // Looks the item up by id in the server's data, parses it as the feed does, and creates
        // the view type from the parsed feed type before binding it at position 0.
        FeedData data = server.getData();
        FeedItemModel model = FeedItemParser.parse(new JSONObject(data.item(data.find("news", id)).toString()));
        WkFeedAbsItemBaseView view = WkFeedAbsItemBaseView.createItemView(activity, model.getFeedType());
        view.bindNewsData(model, 0);
        return view;
    }

    private FeedItemModel appCard() throws Exception {
        // A template 111 app item whose title is also the record key and whose download URL points
        // at this test's server under /files/demo.apk.
        JSONObject json = new JSONObject("{\"id\":\"a1\",\"template\":111,\"item\":[{\"itemId\":\"a1\","
                + "\"title\":\"demo-md5\",\"dlUrl\":\"" + baseUrl + "/files/demo.apk\","
                + "\"pkg\":\"com.example.demo\",\"appName\":\"Demo\"}]}");
        return FeedItemParser.parse(json);
    }

    private ChannelGroup loadChannels() {
        // Runs one FeedDataLoader for tab 1 until its listener receives the channel group; only
        // onItemLoaded matters here.
        final AtomicReference<ChannelGroup> group = new AtomicReference<>();
        FeedDataLoader loader = new FeedDataLoader();
        loader.setTabId(1);
        loader.setListener(new ModelCallback() {
            @Override
            public void onListLoaded(PopAdModel list) {
            }

            @Override
            public void onDetailLoaded(PopWindow window) {
            }

            @Override
            public void onItemLoaded(ChannelGroup report) {
                group.set(report);
            }
        });
        loader.initFeedData();
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return group.get() != null;
            }
        });
        // Released once the result is in, so repeated calls from the polling test leave no loader
        // behind.
        loader.release();
        return group.get();
    }

    /**
     * Every FeedCallback method is a no-op except onBlockLoaded.
     */
    private static class BlockCallback implements FeedCallback {
        /**
         * Shared with the test, which polls it until it is non-null.
         */
        private final AtomicReference<FeedItemList> block;

        BlockCallback(AtomicReference<FeedItemList> block) {
            this.block = block;
        }

        @Override
        public void onStatusChanged(int status) {
        }

        @Override
        public void onBlockLoaded(int pos, int len, FeedItemList array) {
            // Only the first block counts: a short first page makes the loader pull up page 2
            // at once, and that (empty) block must not replace the one under test.
            block.compareAndSet(null, array);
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
    }
}
