/*
 * Holds the retry row; the listener passed to setClickListener is attached only to the retry text
 * view rather than to the whole item view.
 */
package com.elbebex.comment.holder;

import android.view.View;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;

public class RetryViewHolder extends BaseCommentHolder {

	private TextView retryView;

	public RetryViewHolder(View itemView) {
		super(itemView, 5);

		retryView = (TextView) itemView.findViewById(FeedResources.ViewIds.retry);
	}

	@Override
	public void setClickListener(View.OnClickListener listener) {
		super.setClickListener(listener);
		retryView.setOnClickListener(listener);
	}
}
