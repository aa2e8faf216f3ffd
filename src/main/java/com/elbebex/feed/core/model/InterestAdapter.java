/*
 * Feeds the interest card's grid: the count is capped at maxCount, and each cell view is bound to
 * one InterestItem. With 12 items and maxCount 8 the grid shows the first 8; a null list shows
 * none.
 */
package com.elbebex.feed.core.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elbebex.feed.ui.widget.WkFeedInterestItemView;

import java.util.List;

/**
 * The interest card's grid: one cell per related tag, at most maxCount of them.
 */
public class InterestAdapter extends BaseAdapter {
    private final List<InterestItem> items;
    private final int maxCount;

    public InterestAdapter(List<InterestItem> items, int maxCount) {
        this.items = items;
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : Math.min(items.size(), maxCount);
    }

    @Override
    public InterestItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is already an interest cell; any other view is
        // replaced by a new one.
        WkFeedInterestItemView view = convertView instanceof WkFeedInterestItemView
                ? (WkFeedInterestItemView) convertView : new WkFeedInterestItemView(parent.getContext());
        view.setDataToView(getItem(position));
        return view;
    }
}
