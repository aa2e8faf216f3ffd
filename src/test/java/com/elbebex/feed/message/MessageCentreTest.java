/*
 * Exercises the message centre against a StandInServer loaded from fav.json. Another user's reply
 * to c1 and like of it must become messages for ME, raise the unread count and its broadcasts, and
 * list in MessageActivity with matching holders. Opening the list must clear the badge, and a
 * tapped reply must open its thread. logIn switches the current user between steps, so each
 * request goes out as whoever was set last. The server is started fresh for each test and the
 * hosts are reset after it, so every test begins with only the file's one system notice.
 * MessageAdapter's view types and footer rules are also checked without the server.
 */
package com.elbebex.feed.message;

import static com.elbebex.TestWaits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elbebex.comment.bean.CommentReplySubmitResult;
import com.elbebex.comment.bean.CommentRequest;
import com.elbebex.comment.ui.CommentReplyActivity;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.callback.Callback;
import com.elbebex.feed.core.model.UserInfo;
import com.elbebex.TestHosts;
import com.elbebex.feed.message.holder.CommentLikeViewHolder;
import com.elbebex.feed.message.holder.CommentViewHolder;
import com.elbebex.feed.message.holder.EmptyMessageViewHolder;
import com.elbebex.feed.message.holder.LoadingViewHolder;
import com.elbebex.feed.message.holder.MoreViewHolder;
import com.elbebex.feed.message.holder.SpacerViewHolder;
import com.elbebex.feed.message.holder.SystemMessageViewHolder;
import com.elbebex.feed.message.model.MessageBean;
import com.elbebex.feed.message.model.MessageListResult;
import com.google.gson.Gson;

import com.raltarel.app.StartProgram;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StandInServer;

/**
 * The message centre against the stand-in server (data: src/test/resources/fav/fav.json): u-me
 * wrote c1 on n1 and has one system notice; another user replies to c1 and likes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    /**
     * Owner of c1 on n1 and receiver of every message checked here.
     */
    private static final String ME = "u-me-000001";
    /**
     * Writes the reply and the like that notify ME.
     */
    private static final String OTHER = "u-other-000002";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        TestHosts.pointAt(server.start(new File("src/test/resources/fav/fav.json")));
    }

    @After
    public void tearDown() {
        server.stop();
        TestHosts.reset();
    }

    @Test
    public void aReplyAndALikeBecomeMessagesThatOpenTheirThreadAndClearTheBadge() throws Exception {
        // Leaves ME with three messages: the file's notice, the reply and the like.
        String replyId = replyAndLikeAsOther();

        // Switches back to ME, because replyAndLikeAsOther left OTHER logged in and the count
        // belongs to whoever is logged in.
        logIn(ME);
        fetchUnreadCount();
        // The count of 3 is cached and also broadcast under both actions; lastCount reads only the
        // latest broadcast of each action.
        assertEquals(3, MessageNotifier.getCachedCount());
        assertEquals(3, lastCount("NEW_MSG"));
        assertEquals(3, lastCount("wifi.intent.action.TTMessageUpdate"));

        // Creating the activity loads the first page, and listing it marks the messages read.
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(FeedResources.ViewIds.recycle_view_message);
        // rows forces a layout on each poll, since the RecyclerView only gets children through
        // layout.
        waitUntil(() -> rows(list).size() == 3);
        List<RecyclerView.ViewHolder> rows = rows(list);
        // Rows follow the server's order, where index 1 is the reply, matching the get(1) in
        // replyAndLikeAsOther.
        assertTrue(rows.get(0) instanceof CommentLikeViewHolder);
        assertTrue(rows.get(1) instanceof CommentViewHolder);
        assertTrue(rows.get(2) instanceof SystemMessageViewHolder);
        // The reply row shows the reply's text, the quoted text of c1 and the replier's nickname,
        // as the data file gives them.
        assertEquals("说得对", text(rows.get(1).itemView, FeedResources.ViewIds.txt_message_item_content));
        assertEquals("公园很美", text(rows.get(1).itemView, FeedResources.ViewIds.txt_message_item_quote));
        assertEquals("小红", text(rows.get(1).itemView, FeedResources.ViewIds.txt_message_item_nick));

        // Opening the list read them: the badges clear, here and on the server.
        assertEquals(0, MessageNotifier.getCachedCount());
        // The latest NEW_MSG broadcast carries the cleared count of 0.
        assertEquals(0, lastCount("NEW_MSG"));
        // Fetching again checks that the server marked the messages read too, not only the local
        // cache.
        fetchUnreadCount();
        assertEquals(0, MessageNotifier.getCachedCount());

        // The reply opens its thread.
        rows.get(1).itemView.performClick();
        Intent next = StartProgram.nextStartedActivity();
        assertEquals(CommentReplyActivity.class.getName(), next.getComponent().getClassName());
        // The thread is found by the reply's id and the news n1; docId is only checked for
        // presence.
        assertEquals(replyId, next.getStringExtra("msgId"));
        assertEquals("n1", next.getStringExtra("newsId"));
        assertTrue(next.hasExtra("docId"));
    }

    @Test
    public void messageKindsGetTheirHolders() {
        // Types 1, 2 and 3 map to reply, like and system; type 7 maps to reply as well.
        assertEquals(MessageAdapter.TYPE_REPLY, MessageAdapter.getMessageViewType(bean(1)));
        assertEquals(MessageAdapter.TYPE_LIKE, MessageAdapter.getMessageViewType(bean(2)));
        assertEquals(MessageAdapter.TYPE_SYSTEM, MessageAdapter.getMessageViewType(bean(3)));
        assertEquals(MessageAdapter.TYPE_REPLY, MessageAdapter.getMessageViewType(bean(7)));

        MessageAdapter adapter = new MessageAdapter();
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Each view type gets its holder; TYPE_ERROR gets a SpacerViewHolder.
        assertTrue(adapter.onCreateViewHolder(parent, MessageAdapter.TYPE_REPLY) instanceof CommentViewHolder);
        assertTrue(adapter.onCreateViewHolder(parent, MessageAdapter.TYPE_LIKE) instanceof CommentLikeViewHolder);
        assertTrue(adapter.onCreateViewHolder(parent, MessageAdapter.TYPE_SYSTEM) instanceof SystemMessageViewHolder);
        assertTrue(adapter.onCreateViewHolder(parent, MessageAdapter.TYPE_LOADING) instanceof LoadingViewHolder);
        assertTrue(adapter.onCreateViewHolder(parent, MessageAdapter.TYPE_MORE) instanceof MoreViewHolder);
        assertTrue(adapter.onCreateViewHolder(parent, MessageAdapter.TYPE_ERROR) instanceof SpacerViewHolder);
        assertTrue(adapter.onCreateViewHolder(parent, MessageAdapter.TYPE_EMPTY) instanceof EmptyMessageViewHolder);

        // All loaded and nothing there: the empty row; messages and more to come: the "more" row.
        adapter.setFooter(0);
        assertEquals(1, adapter.getItemCount());
        assertEquals(MessageAdapter.TYPE_EMPTY, adapter.getItemViewType(0));
        List<MessageBean> page = new ArrayList<>();
        page.add(bean(2));
        page.add(bean(1));
        // Two messages plus the MORE footer make 3 rows. The messages keep page order, so the like
        // is at 0 and the footer is last at 2.
        adapter.addMessages(page);
        adapter.setFooter(MessageAdapter.TYPE_MORE);
        assertEquals(3, adapter.getItemCount());
        assertEquals(MessageAdapter.TYPE_LIKE, adapter.getItemViewType(0));
        assertEquals(MessageAdapter.TYPE_MORE, adapter.getItemViewType(2));
        // Once messages exist, footer 0 adds no row: 2 rows.
        adapter.setFooter(0);
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void unreadMessagesAreCountedUntilListedAndNewOnesCountAgain() throws Exception {
        // Before anyone else acts, only the file's system notice is unread.
        logIn(ME);
        fetchUnreadCount();
        assertEquals(1, MessageNotifier.getCachedCount());

        // 1 notice + 1 reply + 1 like = 3.
        replyAndLikeAsOther();
        logIn(ME);
        fetchUnreadCount();
        assertEquals(3, MessageNotifier.getCachedCount());

        final AtomicReference<MessageListResult> page = new AtomicReference<>();
        // Page 1 holds all three messages, so it is the last page. It reports unread because they
        // were unread when fetched, and fetching it marks them read, so the next count is 0.
        MessageApi.getMessages(1, callback(page));
        waitUntil(() -> page.get() != null);
        assertTrue(page.get().isSuccess());
        assertTrue(page.get().hasUnread());
        assertTrue(page.get().isLastPage());
        fetchUnreadCount();
        assertEquals(0, MessageNotifier.getCachedCount());

        // Another like of the same comment: one like message again, now counting two likers.
        logIn("u-third-000003");
        CommentRequest.likeComment("n1", null, "c1", 1);
        waitUntil(() -> server.getMessages().messagesOf(ME).get(0).getAsJsonObject("cmt").get("count").getAsInt() == 2);
        logIn(ME);
        // That updated like message counts as unread again: 1.
        fetchUnreadCount();
        assertEquals(1, MessageNotifier.getCachedCount());

        // Logged out there is nothing to count.
        logIn("");
        fetchUnreadCount();
        assertEquals(0, MessageNotifier.getCachedCount());
        assertFalse(server.getMessages().messagesOf(ME).isEmpty());
    }

    /** The other user replies to c1 and likes it; returns the reply's id. */
    private String replyAndLikeAsOther() throws InterruptedException {
        logIn(OTHER);
        final AtomicReference<CommentReplySubmitResult> replied = new AtomicReference<>();
        // The reply is sent as OTHER and only checked for success; its id is read from the server
        // below.
        CommentRequest.submitCommentReply("n1", null, "c1", "说得对", "", 0, callback(replied));
        waitUntil(() -> replied.get() != null);
        assertTrue(replied.get().isSuccess());
        CommentRequest.likeComment("n1", null, "c1", 1);
        // Three messages for ME means both the reply and the like have arrived. Index 1 is the
        // reply in the server's list.
        waitUntil(() -> server.getMessages().messagesOf(ME).size() == 3);
        return server.getMessages().messagesOf(ME).get(1).get("id").getAsString();
    }

    /**
     * Runs the fetch on its own thread and joins it, so the cached count and broadcasts are
     * updated before this returns.
     */
    private static void fetchUnreadCount() throws InterruptedException {
        Thread t = new Thread(MessageApi::fetchUnreadCount);
        t.start();
        t.join();
    }

    /**
     * Scans every broadcast sent so far and keeps the COUNT extra of the last one with the action.
     * Returns -1 if there is none or the extra is missing.
     */
    private static int lastCount(String action) {
        int count = -1;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                count = intent.getIntExtra("COUNT", -1);
            }
        }
        return count;
    }

    /**
     * bean(2) gives id "m2", type 2 and a cmt pointing at c1 on n1; only the type differs between
     * calls.
     */
    private static MessageBean bean(int type) {
        return new Gson().fromJson("{\"id\":\"m" + type + "\",\"type\":" + type
                + ",\"cmt\":{\"newsId\":\"n1\",\"cmtId\":\"c1\"}}", MessageBean.class);
    }

    /**
     * Replaces the current user info; the next request is sent as this uhid.
     */
    private static void logIn(String uhid) {
        UserInfo user = new UserInfo();
        user.uhid = uhid;
        FeedRequestUtils.setUserInfo(user);
    }

    /**
     * Failures are ignored, so a failed request leaves the reference null and the caller's
     * waitUntil keeps waiting.
     */
    private static <T> Callback<T> callback(final AtomicReference<T> into) {
        return new Callback<T>() {
            @Override
            public void onSuccess(T result) {
                into.set(result);
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        };
    }

    /** The list's holders, laid out first. */
    private static List<RecyclerView.ViewHolder> rows(RecyclerView list) {
        // Measures and lays out at a fixed 1080 by 4000 size, because the RecyclerView attaches no
        // child views without a layout pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        // Only the attached children count, in their on-screen order.
        for (int k = 0; k < list.getChildCount(); k++) {
            rows.add(list.getChildViewHolder(list.getChildAt(k)));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
