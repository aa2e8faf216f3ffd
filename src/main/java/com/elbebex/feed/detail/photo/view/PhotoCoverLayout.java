/*
 * Holds two full-height black overlay views side by side. updateCover moves the boundary between
 * them and trades their opacity as a swipe progresses.
 */
package com.elbebex.feed.detail.photo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.elbebex.feed.core.util.DimenUtils;

public class PhotoCoverLayout extends LinearLayout {
	private View leftCover;
	private View rightCover;
	private int screenHeight;
	private int screenWidth;

	public PhotoCoverLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public PhotoCoverLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public PhotoCoverLayout(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		leftCover = new View(context);
		rightCover = new View(context);
		addView(leftCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(rightCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		screenWidth = DimenUtils.getScreenWidth();
	}

	public void updateCover(int offsetX, float fraction) {
		// screenHeight starts at 0, so the first call replaces both sizes with this view's own
		// size; a zero size repeats the lookup on later calls.
		if (screenWidth <= 0 || screenHeight <= 0) {
			screenWidth = getWidth();
			screenHeight = getHeight();
		}
		offsetX = Math.min(Math.max(0, offsetX), screenWidth);
		
		fraction = Math.min(Math.max(0, fraction), 1);
		// The covers share an alpha of up to 170 of 255; fraction 0.25 gives the left cover 42 and
		// the right cover 127.
		int lalpha = (int) (170 * fraction);
		int ralpha = (int) (170 - 170 * fraction);
		int loffset = 0;
		int roffset = screenWidth - offsetX;
		leftCover.setBackgroundColor(Color.argb(lalpha, 0, 0, 0));
		rightCover.setBackgroundColor(Color.argb(ralpha, 0, 0, 0));
		
		// The left cover spans from 0 to width minus offsetX and the right cover fills the rest;
		// with width 1080 and offsetX 270, the boundary sits at 810.
		leftCover.layout(loffset, 0, screenWidth - offsetX, screenHeight);
		rightCover.layout(roffset, 0, screenWidth, screenHeight);
		
		leftCover.getLayoutParams().width = screenWidth - offsetX;
		rightCover.getLayoutParams().width = offsetX;
	}
	

}
