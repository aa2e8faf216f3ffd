/*
 * Holds the empty-list placeholder row; the listener passed to setClickListener goes to the whole
 * item view, so a tap anywhere on the row reaches it.
 */
package com.elbebex.comment.holder;

import android.view.View;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;

public class EmptyViewHolder extends BaseCommentHolder {

	private TextView emptyView;

	public EmptyViewHolder(View itemView) {
		super(itemView, 4);

		emptyView = (TextView) itemView.findViewById(FeedResources.ViewIds.comment_empty);
	}

	@Override
	public void setClickListener(View.OnClickListener listener) {
		super.setClickListener(listener);
		itemView.setOnClickListener(listener);
	}
}
