/*
 * Follow tab page that shows a top bar with the follow title above a web feed page loading the
 * follow-list URL. Selection can arrive before the view exists, so onSelected keeps its arguments
 * and onCreateView hands them to the page once it is built. Afterwards selection and lifecycle
 * calls are forwarded to the page and skipped while it is still null.
 */
package com.elbebex.feed.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import belvodor.app.ViewPagerFragment;

import com.belvodor.log.Logger;
import com.belvodor.widget.ActionTopBarView;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.ChannelUtil;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.model.ChannelItem;
import com.elbebex.feed.core.report.AnalyticsReporter;

/**
 * 关注列表
 */

public class WkFeedFollowFragment extends ViewPagerFragment {

    private FeedWebPage feedView;
    /**
     * Arguments from a selection that came before the page existed; they take precedence over the
     * fragment's own arguments.
     */
    private Bundle pendingArguments;

    @Override
    public void onSelected(Context context, Bundle args) {
        super.onSelected(context, args);
        // Bound on every selection as well as in onViewCreated.
        ChannelUtil.bindFragment(this);
        if (feedView != null) {
            feedView.onSelected(args);
        } else {
            pendingArguments = args;
        }
        Logger.debug("arg1:" + args);
        AnalyticsReporter.getInstance().onEvent("follo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Falls back to the fragment arguments only when no earlier selection supplied any.
        if (pendingArguments == null) {
            pendingArguments = getArguments();
        }
        // The page is described by a channel item built here: the follow-list URL, channel type 3
        // and pinned.
        ChannelItem channelItem = new ChannelItem();
        channelItem.setUrl(FeedRequestUtils.getFocusListUrl());
        channelItem.setChannelType(3);
        channelItem.setPinned(true);

        feedView = new FeedWebPage(mContext, channelItem);
        feedView.setEnableRefresh(true);

        ActionTopBarView actionTopBarView = new ActionTopBarView(mContext);
        actionTopBarView.setHomeButtonVisibility(View.GONE);
        actionTopBarView.setDividerVisibility(View.GONE);
        actionTopBarView.setTitle(FeedResources.StringRes.feed_follow_title);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        feedView.setLayoutParams(layoutParams);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        // Vertical order puts the top bar above the feed page.
        root.addView(actionTopBarView);
        root.addView(feedView);

        // Pending arguments are applied as soon as the page is built, even when they are null.
        feedView.onSelected(pendingArguments);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ChannelUtil.bindFragment(this);
    }

    @Override
    public void onUnSelected(Context context, Bundle args) {
        super.onUnSelected(context, args);
        if (feedView != null) {
            // Only forwarded once onCreateView has built the page.
            feedView.onUnSelected();
        }
    }

    @Override
    public void onReSelected(Context context, Bundle args) {
        super.onReSelected(context, args);
        if (feedView != null) {
            feedView.onReSelected();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (feedView != null) {
            feedView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (feedView != null) {
            feedView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (feedView != null) {
            feedView.onDestroy();
        }
    }
}
