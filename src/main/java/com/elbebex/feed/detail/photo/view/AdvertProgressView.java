/*
 * A download button that draws a label over a progress bar and switches between a progress look
 * and a plain button look.
 */
package com.elbebex.feed.detail.photo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;

public class AdvertProgressView extends RelativeLayout {
	private ProgressBar progressBar;
	private TextView textView;

	public AdvertProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public AdvertProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public AdvertProgressView(Context context) {
		super(context);
		initView(context);
	}
	
	private void initView(Context context) {
		inflate(context, FeedResources.LayoutIds.feed_photo_advert_progress, this);
		progressBar = (ProgressBar) findViewById(FeedResources.ViewIds.progressBar_advert_download);
		textView = (TextView) findViewById(FeedResources.ViewIds.txt_photo_advert_download);
	}
	
	/**
	 * A value of zero or more shows the bar at that progress, with white text on a transparent
	 * background. A negative value hides the bar and restores the button background and blue text,
	 * so a negative number is how to leave progress mode.
	 */
	public void setProgress(int progress) {
		if (progress >= 0) {
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(progress);
			textView.setBackgroundResource(FeedResources.Drawable2.feed_transparent);
			textView.setTextColor(Color.WHITE);
		} else {
			progressBar.setVisibility(View.GONE);
			textView.setBackgroundResource(FeedResources.Drawable2.feed_photo_advert_download_bg);
			textView.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_photo_download_blue));
		}
	}
	
	public void setText(String text) {
		textView.setText(text);
	}
}
