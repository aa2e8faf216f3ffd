/*
 * Shows short videos in a full-screen vertical pager, starting from an index in the shared
 * VideoPlayerManager list. onCreate copies that list from the "pos" extra to its end into videos,
 * and the SmallVideoPagerAdapter is given that same list. Selecting a page tells the adapter to
 * bind and start that page's player, and writes its index in the manager list to retryCount.
 * Scrolling near the end fetches the next page, drops entries whose ids the manager list already
 * holds, appends the rest to both lists and resets the adapter. Lifecycle callbacks pause, resume
 * and release the current player, and dragging fades the black background.
 */
package com.elbebex.feed.video.small;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import com.belvodor.util.ConnectivityUtils;
import com.belvodor.util.ToastUtils;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.activity.EdgeSwipeActivity;
import com.elbebex.feed.core.activity.StatusBarUtil;
import com.elbebex.feed.core.callback.Callback;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.detail.photo.view.DragListener;
import com.elbebex.feed.task.FeedTasks;
import com.elbebex.feed.video.PlayerRegistry;
import com.elbebex.feed.video.VideoPlayerManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class SmallVideoActivity extends EdgeSwipeActivity implements ViewPager.OnPageChangeListener, DragListener {

    private ViewPager viewPager;
    private SmallVideoPagerAdapter adapter;
    /**
     * The pager's data. Entry i is manager videoList[position + i] as copied in onCreate, and
     * fetched pages are appended after that.
     */
    public List<SmallVideoModel.ResultBean> videos = new ArrayList<>();
    /**
     * Blocks overlapping fetches. It is set just before loadMoreVideos and cleared by the callback
     * on both success and failure.
     */
    private boolean loading;
    /**
     * Page number sent with the next fetch. It starts from the "page" extra and grows only when a
     * fetch returns at least one video.
     */
    private int page = 0;
    /**
     * Sent back with each request. It is null until a non-empty response supplies one.
     */
    private JSONObject customInfo;
    /**
     * Index in the manager list that maps to pager page 0.
     */
    private int position;
    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setDarkMode(this);
        setContentView(FeedResources.LayoutIds.feed_activity_smallvideo);
        rootView = findViewById(FeedResources.ViewIds.small_video_root);
        if (getIntent() != null) {
            position = getIntent().getIntExtra("pos", 0);
            page = getIntent().getIntExtra("page",0);
        }
        // Until the user selects another page, retryCount holds the start index.
        VideoPlayerManager.getInstance().retryCount = position;
        // This must run before the adapter is built, because the adapter sizes its player array
        // from the list size at construction.
        loadVideosFromManager();
        viewPager = (ViewPager) findViewById(FeedResources.ViewIds.small_video_viewpager);
        adapter = new SmallVideoPagerAdapter(videos, this, this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (ConnectivityUtils.isMobileConnected(getApplicationContext())) {
            ToastUtils.showToast(this, FeedResources.StringRes.feed_tips_not_wifi);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.resumePlayer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.pausePlayer();
        }
    }

    /**
     * Copies from position to the end. With 10 videos and pos 7 this adds 3; with pos 10 or more
     * the pager is empty.
     */
    private void loadVideosFromManager() {
        for (int i = position; i < VideoPlayerManager.getInstance().videoList.size(); i ++) {
            videos.add(VideoPlayerManager.getInstance().videoList.get(i));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter's players are released before the global registry is cleared, so the current
        // view stops its own player first.
        if (adapter != null) {
            adapter.releasePlayers();
            PlayerRegistry.releaseAll();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // Edge-swipe-to-close is enabled only while the first page is showing.
        setSwipeEnabled(i == 0);
        // This fires within the last two pages: with 10 videos, scrolling at page 8 or 9 starts a
        // load. With no network nothing happens and loading stays false, so a later scroll tries
        // again.
        if (i >= videos.size() - 2 && !loading) {
            if (ConnectivityUtils.isNetworkConnected(getApplicationContext())) {
                loading = true;
                loadMoreVideos();
            }
        }
    }

    @Override
    public void onPageSelected(int i) {
        adapter.selectPage(i);
        // videos[i] came from videoList[position + i], so this stores the index of the selected
        // page; opened at 3, page 2 gives 5.
        VideoPlayerManager.getInstance().retryCount = position + i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public void loadMoreVideos() {
        // The callback clears loading whatever the outcome.
        FeedTasks.fetchSmallVideos(page, "50000", customInfo, new Callback<SmallVideoModel>() {
            public void done() {
                finishLoading();
            }

            @Override
            public void onFailure(Throwable throwable) {
                done();
            }

            @Override
            public void onSuccess(SmallVideoModel smallVideoModel) {
                if (smallVideoModel != null) {
                    List<SmallVideoModel.ResultBean> newVideos = smallVideoModel.getResult();
                    // An empty or null result leaves page and customInfo unchanged, so the next
                    // trigger asks for the same page again.
                    if (newVideos != null && newVideos.size() > 0) {
                        customInfo = smallVideoModel.getCustomInfo();
                        page++;
                        // The merge must come first. It removes already known ids from newVideos
                        // in place, so only new entries are appended to the pager.
                        mergeVideos(false, newVideos);
                        videos.addAll(newVideos);
                        // The same list object is passed again. This makes the adapter refresh its
                        // count and rebuild its player array.
                        adapter.setItems(videos);
                    }
                }
                done();
            }
        });
    }

    /**
     * isMe true prepends to the manager list and false appends. An entry with a null id is kept.
     * An exception is swallowed and the manager list is not extended.
     */
    private void mergeVideos(boolean isMe, List<SmallVideoModel.ResultBean> newVideos) {
        try {
            Iterator<SmallVideoModel.ResultBean> iterator = newVideos.iterator();
            if (iterator!=null){
                while (iterator.hasNext()){
                    boolean isEquals = false;
                    SmallVideoModel.ResultBean bean = iterator.next();
                    // An incoming entry is dropped when its non-null id matches any manager entry.
                    // The manager list only grows after the loop, so duplicates within one batch
                    // are all kept.
                    for (int i = 0; i < VideoPlayerManager.getInstance().videoList.size(); i++) {
                        SmallVideoModel.ResultBean itemBean = VideoPlayerManager.getInstance().videoList.get(i);
                        if (itemBean != null && bean.getId() != null && bean.getId().equals(itemBean.getId())) {
                            isEquals = true;
                            break;
                        }
                    }
                    if (isEquals) {
                        // Removing through the iterator lets the loop keep walking newVideos.
                        iterator.remove();
                    }
                }
            }
            if (isMe) {
                VideoPlayerManager.getInstance().videoList.addAll(0, newVideos);
            } else {
                VideoPlayerManager.getInstance().videoList.addAll(newVideos);
            }
        }catch (Exception e){
        }
    }

    private void finishLoading() {
        loading = false;
    }

    @Override
    public void onDragProgress(float percent) {
        // A drag of one third of the screen height counts as fully dragged. For example, on a 1920
        // px screen a 320 px drag gives 0.5, so alpha is (1 - 0.25) * 255 = 191.
        percent = Math.abs(percent * 3 / DimenUtils.getScreenHeight());
        if (percent > 1) {
            percent = 1;
        }
        int alpha = (int) ((1 - percent * percent) * 255);
        rootView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
    }

    @Override
    public void onDragStart() {
        // Any drag that starts closes the screen at once.
        finish();
    }
}
