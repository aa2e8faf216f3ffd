/*
 * Tests the feedback screen against a local test server that records what it receives. setUp
 * starts the server before the activity so the screen's requests reach it, and tearDown stops it.
 * Each test types into the content and contact fields and then selects the send menu item on the
 * fragment directly. The tests cover a sent message, an empty message that is refused with a
 * toast, and a send with no network.
 */
package com.elbebex.settings;

import static com.elbebex.TestWaits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.MenuItem;
import android.widget.EditText;

import belvodor.app.SimpleMenu;

import com.elbebex.settings.ui.FeedBackActivity;
import com.elbebex.settings.ui.FeedBackFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.SettingsHandlers;

/** Feedback sent from its screen to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private SettingsTestServer server;
    private FeedBackActivity activity;
    private FeedBackFragment fragment;

    @Before
    public void setUp() throws Exception {
        // Starts the server on the current.json data file before the activity is built.
        server = new SettingsTestServer("current.json");
        activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The fragment is looked up by the tag its class name gives it.
        fragment = (FeedBackFragment) activity.getFragmentManager()
                .findFragmentByTag(FeedBackFragment.class.getName());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a lone menu item with the given id, because onOptionsItemSelected needs a MenuItem;
     * only the id matters to the fragment.
     */
    private MenuItem item(int id) {
        return new SimpleMenu(activity).add(101, id, 0, "发送");
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void feedbackWithContentReachesTheServerAndCloses() throws Exception {
        type(AppResources.Id.content, "图片 加载 慢");
        type(AppResources.Id.contact, "reader@example.org");
        // This id is the one the fragment treats as send.
        fragment.onOptionsItemSelected(item(0x3e9));

        // The send runs asynchronously, and the screen closes only after it succeeds, so the test
        // waits for that before reading the server.
        waitUntil(() -> activity.isFinishing());
        List<SettingsHandlers.Feedback> got = server.server.settings.getFeedbacks();
        assertEquals(1, got.size());
        // The spaces typed in the content are gone by the time it reaches the server.
        assertEquals("图片加载慢", got.get(0).content);
        assertEquals("reader@example.org", got.get(0).contact);
        assertEquals(activity.getString(AppResources.String.str_feedback_succeed2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyContentIsRefused() throws Exception {
        // Content made only of spaces counts as no input.
        type(AppResources.Id.content, "   ");
        fragment.onOptionsItemSelected(item(0x3e9));

        assertEquals(activity.getString(AppResources.String.feedback_contact_no_input), ShadowToast.getTextOfLatestToast());
        // Gives any asynchronous send time to land before checking that none arrived.
        Thread.sleep(200);
        assertTrue(server.server.settings.getFeedbacks().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void offlineTheSendItemSaysThereIsNoNetwork() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the fragment reports the lack of network instead of sending.
        shadowOf(cm).setActiveNetworkInfo(null);
        type(AppResources.Id.content, "离线");
        fragment.onOptionsItemSelected(item(0x3e9));
        assertEquals(activity.getString(AppResources.String.feedback_contact_no_net), ShadowToast.getTextOfLatestToast());
    }
}
