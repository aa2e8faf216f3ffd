/*
 * Drives the comment feature under Robolectric against a local StandInServer loaded from one JSON
 * file. Each test builds a screen or widget, acts on it, then reads the outcome back from the
 * views or by calling CommentRequest again against the server. The server's port is fixed once per
 * class, and every test starts a new server on that port from the same file. Asynchronous results
 * land in an AtomicReference through callback and are awaited with waitUntil. List rows and report
 * picks are read from RecyclerView children after a forced layout.
 */
package com.elbebex.comment;

import static com.elbebex.TestWaits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elbebex.comment.bean.CommentBean;
import com.elbebex.comment.bean.CommentReplyResult;
import com.elbebex.comment.bean.CommentReplySubmitResult;
import com.elbebex.comment.bean.CommentRequest;
import com.elbebex.comment.bean.CommentResult;
import com.elbebex.comment.dialog.ShareDialog;
import com.elbebex.comment.ui.CommentDetailActivity;
import com.elbebex.comment.ui.CommentEditView;
import com.elbebex.comment.ui.CommentToolBar;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.callback.Callback;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.FeedContent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.model.UserInfo;
import com.elbebex.feed.report.ReportSyncTask;
import com.belvodor.app.AppInfo;
import com.belvodor.util.PrefsHelper;
import com.elbebex.TestHosts;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import com.raltarel.app.StartProgram;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StandInServer;

/**
 * Comments against the stand-in server (data: src/test/resources/comment/comments.json): n1 has
 * c1 by another user (liked twice, one reply) and c2 by u-me; n2 is closed to comments; n3 has 23
 * comments in pages of 10.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentJobTest {
    /**
     * The uhid used when logging in; in the data, c2 belongs to this id, so it is the comment the
     * delete checks expect to be removable.
     */
    private static final String ME = "u-me-000001";

    /**
     * A relative path, resolved against the working directory of the test run; setUp also hands
     * its parent directory to the server.
     */
    private static final File DATA = new File("src/test/resources/comment/comments.json");
    /**
     * Chosen once in pointTheAppAtTheStandIn and reused by every setUp, so the hosts given to
     * TestHosts.pointAt still reach the per-test server.
     */
    private static int port;

    /**
     * The server for the current test; its getComments() and getBrowser() report lists are read
     * directly by the report test.
     */
    private StandInServer server;

    @BeforeClass
    public static void pointTheAppAtTheStandIn() throws Exception {
        // The hosts are set before the app is created; each test then gets a fresh server on this port.
        StandInServer first = new StandInServer();
        // start(DATA) picks the address the app is pointed at; the port is read afterwards so
        // later servers can bind the same one.
        TestHosts.pointAt(first.start(DATA));
        port = first.getPort();
        // This server only fixes the port and hosts; stopping it frees the port for the first
        // setUp.
        first.stop();
    }

    @AfterClass
    public static void resetHosts() {
        // Clears the hosts so later test classes don't send requests to this port.
        TestHosts.reset();
    }

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        // This overload takes the fixed port, so the app's hosts match this server.
        server.start(new FileInputStream(DATA), DATA.getParentFile(), port);
    }

    @After
    public void tearDown() {
        // Stopping frees the port for the next setUp.
        server.stop();
    }

    @Test
    public void aLoggedInUserReadsWritesRepliesAndSharesOnTheCommentPage() throws Exception {
        // Logging in as ME is what makes the new comment carry ME's uhid and nickname, checked
        // below.
        logIn(ME, "小明");
        ActivityController<CommentDetailActivity> controller = Robolectric.buildActivity(CommentDetailActivity.class,
                detailIntent(news("n1"))).setup();
        CommentDetailActivity activity = controller.get();
        final RecyclerView list = (RecyclerView) activity.findViewById(FeedResources.ViewIds.comment_list);
        final TextView count = (TextView) activity.findViewById(FeedResources.ViewIds.txt_commentBar_num);
        // n1 starts with two comments, so the counter shows 2 and there are two rows; row 0 is c1,
        // whose text is checked next.
        waitUntil(() -> "2".equals(count.getText().toString()) && rows(list).size() == 2);
        assertEquals("写得好", rowText(rows(list).get(0), FeedResources.ViewIds.comment));

        // Write a comment: it shows at once and is on the server.
        activity.findViewById(FeedResources.ViewIds.txt_commentBar_input).performClick();
        CommentEditView edit = (CommentEditView) activity.findViewById(FeedResources.ViewIds.comment_edit_view);
        assertEquals(View.VISIBLE, edit.getVisibility());
        ((EditText) edit.findViewById(FeedResources.ViewIds.news_comment_edit_text)).setText("第一次来");
        edit.findViewById(FeedResources.ViewIds.comment_submit).performClick();
        // Idling the main looper runs the posted UI work, so the counter is already 3 before the
        // list reload is awaited.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", count.getText().toString());
        waitUntil(() -> rows(list).size() == 3);
        assertEquals("第一次来", rowText(rows(list).get(0), FeedResources.ViewIds.comment));
        // Read straight from the server: the new comment comes first on page 1, ahead of the two
        // from the file.
        List<CommentBean> onServer = commentsOf("n1", 1).getComments();
        assertEquals(3, onServer.size());
        assertEquals("第一次来", onServer.get(0).getContent());
        assertEquals(ME, onServer.get(0).getUhid());
        assertEquals("小明", onServer.get(0).getNickName());

        // A reply to c1 shows in c1's thread.
        final AtomicReference<CommentReplySubmitResult> replied = new AtomicReference<>();
        // Goes through the request API rather than the UI; the callback stores the submit result
        // for the wait below.
        CommentRequest.submitCommentReply("n1", null, "c1", "我也觉得", "", 0, callback(replied));
        waitUntil(() -> replied.get() != null);
        assertTrue(replied.get().isSuccess());
        final AtomicReference<CommentReplyResult> thread = new AtomicReference<>();
        CommentRequest.getCommentReply("n1", null, "c1", null, 1, callback(thread));
        waitUntil(() -> thread.get() != null);
        // c1's thread now holds its existing reply plus the new one, newest first; getNews carries
        // the parent comment's text and the article title.
        assertEquals(2, thread.get().getComments().size());
        assertEquals("我也觉得", thread.get().getComments().get(0).getContent());
        assertEquals("写得好", thread.get().getNews().getContent());
        assertEquals("城市新开一座公园", thread.get().getNews().getDocTitle());

        // The share sheet: copy link puts the article URL on the clipboard.
        ShareDialog dialog = new ShareDialog(activity);
        FeedItemModel shared = news("n1");
        dialog.bindNews(shared, null);
        dialog.updateContent(102, "top");
        dialog.show();
        // onClick chooses its action from the view's tag, so a bare View tagged with the copy-link
        // string id acts as that row.
        View copy = new View(activity);
        copy.setTag(FeedResources.StringRes.browser_pop_copy_link);
        dialog.onClick(copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The expected URL comes from the same model's buildShareUrl with the "link" argument the
        // copy action is checked against.
        assertEquals(shared.buildShareUrl("link"), clipboard.getText().toString());
        // Running the activity through to destroy keeps it from living on into the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void theWeChatRowSendsTheArticleTitleAndUrlWhenWeChatIsInstalled() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedItemModel item = news("n1");
        // lastRequest is static, so it is cleared to keep an earlier send from satisfying the
        // checks.
        WXAPIFactory.lastRequest = null;
        ShareDialog dialog = new ShareDialog(activity);
        dialog.bindNews(item, null);
        View weChat = new View(activity);
        weChat.setTag(FeedResources.StringRes.feed_platform_weichat);
        dialog.onClick(weChat);
        // Nothing arrives to wait for here, so a fixed sleep gives the share time to send before
        // its absence is asserted.
        Thread.sleep(300);
        assertNull("without WeChat nothing is sent", WXAPIFactory.lastRequest);

        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // Registering the package name with the shadow package manager is what lets the next click
        // reach the send.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        dialog.onClick(weChat);
        waitUntil(() -> WXAPIFactory.lastRequest != null);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
        assertEquals(0, req.scene);
        assertEquals("城市新开一座公园", req.message.title);
        // startsWith, because only the prefix built by buildShareUrl("weixin") is fixed.
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.startsWith(item.buildShareUrl("weixin")));

        // A second share before the first is answered: once answered, the first share no longer listens.
        WXAPIFactory.lastRequest = null;
        dialog.onClick(weChat);
        // wxShareHandler is static and replaced by each share, so the first share's observer is
        // captured before the second click replaces it.
        com.belvodor.msg.MessageObserver first = ApkUtils.wxShareHandler;
        dialog.onClick(weChat);
        // Waits until the second share has been sent and its observer is no longer registered with
        // AppInfo; the first observer must be gone by then too.
        waitUntil(() -> WXAPIFactory.lastRequest != null && !AppInfo.getInstance().isListening(ApkUtils.wxShareHandler));
        assertFalse(AppInfo.getInstance().isListening(first));
    }

    @Test
    public void theListComesInPagesOfTheServersPageSize() throws Exception {
        // 23 comments in pages of 10: page 1 has 10 and isn't the last, page 2 starts at the 11th,
        // page 3 holds 23 - 20 = 3 and reports isLoadAll.
        CommentResult first = commentsOf("n3", 1);
        assertEquals(10, first.getComments().size());
        assertFalse(first.isLoadAll());
        assertEquals("第1条", first.getComments().get(0).getContent());
        assertEquals("第11条", commentsOf("n3", 2).getComments().get(0).getContent());
        CommentResult last = commentsOf("n3", 3);
        assertEquals(3, last.getComments().size());
        assertTrue(last.isLoadAll());

        // The list screen asks for the next page as its end comes into view, until all are in.
        ActivityController<CommentDetailActivity> controller = Robolectric.buildActivity(CommentDetailActivity.class,
                detailIntent(news("n3"))).setup();
        final RecyclerView list = (RecyclerView) controller.get().findViewById(FeedResources.ViewIds.comment_list);
        // 23 rows can only appear once all three pages have loaded; the last row must be the 23rd
        // comment.
        waitUntil(() -> rows(list).size() == 23);
        assertEquals("第23条", rowText(rows(list).get(22), FeedResources.ViewIds.comment));
        controller.pause().stop().destroy();
    }

    @Test
    public void theForbidFlagHidesTheBarAndDropsWhatIsWritten() throws Exception {
        logIn(ME, "小明");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // toolBar sets the forbid listener before setNewsData, so n2's closed flag hides the bar.
        final CommentToolBar bar = toolBar(activity, "n2");
        waitUntil(() -> bar.getVisibility() == View.GONE);
        // Posting through the bar's API, past the hidden UI; after the sleep the server must still
        // hold no comments for n2.
        bar.postComment("关闭了还写");
        Thread.sleep(300);
        assertEquals(0, commentsOf("n2", 1).getComments().size());

        final CommentToolBar open = toolBar(activity, "n1");
        // n1 is open: its count of 2 arrives and the listener leaves the bar visible.
        waitUntil(() -> open.getCommentCount() == 2);
        assertEquals(View.VISIBLE, open.getVisibility());
    }

    @Test
    public void likingTogglesTheCountOnTheServerAndBack() throws Exception {
        logIn(ME, "小明");
        // 1 likes and 0 unlikes; c1's count in the data is 2, so it goes 2 to 3 and back to 2,
        // with isLike following as seen by ME.
        CommentRequest.likeComment("n1", null, "c1", 1);
        waitUntil(() -> comment("n1", "c1").getIsLike() == 1);
        assertEquals(3, comment("n1", "c1").getLikeCnt());
        CommentRequest.likeComment("n1", null, "c1", 0);
        waitUntil(() -> comment("n1", "c1").getIsLike() == 0);
        assertEquals(2, comment("n1", "c1").getLikeCnt());
    }

    @Test
    public void onlyOnesOwnCommentOffersDeleteAndCanBeDeleted() throws Exception {
        logIn(ME, "小明");
        ActivityController<CommentDetailActivity> controller = Robolectric.buildActivity(CommentDetailActivity.class,
                detailIntent(news("n1"))).setup();
        final RecyclerView list = (RecyclerView) controller.get().findViewById(FeedResources.ViewIds.comment_list);
        waitUntil(() -> rows(list).size() == 2);
        // Row 0 is c1 by another user, so no delete; row 1 is ME's c2, so delete is shown.
        assertEquals(View.GONE, rows(list).get(0).findViewById(FeedResources.ViewIds.delete).getVisibility());
        assertEquals(View.VISIBLE, rows(list).get(1).findViewById(FeedResources.ViewIds.delete).getVisibility());
        controller.pause().stop().destroy();

        // Both deletes are sent, but only c2 is removed; page 1 ends with c1 alone.
        CommentRequest.deleteComment("n1", null, "c1");
        CommentRequest.deleteComment("n1", null, "c2");
        waitUntil(() -> commentsOf("n1", 1).getComments().size() == 1);
        assertEquals("c1", commentsOf("n1", 1).getComments().get(0).getCmtId());
    }

    @Test
    public void reportingACommentOrTheArticleShowsTheServersReasonsAndSendsTheChoice() throws Exception {
        logIn(ME, "小明");
        // What the app's start fetches: the reasons for comments and for articles.
        CommentRequest.getCommentReportReason();
        new ReportSyncTask("reportReason").run();
        waitUntil(() -> PrefsHelper.getDefaultStringMultiProcess("cmt_report_reason", "").contains("谣言"));
        ActivityController<CommentDetailActivity> controller = Robolectric.buildActivity(CommentDetailActivity.class,
                detailIntent(news("n1"))).setup();
        final RecyclerView list = (RecyclerView) controller.get().findViewById(FeedResources.ViewIds.comment_list);
        waitUntil(() -> rows(list).size() == 2);

        // A long press on another's comment, 举报: pick 广告 and 谣言.
        rows(list).get(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(FeedResources.ViewIds.cmt_pop_report).performClick();
        // report returns all three reasons in order and picks rows 0 and 2; the server then
        // records one report for c1.
        assertEquals("[广告, 低俗, 谣言]", report(0, 2).toString());
        waitUntil(() -> server.getComments().reports().size() == 1);
        JsonObject report = server.getComments().reports().get(0);
        assertEquals("c1", report.get("cmtId").getAsString());
        assertEquals(5, report.get("ids").getAsInt());
        assertEquals(1, report.get("cmt_type").getAsInt());

        // The share sheet's 举报 reports the article.
        ShareDialog sheet = new ShareDialog(controller.get());
        // Unlike the other share tests, the list is passed as the second argument.
        sheet.bindNews(news("n1"), list);
        View item = new View(controller.get());
        item.setTag(FeedResources.StringRes.feed_platform_report);
        sheet.onClick(item);
        // Two article reasons are shown and row 1 is picked; the browser report carries n1 and the
        // chosen reason id.
        assertEquals("[标题夸张, 内容不实]", report(1).toString());
        waitUntil(() -> server.getBrowser().reports().size() > 0);
        assertEquals("n1", server.getBrowser().reports().get(0).get("newsId").getAsString());
        assertEquals("-206", server.getBrowser().reports().get(0).get("reasonId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void loggedOutTheEditBoxAsksToLogInAndSendsNothing() throws Exception {
        // Empty uhid and nickname leave the user logged out.
        logIn("", "");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommentToolBar bar = toolBar(activity, "n1");
        CommentEditView edit = new CommentEditView(activity);
        bar.bindEditView(edit);
        // Opens the bound edit view directly, as a tap on the bar's input would.
        bar.startCommentInput();
        ((EditText) edit.findViewById(FeedResources.ViewIds.news_comment_edit_text)).setText("没登录");
        edit.findViewById(FeedResources.ViewIds.comment_submit).performClick();
        // Idling lets the toast and the activity start run before they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请先登录，再发表评论", ShadowToast.getTextOfLatestToast());
        // The login screen is expected to start with fromSource set to comment.
        Intent login = StartProgram.nextStartedActivity();
        assertNotNull(login);
        assertEquals("com.elbebex.settings.ui.LoginActivity", login.getComponent().getClassName());
        assertEquals("comment", login.getStringExtra("fromSource"));
        Thread.sleep(300);
        // After the sleep, n1 still has only its two original comments.
        assertEquals(2, commentsOf("n1", 1).getComments().size());
    }

    @Test
    public void aCommentIsCutAt2000CharactersNotCountingSpaces() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommentEditView edit = new CommentEditView(activity);
        EditText text = (EditText) edit.findViewById(FeedResources.ViewIds.news_comment_edit_text);
        // 2000 characters with a space after each gives length 4000, kept whole because spaces are
        // not counted.
        StringBuilder spaced = new StringBuilder();
        for (int k = 0; k < 2000; k++) {
            spaced.append("字 ");
        }
        text.setText(spaced);
        assertEquals(4000, text.getText().length());

        StringBuilder longer = new StringBuilder();
        // 2005 counted characters are cut back to 2000 and a toast is shown.
        for (int k = 0; k < 2005; k++) {
            longer.append('字');
        }
        text.setText(longer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2000, text.getText().length());
        assertEquals("评论内容不可超过2000字", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Each bar gets its own edit view, so posting works without an activity layout.
     */
    private CommentToolBar toolBar(Activity activity, String newsId) {
        final CommentToolBar bar = new CommentToolBar(activity);
        bar.bindEditView(new CommentEditView(activity));
        // As the article page does: a forbidden news hides the bar.
        bar.setOnForbidListener(new CommentToolBar.OnForbidListener() {
            @Override
            public void onForbid(boolean forbidden) {
                bar.setVisibility(forbidden ? View.GONE : View.VISIBLE);
            }
        });
        bar.setNewsData(news(newsId));
        return bar;
    }

    /**
     * Sets the static user info the requests read; the logged-out test passes empty strings.
     */
    private static void logIn(String uhid, String nickName) {
        UserInfo user = new UserInfo();
        user.uhid = uhid;
        user.nickName = nickName;
        FeedRequestUtils.setUserInfo(user);
    }

    /**
     * Every item has the same title, content and description whatever the id, which is why title
     * checks match for n1 and n3; only the URL carries the id.
     */
    private static FeedItemModel news(String id) {
        FeedItemModel item = new FeedItemModel();
        item.setNewsId(id);
        FeedContent content = new FeedContent();
        content.setTitle("城市新开一座公园");
        content.setContent("城市新开一座公园");
        content.setUrl("http://127.0.0.1/article/" + id + ".html?newsId=" + id);
        content.setDesc("园内有湖和步道");
        item.addItem(content);
        return item;
    }

    /**
     * The detail screen is given the id, the article URL and the item's content as its title.
     */
    private static Intent detailIntent(FeedItemModel item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class);
        intent.putExtra("newsId", item.getNewsId());
        intent.putExtra("url", item.getUrl());
        intent.putExtra("title", item.getContent());
        return intent;
    }

    /**
     * Waits for the success result; a failure leaves the reference null, so waitUntil's condition
     * stays false.
     */
    private static CommentResult commentsOf(String newsId, int page) {
        final AtomicReference<CommentResult> result = new AtomicReference<>();
        CommentRequest.getComment(newsId, null, page, callback(result));
        waitUntil(() -> result.get() != null);
        return result.get();
    }

    /**
     * Searches page 1 only and returns null when the id isn't there.
     */
    private static CommentBean comment(String newsId, String cmtId) {
        for (CommentBean c : commentsOf(newsId, 1).getComments()) {
            if (cmtId.equals(c.getCmtId())) {
                return c;
            }
        }
        return null;
    }

    /**
     * Failures are dropped, so callers see only the success value, or nothing.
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

    /** The list's comment rows, laid out first. */
    private static List<View> rows(RecyclerView list) {
        // Measuring and laying out first makes the RecyclerView create its child views; children
        // with any other id are skipped.
        layOut(list);
        List<View> rows = new ArrayList<>();
        for (int k = 0; k < list.getChildCount(); k++) {
            View child = list.getChildAt(k);
            if (child.getId() == FeedResources.ViewIds.comment_item) {
                rows.add(child);
            }
        }
        return rows;
    }

    private static void layOut(View view) {
        // A fixed 1080 by 4000 exact size, so the list lays out the same way on every call.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The reasons the report dialog shows; picks the given rows and sends. */
    private static List<String> report(int... picks) {
        // Works on the newest dialog, the one the last click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) dialog.findViewById(FeedResources.ViewIds.cmt_report_list);
        layOut(list);
        List<String> reasons = new ArrayList<>();
        for (int k = 0; k < list.getChildCount(); k++) {
            // The reason texts are collected before any clicks, so they reflect the list as shown.
            reasons.add(rowText(list.getChildAt(k), FeedResources.ViewIds.report_reason));
        }
        // Picks are child indexes in the laid-out list, clicked in the given order before done
        // sends the choice.
        for (int k : picks) {
            list.getChildAt(k).findViewById(FeedResources.ViewIds.report_reason).performClick();
        }
        dialog.findViewById(FeedResources.ViewIds.cmt_report_done).performClick();
        return reasons;
    }

    private static String rowText(View row, int id) {
        // Assumes the view with this id inside the row is a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
