/*
 * Adapter over a caller-owned list of ListItem entries, where each entry's type field becomes its
 * view type. RecyclerView's create and bind callbacks are routed through createHolder and
 * bindHolder, and bindHolder hands the entry and its position to the holder's bind. The click
 * listener and news model are only stored here.
 */
package com.elbebex.comment.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elbebex.feed.core.model.FeedItemModel;

import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter {
    protected Context context;
    protected List<ListItem> items;
    protected View.OnClickListener clickListener;
    protected View.OnLongClickListener longClickListener;
    protected FeedItemModel newsData;

    public CommentListAdapter(Context context, List<ListItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setNewsData(FeedItemModel data) {
        newsData = data;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates must extend BaseCommentHolder, or this cast throws.
        bindHolder((BaseCommentHolder) holder, position);
    }

    public BaseCommentHolder createHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public void bindHolder(BaseCommentHolder holder, int pos) {
        holder.bind(items.get(pos), pos);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list fall back to the adapter's default view type rather than
        // throwing.
        if (position >= 0 && position < items.size()) {
            return items.get(position).type;
        }
        return super.getItemViewType(position);
    }

}
