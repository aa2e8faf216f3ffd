/*
 * Shows a section heading: bind casts the item's data to a String and puts it in the title view,
 * so that data must be a String or null.
 */
package com.elbebex.comment.holder;

import android.view.View;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;

public class SectionTitleViewHolder extends BaseCommentHolder {

	private TextView sectionTitle;

	public SectionTitleViewHolder(View itemView) {
		super(itemView, 9);

		sectionTitle = (TextView) itemView.findViewById(FeedResources.ViewIds.section_title);
	}

	@Override
	public void bind(ListItem item, int position) {
		super.bind(item, position);

		sectionTitle.setText((String) item.data);
	}
}
