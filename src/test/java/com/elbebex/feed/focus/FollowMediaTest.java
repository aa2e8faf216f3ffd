/*
 * Drives FocusUserView, FocusRequestTask and MediaInfoTask under Robolectric against a
 * StandInServer loaded from fav.json. It checks what the view shows against what the server
 * records. Each test gets a fresh server, routes the app's hosts to it and logs in ME before
 * building a bare activity. Teardown stops the server and resets the hosts, so no test sees
 * another's follows. The first test clicks the view's button twice and checks the label, both fan
 * counts and the messages an observer hears. The second follows through the task alone, so a new
 * view must take its state from the server.
 */
package com.elbebex.feed.focus;

import static com.elbebex.TestWaits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.belvodor.app.AppInfo;
import com.belvodor.core.TaskCallback;
import com.belvodor.msg.MessageObserver;
import com.elbebex.core.OnlineConfigManager;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.model.UserInfo;
import com.elbebex.TestHosts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StandInServer;

/**
 * Following the media account m1 (12 fans in src/test/resources/fav/fav.json) from the title bar
 * view of an article, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FollowMediaTest {
    /**
     * The uhid logged in for every request; the server's follow records are checked against it.
     */
    private static final String ME = "u-me-000001";

    private StandInServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The app context and online config are set before the server, the user and the activity,
        // so the requests and views that follow can reach them.
        AppInfo.setAppContext(RuntimeEnvironment.getApplication());
        OnlineConfigManager.init(RuntimeEnvironment.getApplication());
        server = new StandInServer();
        // start returns the server's base address, and TestHosts sends the app's requests there
        // until reset in tearDown.
        TestHosts.pointAt(server.start(new File("src/test/resources/fav/fav.json")));
        UserInfo user = new UserInfo();
        user.uhid = ME;
        FeedRequestUtils.setUserInfo(user);
        // Views need an activity context; setup() takes the activity through its lifecycle.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        TestHosts.reset();
    }

    @Test
    public void followAndUnfollowChangeTheButtonAndTheFanCountOnTheServer() throws Exception {
        final List<String> heard = new ArrayList<>();
        // Listens only for message id 15802014. Each message heard is recorded as arg1, a colon,
        // then the arg3 string of its data, so following m1 should add "1:m1" and unfollowing
        // should add "0:m1".
        MessageObserver observer = new MessageObserver(new int[]{15802014}) {
            @Override
            public void handleMessage(Message message) {
                heard.add(message.arg1 + ":" + message.getData().getString("arg3"));
            }
        };
        AppInfo.getInstance().addListener(observer);

        // shown returns only once the view is visible, so the title, fan count and button state
        // have already arrived from the server.
        final FocusUserView view = shown("m1");
        final TextView button = text(view, FeedResources.ViewIds.focus_user_button_text);
        assertEquals("晨报", text(view, FeedResources.ViewIds.focus_user_title).getText().toString());
        assertEquals("12粉丝", text(view, FeedResources.ViewIds.focus_user_content).getText().toString());
        assertEquals("关注", button.getText().toString());

        // The request runs off the main thread, so waitUntil polls the label. The count then reads
        // 12 + 1 = 13, both in the view and in the server's own follow data.
        view.findViewById(FeedResources.ViewIds.focus_user_button).performClick();
        waitUntil(() -> "已关注".equals(button.getText().toString()));
        assertEquals("13粉丝", text(view, FeedResources.ViewIds.focus_user_content).getText().toString());
        assertEquals(13, server.getFocus().fans(server.getData(), "m1"));
        assertTrue(heard.contains("1:m1"));

        // A second click on the same button unfollows, taking both counts from 13 back to 12.
        view.findViewById(FeedResources.ViewIds.focus_user_button).performClick();
        waitUntil(() -> "关注".equals(button.getText().toString()));
        assertEquals("12粉丝", text(view, FeedResources.ViewIds.focus_user_content).getText().toString());
        assertEquals(12, server.getFocus().fans(server.getData(), "m1"));
        assertTrue(heard.contains("0:m1"));
        AppInfo.getInstance().removeListener(observer);
    }

    @Test
    public void theFollowStateComesFromTheServersAnswer() throws Exception {
        // Followed elsewhere: a new view shows "followed" and the server's count.
        final AtomicReference<Integer> code = new AtomicReference<>();
        // Follows through the task with no view involved. The callback only stores retCode, which
        // is 1 on success.
        new FocusRequestTask("m1", true, callback(code)).execute();
        waitUntil(() -> code.get() != null);
        assertEquals(1, (int) code.get());
        // A view created after the follow must read the followed state and the count of 13 from
        // the server, not from any earlier view.
        FocusUserView view = shown("m1");
        assertEquals("已关注", text(view, FeedResources.ViewIds.focus_user_button_text).getText().toString());
        assertTrue(view.findViewById(FeedResources.ViewIds.focus_user_button).isSelected());
        assertEquals("13粉丝", text(view, FeedResources.ViewIds.focus_user_content).getText().toString());

        // A refused follow (unknown account) is no success, and an account the server does not
        // know stays hidden.
        final AtomicReference<Integer> refused = new AtomicReference<>();
        // m9 is refused: retCode 0, and the server records no follow by ME.
        new FocusRequestTask("m9", true, callback(refused)).execute();
        waitUntil(() -> refused.get() != null);
        assertEquals(0, (int) refused.get());
        assertFalse(server.getFocus().follows(ME, "m9"));
        final AtomicReference<Object> bean = new AtomicReference<>();
        final AtomicReference<Integer> infoCode = new AtomicReference<>();
        // Media info for m9 ends with code 0 and a null result.
        new MediaInfoTask("m9", new TaskCallback() {
            @Override
            public void onResult(int retCode, String message, Object result) {
                bean.set(result);
                infoCode.set(retCode);
            }
        }).execute();
        waitUntil(() -> infoCode.get() != null);
        assertEquals(0, (int) infoCode.get());
        assertNull(bean.get());
    }

    /**
     * Builds a view for the account and waits for it to become visible, which happens once its
     * info has loaded. An unknown account does not become visible.
     */
    private FocusUserView shown(String mediaId) throws InterruptedException {
        final FocusUserView view = new FocusUserView(activity);
        view.setMediaId(mediaId);
        waitUntil(() -> view.getVisibility() == View.VISIBLE);
        return view;
    }

    /**
     * Keeps only retCode and drops the message and data. The AtomicReference lets waitUntil's
     * lambda read a value set on another thread.
     */
    private static TaskCallback callback(final AtomicReference<Integer> code) {
        return new TaskCallback() {
            @Override
            public void onResult(int retCode, String message, Object data) {
                code.set(retCode);
            }
        };
    }

    private static TextView text(View view, int id) {
        return (TextView) view.findViewById(id);
    }
}
