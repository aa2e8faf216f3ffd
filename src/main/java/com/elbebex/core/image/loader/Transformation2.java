package com.elbebex.core.image.loader;

import android.graphics.Bitmap;

/**
 * To customize image cropping you can provide implementations of Transformation2 object.
 */
public interface Transformation2 {

    /**
     * Transform the source bitmap into a new bitmap. If you create a new bitmap instance, you must
     * call {@link android.graphics.Bitmap#recycle()} on {@code source}. You may return the original
     * if no
     * transformation is required.
     */
    public Bitmap transform(Bitmap source);

    /**
     * Returns a unique key for the transformation.
     */
    public String key();
}
