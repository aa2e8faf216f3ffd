/*
 * Builds holders for a video detail list: a video info block, a banner, feed items, a video
 * load-more row and dividers, besides the shared comment and status rows. The source id is passed
 * as a channel id to the banner and feed item holders when they are created, so setSourceId must
 * come before their first creation. Unmatched view types go to CommentListAdapter.createHolder.
 * bindHolder gives every holder the current news data before the superclass binds it, then has
 * feed item holders report an event flagged with showHeader.
 */
package com.elbebex.comment.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elbebex.comment.holder.BaseCommentHolder;
import com.elbebex.comment.holder.ClickableHolder;
import com.elbebex.comment.holder.CommentListAdapter;
import com.elbebex.comment.holder.CommentViewHolder2;
import com.elbebex.comment.holder.EmptyViewHolder;
import com.elbebex.comment.holder.FeedItemHolder;
import com.elbebex.comment.holder.ListItem;
import com.elbebex.comment.holder.LoadMoreViewHolder;
import com.elbebex.comment.holder.RetryViewHolder;
import com.elbebex.comment.holder.VideoBannerHolder;
import com.elbebex.comment.holder.VideoInfoHolder;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.detail.ui.WkVideoBannerLayout;
import com.elbebex.feed.detail.ui.WkVideoInfoLayout;

import java.util.List;

public class VideoAdapter extends CommentListAdapter {
	
	/**
	 * Read only when type 12 or 17 holders are created.
	 */
	private String sourceId;
	/**
	 * Only passed to each feed item holder's reportEvent on bind.
	 */
	private boolean showHeader;
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public VideoAdapter(Context context, List<ListItem> list) {
		super(context, list);
	}
	
	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}
	
	public void setShowHeader(boolean showHeader) {
		this.showHeader = showHeader;
	}
	
	@Override
	public BaseCommentHolder createHolder(ViewGroup parent, int viewType) {
		BaseCommentHolder h = null;
		switch (viewType) {
			// Comment rows get no news data at creation; bindHolder supplies it on every bind
			// instead.
			case 3: {
				h = new CommentViewHolder2(LayoutInflater.from(parent.getContext())
						.inflate(FeedResources.LayoutIds.feed_comment_item, parent, false));
				h.setClickListener(clickListener);
				h.setLongClickListener(longClickListener);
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
			// The info and banner layouts are built in code from the adapter's context rather than
			// inflated into the parent.
			case 11: {
				h = new VideoInfoHolder(new WkVideoInfoLayout(context));
				break;
			}
			case 17: {
				WkVideoBannerLayout layout = new WkVideoBannerLayout(context);
				VideoBannerHolder bannerHolder = new VideoBannerHolder(layout);
				bannerHolder.setChannelId(sourceId);
				bannerHolder.setClickListener(clickListener);
				h = bannerHolder;
				break;
			}
			// Type 16 has its own load-more layout with a clickable holder, separate from the
			// shared type 6 load-more row.
			case 16: {
				h = new ClickableHolder(LayoutInflater.from(parent.getContext())
						.inflate(FeedResources.LayoutIds.feed_video_loadmore, parent, false));
				h.setClickListener(clickListener);
				break;
			}
			// Feed items are wrapped in a new empty FrameLayout and get the source id as their
			// channel id.
			case 12: {
				FeedItemHolder fih = new FeedItemHolder(new FrameLayout(context));
				fih.setChannelId(sourceId);
				fih.setClickListener(clickListener);
				h = fih;
				break;
			}
			case 18: {
				h = new BaseCommentHolder(LayoutInflater.from(parent.getContext())
						.inflate(FeedResources.LayoutIds.feed_video_divider, parent, false), viewType);
				break;
			}
		}
		// Falling back to the superclass lets CommentListAdapter handle the view types this switch
		// leaves out.
		return h != null ? h : super.createHolder(parent, viewType);
	}
	
	@Override
	public void bindHolder(BaseCommentHolder holder, int position) {
		// Set before the superclass bind, so each holder carries the adapter's current news data
		// when it is bound, even if that data changed after the holder was created.
		holder.setNewsData(newsData);
		super.bindHolder(holder, position);
		// Runs after binding, and again on every rebind of a feed item row, for example after
		// notifyDataSetChanged.
		if (holder instanceof FeedItemHolder) {
			((FeedItemHolder) holder).reportEvent(showHeader);
		}
	}
}
