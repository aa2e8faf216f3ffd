/*
 * Draws a rounded button whose blue fill grows from the left edge in proportion to progress, over
 * a translucent grey track. setProgress puts the grey track in as background and invalidates,
 * onDraw paints the partial fill, and reaching maxProgress replaces the background with the full
 * fill drawable. reset returns to the outlined idle look. All three drawables are built once in
 * init and shared by these calls, and setBackgroundCompat keeps padding unchanged across each
 * swap.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 类用途:带有背景的进度条
 */
public class WkFeedAttachProgressButton extends View {

	/**
	 * Progress is drawn only when it is above minProgress and no more than maxProgress.
	 */
	private int maxProgress = 100;
	private int minProgress = 0;
	private int progress;
	private GradientDrawable progressDrawable;
	private Drawable normalDrawable;
	private GradientDrawable progressDrawableBg;
	private float cornerRadius;
	

	public WkFeedAttachProgressButton(Context context) {
		super(context);
		init(context, null);
	}

	public WkFeedAttachProgressButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public WkFeedAttachProgressButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// cornerRadius must be set before the get*Drawable helpers run, since each of them reads
		// it.
		cornerRadius = 10f;
		progressDrawable = getProgressDrawable();
		progressDrawableBg = getProgressDrawableBg();
		normalDrawable = getNormalDrawable();
		progressDrawable.setCornerRadius(cornerRadius);
		progressDrawableBg.setCornerRadius(cornerRadius);
		setBackgroundCompat(normalDrawable);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (progress > minProgress && progress <= maxProgress) {
			// Example: progress 50 of 100 on a 300 px wide view gives ratio 0.5 and a fill 150 px
			// wide.
			float ratio = (float) getProgress() / maxProgress;
			int p = (int) (ratio * getMeasuredWidth());
			progressDrawable.setBounds(0, 0, p, getMeasuredHeight());
			progressDrawable.draw(canvas);
			if (progress == maxProgress) {
				setBackgroundCompat(progressDrawable);
			}
		}
		// The fill is drawn before super.onDraw, so anything the superclass paints sits above it.
		super.onDraw(canvas);
	}

	/**
	 * progress 最小为 5
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		// Values of 5 or less become 5, so the fill is never empty once progress is set; values
		// above maxProgress are kept but fall outside the drawn range.
		if (this.progress <= 5) {
			this.progress = 5;
		}
		setBackgroundCompat(progressDrawableBg);
		invalidate();
		if (this.progress == maxProgress) {
			setBackgroundCompat(progressDrawable);
		}

	}

	@SuppressWarnings("deprecation")
	private void setBackgroundCompat(Drawable d) {

		int pLeft = getPaddingLeft();
		int pTop = getPaddingTop();
		int pRight = getPaddingRight();
		int pBottom = getPaddingBottom();
		// Setting a background drawable can replace the view's padding with the drawable's own, so
		// padding is saved first and restored after.
		setBackgroundDrawable(d);
		setPadding(pLeft, pTop, pRight, pBottom);
	}

	public int getProgress() {
		return progress;
	}
	
	public void reset(){
		setBackgroundCompat(normalDrawable);
		// Zero is below the drawn range, so the next draw pass paints no fill.
		progress = 0;
	}
	
	private Drawable getNormalDrawable() {
		GradientDrawable drawable  = new GradientDrawable();
		drawable.setCornerRadius(cornerRadius);
		drawable.setStroke(2, Color.argb(255, 2, 133, 240));
		return drawable;
	}
	

	private GradientDrawable getProgressDrawableBg() {

		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(cornerRadius);
		drawable.setColor(Color.argb(100, 160, 160, 160));
		return drawable;
	
	}
	private GradientDrawable getProgressDrawable() {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(cornerRadius);
		drawable.setColor(Color.argb(255, 2, 133, 240));
		return drawable;
	}
	

	public void showProgressBackground() {
		setBackgroundCompat(progressDrawableBg);
	}
	

}
