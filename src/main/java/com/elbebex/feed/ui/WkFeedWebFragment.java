/*
 * Shows a single web page inside a pager tab, with a title bar stacked above a feed web page built
 * from the tab's arguments. onSelected may run before the view exists. In that case its arguments
 * are parked in pendingArgs, and onCreateView uses them instead of getArguments. Once the page
 * exists, selection, pause, resume and destroy events are forwarded to it.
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
import com.elbebex.feed.core.ChannelUtil;
import com.elbebex.feed.core.model.ChannelItem;
import com.elbebex.feed.core.util.StringUtils;

public class WkFeedWebFragment extends ViewPagerFragment {
    private FeedWebPage feedView;
    private String title = "";
    private String url = "";
    private String channelId = "";
    /**
     * Holds either the arguments from an early onSelected or the fragment arguments. onCreateView
     * reads "title", "tid" and "url" from it.
     */
    private Bundle pendingArgs;

    @Override
    public void onSelected(Context context, Bundle args) {
        super.onSelected(context, args);
        ChannelUtil.bindFragment(this);
        if(feedView != null) {
            feedView.onSelected(args);
        } else {
            // The page is not built yet, so these args are kept for onCreateView, where they take
            // precedence over getArguments.
            pendingArgs = args;
        }
        Logger.debug("arg1:"+args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(pendingArgs == null) {
            pendingArgs = getArguments();
        }
        if(pendingArgs != null) {
            title = pendingArgs.getString("title");
            // Only "tid" has a fallback, the string form of 5. A missing "title" or "url" comes
            // back null from Bundle.getString.
            channelId = pendingArgs.getString("tid", StringUtils.toStringSafe(Integer.valueOf(5)));
            url = pendingArgs.getString("url");
        }
        ChannelItem item = new ChannelItem();
        item.setId(channelId);
        item.setUrl(url);
        item.setWebPage(true);
        feedView = new FeedWebPage(mContext, item);
        // Refresh is turned off for this page.
        feedView.setEnableRefresh(false);
        
        ActionTopBarView topBar = new ActionTopBarView(mContext);
        topBar.setHomeButtonVisibility(View.GONE);
        topBar.setDividerVisibility(View.GONE);
        topBar.setTitle(title);
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        feedView.setLayoutParams(params);
        
        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.addView(topBar);
        ll.addView(feedView);
        
        // The page gets the same args used to build it, so an onSelected that came before creation
        // is replayed once the page exists.
        feedView.onSelected(pendingArgs);
        return ll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ChannelUtil.bindFragment(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(feedView != null) {
            feedView.onDestroy();
            // Clearing the reference makes the later onResume, onPause and onDestroy forwards skip
            // the destroyed page. A new page is made on the next onCreateView.
            feedView = null;
        }
    }

    @Override
    public void onUnSelected(Context context, Bundle args) {
        super.onUnSelected(context, args);
        if(feedView != null) {
            feedView.onUnSelected();
        }
    }
    
    @Override
    public void onReSelected(Context context, Bundle args) {
        super.onReSelected(context, args);
        if(feedView != null) {
            feedView.onReSelected();
        }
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
            feedView.onDestroy();
        }
    }
}
