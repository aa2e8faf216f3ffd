/*
 * Backs the channel ViewPager. The channel list gives positions and count, and a map from channel
 * item to page keeps each page made by instantiateItem. destroyItem only detaches the view, so a
 * page and its loaded list survive being scrolled away. setChannels destroys only the pages whose
 * channel is gone, and getItemPosition reports those as POSITION_NONE after notifyDataSetChanged,
 * so the pager drops them. release destroys every kept page.
 */
package com.elbebex.feed.core.model;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.elbebex.feed.ui.WkFeedPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The channel pager's adapter: one page per channel, made when first shown and kept (with its
 * list) until its channel leaves the list or the adapter is released.
 */
public class FeedTabAdapter extends PagerAdapter {

    private List<ChannelItem> channels = new ArrayList<>();

    /**
     * Keyed by channel item, so lookups depend on ChannelItem equality; pages outlive detaching
     * and are removed only by setChannels or release.
     */
    private Map<ChannelItem, WkFeedPage> pages = new HashMap<>();

    public void setChannels(List<ChannelItem> items) {
        channels = new ArrayList<>(items);
        // The iterator's remove is used so entries can be dropped while walking the map.
        Iterator<Map.Entry<ChannelItem, WkFeedPage>> it = pages.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<ChannelItem, WkFeedPage> entry = it.next();
            if (!channels.contains(entry.getKey())) {
                entry.getValue().onDestroy();
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        // Only the positions are emptied; kept pages stay in the map until the next setChannels or
        // release.
        channels.clear();
        notifyDataSetChanged();
    }

    /**
     * The page made for position, or null when it hasn't been shown yet.
     */
    public WkFeedPage getPage(int position) {
        if (position < 0 || position >= channels.size()) {
            return null;
        }
        return pages.get(channels.get(position));
    }

    public WkFeedPage findPageByChannelId(String channelId) {
        for (WkFeedPage page : pages.values()) {
            if (page.getTabModel() != null && channelId != null && channelId.equals(page.getTabModel().getId())) {
                return page;
            }
        }
        return null;
    }

    public WkFeedPage findPageByDownloadId(long id) {
        for (WkFeedPage page : pages.values()) {
            // Asks each page's loader for an item under this key; the first page that has one is
            // returned.
            if (page.getLoader() != null && page.getLoader().getItemByKey(id) != null) {
                return page;
            }
        }
        return null;
    }

    public void onPackageAdded(String packageName) {
        for (WkFeedPage page : pages.values()) {
            if (page.getLoader() != null) {
                page.getLoader().onPackageAdd(packageName);
            }
        }
    }

    public void release() {
        for (WkFeedPage page : pages.values()) {
            page.onDestroy();
        }
        pages.clear();
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ChannelItem channel = channels.get(position);
        WkFeedPage page = pages.get(channel);
        if (page == null) {
            page = WkFeedPage.create(container.getContext(), channel);
            pages.put(channel, page);
        }
        // A kept page may still be attached, so it is only added when it has no parent.
        if (page.getParent() == null) {
            container.addView(page);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the view only; the page stays in the map for reuse.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        WkFeedPage page = (WkFeedPage) object;
        // A page whose channel left the list gets POSITION_NONE, so the pager removes it; others
        // report their new index.
        int index = channels.indexOf(page.getTabModel());
        return index >= 0 ? index : POSITION_NONE;
    }
}
