/*
 * Renders single feed cards parsed from cards/data.json in a Robolectric activity and checks what
 * they show and what they start. It also covers web channels, FeedWebPage and the pop-ups
 * FeedDataLoader delivers. Each test starts a StandInServer and puts its base address in the
 * HostConfig.SERVER_PROPERTY system property, so URLs in the data and in loaded channels lead back
 * to it. A card goes from the data file through FeedData and FeedItemParser to a FeedItemModel,
 * then through createItemView and bindNewsData into a view. Started activities are read back from
 * StartProgram. Web pages are stepped with runTasksUntil, because their main looper does not
 * settle.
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
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.elbebex.core.HostConfig;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.FeedDataLoader;
import com.elbebex.feed.core.channel.ModelCallback;
import com.elbebex.feed.core.model.ChannelGroup;
import com.elbebex.feed.core.model.ChannelItem;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.model.FeedItemParser;
import com.elbebex.feed.core.model.PopAdModel;
import com.elbebex.feed.core.model.PopWindow;
import com.elbebex.feed.ui.item.WkFeedAbsItemBaseView;
import com.raltarel.app.StartProgram;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.server.FeedData;
import stubs.server.StandInServer;

/**
 * Dial, video and WeChat cards, web channels and pop-ups against the stand-in server (data:
 * src/test/resources/cards/data.json).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedCardsTest {

    /**
     * Read both by the server and by parse, so a card and what the server serves come from the
     * same entries.
     */
    private static final File DATA = new File("src/test/resources/cards/data.json");

    private StandInServer server;
    /**
     * Kept because expected URLs are built from it.
     */
    private String baseUrl;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        baseUrl = server.start(DATA);
        // Must be set before any loader or card asks for its host; tearDown clears it again.
        System.setProperty(HostConfig.SERVER_PROPERTY, baseUrl);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(HostConfig.SERVER_PROPERTY);
    }

    @Test
    public void aDialCardStartsADialIntentWithItsNumber() throws Exception {
        FeedItemModel card = parse("d1");
        // The card's feed type picks which item view class is built.
        WkFeedAbsItemBaseView view = WkFeedAbsItemBaseView.createItemView(activity, card.getFeedType());
        view.bindNewsData(card, 0);

        // A tap only asks for confirmation. The dial intent comes after the positive button is
        // clicked and the main looper runs the posted work.
        view.findViewById(FeedResources.ViewIds.feed_item_imagelayout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent dial = StartProgram.nextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is the dial card's own number from the data.
        assertEquals("tel:10086", dial.getDataString());
    }

    @Test
    public void aNewsCardWithoutALoaderOpensItsPageOnTap() throws Exception {
        FeedItemModel card = parse("t3");
        WkFeedAbsItemBaseView view = WkFeedAbsItemBaseView.createItemView(activity, card.getFeedType());
        // The view is attached to the activity before binding, then tapped by calling onClick
        // directly.
        activity.setContentView(view);
        view.bindNewsData(card, 0);

        view.onClick(view);
        shadowOf(Looper.getMainLooper()).idle();

        // Only checks that some activity was started, not which one.
        assertNotNull(StartProgram.nextStartedActivity());
    }

    @Test
    public void aThirtySecondVideoCardShowsItsDuration() throws Exception {
        // Thirty seconds is formatted as minutes and seconds: "00:30".
        assertTrue(shownTexts("v1").contains("00:30"));
    }

    @Test
    public void aWeChatCardShowsItsPublisherAndItsHintAndOpensItsPage() throws Exception {
        // The card's visible texts, in order, as the data file gives them.
        assertEquals(Arrays.asList("公众号", "湖畔日报", "阅读原文"), shownTexts("w1"));

        // Works because shownTexts set this card as the activity's content view.
        activity.findViewById(FeedResources.ViewIds.feed_item_wechat_detaillayout).performClick();
        assertEquals(baseUrl + "/wechat/w1.html", StartProgram.nextStartedActivity().getDataString());
    }

    /** The visible texts of the news entry's card, shown in the activity. */
    private List<String> shownTexts(String newsId) throws Exception {
        // Setting the content view lets later activity.findViewById calls reach the card's views.
        FeedItemModel card = parse(newsId);
        WkFeedAbsItemBaseView view = WkFeedAbsItemBaseView.createItemView(activity, card.getFeedType());
        activity.setContentView(view);
        view.bindNewsData(card, 0);
        return StartProgram.visibleTexts(view);
    }

    private FeedItemModel parse(String newsId) throws Exception {
        // The file is read afresh with baseUrl, so URLs in the item point at this test's server.
        // find locates the "news" entry by id, and the item is passed through toString into an
        // org.json JSONObject for FeedItemParser.
        FeedData data = new FeedData(new FileInputStream(DATA), DATA.getParentFile(), baseUrl);
        return FeedItemParser.parse(new JSONObject(data.item(data.find("news", newsId)).toString()));
    }

    @Test
    public void aWebChannelShowsItsPage() {
        ChannelItem web = null;
        // Keeps the last web tab among the extra channels; loadChannels(null) skips pop-up
        // capture.
        for (ChannelItem item : loadChannels(null).getMoreChannels()) {
            if (item.isWebTab()) {
                web = item;
            }
        }
        assertNotNull(web);
        assertEquals(baseUrl + "/channel/10030.html", web.getUrl());

        // create builds the page kind for a web tab, which then loads the channel's URL on the
        // main looper.
        WkFeedPage page = WkFeedPage.create(activity, web);
        final WebView webView = page.findViewById(FeedResources.ViewIds.feed_webview);
        runTasksUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
        assertEquals(web.getUrl(), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aWebPageWithoutAUrlLoadsItsNewModelAndEndsItsThreadOnDestroy() throws Exception {
        // A web page with no URL shows its error layout.
        ChannelItem noUrl = new ChannelItem();
        noUrl.setWebPage(true);
        FeedWebPage page = new FeedWebPage(activity, noUrl);
        View errorLayout = page.findViewById(FeedResources.ViewIds.feed_error_layout);
        runTasksUntil(() -> errorLayout.getVisibility() == View.VISIBLE);

        ChannelItem web = new ChannelItem();
        web.setWebPage(true);
        web.setUrl(baseUrl + "/channel/10030.html");
        // Handing the same page a model with a URL makes it load that URL.
        page.setTabModel(web);
        WebView webView = page.findViewById(FeedResources.ViewIds.feed_webview);
        runTasksUntil(() -> web.getUrl().equals(shadowOf(webView).getLastLoadedUrl()));
        assertEquals(web.getUrl(), shadowOf(webView).getLastLoadedUrl());

        // Reads the private webHandler field to reach the thread behind its looper. After
        // onDestroy, that thread must end within 2000 ms.
        Thread thread = ((Handler) ReflectionHelpers.getField(page, "webHandler")).getLooper().getThread();
        page.onDestroy();
        thread.join(2000);
        assertFalse(thread.isAlive());
    }

    /** A file input on a web channel gets the file picked, as the home screen passes the result on. */
    @Test
    public void aWebChannelsFileInputGetsThePickedFile() {
        // An empty ChannelItem is enough to get a WebView with the page's chrome client.
        FeedWebPage page = new FeedWebPage(activity, new ChannelItem());
        WebView webView = page.findViewById(FeedResources.ViewIds.feed_webview);
        // picked::add serves as the chooser callback, so every value delivered to the chooser
        // lands in this list.
        List<Object> picked = new java.util.ArrayList<>();
        ((com.elbebex.webview.handler.WebViewChromeClient) shadowOf(webView).getWebChromeClient())
                .openFileChooser(picked::add, "image/*");
        android.net.Uri file = android.net.Uri.parse("content://media/external/images/1");
        // The result goes to MainActivityICS with JsStorageHandler's request code; the activity is
        // only built, not set up.
        Robolectric.buildActivity(com.elbebex.launcher.ui.MainActivityICS.class).get()
                .onActivityResult(com.elbebex.webview.support.module.JsStorageHandler.REQUEST_FILE_CHOOSER,
                        Activity.RESULT_OK, new Intent().setData(file));
        // Idling runs the posted delivery, after which exactly the one picked Uri has reached the
        // chooser.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList((Object) file), picked);
    }

    @Test
    public void aPopUpFromTheDataFileShowsOnceAfterTheChannelsLoad() {
        final AtomicReference<PopWindow> window = new AtomicReference<>();
        final AtomicReference<PopAdModel> ad = new AtomicReference<>();
        // loadChannels returns once the channels arrive, but the pop-ups may come later, so they
        // are waited for separately.
        loadChannels(new PopUps(window, ad));
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return window.get() != null && ad.get() != null;
            }
        });
        // Ids 7 and 8 are the pop-ups' ids in the data file.
        assertEquals(7, window.get().getId());
        assertEquals(8, ad.get().getId());

        // Each dialog is shown with the loaded model and dismissed again, marking both as shown.
        NewsPopupDialog newsPopup = new NewsPopupDialog(activity);
        newsPopup.show(window.get());
        assertTrue(newsPopup.isShowing());
        newsPopup.dismiss();
        AdPopupDialog adPopup = new AdPopupDialog(activity);
        adPopup.show(ad.get());
        assertTrue(adPopup.isShowing());
        adPopup.dismiss();

        // The next start loads the same pop-ups, but neither is shown again.
        final AtomicReference<PopWindow> window2 = new AtomicReference<>();
        final AtomicReference<PopAdModel> ad2 = new AtomicReference<>();
        loadChannels(new PopUps(window2, ad2));
        // A fixed two-second window, after which neither callback may have fired.
        final long until = System.currentTimeMillis() + 2000;
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return System.currentTimeMillis() > until;
            }
        });
        assertNull(window2.get());
        assertNull(ad2.get());
    }

    /** Loads the channels with a new loader (a start of the app); the loader keeps running for pop-ups. */
    private ChannelGroup loadChannels(final PopUps popUps) {
        final AtomicReference<ChannelGroup> group = new AtomicReference<>();
        FeedDataLoader loader = new FeedDataLoader();
        loader.setTabId(1);
        loader.setListener(new ModelCallback() {
            @Override
            public void onListLoaded(PopAdModel popAd) {
                // popUps is null when the caller does not capture pop-ups.
                if (popUps != null) {
                    popUps.ad.set(popAd);
                }
            }

            @Override
            public void onDetailLoaded(PopWindow popWindow) {
                if (popUps != null) {
                    popUps.window.set(popWindow);
                }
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
        return group.get();
    }

    /**
     * A web page's loading animation never ends, so this runs the main thread's tasks one by one
     * instead of idling it.
     */
    private static void runTasksUntil(BooleanSupplier condition) {
        // Polls for up to 10000 ms, running one pending main-looper task per pass. Returns without
        // failing on timeout, so callers assert the condition again afterwards.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    /**
     * Pairs the two references that loadChannels' callbacks fill with the pop-ups it receives.
     */
    private static class PopUps {
        final AtomicReference<PopWindow> window;
        final AtomicReference<PopAdModel> ad;

        PopUps(AtomicReference<PopWindow> window, AtomicReference<PopAdModel> ad) {
            this.window = window;
            this.ad = ad;
        }
    }
}
