/*
 * Drives the in-app browser under Robolectric against a local StandInServer loaded with
 * stubs/data/sample.json. Each test starts a fresh server and points HostConfig at it. Most tests
 * then build WkBrowserActivity from an intent, either the one a feed card tap sends or a hand-made
 * browser intent, and check the fragment chosen, the URL loaded and the web view's settings and
 * clients. Other tests call app pieces directly: the related-news request, favourites, the
 * JavaScript bridge parser, the file chooser, certificate prompts and the comment fragment.
 * Asynchronous results are awaited by running the main looper in a polling loop.
 */
package com.elbebex.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elbebex.browser.ResourceIds;
import com.elbebex.browser.imageviewer.WkImageViewerActivity;
import com.elbebex.browser.ui.BaseContentView;
import com.elbebex.browser.ui.WKDetailBottomRecyclerView;
import com.elbebex.browser.ui.WkBaseFragment;
import com.elbebex.browser.ui.WkBrowserActivity;
import com.elbebex.browser.ui.WkBrowserFragment;
import com.elbebex.browser.ui.WkWebFragment;
import com.elbebex.comment.bean.RelateResult;
import com.elbebex.comment.bean.RelateResultBean;
import com.elbebex.comment.dialog.ShareDialog;
import com.elbebex.comment.ui.CommentToolBar;
import com.elbebex.comment.ui.NewsCommentFragment;
import com.elbebex.core.HostConfig;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.callback.Callback;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.request.RelateNewsRequest;
import com.elbebex.webview.WkWebView;
import com.elbebex.webview.js.support.JsBridge;
import com.elbebex.webview.util.JsMessageParser;

import com.raltarel.app.StartProgram;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/**
 * The in-app browser against the stand-in server and its sample data (news n01, n02, n04, n05...
 * in channel 10000).
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    /**
     * A new server for each test, so favourites and other server state do not carry over between
     * tests.
     */
    private StandInServer server;
    private String baseUrl;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        // start loads the sample data and returns the base URL that the tests build their links
        // from.
        baseUrl = server.start(new File("stubs/data/sample.json"));
        // Sends every host HostConfig gives to this server, so the app's own requests, such as
        // related news and favourites, reach it.
        System.setProperty(HostConfig.SERVER_PROPERTY, baseUrl);
    }

    @After
    public void tearDown() {
        // Clearing the property returns HostConfig to its own hosts for whatever runs next.
        server.stop();
        System.clearProperty(HostConfig.SERVER_PROPERTY);
    }

    private String articleUrl(String id) {
        // For n01 this gives baseUrl + /article/n01.html?newsId=n01&comment=1&related=1.
        return baseUrl + "/article/" + id + ".html?newsId=" + id + "&comment=1&related=1";
    }

    private FeedItemModel card(String id) {
        // Holds just enough for a card tap, a feed id and a token, for example tok-n01 for n01.
        FeedItemModel model = new FeedItemModel();
        model.setFeedId(id);
        model.setToken("tok-" + id);
        return model;
    }

    /** The intent a card tap sends, as the system hands it to the browser activity. */
    private Intent tapCard(FeedItemModel card, String url) {
        // openNewsDetail starts an activity, and StartProgram.nextStartedActivity then hands back
        // the intent it sent.
        ApkUtils.openNewsDetail(RuntimeEnvironment.getApplication(), card, url, "10000");
        Intent intent = StartProgram.nextStartedActivity();
        assertNotNull(intent);
        assertEquals("wifi.intent.action.BROWSER", intent.getAction());
        // The sent intent names only the browser action, so a copy is bound to WkBrowserActivity
        // for Robolectric to build, keeping the data and extras.
        return new Intent(intent).setClass(RuntimeEnvironment.getApplication(), WkBrowserActivity.class);
    }

    private static WkBaseFragment fragmentOf(WkBrowserActivity activity) {
        // Runs posted main-thread work first, such as the fragment transaction made during setup,
        // so that the current fragment is in place.
        shadowOf(Looper.getMainLooper()).idle();
        return (WkBaseFragment) activity.getCurrentFragment();
    }

    /**
     * Polls every 20 ms for up to 10 s and runs main-looper tasks each round so that callbacks
     * posted from other threads can land; unlike TestWaits.waitUntil, it does not idle once more
     * after the loop.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    @Test
    public void aCardTapOpensTheArticleWithItsUrlLoadedAndJavaScriptOn() throws Exception {
        String url = articleUrl("n01");
        Intent intent = tapCard(card("n01"), url);
        // setup() takes the activity through create, start, resume and visible.
        ActivityController<WkBrowserActivity> controller = Robolectric.buildActivity(WkBrowserActivity.class, intent).setup();
        WkBaseFragment fragment = fragmentOf(controller.get());
        // An article opened from a card gets WkBrowserFragment, while a plain link gets
        // WkWebFragment, as the next test shows.
        assertTrue(fragment instanceof WkBrowserFragment);

        BaseContentView browser = (BaseContentView) fragment.getView();
        WkBrowserWebView webView = browser.getWebView();
        // The whole URL, query included, is loaded unchanged.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // Downloads are on when the intent does not turn them off; compare allowdownload false in
        // the extras test.
        assertTrue(webView.getWebViewOptions().isDownloadEnabled());

        // The tool bar's share button opens the app's share sheet.
        browser.findViewById(FeedResources.ViewIds.layout_comment_share).performClick();
        // The latest dialog is the one this click opened.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // Each test that builds an activity also tears it down.
        controller.pause().stop().destroy();
    }

    @Test
    public void aPlainLinkOpensThePlainWebPage() {
        // A link with no card extras at all.
        Intent intent = new Intent("wifi.intent.action.BROWSER", android.net.Uri.parse(baseUrl + "/channel/10000.html"))
                .setClass(RuntimeEnvironment.getApplication(), WkBrowserActivity.class);
        ActivityController<WkBrowserActivity> controller = Robolectric.buildActivity(WkBrowserActivity.class, intent).setup();
        WkBaseFragment fragment = fragmentOf(controller.get());
        assertTrue(fragment instanceof WkWebFragment);
        WkBrowserWebView webView = ((BaseContentView) fragment.getView()).getWebView();
        assertEquals(baseUrl + "/channel/10000.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        controller.pause().stop().destroy();
    }

    @Test
    public void aClosedRegisterPageReportsTheLoginEnd() {
        Intent intent = new Intent("wifi.intent.action.BROWSER", android.net.Uri.parse(baseUrl + "/channel/10000.html"))
                .setClass(RuntimeEnvironment.getApplication(), WkBrowserActivity.class).putExtra("isregister", true);
        // Only the lifecycle is run here, and the isregister flag makes closing the page report
        // LoginEnd.
        Robolectric.buildActivity(WkBrowserActivity.class, intent).setup().pause().stop().destroy();
        // The events are read back from what AnalyticsAgent logs, and the LoginEnd report must
        // carry ret=4.
        assertTrue(analyticsEvents().stream().anyMatch(e -> e.startsWith("LoginEnd ") && e.contains("ret=4")));
    }

    /** With weixin links allowed for example.com, a page of badexample.com may not open one, one of m.example.com may. */
    @Test
    public void onlyAWhitelistedHostOrItsSubdomainMayOpenAnAppLink() {
        android.content.SharedPreferences config = onlineConfig();
        // scheme_wl maps an allowed host to the URL schemes its pages may open, here weixin for
        // example.com.
        config.edit().putString("scheme_wl", "{\"example.com\":[\"weixin\"]}").commit();
        Intent intent = new Intent("wifi.intent.action.BROWSER", android.net.Uri.parse("http://badexample.com/"))
                .setClass(RuntimeEnvironment.getApplication(), WkBrowserActivity.class);
        ActivityController<WkBrowserActivity> controller = Robolectric.buildActivity(WkBrowserActivity.class, intent).setup();
        WkBrowserWebView webView = ((BaseContentView) fragmentOf(controller.get()).getView()).getWebView();
        // badexample.com only ends in example.com and is not a subdomain of it, yet the link is
        // still taken over rather than loaded, since true means handled.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://x"));
        // Loading a new page changes the host the next check sees to m.example.com, which is a
        // subdomain of the listed host.
        webView.loadUrl("http://m.example.com/");
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://x");
        List<String> calls = analyticsEvents();
        // Keeps only the scheme-call reports, one for each attempt, in order.
        calls.removeIf(e -> !e.startsWith("schemecall "));
        assertEquals(2, calls.size());
        assertTrue(calls.get(0).contains("\"allow\":\"false\"") && calls.get(1).contains("\"allow\":\"true\""));
        // Removes the key so that later reads of the online config do not see it.
        config.edit().remove("scheme_wl").commit();
        controller.pause().stop().destroy();
    }

    /** The store of the online config (DynamicConfigManager), which the app itself only reads. */
    private static android.content.SharedPreferences onlineConfig() {
        // Read by reflection from DynamicConfigManager's prefs field, because the tests need to
        // write to it.
        return org.robolectric.util.ReflectionHelpers.getField(com.elbebex.core.DynamicConfigManager.getInstance(), "prefs");
    }

    private static List<String> analyticsEvents() {
        // Returns a fresh list, so callers may filter it in place.
        List<String> events = new java.util.ArrayList<>();
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("AnalyticsAgent")) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void extrasBecomeArgumentsAndTheReadReport() {
        Intent intent = new Intent("wifi.intent.action.BROWSER", android.net.Uri.parse(articleUrl("n02")))
                .setClass(RuntimeEnvironment.getApplication(), WkBrowserActivity.class);
        intent.putExtra("newsId", "n02");
        intent.putExtra("tabId", "10000");
        intent.putExtra("recInfo", "rec-7");
        intent.putExtra("allowdownload", false);
        ActivityController<WkBrowserActivity> controller = Robolectric.buildActivity(WkBrowserActivity.class, intent).setup();
        WkBaseFragment fragment = fragmentOf(controller.get());
        // Intent extras are copied into the fragment's arguments.
        assertEquals("n02", fragment.getArguments().getString("newsId"));
        assertEquals("rec-7", fragment.getArguments().getString("recInfo"));

        BaseContentView browser = (BaseContentView) fragment.getView();
        // The read report is registered under the news id's hashCode and carries recInfo.
        assertEquals("rec-7", BrowserReportRegistry.get("n02".hashCode()).toMap().get("recInfo"));
        assertEquals("10000", browser.getWebView().getTag("tabId"));
        // allowdownload false turns downloads off.
        assertFalse(browser.getWebView().getWebViewOptions().isDownloadEnabled());
        controller.pause().stop().destroy();
    }

    @Test
    public void relatedNewsAreTheOtherArticlesOfTheChannel() throws Exception {
        List<RelateResultBean> list = relatedNewsOfN01();
        // Three related results come back, and none of them is n01 itself.
        assertEquals(3, list.size());
        for (RelateResultBean bean : list) {
            assertFalse("n01".equals(bean.getId()));
            // Each result's URL encodes its own article's id.
            assertEquals(bean.getId(), ApkUtils.getNewsId(bean.getUrl()));
            assertFalse(bean.getTitle().isEmpty());
        }
    }

    @Test
    public void aRelatedArticleTappedBeforeTheMainViewIsSetStillOpens() throws Exception {
        RelateResultBean related = relatedNewsOfN01().get(0);

        // A bare bottom view with no main view set, like a tap that comes early.
        WKDetailBottomRecyclerView bottom = new WKDetailBottomRecyclerView(RuntimeEnvironment.getApplication());
        View row = new View(RuntimeEnvironment.getApplication());
        // The row id selects the related-news branch of onClick, and the tag carries the bean it
        // opens.
        row.setId(ResourceIds.IdRes.relate_news);
        row.setTag(related);
        bottom.onClick(row);

        Intent opened = StartProgram.nextStartedActivity();
        assertNotNull(opened);
        assertEquals("wifi.intent.action.BROWSER", opened.getAction());
        assertEquals(related.getUrl(), opened.getDataString());
        // The opened intent records where the tap came from.
        assertEquals("relate_news", opened.getStringExtra("from"));
    }

    private static List<RelateResultBean> relatedNewsOfN01() throws Exception {
        final AtomicReference<RelateResult> result = new AtomicReference<>();
        // Failures are ignored, so a failed request shows up as the wait timing out.
        RelateNewsRequest.getRelateNews("n01", "", "10000", new Callback<RelateResult>() {
            @Override
            public void onSuccess(RelateResult r) {
                result.set(r);
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
        waitUntil(() -> result.get() != null);
        return result.get().getResult();
    }

    @Test
    public void theStarAddsTheArticleToTheFavouritesAndASecondTapRemovesIt() throws Exception {
        FeedItemModel news = new FeedItemModel();
        news.setNewsId("n04");
        CommentToolBar.addFavorite(news);
        // isHot flips at once, while the server learns of the change asynchronously, hence the
        // wait.
        assertTrue(news.isHot());
        waitUntil(() -> favourites().contains("n04"));

        CommentToolBar.removeFavorite(news);
        assertFalse(news.isHot());
        waitUntil(() -> !favourites().contains("n04"));
    }

    private List<String> favourites() {
        Map<String, List<String>> all = server.getBrowser().allFavorites();
        // An empty map means there are no favourites yet; otherwise only the first entry's list is
        // read.
        return all.isEmpty() ? java.util.Collections.<String>emptyList() : all.values().iterator().next();
    }

    @Test
    public void aBridgeMessageNamesTheObjectTheMethodAndItsArguments() {
        JsMessageParser.JsMessage msg = JsMessageParser.parse("{\"func\":\"newsCommand\",\"args\":[{\"action\":\"x\"}]}");
        // A message without obj is addressed to wifikey.
        assertEquals("wifikey", msg.obj);
        assertEquals("newsCommand", msg.func);
        assertEquals(1, msg.args.length());
        // parse gives null when func is missing or when the text is not JSON.
        assertNull(JsMessageParser.parse("{\"obj\":\"wifikey\"}"));
        assertNull(JsMessageParser.parse("not json"));

        WkWebView webView = new WkWebView(RuntimeEnvironment.getApplication());
        Object version = new JsBridge().invoke(webView, JsMessageParser.parse("{\"obj\":\"wifikey\",\"func\":\"getVersion\"}"));
        // getVersion on wifikey returns the web view's own version, and an unknown object gets
        // null.
        assertEquals(webView.getVersion(), version);
        assertNull(new JsBridge().invoke(webView, JsMessageParser.parse("{\"obj\":\"nobody\",\"func\":\"getVersion\"}")));
    }

    @Test
    public void anImageTapOnTheArticleOpensTheViewerWithThePageImages() {
        Intent intent = tapCard(card("n05"), articleUrl("n05"));
        ActivityController<WkBrowserActivity> controller = Robolectric.buildActivity(WkBrowserActivity.class, intent).setup();
        WkBaseFragment fragment = fragmentOf(controller.get());
        WkBrowserWebView webView = ((BaseContentView) fragment.getView()).getWebView();

        // What the page's prompt("__jsi:" + json) reaches.
        new com.elbebex.webview.handler.WebViewChromeClient(webView).onJsPrompt(webView, articleUrl("n05"),
                "__jsi:{\"obj\":\"wifikey\",\"func\":\"newsImages\",\"args\":[{\"images\":[\"" + baseUrl
                        + "/img/a.png\",\"" + baseUrl + "/img/b.png\"],\"index\":1}]}", "", shadowJsResult());

        // Two images with index 1 open the viewer at the second image.
        Intent viewer = StartProgram.nextStartedActivity();
        assertNotNull(viewer);
        assertEquals(WkImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("index", 0));
        WkImageViewerActivity activity = Robolectric.buildActivity(WkImageViewerActivity.class, viewer).setup().get();
        // The counter shows index + 1 over the count, so 1 + 1 = 2 of 2 images.
        assertEquals("2/2", ((TextView) activity.findViewById(ResourceIds.IdRes.number)).getText().toString());
        controller.pause().stop().destroy();
    }

    /** A page's file input gets the picked file; an earlier, unanswered file input gets none. */
    @Test
    public void aPageFileInputGetsThePickedFile() {
        ActivityController<WkBrowserActivity> controller = Robolectric.buildActivity(WkBrowserActivity.class,
                tapCard(card("n05"), articleUrl("n05"))).setup();
        WkBaseFragment fragment = fragmentOf(controller.get());
        com.elbebex.webview.handler.WebViewChromeClient chrome = (com.elbebex.webview.handler.WebViewChromeClient)
                shadowOf(((BaseContentView) fragment.getView()).getWebView()).getWebChromeClient();
        List<Object> first = new java.util.ArrayList<>();
        List<Object> second = new java.util.ArrayList<>();
        // Both chooser calls come before any result: the second replaces the first, whose callback
        // is answered with null at once.
        chrome.openFileChooser(first::add, "image/*");
        chrome.openFileChooser(second::add, "image/*");
        assertEquals(java.util.Arrays.asList((Object) null), first);
        // Only one chooser activity is started.
        assertEquals(Intent.ACTION_CHOOSER, StartProgram.nextStartedActivity().getAction());

        android.net.Uri picked = android.net.Uri.parse("content://media/external/images/1");
        // The picked URI reaches the newer callback.
        fragment.onActivityResult(com.elbebex.webview.support.module.JsStorageHandler.REQUEST_FILE_CHOOSER,
                android.app.Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(java.util.Arrays.asList((Object) picked), second);
        controller.pause().stop().destroy();
    }

    /** The article's web view, made with long click off, consumes a long click. */
    @Test
    public void theArticlesWebViewConsumesLongClicks() {
        ActivityController<WkBrowserActivity> controller = Robolectric.buildActivity(WkBrowserActivity.class,
                tapCard(card("n05"), articleUrl("n05"))).setup();
        WkBrowserWebView article = ((BaseContentView) fragmentOf(controller.get()).getView()).getWebView();
        View.OnLongClickListener longClick = shadowOf(article).getOnLongClickListener();
        // The listener returns true, so the long click goes no further.
        assertTrue(longClick != null && longClick.onLongClick(article));
        controller.pause().stop().destroy();
    }

    /** With certificate errors allowed after a prompt, an error while it shows and a dismissed prompt are cancelled. */
    @Test
    public void aCertificateErrorIsCancelledWhileThePromptShowsAndWhenItIsDismissed() {
        ActivityController<WkBrowserActivity> controller = Robolectric.buildActivity(WkBrowserActivity.class,
                tapCard(card("n05"), articleUrl("n05"))).setup();
        android.content.SharedPreferences config = onlineConfig();
        // With enable set to true, a certificate error asks the user first.
        config.edit().putString("ssl_err", "{\"enable\":true}").commit();
        WkBrowserWebView webView = ((BaseContentView) fragmentOf(controller.get()).getView()).getWebView();
        android.webkit.WebViewClient client = shadowOf(webView).getWebViewClient();
        List<String> answers = new java.util.ArrayList<>();

        // The first error shows the prompt and waits for an answer.
        client.onReceivedSslError(webView, sslAnswer("first", answers), null);
        client.onReceivedSslError(webView, sslAnswer("second", answers), null);
        // The second error arrives while the prompt shows and is cancelled at once.
        assertEquals(java.util.Arrays.asList("second"), answers);
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling the prompt then cancels the first error.
        assertEquals(java.util.Arrays.asList("second", "first"), answers);
        client.onReceivedSslError(webView, sslAnswer("third", answers), null);
        // With no prompt showing, a new error opens a new prompt.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        config.edit().remove("ssl_err").commit();
        controller.pause().stop().destroy();
    }

    private static android.webkit.SslErrorHandler sslAnswer(String name, List<String> cancelled) {
        // Only cancel is recorded, under the given name.
        return new android.webkit.SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled.add(name);
            }
        };
    }

    @Test
    public void theCommentListKeepsTheArticlesDocId() {
        FeedItemModel news = card("n01");
        news.setNewsId("n01");
        news.setDocId("doc-n01");
        // onCreate is called by hand with no activity, and the item it ends up with is then read
        // from newsItem.
        NewsCommentFragment fragment = NewsCommentFragment.newInstance(news, null);
        fragment.onCreate(null);
        FeedItemModel loaded = org.robolectric.util.ReflectionHelpers.getField(fragment, "newsItem");
        assertEquals("doc-n01", loaded.getDocId());
    }

    private static android.webkit.JsPromptResult shadowJsResult() {
        // A JsPromptResult whose receiver ignores the page's answer, built by reflection.
        return org.robolectric.util.ReflectionHelpers.callConstructor(android.webkit.JsPromptResult.class,
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(
                        android.webkit.JsResult.ResultReceiver.class, (android.webkit.JsResult.ResultReceiver) r -> { }));
    }
}
