/*
 * Shows short videos in a two-column grid with pull-to-refresh, paging on scroll, a loading logo,
 * a no-network panel and a top notice bar. The items live in VideoPlayerManager's shared
 * videoList, which the adapter shows and onCreateView clears. loadData chooses the page to
 * request: refreshPage counts down from 0 after each non-empty refresh, and loadMorePage counts up
 * from 1. It fetches that page through FeedTasks and merges results with duplicate ids dropped,
 * putting refresh results in front and more results at the end. onRefreshDone then clears the
 * loading flag and hides the logo. Tapping an item opens SmallVideoActivity at its position and
 * later scrolls the grid to it.
 */
package com.elbebex.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import belvodor.app.ViewPagerFragment;

import com.belvodor.util.ConnectivityUtils;
import com.belvodor.util.ToastUtils;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.ChannelUtil;
import com.elbebex.feed.core.activity.VisiblePositionFinder;
import com.elbebex.feed.core.callback.Callback;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.channel.ThreadPools;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.refresh.SmartRefreshLayout;
import com.elbebex.feed.refresh.api.RefreshFooterLayer;
import com.elbebex.feed.refresh.api.RefreshHeaderLayer;
import com.elbebex.feed.refresh.api.RefreshLayout;
import com.elbebex.feed.refresh.state.RefreshState;
import com.elbebex.feed.refresh.listener.OnRefreshListener;
import com.elbebex.feed.refresh.listener.OnRefreshStateListener;
import com.elbebex.feed.task.FeedTasks;
import com.elbebex.feed.ui.item.WkSmallVideoListItemView;
import com.elbebex.feed.ui.widget.WKFeedNoticeView;
import com.elbebex.feed.ui.widget.WkFeedLoadingView;
import com.elbebex.feed.video.VideoPlayerManager;
import com.elbebex.feed.video.small.SmallVideoActivity;
import com.elbebex.feed.video.small.SmallVideoListAdapter;
import com.elbebex.feed.video.small.SmallVideoModel;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class WkSmallVideoFragment extends ViewPagerFragment implements View.OnClickListener {
    /**
     * Taken from getActivity in onCreate and used by all later views, network checks and
     * callbacks.
     */
    private Context context;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private View noNetView;
    private View logoView;
    private View lightView;
    /**
     * True while a pull-to-refresh or scroll-triggered request is in flight, so checkLoadMore
     * starts no second request. onRefreshDone clears it.
     */
    private boolean loading;
    /**
     * The last state from onScrollStateChanged. Values 1 and 2 are RecyclerView's dragging and
     * settling states, and 0 is idle.
     */
    private int scrollState = 0;
    private Animation logoAnim;
    private WKFeedNoticeView noticeView;
    private SmallVideoListAdapter adapter;

    /**
     * Paging starts once 3 or fewer items remain after the last visible one.
     */
    private static final int LOAD_MORE_SIZE = 3;
    private VisiblePositionFinder exposureTracker;
    /**
     * The next page for load-more. It starts at 1 and rises by one after each non-empty load-more
     * result.
     */
    private int loadMorePage = 1;
    /**
     * The next page for refresh. It starts at 0 and drops by one after each non-empty refresh
     * result, so refreshes ask for 0, -1, -2 and so on.
     */
    private int refreshPage = 0;
    /**
     * Size of the last non-empty batch. finishRequest gives it to the adapter, then onRefreshDone
     * resets it to 0.
     */
    public int lastPageSize = 0;
    public int requestPage = refreshPage;
    /**
     * Taken from the last non-empty response and sent along with the next request.
     */
    private JSONObject customInfo;
    /**
     * The size of videoList when the adapter last got setItems. onResume compares against it to
     * notice growth.
     */
    public int cachedCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(FeedResources.LayoutIds.feed_fragment_small_video, null);
        // The shared list is emptied for every new view, so the first loadData sees an empty list
        // and shows the logo.
        VideoPlayerManager.getInstance().videoList.clear();
        initViews(view);

        View statusBar = new View(context);
        statusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DimenUtils.getStatusBarHeight()));
        if (ApkUtils.hasNotch()) {
            statusBar.setVisibility(View.VISIBLE);
            statusBar.setBackgroundColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_small_video_status_bar_bg));
        }
        ChannelUtil.bindActivity(getActivity());
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.addView(statusBar);
        ll.addView(view);

        // The first load is a refresh (isMore false), so its items go to the front and refreshPage
        // moves down.
        loadData(false);
        DcReport.reportRefreshWithTab("pulldown", "", "6");
        return ll;
    }

    private void initViews(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(FeedResources.ViewIds.feed_content);
        recyclerView = (RecyclerView) view.findViewById(FeedResources.ViewIds.feed_small_video_recyclerview);

        // The grid has two spans. The adapter decides per position how many spans an item uses.
        layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return adapter.getSpanSize(i);
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        exposureTracker = VisiblePositionFinder.of(recyclerView);

        adapter = new SmallVideoListAdapter(VideoPlayerManager.getInstance().videoList, context);

        recyclerView.setAdapter(adapter);
        adapter.setClickListener(this);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item gets a 1px left gap and a 1dp bottom gap. Even positions get no left
                // gap, so position 0 has 0 and position 1 has 1px, which leaves a 1px divider
                // between the columns.
                outRect.left = 1;
                outRect.bottom = DimenUtils.dpToPx(1.0F);
                int position = parent.getChildLayoutPosition(view);
                if (position % 2 == 0) {
                    outRect.left = 0;
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only scrolls during dragging or settling check for paging, so an onScrolled that
                // comes while idle, such as after a layout pass, does not load.
                if ((scrollState == 1 || scrollState == 2)) {
                    checkLoadMore(exposureTracker.findLastVisiblePosition(),
                            exposureTracker.getItemCount());
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Offline pull-to-refresh sends no request. It shows the failure notice and stops
                // the spinner at once.
                if (ConnectivityUtils.isNetworkConnected(context.getApplicationContext())) {
                    loading = true;
                    loadData(false);
                    DcReport.reportRefreshWithTab("pulldown", "", "6");
                } else {
                    showNoticeFailed();
                    WkSmallVideoFragment.this.refreshLayout.finishRefresh();
                }
            }
        });
        // Every callback here is empty, so state changes have no effect beyond the layout's own
        // behaviour.
        refreshLayout.setOnRefreshStateListener(new OnRefreshStateListener() {

            @Override
            public void onLoadMore(RefreshLayout kernel) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }

            @Override
            public void onHeaderFinish(RefreshHeaderLayer header, boolean iscanRefresh) {
            }

            @Override
            public void onHeaderPulling(RefreshHeaderLayer header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeaderLayer header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleasing(RefreshHeaderLayer header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeaderLayer header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleasing(RefreshFooterLayer footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterPulling(RefreshFooterLayer footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooterLayer footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooterLayer footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooterLayer footer, boolean canLoadmore) {

            }

            @Override
            public void onRefresh(RefreshLayout kernel) {

            }
        });

        logoView = view.findViewById(FeedResources.ViewIds.shimmer_logo);
        logoView.setOnClickListener(this);
        logoAnim = AnimationUtils.loadAnimation(context, FeedResources.AnimationIds.feed_logo_anim);
        lightView = logoView.findViewById(FeedResources.ViewIds.lighting_effect);

        noNetView = view.findViewById(FeedResources.ViewIds.no_net_lay);
        View btnRefresh = noNetView.findViewById(FeedResources.ViewIds.error_refresh);

        // Retry hides the no-net panel and shows the logo before the refresh request goes out.
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideNoNet();
                showLogoLoading();
                loadData(false);
            }
        });

        // A recycled item view drops its cover image before reuse.
        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                View view = holder.itemView;
                if (view instanceof WkSmallVideoListItemView) {
                    WkSmallVideoListItemView videoListItemView = (WkSmallVideoListItemView) view;
                    videoListItemView.clearCover();
                }
            }
        });

        noticeView = (WKFeedNoticeView) view.findViewById(FeedResources.ViewIds.notice_layout);
        // The notice is 32dp tall with a -32dp top margin, which places it exactly its own height
        // above its parent's top edge.
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(32.0F));
        lp.setMargins(0, -DimenUtils.dpToPx(32.0F), 0, 0);
        noticeView.setLayoutParams(lp);
        noticeView.attachRecyclerView(recyclerView);
        noticeView.setOnTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeView.hideTip();
            }
        });
    }

    private void checkLoadMore(int lastVisibleItem, int itemsCount) {
        // Example: with 20 items and last visible index 16, 20-16-1 = 3 ≤ 3, so a load starts.
        // With index 15 the result is 4 and nothing happens. An empty list never triggers.
        if (!loading && itemsCount != 0 && (itemsCount - lastVisibleItem - 1) <= LOAD_MORE_SIZE) {
            if (ConnectivityUtils.isNetworkConnected(context.getApplicationContext())) {
                loading = true;
                loadData(true);
            } else {
                // When offline, a page size of -1 goes to the adapter's loading state and no
                // request is made.
                onRefreshDone(-1);
            }
        }
    }

    private void onRefreshDone(int pageSize) {
        adapter.setLoadingState(context, pageSize);
        lastPageSize = 0;
        refreshLayout.setRefreshing(false);
        loading = false;
        hideLogoLoading();
    }

    /**
     * 加载数据
     */
    public void loadData(final boolean isMore) {
        // The refresh page is the default. The load-more page replaces it only when isMore is
        // true.
        requestPage = refreshPage;
        if (isMore) {
            adapter.showLoading(context);
            requestPage = loadMorePage;

            DcReport.reportRefreshWithTab("loadmore", "", "6");
        }
        // With nothing on screen, the logo animation stands in for the no-net panel while loading.
        if (VideoPlayerManager.getInstance().videoList.size() <= 0) {
            hideNoNet();
            showLogoLoading();
        }
        // The page is captured, so the callback tags results with the page actually requested even
        // if requestPage changes before the response.
        final int page = requestPage;
        FeedTasks.fetchSmallVideos(page, "50000", customInfo, new Callback<SmallVideoModel>() {
            @Override
            public void onSuccess(SmallVideoModel response) {
                if (response != null) {
                    List<SmallVideoModel.ResultBean> list = response.getResult();
                    // A null or empty result leaves both counters and customInfo as they were, so
                    // the same page is asked for next time.
                    if (list != null && list.size() > 0) {
                        customInfo = response.getCustomInfo();
                        if (isMore) {
                            // Example: load-more asks for 1, and on success the next load-more
                            // asks for 2.
                            loadMorePage++;
                            mergeResults(false, list, page);
                        } else {
                            // Example: a refresh asks for 0, and on success the next refresh asks
                            // for -1.
                            refreshPage--;
                            mergeResults(true, list, page);
                        }

                        lastPageSize = list.size();
                        cachedCount = VideoPlayerManager.getInstance().videoList.size();
                        adapter.setItems(VideoPlayerManager.getInstance().videoList);
                        hideNoNet();
                    }
                }

                // This runs on success even when the result is empty, so the loading flag and logo
                // are always reset.
                finishRequest();
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure lastPageSize is still 0 from the last onRefreshDone, so the adapter
                // gets 0 as the page size.
                finishRequest();
                showNetError();
            }

            public void finishRequest() {
                int pageSize = lastPageSize;
                onRefreshDone(pageSize);
            }
        });
    }

    /**
     * 合并数据
     */
    private void mergeResults(boolean flag, List<SmallVideoModel.ResultBean> list, int pageNo) {
        // Each incoming item is tagged with pageNo, and any item whose id is already in videoList
        // is removed from the incoming list. This scans the whole shared list for every incoming
        // item.
        try {
            Iterator<SmallVideoModel.ResultBean> it = list.iterator();
            if (it != null) {
                while (it.hasNext()) {
                    SmallVideoModel.ResultBean videoBean = it.next();
                    videoBean.pageNo = pageNo;
                    boolean exist = false;
                    for (int i = 0; i < VideoPlayerManager.getInstance().videoList.size(); i++) {
                        SmallVideoModel.ResultBean remoteVideoBean = VideoPlayerManager.getInstance().videoList.get(i);
                        if (remoteVideoBean != null) {
                            if (videoBean.getId().equals(remoteVideoBean.getId())) {
                                exist = true;
                                break;
                            }
                        }
                    }
                    if (exist) {
                        it.remove();
                    }
                }
            }

            // A refresh puts the whole filtered batch at the front in response order. Load-more
            // appends it.
            if (flag) {
                VideoPlayerManager.getInstance().videoList.addAll(0, list);
            } else {
                VideoPlayerManager.getInstance().videoList.addAll(list);
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the shared list grew since the last setItems, the adapter gets the whole list.
        // Otherwise it only redraws.
        if (VideoPlayerManager.getInstance().videoList.size() > cachedCount) {
            cachedCount = VideoPlayerManager.getInstance().videoList.size();
            adapter.setItems(VideoPlayerManager.getInstance().videoList);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Uses VideoPlayerManager's retryCount as the target position. Nothing happens when it is
        // 0 or less.
        scrollToPosition(layoutManager, VideoPlayerManager.getInstance().retryCount);
    }

    public void scrollToPosition(GridLayoutManager layoutManager, int retryCount) {
        if (layoutManager == null || retryCount <= 0) {
            return;
        }
        try {
            // Example: retryCount 5 with 10 items scrolls to 7. With 6 items, 7 > 6, so it scrolls
            // to 5 instead.
            int realCount = retryCount + 2;
            if (realCount <= VideoPlayerManager.getInstance().videoList.size()) {
                layoutManager.scrollToPosition(retryCount + 2);
            } else {
                layoutManager.scrollToPosition((retryCount));
            }

        } catch (Exception ex) {
        }
    }


    public void showNetError() {
        // The no-net panel appears only when there is nothing to show. The logo is hidden and the
        // failure notice shown either way.
        if (noNetView.getVisibility() != View.VISIBLE && VideoPlayerManager.getInstance().videoList.size() <= 0) {
            noNetView.setVisibility(View.VISIBLE);
        }

        if (logoView.getVisibility() != View.GONE) {
            logoView.setVisibility(View.GONE);
        }
        showNoticeFailed();

    }

    private void hideNoNet() {
        if (noNetView != null && noNetView.getVisibility() != View.GONE) {
            noNetView.setVisibility(View.GONE);
        }
    }

    private void showLogoLoading() {
        if (logoView.getVisibility() != View.VISIBLE) {
            logoView.setVisibility(View.VISIBLE);
        }
        if (lightView != null) {
            lightView.startAnimation(logoAnim);
        }
    }

    public void hideLogoLoading() {
        if (logoView.getVisibility() != View.GONE) {
            logoView.setVisibility(View.GONE);
        }

        if (lightView != null) {
            lightView.clearAnimation();
        }
    }

    private void showNoticeFailed() {
        // The notice is shown only while the fragment is visible.
        if (isVisible()) {
            Resources res = getResources();
            noticeView.showTopTip(res.getString(FeedResources.StringRes.feed_tip_net_failed), true, true);
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Item clicks carry the video bean as the view tag. A missing tag does nothing.
        if (vid == FeedResources.ViewIds.root) {
            if (ConnectivityUtils.isNetworkConnected(context.getApplicationContext())) {
                SmallVideoModel.ResultBean videoBean = (SmallVideoModel.ResultBean) v.getTag();
                if (videoBean != null) {
                    final int pos = videoBean.pos;

                    Intent detailIntent = new Intent(context, SmallVideoActivity.class);
                    detailIntent.putExtra("pos", pos);
                    context.startActivity(detailIntent);

                    // After 1000ms the grid scrolls toward the opened position, using the +2 rule
                    // in scrollToPosition. Position 0 causes no scroll.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollToPosition(layoutManager, pos);
                        }
                    }, 1000);
                    DcReport.reportSmallVideoClick("lizard", "", videoBean);
                }
            } else {
                ToastUtils.showToast(context, FeedResources.StringRes.feed_tips_no_net);
            }
        } else if (v instanceof WkFeedLoadingView) {
            loadData(true);
        }
    }

    @Override
    public void onSelected(Context context, Bundle args) {
        if (getActivity() != null) {
            ChannelUtil.bindActivity(getActivity());
        }
        // Auto-load on selection happens only when the list is empty, the view is built and the
        // device is online.
        if (VideoPlayerManager.getInstance().videoList.size() <= 0 && refreshLayout != null) {
            if (ConnectivityUtils.isNetworkConnected(this.context.getApplicationContext())) {
                refreshLayout.setRefreshing(true);
                loadData(false);
                DcReport.reportRefreshWithTab("VideoClip", "", "6");
            }
        }
    }

    @Override
    public void onReSelected(Context context, Bundle args) {
        super.onReSelected(context, args);
        if (refreshLayout != null) {
            if (ConnectivityUtils.isNetworkConnected(this.context.getApplicationContext())) {
                // When online, the grid jumps to the top, shows the spinner, and loads after 500ms
                // on the main thread. The refresh report is sent even offline.
                recyclerView.scrollToPosition(0);
                refreshLayout.setRefreshing(true);
                ThreadPools.postToMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData(false);
                    }
                }, 500);
            }
        }
        DcReport.reportRefreshWithTab("VideoClip", "", "6");
    }

}
