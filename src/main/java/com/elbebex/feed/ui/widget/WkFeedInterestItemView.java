/*
 * Shows one interest choice as a 30 dp row with its text and a selected or unselected icon.
 * initView inflates the row once from each constructor, and setDataToView fills it from an
 * InterestItem and keeps that item for getModel.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbebex.feed.core.model.InterestItem;
import com.elbebex.feed.core.util.DimenUtils;

/**
 * 类用途:单个兴趣选项的view
 * 
 */
public class WkFeedInterestItemView extends FrameLayout {

	private ImageView iconView;
	private InterestItem model;
	private TextView titleView;

	public WkFeedInterestItemView(Context context) {
		super(context);
		initView();
	}

	public WkFeedInterestItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public WkFeedInterestItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	

	private void initView() {
		View child = inflate(getContext(), com.elbebex.feed.R.layout.feed_news_interest_item, null);
		titleView = (TextView) child
				.findViewById(com.elbebex.feed.R.id.interest_item_txt);
		iconView = (ImageView)child.findViewById(com.elbebex.feed.R.id.interest_item_icon);

		// The fixed 30 dp height applies because the row is inflated without a parent and added
		// here with these params.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				DimenUtils.dpToPx(30.0F));
		addView(child, params);
	}

	public void setDataToView(InterestItem model) {
		this.model = model;
		titleView.setText(model.text);
		// The icon reflects the selected flag as read here; a later change to the model shows only
		// after another call.
		if (model.selected) {
			iconView.setImageResource(com.elbebex.feed.R.drawable.feed_interest_selected);
		} else {
			iconView.setImageResource(com.elbebex.feed.R.drawable.feed_interest_unselected);
		}
	}
	
	public InterestItem getModel(){
		return model;
	}
}
