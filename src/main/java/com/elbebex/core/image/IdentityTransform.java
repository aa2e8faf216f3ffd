/*
 * Returns the source unchanged under key "default"; subclasses override both methods.
 */
package com.elbebex.core.image;

import android.graphics.Bitmap;

import com.elbebex.core.image.loader.Transformation2;

public class IdentityTransform implements Transformation2 {

    @Override
    public Bitmap transform(Bitmap source) {
        return source;
    }

    @Override
    public String key() {
        return "default";
    }

}
