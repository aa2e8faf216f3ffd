/*
 * Feeds a list view with one WkFeedServiceButton per FeedGroup, reusing a recycled button when the
 * list hands one back. Each button is bound to its group and told whether a divider follows it.
 */
package com.elbebex.feed.core.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elbebex.feed.ui.widget.WkFeedServiceButton;

import java.util.List;

/**
 * The service card's row of buttons, one per group, a divider after each but the last.
 */
public class ServiceItemAdapter extends BaseAdapter {
    private final List<FeedGroup> groups;

    public ServiceItemAdapter(List<FeedGroup> groups) {
        this.groups = groups;
    }

    @Override
    public int getCount() {
        // A null group list shows as empty rather than throwing.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public FeedGroup getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WkFeedServiceButton view = convertView instanceof WkFeedServiceButton
                ? (WkFeedServiceButton) convertView : new WkFeedServiceButton(parent.getContext());
        // The flag is true for every position but the last. With 3 groups, positions 0 and 1 get a
        // divider and position 2 does not.
        view.bindModel(getItem(position), position < getCount() - 1);
        return view;
    }
}
