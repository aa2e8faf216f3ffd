/*
 * Home feed tab. onCreate reads the tab arguments, starts background services and registers a
 * broadcast receiver; onCreateView builds either a search header with its own tab label or a label
 * for the action bar, chosen by the remote searchEnable flag, and wraps a WkFeedView. Selection
 * and lifecycle calls are forwarded to that view, and searchMode decides whether the channel
 * helper is bound to the activity or to this fragment. Arguments from a selection that comes
 * before the view exists are kept and used when it is built. onDestroy releases players, image
 * loads and trackers and unregisters the receiver.
 */
package com.elbebex.feed.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import belvodor.app.HostActivity;
import belvodor.app.ViewPagerFragment;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;
import com.belvodor.util.ConnectivityUtils;
import com.belvodor.util.ToastUtils;
import com.belvodor.widget.ActionTopBarView;
import com.elbebex.core.OnlineConfigManager;
import com.elbebex.core.image.ImageLoader;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.config.FeedConfig;
import com.elbebex.feed.core.ChannelUtil;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.channel.DownloadTracker;
import com.elbebex.feed.core.channel.FeedExposureReport;
import com.elbebex.feed.core.channel.ThreadPools;
import com.elbebex.feed.core.config.DualConfig;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.layout.InitTask;
import com.elbebex.feed.core.report.AnalyticsReporter;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.message.MessageNotifier;
import com.elbebex.feed.task.request.ResourceCacheTask;
import com.elbebex.feed.ui.widget.WKFeedSearchView;
import com.elbebex.feed.video.JCVideoPlayer;
import com.elbebex.feed.video.PlayerRegistry;
import com.elbebex.feed.video.VideoPlayerManager;
import com.elbebex.search.ui.WkSearchActivity;
import com.zennora.news.service.ToolsMsgService;

/**
 * Feed首页
 */
public class WkFeedFragment extends ViewPagerFragment {
    /**
     * Set true on selection and false on unselection or destroy.
     */
    private boolean attached;
    /**
     * True between onResume and onPause.
     */
    private boolean resumed;
    private WkFeedView feedView;
    /**
     * Filled by onSelected when it comes before the view exists, otherwise by getArguments in
     * onCreate.
     */
    private Bundle arguments;
    /**
     * Time in milliseconds of the previous back press; 0 before the first one.
     */
    private long lastBackPressTime;
    /**
     * Created lazily by getTabLabel and reused, so onSelected and onUnSelected add and remove the
     * same instance.
     */
    private WkFeedTabLabel tabLabel;
    private int tabId;
    private FeedBroadcastReceiver receiver;
    /**
     * Decided once in onCreateView and read by onViewCreated and onSelected.
     */
    private boolean searchMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller is cleared on each create and only set when the tab argument names this
        // fragment class.
        FeedRequestUtils.setCaller("");
        if (arguments == null) {
            arguments = getArguments();
        }
        if (arguments != null) {
            if ("com.elbebex.feed.ui.WkFeedFragment".equals(arguments.getString("tab"))) {
                FeedRequestUtils.setCaller(arguments.getString("source"));
            }
            // Defaults to 1 when the key is absent; with no arguments at all tabId stays 0.
            tabId = arguments.getInt("tabId", 1);
        }
        ToolsMsgService.startToolsService(AppInfo.getAppContext());
        ThreadPools.executeLocal(new InitTask());
        TagUtils.init();
        // getActivity is used unchecked here; onDestroy undoes the registration.
        registerReceiver();
        // Exposure reporting follows the remote cdsReport flag, off by default.
        FeedExposureReport.setEnabled(DualConfig.getInstance().getBoolean("cdsReport", false));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);

        // Needs a non-null container, since its context is used without a check.
        feedView = new WkFeedView(container.getContext());
        feedView.setArguments(arguments);
        // This local hides the field. In search mode the label comes from the inflated layout and
        // the field stays null, so onSelected puts no label into the action bar.
        WkFeedTabLabel tabLabel;
        // 搜索模式
        if (OnlineConfigManager.getInstance().getBoolean("searchEnable", false)) {
            searchMode = true;
            View searchBar = inflater.inflate(FeedResources.LayoutIds.feed_home_search_layout, container, false);
            View statusPlaceholder = searchBar.findViewById(FeedResources.ViewIds.status_bar);
            View tabBottomLine = searchBar.findViewById(FeedResources.ViewIds.seacrh_mode_tab_line);
            // Width -1 is MATCH_PARENT; height equals the status bar height.
            statusPlaceholder.setLayoutParams(new LinearLayout.LayoutParams(-1, DimenUtils.getStatusBarHeight()));
            // Only notched devices force the placeholder visible; elsewhere it keeps the
            // visibility from the inflated layout.
            if (ApkUtils.hasNotch()) {
                statusPlaceholder.setVisibility(View.VISIBLE);
            }
            WKFeedSearchView searchView = (WKFeedSearchView) searchBar.findViewById(FeedResources.ViewIds.search_view);
            searchView.setOnClickSearchListener(new WKFeedSearchView.OnClickSearchListener() {
                @Override
                public void onClick(View v) {
                    DcReport.reportEnterSearch("feed");
                    ToastUtils.startActivitySafely(mContext, new Intent(mContext, WkSearchActivity.class));
                    // Called right after starting the search activity so its fade animations
                    // replace the default transition.
                    getActivity().overridePendingTransition(FeedResources.AnimationIds.feed_search_fade_in_anim, FeedResources.AnimationIds.feed_search_fade_out_anim);
                }
            });
            tabLabel = (WkFeedTabLabel) searchBar.findViewById(FeedResources.ViewIds.swipe_top_tab);
            tabLabel.setTabId(tabId);
            searchView.setVisibility(View.VISIBLE);
            // The search-mode label gets a fixed 36 dp height.
            tabLabel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(36.0f)));
            tabBottomLine.setVisibility(View.VISIBLE);
            layout.addView(searchBar);
        } else {
            tabLabel = getTabLabel(mContext);
            // With channels enabled the label gets its own action bar here; otherwise onSelected
            // places it in the shared one.
            if (ChannelUtil.isChannelEnabled()) {
                ActionTopBarView actionTopBarView = new ActionTopBarView(mContext);
                actionTopBarView.setCustomView(tabLabel);
                actionTopBarView.setHomeButtonVisibility(View.GONE);
                actionTopBarView.setDividerVisibility(View.GONE);
                layout.addView(actionTopBarView);
            }
        }
        tabLabel.setSearchMode(searchMode);
        // Both branches assign the local label, so it is never null here.
        feedView.setTabLayout(tabLabel);
        layout.addView(feedView);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (searchMode) {
            ChannelUtil.bindActivity(getActivity());
        } else {
            ChannelUtil.bindFragment(this);
        }
        Logger.debug("onViewCreated");
        // The badge starts from the cached count and is updated later by the broadcast receiver.
        updateMineBadge(MessageNotifier.getCachedCount());
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (feedView != null) {
            feedView.onResume();
        }
        // Configuration is refreshed on every resume while the switch is on.
        if (ChannelUtil.isSwitchOn()) {
            FeedConfig.refresh(mContext);
        }
    }

    /**
     * Maps the count to badge text, e.g. 150 gives "99+", 7 gives "7", and 0 or less gives an
     * empty badge; it does nothing without a live activity.
     */
    public void updateMineBadge(int count) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        String badge;
        if (count > 99) {
            badge = "99+";
        } else if (count <= 0) {
            badge = "";
        } else {
            badge = String.valueOf(count);
        }

        ((HostActivity) getActivity()).setTabBadge("com.elbebex.settings.ui.MineFragment", badge);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (feedView != null) {
            feedView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (attached) {
            attached = false;
        }

        if (feedView != null) {
            feedView.release();
            // The resource cache is only cleared when a feed view was built.
            ResourceCacheTask.clearCache();
        }
        FeedConfig.setActive(false);
        PlayerRegistry.releaseAll();
        VideoPlayerManager.release();
        ImageLoader.cancelAll(mContext);
        DownloadTracker.getInstance().release();
        ApkUtils.cleanup();
        AnalyticsReporter.getInstance().onEvent("disout");
        TagUtils.release();
        // Unregistered last, pairing with registerReceiver in onCreate.
        unregisterReceiver();
    }

    @Override
    public void onSelected(Context context, Bundle args) {
        super.onSelected(context, args);
        if (!attached) {
            attached = true;
        }
        if (searchMode) {
            ChannelUtil.bindActivity(getActivity());
        } else {
            ChannelUtil.bindFragment(this);
        }
        // Without channels and outside search mode the tab label sits in the shared action bar
        // only while this tab is selected. onUnSelected removes it again.
        if (!ChannelUtil.isChannelEnabled()) {
            getActionTopBar().setHomeButtonVisibility(View.GONE);
            getActionTopBar().setMenuAdapter(null);
            if (!searchMode) {
                getActionTopBar().setCustomView(getTabLabel(context));
            }
        }
        if (feedView != null) {
            feedView.onSelected(args);
        } else {
            // Kept for onCreateView, which passes these arguments to the feed view when it builds
            // it.
            arguments = args;
        }
        AnalyticsReporter.getInstance().onEvent("disin");
    }

    @Override
    public void onUnSelected(Context context, Bundle args) {
        super.onUnSelected(context, args);
        if (attached) {
            attached = false;
        }
        if (!ChannelUtil.isChannelEnabled()) {
            getActionTopBar().setHomeButtonVisibility(View.VISIBLE);
            // Removes the same label instance onSelected added, and shows the home button again.
            getActionTopBar().removeCustomView(tabLabel);
        }
        if (feedView != null) {
            // Unselection calls onHide on the view, while reselection refreshes the current
            // channel below.
            feedView.onHide();
        }
        AnalyticsReporter.getInstance().onEvent("disout");
    }

    @Override
    public void onReSelected(Context context, Bundle args) {
        super.onReSelected(context, args);
        if (feedView != null) {
            feedView.refreshCurrent();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Back arrives as this menu item id; the video player gets the first chance to handle
            // it.
            case android.R.string.cancel:
                long now = System.currentTimeMillis();
                long duration = now - lastBackPressTime;
                lastBackPressTime = now;
                boolean handled = JCVideoPlayer.backPress();
                if (!handled) {
                    // Without a double press the feed view is asked to go back; the method still
                    // returns false and does not call super.
                    if (!isDoubleClick(duration) && feedView != null) {
                        feedView.canGoBack();
                    }
                }
                return handled;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Counts as a double press when under 2000 ms after the previous press; on the first press the
     * previous time is 0, so duration equals the current epoch time and is far above 2000.
     */
    private boolean isDoubleClick(long duration) {
        return lastBackPressTime > 0 && duration < 2000;
    }

    private WkFeedTabLabel getTabLabel(Context context) {
        if (tabLabel == null) {
            tabLabel = new WkFeedTabLabel(context, tabId);
        }
        return tabLabel;
    }

    /**
     * Wifi state changes are forwarded as message 128005 with the intent as payload, and message
     * update broadcasts set the badge from their COUNT extra, where a missing extra gives 0 and an
     * empty badge.
     */
    private class FeedBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(
                    ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (!ConnectivityUtils.isNetworkConnected(context)) {
                }
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent
                    .getAction())) {
                Message msg = Message.obtain();
                msg.obj = intent;
                msg.what = 128005;
                AppInfo.getInstance().dispatch(msg);
            } else if (!intent.getAction().equals("wifi.intent.action.FeedUpdate")
                    && "wifi.intent.action.TTMessageUpdate".equals(intent.getAction())) {
                int count = intent.getIntExtra("COUNT", 0);
                updateMineBadge(count);
            }
        }

    }

    private void registerReceiver() {
        if (null == receiver) {
            receiver = new FeedBroadcastReceiver();
        }
        // The receiver is registered on the activity, so it only gets these four actions while
        // that registration lasts.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction("wifi.intent.action.FeedUpdate");
        intentFilter.addAction("wifi.intent.action.TTMessageUpdate");
        getActivity().registerReceiver(receiver, intentFilter);
    }

    private void unregisterReceiver() {
        // Skipped without an activity; an unregister failure, such as a receiver that was never
        // registered, is logged instead of thrown.
        if (null != receiver && null != getActivity()) {
            try {
                getActivity().unregisterReceiver(receiver);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the change only when a small video player is currently registered.
        if (PlayerRegistry.getSmallVideoPlayer() != null) {
            PlayerRegistry.getSmallVideoPlayer().onConfigurationChanged(newConfig);
        }
    }
}
