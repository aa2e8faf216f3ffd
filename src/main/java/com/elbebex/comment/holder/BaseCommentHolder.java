/*
 * Common state for list view holders: the bound ListItem, the shared news model, a view type code,
 * and optional click and long-click listeners. The setters only store values, so each subclass
 * decides whether and when a listener reaches a view.
 */
package com.elbebex.comment.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elbebex.feed.core.model.FeedItemModel;

public class BaseCommentHolder extends RecyclerView.ViewHolder {
    protected ListItem item;
    protected FeedItemModel newsData;
    protected View itemView;
    protected int viewType;
    protected View.OnClickListener clickListener;
    protected View.OnLongClickListener longClickListener;


    public BaseCommentHolder(View itemView, int viewType) {
        super(itemView);
        this.itemView = itemView;
        this.viewType = viewType;
    }


    public void setNewsData(FeedItemModel newsData) {
        this.newsData = newsData;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Only records the item; the subclasses here call this first and then read item.data.
     */
    public void bind(ListItem item, int pos) {
        this.item = item;
    }
}
