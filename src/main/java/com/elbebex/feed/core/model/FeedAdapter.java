/*
 * Feeds the news ListView from a FeedLoader. Count, items and each position's template index are
 * read from the loader on every call, so the list follows the loader's current state. getView
 * reuses a recycled card view when one is given, creates one from the item's resolved type
 * otherwise, and binds the item each time.
 */
package com.elbebex.feed.core.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elbebex.feed.core.channel.FeedLoader;
import com.elbebex.feed.ui.item.WkFeedAbsItemBaseView;

/**
 * The news list's adapter: one card per item of the loader, made by the item's template and
 * reused only for an item of the same template.
 */
public class FeedAdapter extends BaseAdapter {

    private FeedLoader loader;

    public FeedAdapter(FeedLoader loader) {
        this.loader = loader;
    }

    @Override
    public int getCount() {
        return loader.getItemCount();
    }

    @Override
    public FeedItemModel getItem(int position) {
        return loader.getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a slot, not an item; inserting at the head
        // shifts every id.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return loader.getTemplateCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The list view needs this to be in 0..getViewTypeCount()-1, so the loader's template
        // index must stay below its template count.
        return loader.getTemplateIndex(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedItemModel model = getItem(position);
        WkFeedAbsItemBaseView itemView;
        // The list view only hands back a view of the same view type, so a recycled card already
        // fits this template; only a new card needs the loader set.
        if (convertView instanceof WkFeedAbsItemBaseView) {
            itemView = (WkFeedAbsItemBaseView) convertView;
        } else {
            itemView = WkFeedAbsItemBaseView.createItemView(parent.getContext(), model.getResolvedType());
            itemView.setLoader(loader);
        }
        itemView.bindNewsData(model, position);
        return itemView;
    }
}
