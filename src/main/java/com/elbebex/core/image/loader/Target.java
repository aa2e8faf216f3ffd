package com.elbebex.core.image.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Represents an arbitrary listener for image loading.
 */
public interface Target {

    /**
     * Callback when an image has been successfully loaded.
     */
    public void onBitmapLoaded(Bitmap bitmap, ImageManager.Source from);

    /**
     * Callback indicating the image could not be successfully loaded.
     */
    public void onBitmapFailed(Drawable errorDrawable);

    public void onPrepareLoad(Drawable placeHolderDrawable);
}
