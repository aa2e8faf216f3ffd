/*
 * Maps the comment list's integer view types to holders, inflating one layout per type. It wires
 * the click listener, long-click listener and news data inherited from CommentListAdapter into the
 * holders that take them. onCreateViewHolder forwards to createHolder, so RecyclerView and any
 * direct caller of createHolder get the same holders. A view type with no case gets an empty
 * placeholder holder rather than null, since RecyclerView does not accept a null holder.
 */
package com.elbebex.comment.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbebex.comment.holder.BaseCommentHolder;
import com.elbebex.comment.holder.CommentListAdapter;
import com.elbebex.comment.holder.CommentViewHolder2;
import com.elbebex.comment.holder.EmptyViewHolder;
import com.elbebex.comment.holder.ListItem;
import com.elbebex.comment.holder.LoadMoreViewHolder;
import com.elbebex.comment.holder.RetryViewHolder;
import com.elbebex.feed.FeedResources;

import java.util.List;

public class CommentAdapter extends CommentListAdapter {
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public CommentAdapter(Context context, List<ListItem> list) {
		super(context, list);
	}
	
	@Override
	public BaseCommentHolder createHolder(ViewGroup parent, int viewType) {
		// Stays null for an unmatched type so the fallback on return can apply.
		BaseCommentHolder h = null;
		switch (viewType) {
			case 3: {
				// Comment rows are the one type here that also get the news data and the
				// long-click listener, besides the click listener.
				h = new CommentViewHolder2(LayoutInflater.from(parent.getContext())
						.inflate(FeedResources.LayoutIds.feed_comment_item, parent, false));
				h.setClickListener(clickListener);
				h.setLongClickListener(longClickListener);
				h.setNewsData(newsData);
				break;
			}
			case 4: {
				h = new EmptyViewHolder(LayoutInflater.from(parent.getContext())
						.inflate(FeedResources.LayoutIds.feed_comment_empty, parent, false));
				h.setClickListener(clickListener);
				break;
			}
			case 5: {
				h = new RetryViewHolder(LayoutInflater.from(parent.getContext())
						.inflate(FeedResources.LayoutIds.feed_comment_load_error, parent, false));
				h.setClickListener(clickListener);
				break;
			}
			case 6: {
				h = new LoadMoreViewHolder(LayoutInflater.from(parent.getContext())
						.inflate(FeedResources.LayoutIds.feed_comment_load_more, parent, false));
				h.setClickListener(clickListener);
				break;
			}
			// Types 7 and 8 show fixed layouts through the plain base holder, which is given its
			// view type and no listeners.
			case 7: {
				h = new BaseCommentHolder(LayoutInflater.from(parent.getContext())
						.inflate(FeedResources.LayoutIds.feed_comment_loading, parent, false), viewType);
				break;
			}
			case 8: {
				h = new BaseCommentHolder(LayoutInflater.from(parent.getContext())
						.inflate(FeedResources.LayoutIds.feed_comment_load_all, parent, false), viewType);
				break;
			}

		}
		// Unknown types, such as 1 or 2, fall back to a bare View built from the adapter's
		// context, so the list shows an empty row instead of failing.
		return h != null ? h : new BaseCommentHolder(new View(context), viewType);
	}
}
