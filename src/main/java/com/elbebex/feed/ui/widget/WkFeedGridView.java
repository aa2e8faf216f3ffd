/*
 * Lets a GridView take the full height of all its rows, for use inside a scrolling parent.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class WkFeedGridView extends GridView {

	public WkFeedGridView(Context context) {
		super(context);
	}

	public WkFeedGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WkFeedGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 让 GridView 按内容展开全部高度
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// A measure spec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the
		// largest size that fits; AT_MOST with that size makes GridView measure every row.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}
}
