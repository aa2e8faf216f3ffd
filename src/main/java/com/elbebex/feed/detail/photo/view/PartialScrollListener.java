/*
 * Lets a view take raw touch events and report whether it is scrolling.
 */
package com.elbebex.feed.detail.photo.view;

import android.view.MotionEvent;

public interface PartialScrollListener {
	boolean isScrolling();

	void handleTouchEvent(MotionEvent ev);
}
