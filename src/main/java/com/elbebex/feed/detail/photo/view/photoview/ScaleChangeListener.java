package com.elbebex.feed.detail.photo.view.photoview;

/**
 * Told the image's zoom after each change: 1 is the fitted size, above 1 is zoomed in.
 */
public interface ScaleChangeListener {
    void onScaleChange(float scale);
}
