/*
 * Tests the video detail flow against a local server loaded from videos.json. setUp resets the
 * player through VideoPlayerTest.freshPlayer, points the hosts at the server and makes a connected
 * Wi-Fi network active. The single test taps a v01 card and opens WkVideoDetailActiviy from the
 * resulting intent. It then follows playback, the related candidates, the info rows, the countdown
 * at the end and the switch to v02. Time is driven with VideoPlayerTest.advance and polled with
 * VideoPlayerTest.waitUntil. tearDown releases every player through PlayerRegistry before stopping
 * the server.
 */
package com.elbebex.feed.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.model.FeedItemParser;
import com.elbebex.TestHosts;
import com.elbebex.feed.ui.item.WkFeedAbsItemBaseView;
import com.elbebex.feed.video.JCVideoPlayerStandard;
import com.elbebex.feed.video.PlayerRegistry;
import com.elbebex.feed.video.VideoPlayerManager;
import com.elbebex.feed.video.VideoPlayerTest;

import org.json.JSONObject;
import com.raltarel.app.StartProgram;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import stubs.server.StandInServer;

/**
 * The video detail screen against the stand-in server (data: src/test/resources/video/videos.json):
 * v01 (6 s) has the related videos v02 and v03, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The player is reset first, before any view of this test creates or binds one.
        VideoPlayerTest.freshPlayer();
        server = new StandInServer();
        TestHosts.pointAt(server.start(new File("src/test/resources/video/videos.json")));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network replaces whatever Robolectric reports by default.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        // Players are released first, then the server is stopped.
        PlayerRegistry.releaseAll();
        server.stop();
    }

    @Test
    public void aVideoCardOpensTheDetailThatPlaysShowsInfoAndRelatedThenCountsDownToTheNext() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FeedItemModel card = feedItem("v01");
        WkFeedAbsItemBaseView cardView = WkFeedAbsItemBaseView.createItemView(host, card.getFeedType());
        cardView.setChannelId("10000");
        cardView.bindNewsData(card, 0);
        cardView.performClick();
        Intent intent = StartProgram.nextStartedActivity();
        assertNotNull(intent);
        assertEquals(WkVideoDetailActiviy.class.getName(), intent.getComponent().getClassName());

        ActivityController<WkVideoDetailActiviy> controller = Robolectric.buildActivity(WkVideoDetailActiviy.class, intent).setup();
        WkVideoDetailActiviy activity = controller.get();
        ViewGroup container = (ViewGroup) activity.findViewById(FeedResources.ViewIds.video_play);
        // The player is the first child of the video_play container.
        final JCVideoPlayerStandard player = (JCVideoPlayerStandard) container.getChildAt(0);
        final RecyclerView list = (RecyclerView) activity.findViewById(FeedResources.ViewIds.video_detail_recycleview);

        // Waits for currentState 2 before reading the URL; the same state is awaited again after
        // the switch to v2.mp4.
        VideoPlayerTest.waitUntil(() -> player.currentState == 2);
        assertTrue(player.url.endsWith("/video/v1.mp4"));
        // candidates is filled asynchronously and may still be null, so the null check comes
        // before size. v02 is expected before v03.
        VideoPlayerTest.waitUntil(() -> VideoPlayerManager.getInstance().candidates != null
                && VideoPlayerManager.getInstance().candidates.size() == 2);
        assertEquals("v02", VideoPlayerManager.getInstance().candidates.get(0).getNewsId());
        assertEquals("v03", VideoPlayerManager.getInstance().candidates.get(1).getNewsId());

        // Laying the list out makes it bind its rows, so the title and description views can be
        // found below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView title = list.findViewById(FeedResources.ViewIds.video_info_title);
        assertNotNull(title);
        assertEquals("一分钟看懂新站台", title.getText().toString());
        assertEquals("新站台的出入口和换乘", ((TextView) list.findViewById(FeedResources.ViewIds.video_info_desc)).getText().toString());

        // At the end the continue layer counts down from 5 and then the first related video plays.
        VideoPlayerTest.advance(6500);
        VideoPlayerTest.waitUntil(() -> player.currentState == 6);
        View continueLayout = player.findViewById(FeedResources.ViewIds.video_play_continue_layout);
        assertEquals(View.VISIBLE, continueLayout.getVisibility());
        TextView countdown = player.findViewById(FeedResources.ViewIds.video_continue_time_txt);
        // The countdown must start with a digit from 1 to 5 followed by a non-digit. The full text
        // serves as the failure message.
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("[1-5]\\D.*"));

        // 5500 ms covers the 5-step countdown with some margin, after which v2.mp4 should load.
        VideoPlayerTest.advance(5500);
        VideoPlayerTest.waitUntil(() -> player.url.endsWith("/video/v2.mp4"));
        VideoPlayerTest.waitUntil(() -> player.currentState == 2);
        // playedItems holds v01 and v02 once the second video plays.
        assertEquals(2, VideoPlayerManager.getInstance().playedItems.size());
        controller.pause().stop().destroy();
        // Leaving the detail turns auto-play off, so a feed video ends on its finish layer.
        assertEquals(false, VideoPlayerManager.getInstance().hasCandidates);
    }

    private FeedItemModel feedItem(String newsId) throws Exception {
        // Same lookup as in the photo test: the server's entry for this id is parsed with
        // FeedItemParser.
        return FeedItemParser.parse(new JSONObject(server.getData().item(server.getData().find("news", newsId)).toString()));
    }
}
