/*
 * Tests the video player built on VideoPlayerManager's singleton: playing a card's video to its
 * end, a failing URL, the mobile-data prompt, the countdown of an ad shown after playback, and how
 * the manager picks the next and the previous video. setUp replaces the singleton and its static
 * view fields by reflection before the server and activity are made, and tearDown releases all
 * players and resets static flags and the countdown, since these statics otherwise carry over
 * between tests. advance and waitUntil move the main looper's clock, and advance also drains the
 * manager's handler thread so the player's work there makes progress.
 */
package com.elbebex.feed.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.model.FeedItemParser;
import com.elbebex.feed.detail.info.DetailResultParser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/**
 * The player: a card's player through VideoPlayerManager and the stand-in engine, which reads the
 * video's length from the stand-in server (data: src/test/resources/video/videos.json, v1 lasts 6 s).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    private StandInServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Must come first so the next getInstance call builds a new manager.
        freshPlayer();
        server = new StandInServer();
        server.start(new File("src/test/resources/video/videos.json"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Wi-Fi by default so the play button starts at once; the mobile-data test overrides it.
        setNetwork(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        PlayerRegistry.releaseAll();
        // Static and set by confirming the Wi-Fi tip, so it is reset here or the next test would
        // skip the tip.
        JCVideoPlayer.skipMobileDataPrompt = false;
        VideoPlayerManager.getInstance().cancelCountdown();
        server.stop();
    }

    @Test
    public void thePlayButtonPlaysTheVideoToItsEndAndShowsTheFinishLayer() throws Exception {
        JCVideoPlayerStandard player = cardPlayer("v01");

        player.startButton.performClick();
        // State 1 right after the click, before the engine answers; the wait then looks for 2.
        assertEquals(1, player.currentState);
        waitUntil(() -> player.currentState == 2);
        assertSame(player, PlayerRegistry.getActivePlayer());
        // The buffered position equals the whole 6000 ms of v1.
        assertEquals(6000, VideoPlayerManager.getInstance().getBufferedPosition());

        advance(2000);
        int position = VideoPlayerManager.getInstance().getCurrentPosition();
        // After 2 s the position is at least 2000 and under 6000, and the state is unchanged.
        assertTrue("position " + position, position >= 2000 && position < 6000);
        assertEquals(2, player.currentState);

        // 4.5 s more passes the 6 s end (2000 + 4500 = 6500), which should give state 6, the
        // finish layer and a full progress bar.
        advance(4500);
        waitUntil(() -> player.currentState == 6);
        assertEquals(View.VISIBLE, player.playFinishView.getVisibility());
        assertEquals(100, player.bottomProgress.getProgress());
    }

    @Test
    public void aVideoThatFailsToLoadShowsTheErrorAtOnceAndDropsTheTimeout() throws Exception {
        JCVideoPlayerStandard player = cardPlayer("v01");
        // Points the player at a path the server has no file for.
        player.url = server.getBaseUrl() + "/video/missing.mp4";

        player.startButton.performClick();
        waitUntil(() -> player.currentState == 7);
        assertEquals(View.VISIBLE, player.netErrorView.getVisibility());
        // After the error, no message with what value 2 is still queued on the manager's handler.
        assertFalse(VideoPlayerManager.getInstance().playerHandler.hasMessages(2));
    }

    @Test
    public void onMobileDataTheWifiTipComesFirstAndPlayStartsOnlyWhenConfirmed() throws Exception {
        // Set before cardPlayer so the player sees mobile data from the start.
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        JCVideoPlayerStandard player = cardPlayer("v01");

        player.startButton.performClick();
        assertEquals(View.VISIBLE, player.wifiTipView.getVisibility());
        // Still state 0: the click only shows the tip.
        assertEquals(0, player.currentState);
        String tip = ((TextView) player.findViewById(FeedResources.ViewIds.video_info_tip)).getText().toString();
        assertTrue(tip, tip.startsWith("时长"));

        player.findViewById(FeedResources.ViewIds.wifi_play).performClick();
        assertEquals(View.GONE, player.wifiTipView.getVisibility());
        // Confirming sets the static skip flag for later plays; tearDown clears it.
        assertTrue(JCVideoPlayer.skipMobileDataPrompt);
        waitUntil(() -> player.currentState == 2);
    }

    @Test
    public void anAdAfterTheVideoCountsDownEverySecondAndThenCloses() throws Exception {
        JCVideoPlayerStandard player = cardPlayer("v03");
        // An ad lasting 5 s (dura) with a title, a link and an image, all served by this server.
        player.feedItem.setVideoAdModel(DetailResultParser.parseVideoAdModel(
                "{\"retCd\":0,\"result\":{\"adInfo\":[{\"id\":\"ad1\",\"dura\":5,\"item\":[{\"title\":\"夜市美食节\","
                        + "\"url\":\"" + server.getBaseUrl() + "/article/v03.html\",\"imgs\":[{\"url\":\""
                        + server.getBaseUrl() + "/img/orange_640x360.png\"}]}]}]}}"));
        // Registered, and the countdown start time zeroed, before onPlay runs.
        PlayerRegistry.setSmallVideoPlayer(player);
        VideoPlayerManager.getInstance().countdownStartTime = 0;

        player.onPlay();
        View adLayout = player.findViewById(FeedResources.ViewIds.video_play_finish_ad);
        TextView time = player.findViewById(FeedResources.ViewIds.video_ad_time_txt);
        assertEquals(View.VISIBLE, adLayout.getVisibility());
        // The countdown shows two digits, so 5 reads as 05.
        assertEquals("05", time.getText().toString());
        assertEquals("夜市美食节", ((TextView) player.findViewById(FeedResources.ViewIds.video_ad_title_txt)).getText().toString());

        advance(1000);
        // One second later it reads 04 and the counting flag is still set.
        waitUntil(() -> "04".equals(time.getText().toString()));
        assertTrue(VideoPlayerManager.getInstance().isCountingDown);

        // Four more seconds reach zero: the layout is hidden, the flag cleared and the text
        // emptied.
        advance(4000);
        waitUntil(() -> adLayout.getVisibility() == View.GONE);
        assertEquals(false, VideoPlayerManager.getInstance().isCountingDown);
        assertEquals("", time.getText().toString());
    }

    @Test
    public void theNextVideoIsTheFirstPromotionCandidateNotMarkedTwo() {
        VideoPlayerManager manager = VideoPlayerManager.getInstance();
        FeedItemModel article = item(101, 0);
        FeedItemModel excluded = item(108, 2);
        FeedItemModel video = item(108, 0);
        FeedItemModel other = item(115, 0);
        // In order: null, a template 101 item, a 108 item with data type 2, a 108 item with data
        // type 0 and a 115 item; the pick must be the 108 item with data type 0, so the three
        // before it are passed over.
        manager.candidates = new ArrayList<>(Arrays.asList(null, article, excluded, video, other));
        manager.hasCandidates = true;
        assertSame(video, manager.getCurrentCandidate());

        // With hasCandidates false the result is null even though the list is set.
        manager.hasCandidates = false;
        assertNull(manager.getCurrentCandidate());
        // Cleared so the singleton does not keep this test's items.
        manager.candidates = null;
    }

    @Test
    public void thePreviousButtonGoesBackOneAndForgetsTheRest() {
        VideoPlayerManager manager = VideoPlayerManager.getInstance();
        FeedItemModel a = item(108, 0);
        FeedItemModel b = item(108, 0);
        FeedItemModel c = item(108, 0);
        manager.playedItems = new ArrayList<>(Arrays.asList(a, b, c));
        // Asking from c gives b and drops c from the history; asking from a, the first, then gives
        // null.
        assertSame(b, manager.getNextVideo(c));
        assertEquals(Arrays.asList(a, b), manager.playedItems);
        assertNull(manager.getNextVideo(a));
        manager.playedItems = null;
    }

    private JCVideoPlayerStandard cardPlayer(String newsId) throws Exception {
        // Parses the named news item from the server's data and sets the player up on the activity
        // with its video URL; the check expects /video/ plus the id with v0 shortened to v, so v01
        // gives v1.mp4.
        FeedItemModel item = FeedItemParser.parse(new JSONObject(
                server.getData().item(server.getData().find("news", newsId)).toString()));
        JCVideoPlayerStandard player = new JCVideoPlayerStandard(activity);
        activity.setContentView(player);
        player.setUp(item.getVideoUrl(), 1, item, "10000");
        assertEquals(server.getBaseUrl() + "/video/" + newsId.replace("v0", "v") + ".mp4", player.url);
        return player;
    }

    private static FeedItemModel item(int template, int dataType) {
        // A bare model with just feed type and data type, for the candidate and history tests.
        FeedItemModel item = new FeedItemModel();
        item.setFeedType(template);
        item.setDataType(dataType);
        return item;
    }

    private static void setNetwork(int type) {
        // Makes the Robolectric connectivity shadow report an active, connected network of the
        // given type.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A new VideoPlayerManager per test: the last test's player thread and context are gone. */
    public static void freshPlayer() throws Exception {
        // Clearing the private static instance field makes getInstance build a new manager; the
        // static texture fields and last exit time are reset as well.
        Field instance = VideoPlayerManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        VideoPlayerManager.textureView = null;
        VideoPlayerManager.surfaceTexture = null;
        JCVideoPlayer.lastExitTime = 0;
    }

    /** Moves the clock on in small steps, letting the player's threads answer in between. */
    public static void advance(long ms) throws InterruptedException {
        // 100 ms steps, rounded up: 2000 takes 20 steps and 4500 takes 45. Each step moves the
        // main looper 100 ms, drains the manager's handler thread, sleeps 5 ms for other threads,
        // then drains the main looper again for what they posted.
        for (long done = 0; done < ms; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shadowOf(VideoPlayerManager.getInstance().handlerThread.getLooper()).idle();
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Fails after 10 s of real time; each pass sleeps 20 ms and moves the main looper 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
