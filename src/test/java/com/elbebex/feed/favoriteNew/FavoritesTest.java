/*
 * Tests favourites against a local server loaded from fav.json, with the test user logged in
 * during setUp. All server-side checks read server.getBrowser().favorites(ME). Favourites are
 * added with CommentToolBar.addFavorite, and each add is awaited before the next one starts, which
 * fixes their order. Most tests open FavoriteNewActivity and wait for its ListView adapter. They
 * then drive edit mode, the delete button and its confirm dialog, scrolling for the next page, and
 * favourite broadcasts. Other tests open a gallery entry or run the two request tasks directly.
 * Helpers build minimal news items, confirm the newest dialog and lay views out at 1080x1920.
 */
package com.elbebex.feed.favoriteNew;

import static com.elbebex.TestWaits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.elbebex.comment.broadcast.FavoriteBroadcast;
import com.elbebex.comment.ui.CommentToolBar;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.model.FeedContent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.model.UserInfo;
import com.elbebex.feed.detail.photo.FeedPhotosActivity;
import com.elbebex.TestHosts;
import com.raltarel.app.StartProgram;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.StandInServer;

/**
 * Favourites against the stand-in server (data: src/test/resources/fav/fav.json, pages of 2): the
 * detail page adds, the favourites screen lists newest first, pages, and deletes in edit mode.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    /**
     * The uhid the test user logs in with, also used as the key when reading favourites back from
     * the server.
     */
    private static final String ME = "u-me-000001";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        TestHosts.pointAt(server.start(new File("src/test/resources/fav/fav.json")));
        // The login happens before any test adds a favourite.
        logIn(ME);
    }

    @After
    public void tearDown() {
        server.stop();
        TestHosts.reset();
    }

    @Test
    public void favouritesAreListedNewestFirstDeletedInEditModeAndEmptyThen() throws Exception {
        // n1 is added before n2, so newest-first puts n2 at position 0.
        favourite("n1", 1);
        favourite("n2", 2);

        FavoriteNewActivity activity = Robolectric.buildActivity(FavoriteNewActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(FeedResources.ViewIds.feed_favorite_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The decor view is laid out at 1080x1920 before any row view is read.
        layout(activity.getWindow().getDecorView());
        assertEquals("n2", item(list, 0).getId());
        assertEquals("图书馆延长开放时间", item(list, 0).getTitle());
        assertEquals("n1", item(list, 1).getId());
        // getView with a null convertView builds a new row view, from which the title is read.
        TextView title = (TextView) list.getAdapter().getView(1, null, list).findViewById(FeedResources.ViewIds.news_title);
        assertEquals("城市新开一座公园", title.getText().toString());

        // Edit mode: tick n2 and delete it; it is gone here and on the server.
        FavoriteNewFragment fragment = fragment(activity);
        fragment.setEditMode(true);
        // Ticks n2 by clicking its row. The delete label below shows that the tick reached shared
        // state even though the row view is a new one.
        list.getAdapter().getView(0, null, list).findViewById(FeedResources.ViewIds.anim_item_view).performClick();
        TextView delete = (TextView) activity.findViewById(FeedResources.ViewIds.delete_txt);
        // The label counts the ticked items: "删除(1)" for one.
        assertEquals("删除(1)", delete.getText().toString());
        delete.performClick();
        confirm();
        // Both the list and the server must drop n2 before moving on.
        waitUntil(() -> list.getAdapter().getCount() == 1 && server.getBrowser().favorites(ME).size() == 1);
        assertEquals(Arrays.asList("n1"), server.getBrowser().favorites(ME));
        assertEquals("n1", item(list, 0).getId());

        // Deleting the last one shows the empty view.
        fragment.setEditMode(true);
        list.getAdapter().getView(0, null, list).findViewById(FeedResources.ViewIds.anim_item_view).performClick();
        delete.performClick();
        confirm();
        waitUntil(() -> list.getAdapter().getCount() == 0 && server.getBrowser().favorites(ME).isEmpty());
        // The empty view is the first child of the FavorListLayout.
        View empty = ((FavorListLayout) activity.findViewById(FeedResources.ViewIds.feed_refresh_view)).getChildAt(0);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void pagesLoadOnScrollUntilTheLastPage() throws Exception {
        // The server pages by 2, so the first page is n3 and n2 and the second page holds only n1.
        favourite("n1", 1);
        favourite("n2", 2);
        favourite("n3", 3);

        FavoriteNewActivity activity = Robolectric.buildActivity(FavoriteNewActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(FeedResources.ViewIds.feed_favorite_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("n3", item(list, 0).getId());
        // Type, duration and image count are read from n3's entry in fav.json through the parsed
        // item.
        assertEquals("34", item(list, 0).getDataType());
        assertEquals(125, item(list, 0).getDura());
        assertEquals(3, item(list, 1).getImgs().size());

        scrollToEnd(list);
        // While the page loads the list ends in a loading row; then n1 takes its place.
        waitUntil(() -> list.getAdapter().getCount() == 3 && "n1".equals(item(list, 2).getId()));

        // The last page came: a further scroll asks for nothing more.
        scrollToEnd(list);
        // The looper is idled, a 200 ms wait lets any background request run, and the looper is
        // idled again. After that the count must still be 3.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void anUnfavouriteForAnAbsentIdKeepsAReAddedItem() throws Exception {
        favourite("n1", 1);
        favourite("n2", 2);

        FavoriteNewActivity activity = Robolectric.buildActivity(FavoriteNewActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(FeedResources.ViewIds.feed_favorite_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // n2 is unfavourited and favourited again elsewhere; then an id not in the list is unfavourited.
        FavoriteBroadcast.sendUnfavoriteBroadcast(news("n2"), false);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        FavoriteBroadcast.sendFavoriteBroadcast(news("n2"));
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // n9 is not in the list, so the count must stay at 2. The unfavourite matches by id
        // instead of removing some other row.
        FavoriteBroadcast.sendUnfavoriteBroadcast(news("n9"), false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void theDeleteButtonCountsTheTickedItemsAndOnlyThoseAreDeleted() throws Exception {
        favourite("n1", 1);
        favourite("n2", 2);

        FavoriteNewActivity activity = Robolectric.buildActivity(FavoriteNewActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(FeedResources.ViewIds.feed_favorite_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        fragment(activity).setEditMode(true);
        TextView delete = (TextView) activity.findViewById(FeedResources.ViewIds.delete_txt);
        View first = list.getAdapter().getView(0, null, list).findViewById(FeedResources.ViewIds.anim_item_view);
        View second = list.getAdapter().getView(1, null, list).findViewById(FeedResources.ViewIds.anim_item_view);
        first.performClick();
        second.performClick();
        assertEquals("删除(2)", delete.getText().toString());
        // Clicking a ticked row unticks it, so the label goes from 2 to 1 to the bare "删除" with no
        // count.
        first.performClick();
        assertEquals("删除(1)", delete.getText().toString());
        second.performClick();
        assertEquals("删除", delete.getText().toString());
        // Nothing ticked: the button does nothing.
        delete.performClick();
        // No confirm dialog was shown.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // Ticks the first row, n2, and deletes it, leaving n1 on the server.
        first.performClick();
        delete.performClick();
        confirm();
        waitUntil(() -> server.getBrowser().favorites(ME).size() == 1);
        assertEquals(Arrays.asList("n1"), server.getBrowser().favorites(ME));
    }

    @Test
    public void aGalleryOpensFromTheListWithItsMediaToFollow() throws Exception {
        favourite("n4", 1);
        FavoriteNewActivity activity = Robolectric.buildActivity(FavoriteNewActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(FeedResources.ViewIds.feed_favorite_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(FeedResources.ViewIds.anim_item_view).performClick();
        Intent gallery = StartProgram.nextStartedActivity();
        assertEquals(FeedPhotosActivity.class.getName(), gallery.getComponent().getClassName());
        // The "fromId" extra carries "m1", taken from n4's entry in fav.json.
        assertEquals("m1", gallery.getStringExtra("fromId"));
    }

    @Test
    public void theFavouriteTasksReportTheCodeTheyGot() throws Exception {
        // -1 means the callback has not answered yet, so waitUntil polls until a status replaces
        // it.
        final AtomicInteger added = new AtomicInteger(-1);
        new NewsRequestTask("n1", "", status -> added.set(status)).execute();
        waitUntil(() -> added.get() != -1);
        // Adding online answers 1.
        assertEquals(1, added.get());

        // Offline both tasks answer 10, not a success or failure of the server.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        final AtomicInteger deleted = new AtomicInteger(-1);
        new FavorDeleteTask("n1", status -> deleted.set(status)).execute();
        waitUntil(() -> deleted.get() != -1);
        assertEquals(10, deleted.get());
        final AtomicInteger addedOffline = new AtomicInteger(-1);
        new NewsRequestTask("n2", "", status -> addedOffline.set(status)).execute();
        waitUntil(() -> addedOffline.get() != -1);
        assertEquals(10, addedOffline.get());
        // Neither offline task reached the server; only the first online add of n1 is there.
        assertEquals(Arrays.asList("n1"), server.getBrowser().favorites(ME));
    }

    private void favourite(String newsId, final int count) throws InterruptedException {
        // Adds through CommentToolBar with source "detail", then waits until the server holds
        // count favourites. count is the total after this add, not the number added.
        CommentToolBar.addFavorite(news(newsId), "detail");
        waitUntil(() -> server.getBrowser().favorites(ME).size() == count);
    }

    private static FavoriteNewFragment fragment(FavoriteNewActivity activity) {
        // Looks the fragment up by its class name tag. If no fragment has that tag, the result is
        // null and the caller fails later.
        return (FavoriteNewFragment) activity.getFragmentManager()
                .findFragmentByTag(FavoriteNewFragment.class.getName());
    }

    private static FavoriteItem item(ListView list, int position) {
        // The list adapter hands back FavoriteItem objects, which the tests read id, title and
        // media from.
        return (FavoriteItem) list.getAdapter().getItem(position);
    }

    private static void confirm() {
        // Takes the newest dialog, which is null if none was shown, and presses its positive
        // button. Idling afterwards lets work posted to the main looper run.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void scrollToEnd(ListView list) {
        // Calls the list's scroll listener directly instead of scrolling: touch scroll, then
        // onScroll with first visible 0 and visible count equal to the total, then idle. Example:
        // with 2 rows, onScroll(list, 0, 2, 2) makes the last row visible.
        AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
        int count = list.getAdapter().getCount();
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        listener.onScroll(list, 0, count, count);
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void logIn(String uhid) {
        // The user carries only uhid and a nickname, set through FeedRequestUtils.
        UserInfo user = new UserInfo();
        user.uhid = uhid;
        user.nickName = "小明";
        FeedRequestUtils.setUserInfo(user);
    }

    private static FeedItemModel news(String id) {
        // A minimal item: the id plus one content entry whose local article URL repeats the id in
        // the path and in the newsId query.
        FeedItemModel item = new FeedItemModel();
        item.setNewsId(id);
        FeedContent content = new FeedContent();
        content.setUrl("http://127.0.0.1/article/" + id + ".html?newsId=" + id);
        item.addItem(content);
        return item;
    }
}
