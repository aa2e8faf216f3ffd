/*
 * Measures an image view to follow a video's aspect ratio instead of the image's own size.
 * setVideoSize stores the width and height in videoSize and requests a new layout, and onMeasure
 * then fits that ratio into the parent's MeasureSpecs. A rotation of 90 or 270 degrees swaps the
 * width and height specs, and a tall result that was not given an exact height is capped at the
 * screen height.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;

import com.elbebex.feed.core.util.DimenUtils;

public class SmallVideoImageView extends WkImageView {

	/**
	 * Starts at (0,0), and while either side is zero onMeasure keeps the plain default sizes. The
	 * Point passed to setVideoSize is stored as given, so changing it later bypasses the relayout.
	 */
	protected Point videoSize;

	public SmallVideoImageView(Context context) {
		super(context);
		resetState();
	}

	public SmallVideoImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		resetState();
	}

	public SmallVideoImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		resetState();
	}

	private void resetState() {
		videoSize = new Point(0, 0);
	}

	/**
	 * Null and equal sizes are ignored, which avoids a layout pass that would not change anything.
	 */
	public void setVideoSize(Point videoSize) {
		if (videoSize != null && !this.videoSize.equals(videoSize)) {
			this.videoSize = videoSize;
			requestLayout();
		}
	}

	/**
	 * Returns the stored Point itself, so changing it alters the value onMeasure reads.
	 */
	public Point getVideoSize() {
		return videoSize;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    Log.i("JCResizeTextureView", "onMeasure  [" + this.hashCode() + "] ");

		// Only exact values of 90 or 270 after truncation trigger the swap; 90.5 becomes 90, but
		// -90 or 450 do not.
		int viewRotation = (int) getRotation();
		int videoWidth = (int) videoSize.x;
		int videoHeight = (int) videoSize.y;
		Log.i("JCResizeTextureView", "videoWidth = " + videoWidth + ", videoHeight = " + videoHeight);
		Log.i("JCResizeTextureView", "viewRotation = " + viewRotation);
    /**
     * 如果旋转了90或者270，widthMeasureSpec的值需要与heightMeasureSpec的语义交换
     */
		if (viewRotation == 90 || viewRotation == 270) {
			int tempMeasureSpec = widthMeasureSpec;
			widthMeasureSpec = heightMeasureSpec;
			heightMeasureSpec = tempMeasureSpec;
		}

		// getDefaultSize gives the video dimension under UNSPECIFIED and the spec size otherwise.
		// This is the result whenever the video size is unknown.
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);

		if (videoWidth > 0 && videoHeight > 0) {

			int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
			int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

			int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
			int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

			Log.i("JCResizeTextureView", "widthMeasureSpec  [" + MeasureSpec.toString(widthMeasureSpec) + "]");
			Log.i("JCResizeTextureView", "heightMeasureSpec [" + MeasureSpec.toString(heightMeasureSpec) + "]");

			if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
        /*
         * the size is fixed
         */
				width = widthSpecSize;
				height = heightSpecSize;

        /*
         * adjust size based on aspect ratio
         */
				if (videoWidth * height < width * videoHeight) {
					width = height * videoWidth / videoHeight;
				} else if (videoWidth * height > width * videoHeight) {
					height = width * videoHeight / videoWidth;
				}
			} else if (widthSpecMode == MeasureSpec.EXACTLY) {
        /*
         * only the width is fixed, adjust the height to match aspect ratio if possible
         */
				width = widthSpecSize;
				// Video 1280x720 with an exact width of 1080 gives height 1080*720/1280 = 607. If
				// that exceeds an AT_MOST height, the height is clamped and the width shrinks to
				// keep the ratio.
				height = width * videoHeight / videoWidth;
				if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
					height = heightSpecSize;
					width = height * videoWidth / videoHeight;
				}
			} else if (heightSpecMode == MeasureSpec.EXACTLY) {
        /*
         * only the height is fixed, adjust the width to match aspect ratio if possible
         */
				height = heightSpecSize;
				width = height * videoWidth / videoHeight;
				if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
					width = widthSpecSize;
					height = width * videoHeight / videoWidth;
				}
			} else {
        /*
         * neither the width nor the height are fixed, try to use actual video size
         */
				width = videoWidth;
				height = videoHeight;
				if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
          /*
           * too tall, decrease both width and height
           */
					height = heightSpecSize;
					width = height * videoWidth / videoHeight;
				}
				if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
          /*
           * too wide, decrease both width and height
           */
					width = widthSpecSize;
					height = width * videoHeight / videoWidth;
				}
			}
		}

		Log.i("JCResizeTextureView", "width:" + width + " height:" + height);

		// viewHeight carries the capped height, while height keeps the uncapped value so the width
		// can be scaled by viewHeight/height. A height of 2400 on a 2160-pixel screen becomes
		// 2160, and the width is multiplied by 2160/2400.
		int viewHeight = height;
		//高度达到1920时以屏幕高度为上限（精确高度除外）
		if (height >= 1920 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			viewHeight = Math.min(height, DimenUtils.getScreenHeight());
			width = width * viewHeight / height;
		}
		setMeasuredDimension(width, viewHeight);
	}


}
