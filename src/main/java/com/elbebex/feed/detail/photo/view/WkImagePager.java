/*
 * A ViewPager whose touch handling and interception both catch IllegalArgumentException from the
 * base class, print it and report the event as not handled.
 */
package com.elbebex.feed.detail.photo.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.elbebex.feed.core.util.FeedLog;

public class WkImagePager extends ViewPager {

	public WkImagePager(Context context, AttributeSet attrs) {
		super(context, attrs);
		FeedLog.debug("WKImagePager2");
	}

	public WkImagePager(Context context) {
		super(context);
		FeedLog.debug("WKImagePager1");
	}

	/**
	 * 捕获 ViewPager 触摸处理中抛出的 IllegalArgumentException，此时返回 false
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean onTouchEvent = false;
		try {
			onTouchEvent = super.onTouchEvent(event);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return onTouchEvent;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Same guard for interception: a thrown IllegalArgumentException makes the pager not
		// intercept, so the touch continues to its children.
		boolean onInterceptTouchEvent = false;
		try {
			onInterceptTouchEvent = super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return onInterceptTouchEvent;
	};
}
