/*
 * Delivers an action's outcome to a Target listener. Success passes the bitmap and its source;
 * failure passes an error drawable, preferring the resource id when it is non-zero.
 */
package com.elbebex.core.image.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

final class TargetAction extends Action<Target> {


    TargetAction(ImageManager picasso, Target target, RequestData data, int resourceId,
            int errId,
            Drawable errorDrawable, String key, Object tag, int errDrawableId) {
        // Reorders the arguments for the base constructor, moving errDrawableId ahead of
        // errorDrawable, and fixes skipFade to false.
        super(picasso, target, data, resourceId, errId, errDrawableId, errorDrawable, key, tag,
                false);
    }

    @Override
    void complete(Bitmap result, ImageManager.Source from) {
        // A null bitmap on the success path throws AssertionError rather than reaching the
        // listener.
        if (result == null) {
            throw new AssertionError(
                    String.format("Attempted to complete action with no result!\n%s", this));
        }

        Target target = getTarget();
        if (target != null) {
            target.onBitmapLoaded(result, from);
            // Checked after the callback: a listener that recycles the bitmap triggers
            // IllegalStateException.
            if (result.isRecycled()) {
                throw new IllegalStateException("Target callback must not recycle bitmap!");
            }
        }
    }

    @Override
    void complete() {
        Target target = getTarget();
        if (target != null) {
            // A non-zero id is resolved from the manager's context on each failure; otherwise the
            // stored drawable is passed, which may be null.
            if (errorDrawableId != 0) {
                Drawable drawable = owner.context.getResources().getDrawable(errorDrawableId);
                target.onBitmapFailed(drawable);
            } else {
                target.onBitmapFailed(errorDrawable);
            }
        }
    }
}
