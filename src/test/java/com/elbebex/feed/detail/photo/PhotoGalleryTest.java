/*
 * Tests the photo gallery flow against a local server loaded from galleries.json. TestHosts points
 * the app's hosts at that server in setUp and resets them in tearDown. feedItem parses feed items
 * from the server's own news data, so the card, the loader and the activity all use ids the server
 * answers for. The tests cover several paths: a card tap leading to FeedPhotosActivity, and
 * PhotoDetailLoader results turning into PhotoPagerAdapter pages. They also cover the error page
 * for a gallery with no photos, the description view, and a related item opening another gallery.
 * Every asynchronous load is awaited with waitUntil before an assertion reads the views.
 */
package com.elbebex.feed.detail.photo;

import com.elbebex.TestHosts;
import static com.elbebex.TestWaits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.model.FeedItemParser;
import com.elbebex.feed.detail.photo.model.NewsBean;
import com.elbebex.feed.detail.photo.model.PhotoDetailResult;
import com.elbebex.feed.detail.photo.view.PhotoDescLayout;
import com.elbebex.feed.detail.photo.view.PhotoPagerAdapter;
import com.elbebex.feed.detail.photo.view.RelatedPageView;
import com.elbebex.feed.detail.photo.view.WkImagePager;
import com.elbebex.feed.ui.item.WkFeedAbsItemBaseView;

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

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StandInServer;

/**
 * The photo gallery against the stand-in server (data: src/test/resources/photo/galleries.json):
 * g1 has 3 photos, an ad and 3 related items; g2 neither; g3 only 2 related items (too few, dropped);
 * g4 an ad only; g5 no photos.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryTest {

    /**
     * A new server is started for each test and stopped in tearDown.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        String baseUrl = server.start(new File("src/test/resources/photo/galleries.json"));
        TestHosts.pointAt(baseUrl);
    }

    @After
    public void tearDown() {
        server.stop();
        TestHosts.reset();
    }

    @Test
    public void tappingAGalleryCardOpensItsFirstPhotoThenSwipesToTheNext() throws Exception {
        // A plain activity that only gives the card view a context to be built in.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FeedItemModel card = feedItem("p1");
        // createItemView chooses the card view class from the item's feed type.
        WkFeedAbsItemBaseView cardView = WkFeedAbsItemBaseView.createItemView(host, card.getFeedType());
        cardView.setChannelId("10000");
        cardView.bindNewsData(card, 0);
        cardView.performClick();

        // The launch request made by the click is read back from StartProgram, and its intent is
        // reused below to build the activity.
        Intent intent = StartProgram.nextStartedActivity();
        assertNotNull(intent);
        assertEquals(FeedPhotosActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("p1", intent.getStringExtra("id"));

        // The activity is built from that same intent, so it loads the gallery named by its "id"
        // extra, p1.
        ActivityController<FeedPhotosActivity> controller = Robolectric.buildActivity(FeedPhotosActivity.class, intent).setup();
        final FeedPhotosActivity activity = controller.get();
        final WkImagePager pager = (WkImagePager) activity.findViewById(FeedResources.ViewIds.viewPager_photos);
        // The pager gets pages only after the detail request answers, so the text is read only
        // once the adapter is non-empty.
        waitUntil(() -> pager.getAdapter().getCount() > 0);

        // Index and sum are separate views: "1" and "/3" read together as 1/3. The sum counts
        // photos, 3, not pager pages, which are 5 for p1.
        assertEquals("1", text(activity, FeedResources.ViewIds.txt_photos_index));
        assertEquals("/3", text(activity, FeedResources.ViewIds.txt_photos_sum));
        assertEquals("入口处的郁金香", text(activity, FeedResources.ViewIds.txt_photos_desc).trim());
        assertEquals("原创", text(activity, FeedResources.ViewIds.txt_photos_tag));
        assertEquals("晨报", ((TextView) activity.findViewById(FeedResources.ViewIds.txt_title)).getText().toString());

        // Passing false switches pages without smooth scrolling. Idling the looper lets the
        // description follow the new page.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", text(activity, FeedResources.ViewIds.txt_photos_index));
        assertEquals("/3", text(activity, FeedResources.ViewIds.txt_photos_sum));
        assertEquals("油菜花田", text(activity, FeedResources.ViewIds.txt_photos_desc).trim());
        // Runs the activity through the rest of its lifecycle so it does not outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void photosAdAndRelatedItemsBecomePagesInThatOrder() throws Exception {
        PhotoPagerAdapter pages = pagesOf("p1");
        // p1 gives photos at 0 to 2, the ad at 3 and the related page at 4: 3 + 1 + 1 = 5.
        assertEquals(5, pages.getCount());
        assertFalse(pages.isAdPosition(2));
        assertTrue(pages.isAdPosition(3));
        assertTrue(pages.isRelatedPosition(4));

        pages = pagesOf("p2");
        // p2 gives 2 pages, and the last one is neither an ad nor a related page.
        assertEquals(2, pages.getCount());
        assertFalse(pages.isAdPosition(1));
        assertFalse(pages.isRelatedPosition(1));

        // Fewer than three related items make no related page.
        pages = pagesOf("p3");
        assertEquals(1, pages.getCount());
        assertFalse(pages.isRelatedPosition(0));

        pages = pagesOf("p4");
        // p4 gives one photo page, then the ad at position 1.
        assertEquals(2, pages.getCount());
        assertTrue(pages.isAdPosition(1));
        assertFalse(pages.isRelatedPosition(1));
    }

    @Test
    public void aGalleryWithoutPhotosShowsTheErrorPage() throws Exception {
        ActivityController<FeedPhotosActivity> controller = Robolectric.buildActivity(FeedPhotosActivity.class,
                galleryIntent("p5")).setup();
        FeedPhotosActivity activity = controller.get();
        final View failLayout = activity.findViewById(FeedResources.ViewIds.layout_loading_fail);
        // The fail layout turns visible only after the load finishes, so it is polled for.
        waitUntil(() -> failLayout.getVisibility() == View.VISIBLE);
        // The outer loading layout is still visible and the pager has no pages.
        assertEquals(View.VISIBLE, activity.findViewById(FeedResources.ViewIds.loading_layout_photo_main).getVisibility());
        assertEquals(0, ((WkImagePager) activity.findViewById(FeedResources.ViewIds.viewPager_photos)).getAdapter().getCount());
    }

    @Test
    public void theDescriptionReadsIndexOverSum() {
        PhotoDescLayout desc = new PhotoDescLayout(RuntimeEnvironment.getApplication());
        // With an empty third argument, the tag view ends up GONE; index and sum get the same
        // split as in the activity.
        desc.bindPhotoInfo(2, 7, "", "说明");
        assertEquals("2", ((TextView) desc.findViewById(FeedResources.ViewIds.txt_photos_index)).getText().toString());
        assertEquals("/7", ((TextView) desc.findViewById(FeedResources.ViewIds.txt_photos_sum)).getText().toString());
        assertEquals(View.GONE, desc.findViewById(FeedResources.ViewIds.txt_photos_tag).getVisibility());
    }

    @Test
    public void aRelatedItemOpensTheGalleryOfItsOwnId() throws Exception {
        ActivityController<FeedPhotosActivity> controller = Robolectric.buildActivity(FeedPhotosActivity.class,
                galleryIntent("p1")).setup();
        FeedPhotosActivity activity = controller.get();
        final WkImagePager pager = (WkImagePager) activity.findViewById(FeedResources.ViewIds.viewPager_photos);
        // Five pages means the related page sits at position 4.
        waitUntil(() -> pager.getAdapter().getCount() == 5);
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();

        // A ViewPager's child order need not match page positions, so the children are scanned by
        // type. If more than one matches, the last one wins.
        RelatedPageView related = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof RelatedPageView) {
                related = (RelatedPageView) pager.getChildAt(i);
            }
        }
        assertNotNull(related);
        RecyclerView list = related.findViewById(FeedResources.ViewIds.recyclerView_photo_related);
        // RecyclerView creates its item views only during layout, so the list is measured and laid
        // out at 1080x1920 before getChildAt is used.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());
        // Clears earlier launch records so the next intent read comes from the related click.
        StartProgram.startedActivities().clear();
        // The second related item, whose own id p3 must be the one passed on.
        list.getChildAt(1).performClick();

        Intent intent = StartProgram.nextStartedActivity();
        assertNotNull(intent);
        assertEquals(FeedPhotosActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("p3", intent.getStringExtra("id"));
    }

    @Test
    public void aRelatedListKeepingAnEmptyEntryStillLaysOut() {
        // A list whose only entry is null still lays out one child, so setData and binding accept
        // a null entry.
        RelatedPageView related = new RelatedPageView(RuntimeEnvironment.getApplication());
        ArrayList<NewsBean> list = new ArrayList<>();
        list.add(null);
        related.setData(list);
        RecyclerView grid = related.findViewById(FeedResources.ViewIds.recyclerView_photo_related);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(1, grid.getChildCount());
    }

    private FeedItemModel feedItem(String newsId) throws Exception {
        // Finds the news entry with this id in the server's data, turns it into JSON text and
        // parses it with FeedItemParser. A JSON error is thrown out of the test.
        return FeedItemParser.parse(new JSONObject(server.getData().item(server.getData().find("news", newsId)).toString()));
    }

    private Intent galleryIntent(String newsId) throws Exception {
        // Builds the gallery intent directly instead of through a card tap. The extras are the id,
        // channel "10000" and a source.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedPhotosActivity.class);
        intent.putExtra("id", newsId);
        intent.putExtra("cid", "10000");
        intent.putExtra("source", "test");
        return intent;
    }

    private PhotoPagerAdapter pagesOf(String newsId) throws Exception {
        // The AtomicReference carries the loader's result from its callback to the polling test
        // thread.
        final AtomicReference<PhotoDetailResult> answer = new AtomicReference<>();
        PhotoDetailLoader loader = new PhotoDetailLoader();
        // onNoResult leaves the reference null, so in that case waitUntil keeps polling until its
        // own limit.
        loader.setCallback(new PhotoDetailLoader.LoadCallback() {
            @Override
            public void onResult(PhotoDetailResult result) {
                answer.set(result);
            }

            @Override
            public void onNoResult() {
            }
        });
        loader.loadDetail("10000", feedItem(newsId));
        waitUntil(() -> answer.get() != null);
        // A fresh adapter fed straight from the loader result, so page layout is tested without
        // any activity.
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(answer.get());
        return adapter;
    }

    private static String text(Activity activity, int id) {
        // Casts the found view to TextView; an id that names another view type throws
        // ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
