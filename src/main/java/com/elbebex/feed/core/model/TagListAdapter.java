/*
 * Backs a list view of tag chips, one row per string. getView reuses the recycled view when it is
 * a TextView, otherwise inflates feed_news_tags_item against the parent without attaching it, and
 * then sets the tag text. The constructor's context is used only for inflating.
 */
package com.elbebex.feed.core.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;

import java.util.List;

/**
 * The tag chips under a card (feed_news_tags_item), one per tag text.
 */
public class TagListAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> tags;

    public TagListAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        // A null tag list gives no rows.
        return tags == null ? 0 : tags.size();
    }

    @Override
    public String getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the layout's root to be a TextView. Passing false for attachToRoot
        // applies the parent's layout params but leaves adding the row to the list view.
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(FeedResources.LayoutIds.feed_news_tags_item, parent, false);
        view.setText(getItem(position));
        return view;
    }
}
