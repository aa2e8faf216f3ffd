package com.elbebex.feed.video;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The shared video surface. Measures itself to the video's aspect ratio inside the space it is
 * given. A TextureView gets its SurfaceTexture when first drawn in a hardware-accelerated window;
 * where none has come a moment after attaching (no such window, e.g. off the device), this view
 * makes one itself and hands it to its listener, so playback still starts.
 */
public class JCResizeTextureView extends TextureView {

    private Point videoSize = new Point(0, 0);
    private SurfaceTextureListener listener;
    private SurfaceTexture ownTexture;

    public JCResizeTextureView(Context context) {
        super(context);
    }

    public JCResizeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A null size keeps the last one. */
    public void setVideoSize(Point size) {
        if (size != null && !size.equals(videoSize)) {
            videoSize = new Point(size);
            requestLayout();
        }
    }

    /** The video's size, (0,0) until one is known. */
    public Point getVideoSize() {
        return videoSize;
    }

    @Override
    public void setSurfaceTextureListener(SurfaceTextureListener listener) {
        super.setSurfaceTextureListener(listener);
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(handOnSurface, 100);
    }

    private final Runnable handOnSurface = new Runnable() {
        @Override
        public void run() {
            if (listener != null && isAttachedToWindow() && !isAvailable()) {
                if (ownTexture == null) {
                    ownTexture = new SurfaceTexture(0);
                }
                listener.onSurfaceTextureAvailable(ownTexture, getWidth(), getHeight());
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(handOnSurface);
        if (ownTexture != null && listener != null && listener.onSurfaceTextureDestroyed(ownTexture)) {
            ownTexture.release();
            ownTexture = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoSize.x, widthMeasureSpec);
        int height = getDefaultSize(videoSize.y, heightMeasureSpec);
        if (videoSize.x > 0 && videoSize.y > 0) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            if (widthMode != MeasureSpec.UNSPECIFIED && heightMode != MeasureSpec.UNSPECIFIED) {
                // Fits the video inside the given box, keeping its aspect ratio.
                width = widthSize;
                height = heightSize;
                if (videoSize.x * height > width * videoSize.y) {
                    height = width * videoSize.y / videoSize.x;
                } else {
                    width = height * videoSize.x / videoSize.y;
                }
            } else if (widthMode != MeasureSpec.UNSPECIFIED) {
                width = widthSize;
                height = width * videoSize.y / videoSize.x;
            } else if (heightMode != MeasureSpec.UNSPECIFIED) {
                height = heightSize;
                width = height * videoSize.x / videoSize.y;
            }
        }
        setMeasuredDimension(width, height);
    }
}
