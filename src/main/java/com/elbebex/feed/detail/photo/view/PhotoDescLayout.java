/*
 * Shows a photo's index, total count, optional tag and description. It also sizes the ScrollView
 * that PhotosDescScrollWrapper hands in through setScrollView. bindPhotoInfo fills the texts and
 * sets needsResize. The next onMeasure with a positive height then caps the scroll view's height
 * at MIN_HEIGHT, once.
 */
package com.elbebex.feed.detail.photo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.util.FeedLog;

public class PhotoDescLayout extends RelativeLayout {
	private TextView indexText;
	private TextView descText;
	private TextView tagText;
	private TextView sumText;
	private LinearLayout preDescLayout;
	/**
	 * Set by bindPhotoInfo and cleared by onMeasure after it resizes the scroll view, so each bind
	 * resizes it one time.
	 */
	private boolean needsResize;
	private ScrollView scrollView;
	private Context context;

	public PhotoDescLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public PhotoDescLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PhotoDescLayout(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		inflate(context, FeedResources.LayoutIds.feed_photos_description, this);
		indexText = (TextView) findViewById(FeedResources.ViewIds.txt_photos_index);
		descText = (TextView) findViewById(FeedResources.ViewIds.txt_photos_desc);
		sumText = (TextView) findViewById(FeedResources.ViewIds.txt_photos_sum);
		tagText = (TextView) findViewById(FeedResources.ViewIds.txt_photos_tag);
		preDescLayout = (LinearLayout) findViewById(FeedResources.ViewIds.layout_photos_preDesc);
	}
	
	public void setScrollView(ScrollView scrollView) {
		this.scrollView = scrollView;
	}

	public void bindPhotoInfo(int index, int sum, String tag, String desc) {
		indexText.setText(String.valueOf(index));
		sumText.setText("/" + sum);
		if (TextUtils.isEmpty(tag)) {
			tagText.setVisibility(View.GONE);
		} else {
			tagText.setVisibility(View.VISIBLE);
			tagText.setText(tag);
		}
		if (scrollView != null) {
			scrollView.scrollTo(0, 0);
		}
		if (TextUtils.isEmpty(desc)) {
			descText.setVisibility(View.GONE);
		} else {
			// A spec of 0 is unspecified with no size limit, so this gets the leading layout's
			// natural width even before a layout pass.
			preDescLayout.measure(0, 0);
			// Pads the description with enough spaces to span that width, rounded to the nearest
			// space. A 90 px wide layout and 6 px spaces give 15 spaces, so the text begins past a
			// gap as wide as the leading layout.
			int prespaceNum = (int) (preDescLayout.getMeasuredWidth() / descText.getPaint().measureText(" ") + 0.5f);
			StringBuilder sb = new StringBuilder();
			while (prespaceNum > 0) {
				sb.append(" ");
				prespaceNum--;
			}
			sb.append(desc);
			descText.setVisibility(View.VISIBLE);
			descText.setText(sb.toString());
		}
		needsResize = true;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (needsResize && scrollView != null) {
			int mh = getMeasuredHeight();
			// A zero-height pass leaves needsResize set, so the resize waits for a measure that
			// has a real height.
			if (mh > 0) {
				FeedLog.debug("Desc", "onMeasure reset h=" + getHeight() + ",mh=" + mh);
				// The ternary and min together give min(mh, MIN_HEIGHT). With MIN_HEIGHT 560, a
				// 900 px description gets 560 and a 300 px one keeps 300.
				int scrollH = Math.min(mh, getMeasuredHeight() > PhotosDescScrollWrapper.MIN_HEIGHT ? PhotosDescScrollWrapper.MIN_HEIGHT : mh);
				scrollView.getLayoutParams().height = scrollH;
				scrollView.scrollTo(0, 0);
				FeedLog.debug("Desc", "onMeasure: " + descText.getMeasuredHeight());
				needsResize = false;
			}
		}
	}
}
