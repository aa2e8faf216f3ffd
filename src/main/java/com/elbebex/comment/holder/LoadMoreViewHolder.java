/*
 * Holds the load-more row; the listener passed to setClickListener is attached only to the
 * load-more text view, not to the whole row.
 */
package com.elbebex.comment.holder;

import android.view.View;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;

public class LoadMoreViewHolder extends BaseCommentHolder {

	private TextView loadMoreView;

	public LoadMoreViewHolder(View itemView) {
		super(itemView, 6);

		loadMoreView = (TextView) itemView.findViewById(FeedResources.ViewIds.loadmore);
	}

	@Override
	public void setClickListener(View.OnClickListener listener) {
		super.setClickListener(listener);
		loadMoreView.setOnClickListener(listener);
	}
}
