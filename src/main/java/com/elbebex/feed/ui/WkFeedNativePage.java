/*
 * Drives one native feed channel page. It builds the pull-to-refresh list, the loading, error and
 * empty states and a notice bar, and connects them to a FeedLoader for this tab's id and type.
 * Loader callbacks are packed into Messages and posted to messageHandler, whose handleMessage
 * sends each message code to one of the on... methods, so list, header and notice updates run on
 * the handler's looper. Lifecycle hooks (resume, select, reselect, back) decide when to load,
 * refresh or report. Shared fields such as lastExitTime, tabNoticeCount and refreshAnimRunning tie
 * the host tab's badge and icon to load results. Two broadcast receivers, registered in initViews
 * and unregistered in onDestroy, push favorite and comment changes into the list.
 */
package com.elbebex.feed.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import belvodor.app.HostActivity;
import belvodor.preference.PreferenceManager;

import com.belvodor.log.Logger;
import com.belvodor.app.AppInfo;
import com.belvodor.msg.MessageObserver;
import com.belvodor.util.ConnectivityUtils;
import com.belvodor.util.ToastUtils;
import com.elbebex.feed.FeedResources.AnimationIds;
import com.elbebex.feed.FeedResources.Drawable2;
import com.elbebex.feed.FeedResources.LayoutIds;
import com.elbebex.feed.FeedResources.StringRes;
import com.elbebex.feed.FeedResources.ViewIds;
import com.elbebex.feed.core.ChannelUtil;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.channel.FeedCallback;
import com.elbebex.feed.core.channel.FeedExposureReport;
import com.elbebex.feed.core.channel.FeedLoader;
import com.elbebex.feed.core.config.DualConfig;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.ApNewsUpdate;
import com.elbebex.feed.core.model.ChannelItem;
import com.elbebex.feed.core.model.FeedItemList;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.report.AnalyticsReporter;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.feed.refresh.RefreshUrlHelper;
import com.elbebex.feed.refresh.SmartRefreshLayout;
import com.elbebex.feed.refresh.header.TTHeader;
import com.elbebex.feed.ui.item.WkFeedAbsItemBaseView;
import com.elbebex.feed.ui.widget.WKFeedNoticeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * 原生频道页面
 */
public class WkFeedNativePage extends WkFeedPage {

    private static final int MSG_TYPE_ON_NEWS_LOAD_START                     = 1;                   //新闻开始事件
    private static final int MSG_TYPE_ON_NEWS_LOADED                         = 2;                   //新闻获取结束相关事件
    private static final int MSG_TYPE_ON_DOWNLOAD_STATUS_CHANGED             = 6;                   //下载状态改变事件
    private static final int MSG_TYPE_ON_NEWS_DISLIKE                        = 8;                   //不喜欢事件
    private static final int MSG_TYPE_DELETE_NEWS                            = 9;                   //删除数据事件
    private static final int MSG_TYPE_BEFORE_UPDAET_AP_NEWS                  = 10;                  //添加AP类型动画事件
    private static final int MSG_TYPE_AFTER_UPDAET_AP_NEWS                   = 11;                  //添加AP类型结束动画事件
    private ViewGroup                                                        emptyLayout;           //空布局
    private RelativeLayout                                                   loadingLayout;         //加载布局
    /**
     * Logo animation started on lightingEffect whenever the loading layout is shown and cleared
     * whenever it is hidden.
     */
    private Animation                                                        logoAnimation;
    private ImageView                                                        lightingEffect;
    private RelativeLayout                                                   errorLayout;
    private WkFeedListView                                                   feedList;
    private WKFeedNoticeView                                                 noticeView;
    private FrameLayout                                                      animContainer;
    private FrameLayout                                                      animView;
    /**
     * Holds the latest close-then-open flip animation that runs on animView for a type 2 AP
     * update.
     */
    private AnimatorSet                                                      updateAnimatorSet;
    /**
     * Created on the first type 1 AP update that has a measurable item height, then reused; each
     * later run only swaps its start value through setFloatValues.
     */
    private ValueAnimator                                                    marginAnimator;
    /**
     * Cached on the first margin animation frame and then changed in place; each topMargin change
     * takes effect through feedList.requestLayout().
     */
    private FrameLayout.LayoutParams                                         listLayoutParams;
    private SmartRefreshLayout                                               refreshLayout;
    private TTHeader                                                         header;
    private FavoriteReceiver                                                 favoriteReceiver;
    private UpdateCommentReceiver                                            commentReceiver;
    /**
     * The tab's own icon, read from the host tab at construction; restoreTabIcon puts it back
     * after the refresh animation drawable has replaced it.
     */
    private Drawable                                                         tabIcon;
    /**
     * Set true by startRefreshAnimation and false by restoreTabIcon, both only while
     * ChannelUtil.isTabAnimEnabled() is true; onUnSelected reads it to decide whether to restore
     * the icon.
     */
    private boolean                                                          refreshAnimRunning = false;
    /**
     * Badge number shown on the host tab; 0 means no number has been picked since the last
     * recordExitTime.
     */
    private int                                                              tabNoticeCount;
    /**
     * Guards showTabNotice so that a number already picked is shown again on later resumes instead
     * of being drawn anew.
     */
    private boolean                                                          tabNoticeShown;
    /**
     * Time in milliseconds of the last successful refresh, or of an aType 4 load; 0 means none
     * yet, which keeps checkNoticeOnResume from showing a badge.
     */
    private long                                                             lastExitTime;

    //异步请求消息回调
    private Handler                                                          messageHandler  = new Handler() {

                                                                                                 @Override
                                                                                                 public void handleMessage(
                                                                                                         Message msg) {
                                                                                                     // Runs on the looper of the thread that created the
                                                                                                     // page. msg.arg1 carries the load type or status
                                                                                                     // code, msg.arg2 the block id and msg.obj the
                                                                                                     // payload, matching how each FeedCallback method
                                                                                                     // below fills its Message.
                                                                                                     switch (msg.what) {
                                                                                                         case MSG_TYPE_ON_NEWS_LOAD_START:
                                                                                                             onNewsLoadStart(msg.arg1);
                                                                                                             break;
                                                                                                         case MSG_TYPE_ON_NEWS_LOADED:
                                                                                                             onNewsLoaded(msg.arg1, msg.arg2,
                                                                                                                     (FeedItemList) msg.obj);
                                                                                                             break;
                                                                                                         case MSG_TYPE_ON_DOWNLOAD_STATUS_CHANGED:
                                                                                                             onDownloadStatusChanged((FeedItemModel) msg.obj);
                                                                                                             break;
                                                                                                         case MSG_TYPE_ON_NEWS_DISLIKE:
                                                                                                             onDislikeNews((FeedItemModel) msg.obj);
                                                                                                             break;
                                                                                                         case MSG_TYPE_DELETE_NEWS:
                                                                                                             onDeleteNews();
                                                                                                             break;
                                                                                                         case MSG_TYPE_BEFORE_UPDAET_AP_NEWS:
                                                                                                             onBeforeApNewsUpdate((ApNewsUpdate) msg.obj);
                                                                                                             break;
                                                                                                         case MSG_TYPE_AFTER_UPDAET_AP_NEWS:
                                                                                                             onAfterApNewsUpdate((ApNewsUpdate) msg.obj);
                                                                                                             break;
                                                                                                         default:
                                                                                                             break;
                                                                                                     }
                                                                                                 }
                                                                                             };

    private MessageObserver                                                  eventListener;


    public WkFeedNativePage(Context context, ChannelItem tabItem) {
        super(context, tabItem);
        // The observer must exist before initViews, because initViews removes it from AppInfo and
        // may add it again.
        eventListener = new MessageObserver();
        initViews();
    }

    /**
     * 初始化Views
     */
    private void initViews() {

        // Inflates into this view itself, so every findViewById below searches the inflated
        // layout.
        inflate(getContext(), LayoutIds.feed_native_page, this);

        // The header receives a refresh URL chosen by this tab's id.
        final String refreshUrl = RefreshUrlHelper.getRefreshUrl(tabModel.getId());

        refreshLayout = (SmartRefreshLayout) findViewById(ViewIds.feed_content);
        header = (TTHeader) findViewById(ViewIds.header);
        header.setRefreshUrl(refreshUrl);

        loadingLayout = (RelativeLayout) findViewById(ViewIds.feed_loading);
        logoAnimation = AnimationUtils.loadAnimation(getContext(), AnimationIds.feed_logo_anim);
        lightingEffect = (ImageView) findViewById(ViewIds.lighting_effect);
        errorLayout = (RelativeLayout) findViewById(ViewIds.feed_error_layout);
        // The error page's retry button runs the same reload path that a pull on the empty page
        // uses.
        findViewById(ViewIds.error_refresh).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadFeed(resolveFeedSrc("reload"));
            }
        });

        emptyLayout = (ViewGroup) findViewById(ViewIds.feed_empty_layout);
        animContainer = (FrameLayout) findViewById(ViewIds.feed_anim_container);
        feedList = (WkFeedListView) findViewById(ViewIds.feed_list);
        noticeView = (WKFeedNoticeView) findViewById(ViewIds.notice_layout);
        // The notice bar is 32dp tall with a -32dp top margin, so inside its FrameLayout it starts
        // laid out just above the top edge; bindListView ties it to feedList.
        FrameLayout.LayoutParams noticeLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DimenUtils.dpToPx(32.0f));
        noticeLayoutParams.setMargins(0, -DimenUtils.dpToPx(32.0f), 0, 0);
        noticeView.setLayoutParams(noticeLayoutParams);
        noticeView.bindListView(feedList);
        noticeView.setOnTextClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the notice hides it and lets the loader merge its pending data into the
                // list.
                noticeView.hideTip();
                loader.mergeDataToUi();
            }
        });
        animContainer = (FrameLayout) findViewById(ViewIds.feed_anim_container);
        animView = (FrameLayout) findViewById(ViewIds.feed_anim_view);

        refreshLayout.setOnRefreshListener(new com.elbebex.feed.refresh.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.elbebex.feed.refresh.api.RefreshLayout kernel) {
                // An empty page has no list to add to, so a pull there does a full reload.
                // Otherwise a pulldown fetch is requested and reported with this tab's id and
                // type.
                if (emptyLayout.getVisibility() == View.VISIBLE) {
                    reloadFeed(resolveFeedSrc("reload"));
                }
                else {
                    loader.loadLatestNews("pulldown");
                    Map<String, String> ext = new HashMap<String, String>();
                    ext.put("tabId", tabModel.getId());
                    AnalyticsReporter.getInstance().onEvent("dhrf", new JSONObject(ext).toString());
                    DcReport.reportRefresh("pulldown", tabModel.getId(),
                            tabModel.getType());
                }
            }
        });
        refreshLayout.setOnRefreshStateListener(new com.elbebex.feed.refresh.listener.OnRefreshStateListener() {
            @Override
            public void onLoadMore(com.elbebex.feed.refresh.api.RefreshLayout kernel) {

            }

            @Override
            public void onHeaderPulling(com.elbebex.feed.refresh.api.RefreshHeaderLayer header, float offsetRate, int offset,
                    int headerHeight, int maxOffset) {
                // Tells the list it is hidden as soon as the header is pulled; onResume later
                // calls feedList.onShow.
                feedList.onHide();
            }

            @Override
            public void onHeaderReleased(com.elbebex.feed.refresh.api.RefreshHeaderLayer header, int headerHeight, int maxOffset) {

            }

            @Override
            public void onHeaderReleasing(com.elbebex.feed.refresh.api.RefreshHeaderLayer header, float offsetRate, int offset,
                    int headerHeight, int maxOffset) {

            }

            @Override
            public void onHeaderStartAnimator(com.elbebex.feed.refresh.api.RefreshHeaderLayer header, int headerHeight, int maxOffset) {

            }

            @Override
            public void onHeaderFinish(com.elbebex.feed.refresh.api.RefreshHeaderLayer header, boolean isReleased) {

            }

            @Override
            public void onFooterPulling(com.elbebex.feed.refresh.api.RefreshFooterLayer footer, float offsetRate, int offset,
                    int footerHeight, int maxOffset) {

            }

            @Override
            public void onFooterReleased(com.elbebex.feed.refresh.api.RefreshFooterLayer footer, int footerHeight, int maxOffset) {
            }

            @Override
            public void onFooterReleasing(com.elbebex.feed.refresh.api.RefreshFooterLayer footer, float offsetRate, int offset,
                    int footerHeight, int maxOffset) {

            }

            @Override
            public void onFooterStartAnimator(com.elbebex.feed.refresh.api.RefreshFooterLayer footer, int footerHeight, int maxOffset) {

            }

            @Override
            public void onFooterFinish(com.elbebex.feed.refresh.api.RefreshFooterLayer footer, boolean isReleased) {

            }

            @Override
            public void onRefresh(com.elbebex.feed.refresh.api.RefreshLayout kernel) {
            }

            @Override
            public void onStateChanged(com.elbebex.feed.refresh.api.RefreshLayout kernel, com.elbebex.feed.refresh.state.RefreshState oldState,
                    com.elbebex.feed.refresh.state.RefreshState newState) {
            }
        });
        
        // Most FeedCallback methods below only pack their arguments into a Message and post it.
        // onLoadMore merges related items directly, and only while the page is visible.
        // onBlockLoaded also restores the tab icon before posting.
        loader = new FeedLoader(tabModel.getId(), tabModel.getType());
        loader.setCallback(new FeedCallback() {

            @Override
            public void onBlockLoaded(int aType, int blockId, FeedItemList newsList) {
            	restoreTabIcon();
                Message msg = new Message();
                msg.what = MSG_TYPE_ON_NEWS_LOADED;
                msg.arg1 = aType;
                msg.arg2 = blockId;
                msg.obj = newsList;
                messageHandler.sendMessage(msg);
            }

            @Override
            public void onStatusChanged(int code) {
                Logger.info("onNewsLoadStart " + code);
                Message msg = new Message();
                msg.what = MSG_TYPE_ON_NEWS_LOAD_START;
                msg.arg1 = code;
                messageHandler.sendMessage(msg);
            }

            @Override
            public void onNewsLoaded(FeedItemModel model) {
                Message msg = new Message();
                msg.what = MSG_TYPE_ON_DOWNLOAD_STATUS_CHANGED;
                msg.obj = model;
                messageHandler.sendMessage(msg);
            }

            @Override
            public void onTagsLoaded(List<String> tagArray) {

            }

            @Override
            public void onNewsUpdated(FeedItemModel model) {
                Message msg = new Message();
                msg.what = MSG_TYPE_ON_NEWS_DISLIKE;
                msg.obj = model;
                messageHandler.sendMessage(msg);
            }

            @Override
            public void onRefresh() {
                Message msg = new Message();
                msg.what = MSG_TYPE_DELETE_NEWS;
                messageHandler.sendMessage(msg);
            }

            @Override
            public void onChannelLoaded(ApNewsUpdate apNews) {
                Message msg = new Message();
                msg.what = MSG_TYPE_BEFORE_UPDAET_AP_NEWS;
                msg.obj = apNews;
                messageHandler.sendMessage(msg);
            }

            @Override
            public void onChannelUpdated(ApNewsUpdate apNews) {
                Message msg = new Message();
                msg.what = MSG_TYPE_AFTER_UPDAET_AP_NEWS;
                msg.obj = apNews;
                messageHandler.sendMessage(msg);
            }

            @Override
            public void onLoadMore() {
                if (isVisibleToUser()) {
                    loader.mergeRelateItems();
                }
            }
        });
        feedList.setLoader(loader);

        // Removing the observer first keeps it from being registered twice; only the tab whose id
        // equals "10000" listens to AppInfo.
        AppInfo.getInstance().removeListener(eventListener);
        if ("10000".equals(tabModel.getId())) {
            AppInfo.getInstance().addListener(eventListener);
        }

        // Casts the context to HostActivity and expects it to have a tab for WkFeedFragment; that
        // tab's current icon is kept in tabIcon.
        tabIcon = ((HostActivity) getContext()).findTab("com.elbebex.feed.ui.WkFeedFragment").getIcon();

        // Both receivers stay registered until onDestroy unregisters them.
        registerFavoriteReceiver();
        registerCommentReceiver();
    }

    @Override
    public void onResume() {
        // Visibility is sampled before super.onResume, so the code below can detect the change
        // from hidden to visible and run its load checks only on that change.
        boolean preVisibility = isVisibleToUser();
        super.onResume();
        loader.mergeRelateItems();
        loader.applyCurrentItem();

        if (feedList != null) {
            feedList.onShow();
        }

        // On becoming visible, the expiry check is skipped if loadIfEmpty started a first load or
        // a reload; otherwise the loader may refresh data that has gone stale.
        if (isVisibleToUser() && !preVisibility) {
            boolean hasLoadData = loadIfEmpty();
            if (loader != null && !hasLoadData) {
                loader.checkAndRefreshExpired();
            }
            checkNoticeOnResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (feedList != null) {
            feedList.onHide();
        }
    }

    @Override
    public void onSelected(Bundle data) {
        // Uses the same before-and-after visibility test as onResume.
        boolean preVisibility = isVisibleToUser();
        super.onSelected(data);
        if (feedList != null) {
            feedList.onResume();
        }
        checkNoticeOnResume();
        if (isVisibleToUser() && !preVisibility) {
            boolean hasLoadData = loadIfEmpty();
            if (loader != null && !hasLoadData) {
                // When selection makes the page visible and no load was started, an exposure
                // report is sent before the expiry check. It uses eventType -5 and the current
                // item count, raised to 1 when zero (0 items gives itemCount 1).
                FeedExposureReport report = new FeedExposureReport();
                report.apkInfo = ApkUtils.getApkInfo(getContext());
                int itemCount = loader.getItemCount();
                report.itemCount = itemCount == 0 ? 1 : itemCount;
                report.tabId = tabModel.getId();
                report.source = resolveFeedSrc("selected");
                report.eventType = -5;
                report.report();
                loader.checkAndRefreshExpired();
            }
        }
    }

    @Override
    public void onUnSelected() {
        super.onUnSelected();
        // If a refresh animation is still on the tab icon when the page is deselected, the
        // original icon is put back.
        if (refreshAnimRunning) {
            restoreTabIcon();
        }
        if (feedList != null) {
            feedList.onPause();
        }
    }

    @Override
    public void onTabReSelected() {
        super.onTabReSelected();
        // Reselecting the tab starts a top refresh after 300 ms only when canAutoRefresh allows
        // it, but the refresh is reported either way.
        if (canAutoRefresh()) {
            loader.loadLatestNews("top", 300L);
        }
        DcReport.reportRefresh("top", tabModel.getId(), tabModel.getType());
    }


    @Override
    public boolean onBackRefresh() {
        super.onBackRefresh();
        if (ConnectivityUtils.isNetworkConnected(getContext())) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
            if (pref.getBoolean("settings_pref_back_refresh", true)) {
                if (canAutoRefresh()) {
                    loader.loadLatestNews("back", 300L);
                    DcReport.reportRefresh("exit", tabModel.getId(), tabModel.getType());
                    return true;
                }
            }
        }
        return false;
    }
    
    private void checkNoticeOnResume() {
        // Runs only while WkFeedFragment is the host's current fragment. It first clears the
        // badge, then shows one again if the device is online and at least tabNoticeInterval
        // minutes have passed since lastExitTime.
        if (((HostActivity) getContext()).getCurrentFragment() instanceof WkFeedFragment) {
            ((HostActivity) getContext()).setTabBadge("com.elbebex.feed.ui.WkFeedFragment", (String) null);
            if (!ConnectivityUtils.isNetworkConnected(getContext())) {
                return;
            }
            // tabNoticeInterval is read in minutes and converted to milliseconds; the default of 5
            // gives 300000 ms.
            long interaval = DualConfig.getInstance().getLong("tabNoticeInterval", 5L) * 60000L;
            if (lastExitTime > 0 && System.currentTimeMillis() - lastExitTime >= interaval) {
                showTabNotice();
            }
        }
    }
    
    private void showTabNotice() {
        Random rand = new Random();
        // A new number is drawn only once per exit period. nextInt(9) gives 0..8, % 3 maps that to
        // 0..2 and +7 to 7..9; for example 5 % 3 + 7 = 9.
        if (!tabNoticeShown && tabNoticeCount == 0) {
            tabNoticeCount = rand.nextInt(9) % 3 + 7;
            tabNoticeShown = true;
        }
        ((HostActivity) getContext()).setTabBadge("com.elbebex.feed.ui.WkFeedFragment", String.valueOf(tabNoticeCount));
    }
    
    private void recordExitTime() {
        ((HostActivity) getContext()).setTabBadge("com.elbebex.feed.ui.WkFeedFragment", (String) null);
        if (!ConnectivityUtils.isNetworkConnected(getContext())) {
            return;
        }
        lastExitTime = System.currentTimeMillis();
        tabNoticeShown = false;
        tabNoticeCount = 0;
    }
    
    private void restoreTabIcon() {
    	// Does nothing unless tab animation is enabled; when it is, the flag is reset even if no
    	// original icon was captured.
    	if (ChannelUtil.isTabAnimEnabled()) {
            if (tabIcon != null) {
                ((HostActivity) getContext()).setTabIcon("com.elbebex.feed.ui.WkFeedFragment", tabIcon, "首页");
            }
            refreshAnimRunning = false;
    	}
    }
    
    private void startRefreshAnimation() {
    	if (ChannelUtil.isTabAnimEnabled()) {
            // Swaps the tab icon for an animated drawable. On API 16 and up,
            // ToastUtils.invokeMethod is asked to set 44 frames of 20 ms each and to call start by
            // name.
            Drawable anim = getContext().getResources().getDrawable(Drawable2.feed_tab_refresh_anim);
            ((HostActivity) getContext()).setTabIcon("com.elbebex.feed.ui.WkFeedFragment", anim, "首页");
            if (Build.VERSION.SDK_INT >= 16) {
                ToastUtils.invokeMethod(anim, "setFramesCount", 44);
                ToastUtils.invokeMethod(anim, "setFramesDuration", 20);
                ToastUtils.invokeMethod(anim, "start");
            }
            refreshAnimRunning = true;
    	}
    }

    @Override
    public void onReSelected() {
        super.onReSelected();
        // Reselecting the main tab refreshes after 500 ms when allowed, and the tab icon animation
        // runs only if WkFeedFragment is the current fragment. The report label is "video" for
        // type 2 tabs and "maintab" for all others.
        if (canAutoRefresh()) {
            loader.loadLatestNews("maintab", 500L);
            if (((HostActivity) getContext()).getCurrentFragment() instanceof WkFeedFragment) {
                startRefreshAnimation();
            }
        }
        if (tabModel.getType() == 2) {
            DcReport.reportRefresh("video", tabModel.getId(), tabModel.getType());
        } else {
            DcReport.reportRefresh("maintab", tabModel.getId(), tabModel.getType());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loader's callback is cleared before release, which detaches this page from the
        // loader before it is released.
        AppInfo.getInstance().removeListener(eventListener);
        if (loader != null) {
            loader.setCallback((FeedCallback) null);
            loader.release();
        }
        if (favoriteReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; such errors are only logged, so destruction continues.
            try {
                getContext().unregisterReceiver(favoriteReceiver);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        if (commentReceiver != null) {
            try {
                getContext().unregisterReceiver(commentReceiver);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    private void onNewsLoadStart(int aType) {
        Logger.info("onNewsLoadStartInner aType:" + aType + " " + tabModel.getName());
        // aType 2 shows the list's load-more indicator. aType 0 and 1 put the header into auto
        // mode, show it refreshing and scroll the list to the top. Any other code does nothing
        // here.
        if (aType == 2) {
            feedList.startLoading();
        } else if (aType == 1 || aType == 0) {
            header.setAutoMode(true);
            refreshLayout.setRefreshing(true);
            feedList.setSelection(0);
        }
    }

    /**
     * Handles every block result. aType 0 and 4 replace the list content, 1 hands items to
     * onLatestNewsReceived, 2 to onMoreNewsReceived, and 3 carries a single AP item. blockId is
     * treated as a count, where 0 means empty and a negative value means failure.
     */
    private void onNewsLoaded(int aType, int blockId, FeedItemList newsList) {
        Logger.info("onNewsLoadedInner " + aType  + " " + tabModel.getName());
        // The list's loading indicator is hidden for every type except 1 and 3.
        if (aType != 1 && aType != 3) {
            feedList.hideLoading(blockId);
        }

        // For aType 0 and 1 the header stops refreshing, and a non-negative blockId counts as a
        // finished refresh that restarts the badge timer through recordExitTime. aType 4 only
        // stamps the time, without the network check.
        if (aType == 0 || aType == 1) {
            header.setAutoMode(false);
            refreshLayout.setRefreshing(false);
            if (blockId >= 0) {
            	recordExitTime();
            }
        } else if (aType == 4) {
        	lastExitTime = System.currentTimeMillis();
        }

        // A null list is replaced by an empty item list, so the switch below always has a list to
        // pass on.
        List<FeedItemModel> items = new ArrayList<FeedItemModel>();
        if (newsList != null) {
            items = newsList.getItems();
        }
        // Exposure is reported for non-AP results whose blockId is not negative. When blockId is
        // positive the scene is recorded first: current if visible, otherwise 1 if selected, 2 if
        // not paused and 3 in the remaining case.
        if (aType != 3 && newsList != null && newsList.exposure != null && blockId >= 0) {
            if (blockId > 0) {
                // 记录曝光场景
                if (isVisibleToUser()) {
                    newsList.exposure.current = true;
                } else if (selected) {
                    newsList.exposure.scene = 1;
                } else if (!paused) {
                    newsList.exposure.scene = 2;
                } else {
                    newsList.exposure.scene = 3;
                }
            }
            newsList.exposure.report();
        }
        switch (aType) {
            case 0:
            case 4:
                // Results with no items change the page only if the loading layout is still shown.
                // blockId 0 shows the empty page; a negative blockId shows the error page, a
                // network failure tip and a failure event.
                if (blockId <= 0) {
                    if (loadingLayout.getVisibility() == View.VISIBLE) {
                        if (blockId == 0) {
                            showEmptyPage();
                        } else {
                            showErrorPage();
                            noticeView.showTopTip(getResources().getString(StringRes.feed_tip_net_failed), true, true);
                            Map<String, String> ext = new HashMap<String, String>();
                            ext.put("tabId", tabModel.getId());
                            AnalyticsReporter.getInstance().onEvent("dloadfai",
                                    new JSONObject(ext).toString());
                        }

                    }
                } else {
                    // Items have arrived. On a first load the error and empty pages are hidden and
                    // a success event is logged; then loading is hidden, the list is shown and the
                    // items replace its data.
                    if (loadingLayout.getVisibility() == View.VISIBLE) {
                        hideErrorPage();
                        hideEmptyPage();
                        Map<String, String> ext = new HashMap<String, String>();
                        ext.put("tabId", tabModel.getId());
                        AnalyticsReporter.getInstance().onEvent("dloadsuc_n",
                                new JSONObject(ext).toString());
                    }
                    if (loadingLayout.getVisibility() != View.GONE) {
                        loadingLayout.setVisibility(View.GONE);
                        lightingEffect.clearAnimation();
                    }
                    if (feedList.getVisibility() != View.VISIBLE) {
                        feedList.setVisibility(View.VISIBLE);
                    }
                    feedList.onNewsDataChanged(items);
                }
                break;
            case 1:
                feedList.onLatestNewsReceived(blockId, items);
                break;
            case 2:
                feedList.onMoreNewsReceived(blockId, items);
                break;
            case 3:
                // Only a positive blockId carries an AP item; its first item supplies the event
                // fields.
                if (blockId > 0) {
                    FeedItemModel apItem = items.get(0);
                    Map<String, String> ext = new HashMap<String, String>();
                    ext.put("dataType", String.valueOf(apItem.getDataType()));
                    ext.put("id", apItem.getNewsId());
                    ext.put("template", String.valueOf(apItem.getFeedType()));
                    ext.put("fv", String.valueOf(1029));
                    ext.put("tabId", tabModel.getId());

                    // When the page is visible and the item is not forced, a tip is shown for
                    // 10000 ms instead of an immediate update. Forced items, and any item while
                    // the page is not visible, are applied at once through insertOrUpdateApNews.
                    if (isVisibleToUser()) {
                        if (!apItem.isForceLoad()) {
                            Logger.info("show apnews tip");
                            noticeView.showTimedTip(getResources().getString(StringRes.feed_tip_check), false, false, true, 10000L);
                            AnalyticsReporter.getInstance().onEvent("ddytt",
                                    new JSONObject(ext).toString());
                        } else {
                            Logger.info("froce load apnews");
                            loader.insertOrUpdateApNews();
                            AnalyticsReporter.getInstance().onEvent("ddytcld",
                                    new JSONObject(ext).toString());
                        }
                    } else {
                        Logger.info("insertOrUpdateApNews");
                        loader.insertOrUpdateApNews();
                        AnalyticsReporter.getInstance().onEvent("ddytcld",
                                new JSONObject(ext).toString());
                    }
                }
                break;
            default:
                break;
        }

        // After full or latest loads a top tip is shown unless the error page is up. For latest
        // loads a positive blockId is reduced by one to give the count: blockId 5 shows an update
        // tip for 4, blockId 1 gives 0 and the no-news tip, and -1 keeps the failure tip.
        if (errorLayout != null && errorLayout.getVisibility() != View.VISIBLE
                && (aType == 1 || aType == 0)) {
            String tip;
            int noticeCount = blockId;
            if (aType == 1 && blockId > 0) {
                noticeCount--;
            }
            if (noticeCount == -1) {
                tip = getResources().getString(StringRes.feed_tip_failed);
            } else if (noticeCount == 0) {
                tip = getResources().getString(StringRes.feed_tip_nonews);
            } else {
                String tipUpdate = getResources().getString(StringRes.feed_tip_update, noticeCount);
                // A prefix supplied by newsList replaces the default engine prefix in front of the
                // update text.
                if (!TextUtils.isEmpty(newsList.getTipPrefix())) {
                    tip = newsList.getTipPrefix() + tipUpdate;
                } else {
                    tip = getResources().getString(StringRes.feed_tip_engine) + tipUpdate;
                }
            }

            // A failure tip leaves the list where it is when the user has scrolled. Every other
            // tip scrolls to the top first and passes true as the second argument.
            if (noticeCount == -1 && feedList.getFirstVisiblePosition() != 0) {
                noticeView.showTopTip(tip, false, true);
            } else {
                feedList.setSelection(0);
                noticeView.showTopTip(tip, true, true);
            }
        }
    }

    private void onDownloadStatusChanged(FeedItemModel item) {
        Logger.info("onDownloadStatusChangedInner " + tabModel.getName());
        if (feedList != null) {
            // Passes the changed item to the list so it can refresh that item's download state.
            feedList.updateDownloadStatus(item);
        }
    }

    private void onDeleteNews() {
        Logger.info("onDeleteNewsInner " + tabModel.getName());
    }

    private void onDislikeNews(FeedItemModel url) {
        Logger.info("onDislikeNewsInner " + tabModel.getName());
        // The tip text is the same either way; only the second argument differs, being true when
        // the first row is visible.
        if (feedList.getFirstVisiblePosition() == 0) {
            noticeView.showTopTip(getResources().getString(StringRes.feed_tip_dislike), true, true);
        } else {
            noticeView.showTopTip(getResources().getString(StringRes.feed_tip_dislike), false, true);
        }
    }

    private void onBeforeApNewsUpdate(ApNewsUpdate apNews) {
        Logger.info("onBeforUpdateApNewsInner " + tabModel.getName());
        // Scrolls to the top, then for type 2 plays a flip from the old item view to the new one
        // before applying the update. Any other type, or an item view that cannot be created,
        // applies the update at once.
        if (apNews != null) {
            if (feedList != null) {
                feedList.setSelection(0);
                if (apNews.type == 2) {
                    final WkFeedAbsItemBaseView apNewsViewOld = WkFeedAbsItemBaseView.createItemView(getContext(),
                            apNews.oldItem.getResolvedType());
                    if (apNewsViewOld == null) {
                        loader.insertOrUpdateApNews();
                        return;
                    }
                    // Both views are bound at position 0 and marked shown; the new one starts GONE
                    // and is revealed halfway through the flip.
                    apNewsViewOld.bindNewsData(apNews.oldItem, 0);
                    apNewsViewOld.onItemShown();

                    final WkFeedAbsItemBaseView apNewsViewNew = WkFeedAbsItemBaseView.createItemView(getContext(),
                            apNews.newItem.getResolvedType());
                    if (apNewsViewNew == null) {
                        loader.insertOrUpdateApNews();
                        return;
                    }
                    apNewsViewNew.setVisibility(View.GONE);
                    apNewsViewNew.bindNewsData(apNews.newItem, 0);
                    apNewsViewNew.onItemShown();

                    animView.addView(apNewsViewOld);
                    animView.addView(apNewsViewNew);
                    animContainer.setVisibility(View.VISIBLE);

                    // 监听器引用本次创建的新旧视图，因此每次重新创建动画
                    updateAnimatorSet = new AnimatorSet();
                    // The set's duration applies to each child animation, so the flip takes 200 ms
                    // in all: 100 ms to close, then 100 ms to open.
                    updateAnimatorSet.setDuration(100);
                    updateAnimatorSet.setInterpolator(new DecelerateInterpolator());

                    // Close turns animView from 360 to 270 degrees, so it ends edge-on; open then
                    // turns it from 90 back to 0, flat again.
                    ObjectAnimator closeAnimator = ObjectAnimator.ofFloat(animView, "rotationX", 360, 270);
                    ObjectAnimator openAnimator = ObjectAnimator.ofFloat(animView, "rotationX", 90, 0);

                    closeAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            // The list stays disabled for the whole flip and is enabled again only
                            // when the open half ends, which is also when the loader applies the
                            // update.
                            feedList.setEnabled(false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            apNewsViewOld.setVisibility(View.INVISIBLE);
                            apNewsViewNew.setVisibility(View.VISIBLE);
                            // At the edge-on point the old view is hidden, the new one is shown,
                            // and the rotation jumps to 90 so the open half starts from the
                            // matching edge-on angle.
                            animView.setRotationX(90);
                        }
                    });
                    openAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            feedList.setEnabled(true);
                            loader.insertOrUpdateApNews();
                        }
                    });
                    updateAnimatorSet.play(openAnimator).after(closeAnimator);
                    updateAnimatorSet.start();
                } else {
                    loader.insertOrUpdateApNews();
                }
            }
        }
    }

    private void onAfterApNewsUpdate(ApNewsUpdate apNews) {
        Logger.info("onAfterUpdateApNewsInner " + tabModel.getName());
        if (apNews != null) {
            if (feedList != null) {
                // Any flip overlay left by onBeforeApNewsUpdate is hidden and emptied.
                if (animContainer.getVisibility() != View.GONE) {
                    animContainer.setVisibility(View.GONE);
                    animView.removeAllViews();
                }
                // Only type 1 updates that are not forced are animated. The new item's height is
                // measured, and the list's top margin animates from minus that height to 0 over
                // 300 ms; for example, a height of 240 goes from -240 to 0.
                if (apNews.type == 1) {
                    FeedItemModel item = apNews.newItem;
                    if (!item.isForceLoad()) {
                        feedList.setSelection(0);
                        WkFeedAbsItemBaseView apNewsView = WkFeedAbsItemBaseView.createItemView(getContext(),
                                item.getResolvedType());
                        if (apNewsView != null) {
                            try {
                                // measure(0, 0) passes an unspecified spec of size 0, which yields
                                // the view's natural height; if measuring fails or the height is
                                // 0, nothing animates.
                                apNewsView.measure(0, 0);
                            } catch (Exception e) {
                                Logger.error(e);
                            }
                            int h = apNewsView.getMeasuredHeight();
                            if (h > 0) {
                                final int offset = -h;
                                if (marginAnimator == null) {
                                    marginAnimator = ValueAnimator.ofFloat(1f, 0f);
                                    marginAnimator.setDuration(300);
                                    marginAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                            // The float is truncated to an int, and layout is
                                            // requested only when the pixel margin actually
                                            // changes.
                                            int margin = (int) ((Float) valueAnimator.getAnimatedValue()).floatValue();
                                            if (listLayoutParams == null) {
                                                listLayoutParams = (FrameLayout.LayoutParams) feedList
                                                        .getLayoutParams();
                                            }
                                            if (margin != listLayoutParams.topMargin) {
                                                listLayoutParams.topMargin = margin;
                                                feedList.requestLayout();
                                            }
                                        }
                                    });
                                }
                                // Replaces the 1-to-0 range set at creation with this run's start
                                // offset.
                                marginAnimator.setFloatValues(offset, 0f);
                                marginAnimator.start();
                            }
                        }
                    }
                }
            }
        }
    }

    private void showErrorPage() {
        Logger.info("showErrorPage " + tabModel.getName());
        // The error page hides the list, the loading layout with its animation, and the empty
        // page.
        if (feedList.getVisibility() != View.GONE) {
            feedList.setVisibility(View.GONE);
        }
        if (loadingLayout.getVisibility() != View.GONE) {
            loadingLayout.setVisibility(View.GONE);
            lightingEffect.clearAnimation();
        }
        hideEmptyPage();
        if (errorLayout.getVisibility() != View.VISIBLE) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideErrorPage() {
        Logger.info("hideErrorPage " + tabModel.getName());
        if (errorLayout != null && errorLayout.getVisibility() != View.GONE) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    private void showEmptyPage() {
        Logger.info("showEmptyLayout " + tabModel.getName());
        // The empty page hides loading and the error page and shows emptyLayout, leaving
        // feedList's visibility unchanged.
        if (loadingLayout.getVisibility() != View.GONE) {
            loadingLayout.setVisibility(View.GONE);
            lightingEffect.clearAnimation();
        }
        ApkUtils.setViewVisibility(errorLayout, View.GONE);
        ApkUtils.setViewVisibility(emptyLayout, View.VISIBLE);
    }

    private void hideEmptyPage() {
        Logger.info("hideEmptyLayout " + tabModel.getName());
        ApkUtils.setViewVisibility(emptyLayout, View.GONE);
    }

    public boolean canAutoRefresh() {
        // Auto refresh is allowed only when no refresh is running and the list is visible.
        return refreshLayout != null && !refreshLayout.isRefreshing() && feedList != null
                && feedList.getVisibility() == View.VISIBLE;
    }

    private boolean loadIfEmpty() {
        // Returns true when it started a load. A loading layout in the INVISIBLE state starts the
        // first load, and this class itself only ever sets that layout VISIBLE or GONE. A visible
        // error page triggers a reload instead.
        if (isVisibleToUser()) {
            if (loadingLayout != null && loadingLayout.getVisibility() == View.INVISIBLE) {
                loadingLayout.setVisibility(View.VISIBLE);
                lightingEffect.startAnimation(logoAnimation);
                loader.initFeedNewsData(resolveFeedSrc("auto"));
                return true;
            } else if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
                reloadFeed(resolveFeedSrc("reload"));
                return true;
            }
        }
        return false;
    }

    private void reloadFeed(String src) {
        Logger.info("reloadFeed " + tabModel.getName());
        // Hides the error page and shows loading with its animation before asking the loader for
        // data from the network.
        hideErrorPage();
        DcReport.reportRetryWithTab("list", StringUtils.toStringSafe(tabModel.getId()), tabModel.getType());
        loadingLayout.setVisibility(View.VISIBLE);
        lightingEffect.startAnimation(logoAnimation);
        loader.loadNewsFromNet(src);
    }

    private String getFeedSrc() {
        return "";
    }
    
    private void registerFavoriteReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wifi.intent.action.Favorite");
        favoriteReceiver = new FavoriteReceiver();
        getContext().registerReceiver(favoriteReceiver, intentFilter);
    }

    private void registerCommentReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wifi.intent.action.UpdateComment");
        commentReceiver = new UpdateCommentReceiver();
        getContext().registerReceiver(commentReceiver, intentFilter);
    }

    class FavoriteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "is_Favor" extra defaults to true; the id from the intent is passed to the
            // list as it is.
            boolean isFavor = intent.getBooleanExtra("is_Favor", true);
            String id = intent.getStringExtra("id");
            feedList.setNewsFlag(id, isFavor);
        }
    }

    class UpdateCommentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String id = intent.getStringExtra("id");
            // A missing "comment" extra defaults to 0.
            int comment = intent.getIntExtra("comment", 0);
            feedList.updateNewsStatus(id, comment);
        }
    }

}
