/*
 * Delivers a finished load to an ImageView on the main thread. On success it shows the bitmap,
 * fading it in unless fading is off or the source is memory; on failure it shows the error image.
 * Both cases then call the optional Callback.
 */
package com.elbebex.core.image.loader;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

final class ImageViewAction extends Action<ImageView> {
    private static final int FADE_DURATION = 200;

    private final Callback callback;
    private final Context resourceContext;

    ImageViewAction(ImageManager manager, ImageView target, RequestData data,
            int placeholderResId, int errorResId, String key, Object tag, boolean noFade,
            Callback callback, Context resourceContext) {
        super(manager, target, data, placeholderResId, errorResId, errorResId, null, key, tag,
                noFade);
        this.callback = callback;
        this.resourceContext = resourceContext;
    }

    @Override
    void complete(Bitmap result, ImageManager.Source from) {
        ImageView target = getTarget();
        // When getTarget returns null, neither the view nor the callback is touched.
        if (target == null) {
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(target.getResources(), result);
        target.setImageDrawable(drawable);
        if (!skipFade && from != ImageManager.Source.MEMORY) {
            // Animates the drawable's alpha from 0 to 255 over 200 ms.
            ObjectAnimator.ofInt(drawable, "alpha", 0, 255).setDuration(FADE_DURATION).start();
        }
        if (callback != null) {
            callback.onLoadSuccess();
        }
    }

    @Override
    void complete() {
        ImageView target = getTarget();
        if (target == null) {
            return;
        }
        // The error id is resolved through resourceContext, so RequestBuilder.context decides
        // which resources supply it.
        if (errorResourceId != 0) {
            target.setImageDrawable(resourceContext.getResources().getDrawable(errorResourceId));
        } else if (errorDrawable != null) {
            target.setImageDrawable(errorDrawable);
        }
        if (callback != null) {
            callback.onLoadFailed();
        }
    }
}
