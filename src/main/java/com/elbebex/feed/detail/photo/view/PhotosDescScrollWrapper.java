/*
 * Lets a vertical drag on a photo description first grow or shrink the description's ScrollView
 * between MIN_HEIGHT and MAX_HEIGHT. It then scrolls the content with whatever distance is left.
 * Events arrive through handleTouchEvent, which tracks a touch state: 1 pressed, 2 moving, 3
 * rejected. Accepted events go to a GestureDetector, whose listener calls computeScrollOffsets and
 * applyHeight. bind must run before any touch arrives, because those paths use scrollView,
 * descLayout and layoutParams.
 */
package com.elbebex.feed.detail.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.core.util.FeedLog;

public class PhotosDescScrollWrapper extends RelativeLayout implements
		PartialScrollListener {
	/**
	 * Both heights are fixed fractions of the screen height, read when the class loads; a 2000 px
	 * screen gives 840 and 560.
	 */
	public static final int MAX_HEIGHT = (int) (DimenUtils.getScreenHeight() * 0.42f);
	public static final int MIN_HEIGHT = (int) (DimenUtils.getScreenHeight() * 0.28f);
	private LayoutParams layoutParams;
	private int contentHeight;
	private int touchState;
	private float downX;
	private float downY;
	private GestureDetector gestureDetector;
	private ScrollView scrollView;
	private View descLayout;
	private int touchLeft;
	private int touchRight;

	public PhotosDescScrollWrapper(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initGesture(context);
	}

	public PhotosDescScrollWrapper(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGesture(context);
	}

	public PhotosDescScrollWrapper(Context context) {
		super(context);
		initGesture(context);
	}

	private void initGesture(Context context) {
		gestureDetector = new GestureDetector(context,
				new ScrollGestureListener());
	}

	public void bind(ScrollView scrollView, PhotoDescLayout descLayout) {
		this.scrollView = scrollView;
		descLayout.setScrollView(this.scrollView);
		this.descLayout = descLayout;
		this.layoutParams = (LayoutParams) this.scrollView.getLayoutParams();
		// The wrapper itself stays at MAX_HEIGHT, and applyHeight anchors the scroll view's bottom
		// at that line.
		getLayoutParams().height = MAX_HEIGHT;
	}

	@Override
	public void handleTouchEvent(MotionEvent event) {
		if (getVisibility() != View.VISIBLE) {
			touchState = 3;
			return;
		}
		FeedLog.debug("DescWrapper", "onTouchEvent: " + event);
		int contentTop = getContentTop();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (event.getY() <= contentTop + scrollView.getTop()) {
				touchState = 3;
				return;
			} else {
				touchState = 1;
				touchLeft = scrollView.getLeft();
				touchRight = scrollView.getRight();
				downX = event.getX();
				downY = event.getY();
				
				contentHeight = descLayout.getMeasuredHeight() + scrollView.getPaddingBottom() + scrollView.getPaddingTop();
				// Content no taller than MIN_HEIGHT has nothing to expand into, so the whole
				// gesture is rejected.
				if (contentHeight <= MIN_HEIGHT) {
					touchState = 3;
					return;
				}
			}
		}
		if (touchState == 1 && event.getAction() == MotionEvent.ACTION_MOVE) {
			touchState = 2;
			// The first move decides the direction. A move more than twice as wide as it is tall,
			// such as 30 px across and 10 px down, rejects the gesture.
			if (Math.abs(event.getX() - downX) > 2 * Math.abs(event.getY() - downY)) {
				FeedLog.debug("DescWrapper", "onTouch not accept!!!");
				touchState = 3;
			}
		}
		// Events in state 3 never reach the detector.
		if (touchState != 3) {
			gestureDetector.onTouchEvent(event);
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	@Override
	public boolean isScrolling() {
		return touchState == 2 || touchState == 1;
	}
	
	public int getContentTop() {
		return getTop();
	}

	/**
	 * Returns {leftover scroll distance, new height}, where a new height of 0 means unchanged and
	 * applyHeight ignores it. Resizing applies only when the content is taller than MIN_HEIGHT and
	 * either usecontentH is set or the content is scrolled to its top. With MIN 560, MAX 840,
	 * content 1000 and height 600, distance 50 gives {0, 650}. Distance -50 shrinks the height to
	 * 560 and leaves -10 to scroll.
	 */
	private int[] computeScrollOffsets(float distance, boolean usecontentH) {
		int[] offsets = new int[2];
		offsets[0] = (int) distance; //Y distance
		if (contentHeight > MIN_HEIGHT && (usecontentH || scrollView.getScrollY() == 0)) {
			int maxH = Math.min(MAX_HEIGHT, contentHeight);
			int minH = MIN_HEIGHT;
			if (distance < 0) {
				if (layoutParams.height > minH) {
					int gap = layoutParams.height - minH;
					if (gap >= -distance) {
						offsets[0] = 0;
						offsets[1] = (int) (layoutParams.height + distance);
					} else {
						offsets[1] = minH;
						offsets[0] = (int) (gap + distance);
					}
				}
			} else if (distance > 0) {
				if (layoutParams.height < maxH) {
					int gady = maxH - layoutParams.height;
					if (gady >= distance) {
						offsets[0] = 0;
						offsets[1] = (int) (layoutParams.height + distance);
					} else {
						offsets[0] = (int) (distance - gady);
						offsets[1] = maxH;
					}
				}
			}
		}
		return offsets;
	}

	private void applyHeight(int height) {
		if (height > 0) {
			layoutParams.height = height;
			// Lays the scroll view out directly so its bottom stays at MAX_HEIGHT and it grows
			// upward, without waiting for a layout pass.
			scrollView.layout(touchLeft, MAX_HEIGHT - height, touchRight, MAX_HEIGHT);
		}
	}
	
private class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
		
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			int[] orfsets = computeScrollOffsets(distanceY, false);
			applyHeight(orfsets[1]);
			// When any distance is left over, the content scrolls by that leftover distance.
			if(orfsets[0] != 0) {
				scrollView.scrollBy(0, orfsets[0]);
			}
			return true;
		}
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			FeedLog.debug("DescWrapper", "onFling: " + velocityX + "," + velocityY + "--" + e2);
			// An upward fling (negative velocityY) first spends its velocity, taken as a distance,
			// on growing the panel, then flings the remainder. Other flings go straight to the
			// scroll view with the sign flipped.
			if (velocityY < 0) {
				int[] offsets = computeScrollOffsets(-velocityY, true);
				applyHeight(offsets[1]);
				scrollView.fling(offsets[0]);
			} else {
				scrollView.fling((int) -velocityY);
			}
			return true;
		}
	}
}
