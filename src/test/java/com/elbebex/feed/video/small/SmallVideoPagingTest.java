/*
 * Runs the small-video grid, pager and like button against a local server that serves videos.json.
 * setUp resets the player, starts the server, points the app's hosts at it and reports a connected
 * Wi-Fi network. tearDown releases every player, empties the shared video list and stops the
 * server. The first test goes from a grid tap to the pager activity and drives its paging by hand.
 * The second fetches page 0 directly, binds its first video to an item view and sends synthetic
 * double taps.
 */
package com.elbebex.feed.video.small;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.callback.Callback;
import com.elbebex.TestHosts;
import com.elbebex.feed.task.FeedTasks;
import com.elbebex.feed.ui.WkSmallVideoFragment;
import com.elbebex.feed.video.PlayerRegistry;
import com.elbebex.feed.video.VideoPlayerManager;
import com.elbebex.feed.video.VideoPlayerTest;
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
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StandInServer;

/**
 * Small videos against the stand-in server (data: src/test/resources/video/videos.json, five small
 * videos, two a page).
 */
@RunWith(RobolectricTestRunner.class)
public class SmallVideoPagingTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        VideoPlayerTest.freshPlayer();
        server = new StandInServer();
        // The base that server.start returns goes to TestHosts.pointAt, so the fragment and the
        // fetch helper below reach this server.
        TestHosts.pointAt(server.start(new File("src/test/resources/video/videos.json")));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives the ConnectivityManager shadow an active Wi-Fi link in the CONNECTED state, so any
        // network check in the code under test sees the device online.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        PlayerRegistry.releaseAll();
        // VideoPlayerManager is a process-wide instance and the first test checks its videoList
        // size is 5, so the list is emptied here to keep entries from carrying over to the next
        // test.
        VideoPlayerManager.getInstance().videoList.clear();
        server.stop();
    }

    @Test
    public void theTabsGridOpensThePagerOnTheTappedVideoThatPagesInTheRestWhenNearTheEnd() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new WkSmallVideoFragment()).commitNow();
        RecyclerView grid = host.findViewById(FeedResources.ViewIds.feed_small_video_recyclerview);
        // Polls until three cells are bound before the second cell (index 1) is read and tapped.
        VideoPlayerTest.waitUntil(() -> grid.getChildCount() == 3);
        View second = grid.getChildAt(1);
        assertEquals("雨后的彩虹", ((TextView) second.findViewById(FeedResources.ViewIds.small_video_tite)).getText().toString());
        second.findViewById(FeedResources.ViewIds.root).performClick();
        Intent intent = StartProgram.nextStartedActivity();
        // The started intent carries the tapped cell's index, 1, as "pos"; the same intent then
        // builds the pager activity.
        assertEquals(1, intent.getIntExtra("pos", -1));

        ActivityController<SmallVideoActivity> controller = Robolectric.buildActivity(SmallVideoActivity.class, intent).setup();
        SmallVideoActivity activity = controller.get();
        ViewPager pager = (ViewPager) activity.findViewById(FeedResources.ViewIds.small_video_viewpager);
        // The pager opens holding only the tapped video, s2, not the whole grid.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("s2", activity.videos.get(0).getId());

        // Near the end the next pages are asked for; entries already listed are dropped.
        for (int i = 0; i < 3 && activity.videos.size() < 4; i++) {
            // Passing the last index to onPageScrolled makes the activity behave as if the user
            // reached the end; each round waits until the private loading flag clears, and the
            // loop stops early once four videos are held.
            activity.onPageScrolled(activity.videos.size() - 1, 0f, 0);
            VideoPlayerTest.waitUntil(() -> !isLoading(activity));
        }
        // Worked through: the pager starts at 1 (s2) and grows to 4, with s3 at index 1 and s5 at
        // index 3, while the manager's list holds all five videos.
        assertEquals(4, activity.videos.size());
        assertEquals("s3", activity.videos.get(1).getId());
        assertEquals("s5", activity.videos.get(3).getId());
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(5, VideoPlayerManager.getInstance().videoList.size());

        pager.setCurrentItem(1, false);
        VideoPlayerTest.waitUntil(() -> VideoPlayerManager.getInstance().retryCount == 2);
        // Takes the activity through pause, stop and destroy before tearDown releases the players.
        controller.pause().stop().destroy();
    }

    @Test
    public void aDoubleTapLikesTheVideoOnce() throws Exception {
        SmallVideoModel first = fetch(0, null);
        SmallVideoModel.ResultBean video = first.getResult().get(0);
        SmallVideoItemView view = new SmallVideoItemView(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        view.setUp(video);
        TextView count = view.findViewById(FeedResources.ViewIds.small_video_like_count);
        // The first fetched video starts with a like count of "3".
        assertEquals("3", count.getText().toString());

        View surface = view.findViewById(FeedResources.ViewIds.small_item_lay);
        // The first double tap raises the count from 3 to 4 and sets isLiked; the second must
        // leave it at 4, so a video is liked only once.
        doubleTap(surface);
        assertEquals("4", count.getText().toString());
        assertTrue(video.isLiked);
        doubleTap(surface);
        assertEquals("4", count.getText().toString());
    }

    /**
     * Sends two down/up pairs at the same point (100, 100): each press lasts 50 ms, and the second
     * press starts 120 ms after the first. All times are offset from uptimeMillis, so the events
     * line up with the current clock.
     */
    private static void doubleTap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t + 120, t + 120, MotionEvent.ACTION_DOWN, 100, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t + 120, t + 170, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /**
     * Reads the activity's private "loading" field by reflection. Any lookup or access failure
     * becomes an AssertionError, so the test fails instead of polling forever.
     */
    private static boolean isLoading(SmallVideoActivity activity) {
        try {
            java.lang.reflect.Field f = SmallVideoActivity.class.getDeclaredField("loading");
            f.setAccessible(true);
            return f.getBoolean(activity);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Fetches one page through FeedTasks and waits for the callback. The AtomicReference can be
     * set from whichever thread runs the callback. On failure an empty model is stored, so the
     * wait still ends and the getResult check below decides the outcome.
     */
    private static SmallVideoModel fetch(int page, org.json.JSONObject customInfo) throws Exception {
        final AtomicReference<SmallVideoModel> answer = new AtomicReference<>();
        FeedTasks.fetchSmallVideos(page, "50000", customInfo, new Callback<SmallVideoModel>() {
            @Override
            public void onSuccess(SmallVideoModel model) {
                answer.set(model);
            }

            @Override
            public void onFailure(Throwable e) {
                answer.set(new SmallVideoModel());
            }
        });
        VideoPlayerTest.waitUntil(() -> answer.get() != null);
        assertNotNull(answer.get().getResult());
        return answer.get();
    }
}
