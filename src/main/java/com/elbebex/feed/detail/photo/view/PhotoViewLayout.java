/*
 * A FrameLayout whose touch interception swallows any Throwable from the standard check and
 * returns false, so children keep getting the events.
 */
package com.elbebex.feed.detail.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class PhotoViewLayout extends FrameLayout {

	public PhotoViewLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PhotoViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhotoViewLayout(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean isIntercept = false;
		// A failure inside the parent check counts as not intercepting rather than ending the
		// touch dispatch with an exception.
		try {
			isIntercept = super.onInterceptTouchEvent(ev);
		} catch (Throwable e) {
		}
		return isIntercept;
	}
}
