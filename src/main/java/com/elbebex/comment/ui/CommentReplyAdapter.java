/*
 * Builds holders for the replies under one comment: a header row for the parent comment, section
 * titles, reply rows, and the shared empty, error, load-more, loading and all-loaded rows. The
 * comment given to setCommentBean is handed to each reply holder only when that holder is created.
 * It must therefore be set before the list first creates reply rows, and holders built earlier
 * keep the value that was current then. Unmatched view types fall back to an empty placeholder
 * holder.
 */
package com.elbebex.comment.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbebex.comment.bean.CommentBean;
import com.elbebex.comment.holder.BaseCommentHolder;
import com.elbebex.comment.holder.CommentListAdapter;
import com.elbebex.comment.holder.CommentReplyViewHolder;
import com.elbebex.comment.holder.CommentViewHolder;
import com.elbebex.comment.holder.EmptyViewHolder;
import com.elbebex.comment.holder.ListItem;
import com.elbebex.comment.holder.LoadMoreViewHolder;
import com.elbebex.comment.holder.RetryViewHolder;
import com.elbebex.comment.holder.SectionTitleViewHolder;
import com.elbebex.feed.FeedResources;

import java.util.List;

public class CommentReplyAdapter extends CommentListAdapter {
	
	/**
	 * Parent comment for the reply rows, read only when a type 14 or 15 holder is created and not
	 * on bind.
	 */
	private CommentBean commentBean;
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public CommentReplyAdapter(Context context, List<ListItem> list) {
		super(context, list);
	}
	
	public void setCommentBean(CommentBean bean) {
		this.commentBean = bean;
	}
	
	@Override
	public BaseCommentHolder createHolder(ViewGroup parent, int viewType) {
		BaseCommentHolder h = null;
		switch (viewType) {
			// The empty row uses the reply-specific layout and gets no click listener, unlike the
			// empty rows the other adapters build.
			case 4: {
				h = new EmptyViewHolder(LayoutInflater.from(parent.getContext())
						.inflate(FeedResources.LayoutIds.feed_comment_reply_empty, parent, false));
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
			case 9: {
				h = new SectionTitleViewHolder(LayoutInflater.from(parent.getContext())
						.inflate(FeedResources.LayoutIds.feed_comment_section_title, parent, false));
				break;
			}
			// Type 13 shows the parent comment with the reply header layout; it takes news data
			// and the long-click listener but no click listener.
			case 13: {
				h = new CommentViewHolder(LayoutInflater.from(parent.getContext())
						.inflate(FeedResources.LayoutIds.feed_comment_reply_header, parent, false));
				h.setNewsData(newsData);
				h.setLongClickListener(longClickListener);
				break;
			}
			// Types 14 and 15 build identical holders. The casts are needed because h is declared
			// as BaseCommentHolder, while setParentComment is called on CommentReplyViewHolder.
			case 14: {
				h = new CommentReplyViewHolder(LayoutInflater.from(parent.getContext())
						.inflate(FeedResources.LayoutIds.feed_comment_reply_item, parent, false));
				((CommentReplyViewHolder)h).setNewsData(newsData);
				((CommentReplyViewHolder)h).setParentComment(this.commentBean);
				h.setClickListener(clickListener);
				h.setLongClickListener(longClickListener);
				break;
			}
			case 15: {
				h = new CommentReplyViewHolder(LayoutInflater.from(parent.getContext())
						.inflate(FeedResources.LayoutIds.feed_comment_reply_item, parent, false));
				((CommentReplyViewHolder)h).setNewsData(newsData);
				((CommentReplyViewHolder)h).setParentComment(this.commentBean);
				h.setClickListener(clickListener);
				h.setLongClickListener(longClickListener);
				break;
			}

		}
		// Any type not listed above gets an empty View from the adapter's context instead of a
		// null holder.
		return h != null ? h : new BaseCommentHolder(new View(context), viewType);
	}
}
