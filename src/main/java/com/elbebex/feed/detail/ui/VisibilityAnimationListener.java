/*
 * Forces its view VISIBLE when an animation starts, so a fade-in from a hidden view can be seen,
 * and applies the stored endVisibility when the animation ends; repeats are ignored.
 */
package com.elbebex.feed.detail.ui;

import android.view.View;
import android.view.animation.Animation;

public class VisibilityAnimationListener implements Animation.AnimationListener {
	private View view;
	private int endVisibility;

	public VisibilityAnimationListener(View view, int endVisibility) {
		this.view = view;
		this.endVisibility = endVisibility;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(endVisibility);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
