/*
 * Fades a view between two alpha values over 200 ms on an accelerating curve. start attaches a
 * VisibilityAnimationListener, so the view shows during the fade and ends GONE or VISIBLE as
 * hideOnEnd selects.
 */
package com.elbebex.feed.detail.ui;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;

public class FadeAnimation extends AlphaAnimation {
	private View target;
	private boolean hideOnEnd;

	public FadeAnimation(float from, float to, boolean hideOnEnd) {
		super(from, to);
		this.hideOnEnd = hideOnEnd;

		setDuration(200);
		setInterpolator(new AccelerateInterpolator(1.5f));
	}

	public void start(View target) {
		this.target = target;
		if (hideOnEnd) {
			setAnimationListener(new VisibilityAnimationListener(target, View.GONE));
		} else {
			setAnimationListener(new VisibilityAnimationListener(target, View.VISIBLE));
		}
		this.target.startAnimation(this);
	}
}
