/*
 * Fades a view's background from a start color to an end color as a progress value is set,
 * blending each ARGB channel linearly between the two.
 */
package com.elbebex.feed.detail.ui;

import android.graphics.Color;
import android.view.View;

import com.elbebex.feed.core.Keepable;
import com.elbebex.feed.core.util.FeedLog;

public class BackgroundChanger implements Keepable {
	private View mView;
	private float percent;
	private int startColor;
	private int endColor;

	public BackgroundChanger(View view, int startColor, int endColor) {
		this.mView = view;
		this.startColor = startColor;
		this.endColor = endColor;
	}

	public float getPercent() {
		return percent;
	}

	public void setPercent(float percent) {
		this.percent = percent;
		// At 1 or above, the end color is set directly and the blend below is skipped.
		if (percent >= 1f) {
			FeedLog.debug("BackgroundChanger", "percent: "+percent);
			mView.setBackgroundColor(endColor);
			return;
		}

        // Each shift and mask pulls one 8-bit channel out of the packed ARGB int, with alpha in
        // the top byte.
        int alphaStart = (startColor >> 24) & 0xff;
        int redStart = (startColor >> 16) & 0xff;
        int greenStart = (startColor >> 8) & 0xff;
        int blueStart = (startColor & 0xff);

        int alphaEnd = (endColor >> 24) & 0xff;
        int redEnd = (endColor >> 16) & 0xff;
        int greenEnd = (endColor >> 8) & 0xff;
        int blueEnd = (endColor & 0xff);

        // The int cast truncates: a red channel going from 0 to 255 at percent 0.5 gives 127.5,
        // which is stored as 127.
        int changeAlpha = (int) (alphaStart + (alphaEnd - alphaStart) * percent);
        int changeRed = (int) (redStart + (redEnd - redStart) * percent);
        int changeGreen = (int) (greenStart + (greenEnd - greenStart) * percent);
        int changeBlue = (int) (blueStart + (blueEnd - blueStart) * percent);

        mView.setBackgroundColor(Color.argb(changeAlpha, changeRed, changeGreen, changeBlue));
	}

}
