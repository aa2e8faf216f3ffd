/*
 * Collects one image request's settings through chained setters. into turns them into RequestData
 * and a cache key. It first cancels any earlier request on the same target, answers from the
 * memory cache when it can, and otherwise shows the placeholder and submits an action to
 * ImageManager. A request with neither a uri nor a resource id fails at once without loading.
 */
package com.elbebex.core.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes one image request; {@code into} starts it.
 */
public class RequestBuilder {
    private final ImageManager manager;
    private final String uri;
    private final int resourceId;
    /**
     * Defaults to the manager's context; it resolves placeholder and error drawables.
     */
    private Context context;
    private Object tag;
    private int targetWidth;
    private int targetHeight;
    private boolean centerCrop;
    private boolean centerInside;
    private boolean onlyScaleDown;
    private boolean noFade;
    private Bitmap.Config config;
    /**
     * Created on the first transform call; null means no transformations.
     */
    private List<Transformation2> transformations;
    private int placeholderResId;
    private int errorResId;

    RequestBuilder(ImageManager manager, String uri, int resourceId) {
        this.manager = manager;
        this.uri = uri;
        this.resourceId = resourceId;
        this.context = manager.context;
    }

    /**
     * The context whose resources give the placeholder and error images.
     */
    public RequestBuilder context(Context context) {
        if (context != null) {
            this.context = context;
        }
        return this;
    }

    public RequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestBuilder transform(Transformation2 transformation) {
        if (transformations == null) {
            transformations = new ArrayList<Transformation2>(2);
        }
        transformations.add(transformation);
        return this;
    }

    /**
     * A side of 0 is left free; with one side 0, shaping scales uniformly by the other.
     */
    public RequestBuilder resize(int targetWidth, int targetHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        return this;
    }

    /**
     * centerCrop and centerInside exclude each other, so the last call wins.
     */
    public RequestBuilder centerCrop() {
        centerCrop = true;
        centerInside = false;
        return this;
    }

    public RequestBuilder centerInside() {
        centerInside = true;
        centerCrop = false;
        return this;
    }

    /**
     * Only shrinks images larger than the resize size; smaller ones keep their size.
     */
    public RequestBuilder onlyScaleDown() {
        onlyScaleDown = true;
        return this;
    }

    /**
     * null keeps BitmapFactory's default config.
     */
    public RequestBuilder config(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    public RequestBuilder noFade() {
        noFade = true;
        return this;
    }

    public RequestBuilder placeholder(int resId) {
        placeholderResId = resId;
        return this;
    }

    public RequestBuilder error(int resId) {
        errorResId = resId;
        return this;
    }

    public void into(ImageView target) {
        into(target, null);
    }

    public void into(ImageView target, Callback callback) {
        manager.cancelExistingRequest(target);
        // An empty request shows the error image, or the placeholder if no error image is set, and
        // reports failure without submitting anything.
        if (isEmpty()) {
            Drawable error = getDrawable(errorResId != 0 ? errorResId : placeholderResId);
            if (error != null) {
                target.setImageDrawable(error);
            }
            if (callback != null) {
                callback.onLoadFailed();
            }
            return;
        }
        RequestData data = createRequest();
        String key = data.createKey();
        Bitmap cached = manager.quickMemoryCacheCheck(key);
        // A cache hit is shown directly: no placeholder, no fade, and the callback runs before
        // into returns.
        if (cached != null) {
            target.setImageBitmap(cached);
            if (callback != null) {
                callback.onLoadSuccess();
            }
            return;
        }
        // With no placeholder the view keeps whatever it showed until the load completes.
        if (placeholderResId != 0) {
            target.setImageDrawable(getDrawable(placeholderResId));
        }
        manager.enqueueAndSubmit(new ImageViewAction(manager, target, data, placeholderResId,
                errorResId, key, tag, noFade, callback, context));
    }

    /**
     * The Target path always calls onPrepareLoad, passing null when no placeholder is set; an
     * empty request passes the error drawable, or null, with no fallback to the placeholder.
     */
    public void into(Target target) {
        manager.cancelExistingRequest(target);
        if (isEmpty()) {
            target.onBitmapFailed(getDrawable(errorResId));
            return;
        }
        RequestData data = createRequest();
        String key = data.createKey();
        Bitmap cached = manager.quickMemoryCacheCheck(key);
        if (cached != null) {
            target.onBitmapLoaded(cached, ImageManager.Source.MEMORY);
            return;
        }
        target.onPrepareLoad(getDrawable(placeholderResId));
        manager.enqueueAndSubmit(new TargetAction(manager, target, data, placeholderResId,
                errorResId, null, key, tag, errorResId));
    }

    private boolean isEmpty() {
        // Empty means a null or empty uri together with resource id 0.
        return TextUtils.isEmpty(uri) && resourceId == 0;
    }

    private Drawable getDrawable(int resId) {
        // Id 0 gives null instead of a resource lookup.
        return resId != 0 ? context.getResources().getDrawable(resId) : null;
    }

    private RequestData createRequest() {
        // Priority is always NORMAL here.
        return new RequestData(uri, resourceId, targetWidth, targetHeight, centerCrop,
                centerInside, onlyScaleDown, config, transformations,
                ImageManager.Priority.NORMAL);
    }
}
