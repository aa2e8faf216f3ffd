/*
 * Hosts the main feed list in a pager tab and builds its header from the online config flag
 * "searchEnable". With the flag on, it inflates a search layout holding a status-bar spacer, a
 * search box that opens the search activity, and the tab label. With the flag off, it uses one
 * lazily made tab label. That label sits in this fragment's own top bar when channels are enabled,
 * and otherwise is lent to the activity's top bar between onSelected and onUnSelected. Lifecycle
 * and selection events go to the feed view, and selection args that arrive before it exists are
 * held in pendingArgs.
 */
package com.elbebex.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import belvodor.app.ViewPagerFragment;

import com.belvodor.log.Logger;
import com.belvodor.util.ToastUtils;
import com.belvodor.widget.ActionTopBarView;
import com.elbebex.core.OnlineConfigManager;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.ChannelUtil;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.ui.widget.WKFeedSearchView;
import com.elbebex.feed.video.JCVideoPlayer;
import com.elbebex.feed.video.PlayerRegistry;
import com.elbebex.search.ui.WkSearchActivity;

/**
 * A fragment that hosts the feed view.
 *
 */
public class WkNativeFragment extends ViewPagerFragment {
    private WkFeedView feedView;
    private boolean searchEnabled;
    /**
     * Args from an early onSelected, or else the fragment arguments. They are handed to the feed
     * view when it is built.
     */
    private Bundle pendingArgs;
    /**
     * Read in onCreate with a default of 2 when the key is missing. It stays 0 if there are no
     * arguments at all.
     */
    private int tabId;
    private WkFeedTabLabel tabLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An onSelected that ran before onCreate has already set pendingArgs, and those args win
        // over getArguments.
        if(pendingArgs == null) {
            pendingArgs = getArguments();
        }
        if(pendingArgs != null) {
            tabId = pendingArgs.getInt("tabId", 2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The feed view takes its context from the container, so this relies on a non-null
        // container. pendingArgs may still be null here.
        feedView = new WkFeedView(container.getContext());
        feedView.setArguments(pendingArgs);

        WkFeedTabLabel swipeTabLabel;
        // The flag defaults to false. searchEnabled is only ever set to true here, and later
        // choices depend on it: whether the activity or the fragment is bound, and the label's
        // search mode.
        if(OnlineConfigManager.getInstance().getBoolean("searchEnable", false)) {
            searchEnabled = true;
            View view = inflater.inflate(FeedResources.LayoutIds.feed_home_search_layout, container, false);
            View statusBar = view.findViewById(FeedResources.ViewIds.status_bar);
            View searchTabLine = view.findViewById(FeedResources.ViewIds.seacrh_mode_tab_line);
            // The spacer is as tall as the system status bar. It is made visible only on notched
            // devices and otherwise keeps the visibility from the layout.
            LinearLayout.LayoutParams statusParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DimenUtils.getStatusBarHeight());
            statusBar.setLayoutParams(statusParam);
            if (ApkUtils.hasNotch()) {
                statusBar.setVisibility(View.VISIBLE);
            }
            WKFeedSearchView searchView = (WKFeedSearchView) view.findViewById(FeedResources.ViewIds.search_view);
            searchView.setOnClickSearchListener(new WKFeedSearchView.OnClickSearchListener() {
                @Override
                public void onClick(View view) {
                    // Entering search is always reported under the fixed channel id "feed".
                    String channelId = "feed";
                    DcReport.reportEnterSearch(channelId);
                    Intent intent = new Intent(mContext, WkSearchActivity.class);
                    ToastUtils.startActivitySafely(mContext, intent);
                    getActivity().overridePendingTransition(FeedResources.AnimationIds.feed_search_fade_in_anim,
                            FeedResources.AnimationIds.feed_search_fade_out_anim);
                }
            });
            swipeTabLabel = (WkFeedTabLabel) view.findViewById(FeedResources.ViewIds.swipe_top_tab);
            swipeTabLabel.setTabId(tabId);

            searchView.setVisibility(View.VISIBLE);
            // In search mode the tab label is pinned to the full width and 36dp high.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(36.0F));
            swipeTabLabel.setLayoutParams(lp);
            searchTabLine.setVisibility(View.VISIBLE);
            layout.addView(view);
        } else {
            // This is the same cached label that onSelected and onUnSelected pass to the
            // activity's top bar.
            swipeTabLabel = getTabLabel(mContext);
            // When there is no own top bar, the label is not added here; onSelected puts it
            // into the activity's top bar.
            if (ChannelUtil.isChannelEnabled()) {
                ActionTopBarView topBar = new ActionTopBarView(mContext);
                topBar.setCustomView(swipeTabLabel);
                topBar.setHomeButtonVisibility(View.GONE);
                topBar.setDividerVisibility(View.GONE);

                layout.addView(topBar);
            }
        }
        // This is false on the non-search path, so the label runs in normal mode there.
        swipeTabLabel.setSearchMode(searchEnabled);
        feedView.setTabLayout(swipeTabLabel);
        layout.addView(feedView);

        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same choice is repeated in onSelected: bind the activity when search is on,
        // otherwise bind this fragment.
        if (searchEnabled) {
            ChannelUtil.bindActivity(getActivity());
        } else {
            ChannelUtil.bindFragment(this);
        }
        Logger.debug("onViewCreated");
    }


    @Override
    public void onResume() {
        super.onResume();
        if(feedView != null) {
            feedView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(feedView != null) {
            feedView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(feedView != null) {
            // The feed view is released here. onDestroyView does not touch it.
            feedView.release();
        }
    }
    
    @Override
    public void onSelected(Context context, Bundle args) {
        super.onSelected(context, args);
        if(searchEnabled) {
            ChannelUtil.bindActivity(getActivity());
        } else {
            ChannelUtil.bindFragment(this);
        }
        // With channels disabled there is no own top bar, so the activity's shared top bar borrows
        // the tab label while this tab is selected. onUnSelected restores the home button and
        // removes the label.
        if(!ChannelUtil.isChannelEnabled()) {
            getActionTopBar().setHomeButtonVisibility(View.GONE);
            getActionTopBar().setMenuAdapter(null);
            getActionTopBar().setCustomView(getTabLabel(context));
        }
        
        if(feedView != null) {
            feedView.onSelected(args);
        } else {
            // The feed view does not exist yet. The args are kept, and onCreateView passes them to
            // setArguments.
            pendingArgs = args;
        }
    }

    @Override
    public void onUnSelected(Context context, Bundle args) {
        super.onUnSelected(context, args);
        if(!ChannelUtil.isChannelEnabled()) {
            getActionTopBar().setHomeButtonVisibility(View.VISIBLE);
            getActionTopBar().removeCustomView(getTabLabel(context));
        }
        if(feedView != null) {
            // Deselecting only hides the feed; it is not released.
            feedView.onHide();
        }
    }
    
    @Override
    public void onReSelected(Context context, Bundle args) {
        super.onReSelected(context, args);
        if(feedView != null) {
            // Tapping the current tab again refreshes the current feed.
            feedView.refreshCurrent();
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // The cancel id is routed to the video player's back handling, whose return value decides
        // whether the event counts as consumed.
        case android.R.string.cancel:
            return JCVideoPlayer.backPress();
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds the label with tabId on the first call and caches it. The same instance is then added
     * to and removed from the top bars, which lets removeCustomView find it.
     */
    private WkFeedTabLabel getTabLabel(Context context) {
        if(tabLabel == null) {
            tabLabel = new WkFeedTabLabel(context, tabId);
        }
        return tabLabel;
    }

    /**
     * 重载configurationChanged
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes are forwarded only when a small video player is registered.
        if (PlayerRegistry.getSmallVideoPlayer() != null) {
            PlayerRegistry.getSmallVideoPlayer().onConfigurationChanged(newConfig);
        }
    }
}
