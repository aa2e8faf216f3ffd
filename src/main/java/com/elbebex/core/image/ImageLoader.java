/*
 * Provides static entry points that build ImageManager requests for URLs or drawable resources.
 * The overloads funnel into four workers: loadUrlFull, loadUrlWithError, loadResourceFull and
 * loadUrlIntoTarget. An empty URL or a non-positive resource id ends the call early, reporting
 * onLoadFailed when a callback is given. Requests into an ImageView are tagged with the
 * application context, while Target requests carry no tag. A width or height of 0 means no
 * resizing.
 */
package com.elbebex.core.image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.belvodor.app.AppInfo;
import com.elbebex.core.image.loader.ImageManager;
import com.elbebex.core.image.loader.RequestBuilder;
import com.elbebex.core.image.loader.Target;

public class ImageLoader {
    /**
     * Passes 0 for both sizes, so the resource loads unresized with no callback or transform.
     */
    public static void loadResource(Context ctx, int resId, ImageView imageView) {
        loadResourceSized(ctx, resId, imageView, 0, 0);
    }

    public static void loadResourceSized(Context ctx, int resId, ImageView imageView,
            int targetWidth, int targetHeight) {
        loadResourceFull(ctx, resId, imageView, null, null, targetWidth, targetHeight);
    }

    public static void loadUrl(Context ctx, String url, ImageTarget target) {
        loadUrlIntoTarget(ctx, url, target, null, 0, 0);
    }

    public static void loadUrlSized(Context ctx, String url, ImageTarget target,
            int targetWidth, int targetHeight) {
        loadUrlIntoTarget(ctx, url, target, null, targetWidth, targetHeight);
    }

    public static void loadUrlInto(Context ctx, String url, ImageView imageView,
            LoadCallback callback, int targetWidth, int targetHeight) {
        loadUrlFull(ctx, url, imageView, callback, null, targetWidth, targetHeight);
    }

    public static void loadUrlWithTransform(Context ctx, String url, ImageView imageView,
            LoadCallback callback, IdentityTransform transform) {
        loadUrlFull(ctx, url, imageView, callback, transform, 0, 0);
    }

    /**
     * The placeholder id is handed to builder.error through loadUrlWithError.
     */
    public static void loadUrlWithPlaceholder(Context ctx, String url,
            ImageView imageView, IdentityTransform transform, int placeholderResId) {
        loadUrlWithError(ctx, url, imageView, null, transform, 0, 0, placeholderResId);
    }

    public static void loadUrlFull(Context ctx, String url, ImageView imageView,
            LoadCallback callback, IdentityTransform transform, int targetWidth, int targetHeight) {
        if (TextUtils.isEmpty(url)) {
            // url can not be empty
            if (callback != null) {
                callback.onLoadFailed();
            }
            return;
        }
        RequestBuilder builder = ImageManager.get(ctx).load(url)
                .tag(AppInfo.getAppContext());
        if (transform != null) {
            builder.transform(transform);
        }
        // Both sizes must be positive: 100 by 0 loads unresized. URL requests are centre-cropped
        // to the size, while resource requests are only resized.
        if (targetWidth > 0 && targetHeight > 0) {
            builder.centerCrop().resize(targetWidth, targetHeight);
        }

        builder.into(imageView, callback);
    }

    public static void loadUrlWithError(Context ctx, String url, ImageView imageView,
            LoadCallback callback, IdentityTransform transform, int targetWidth, int targetHeight,
            int errorResId) {
        if (TextUtils.isEmpty(url)) {
            // url can not be empty
            if (callback != null) {
                callback.onLoadFailed();
            }
            return;
        }
        RequestBuilder builder = ImageManager.get(ctx).load(url)
                .tag(AppInfo.getAppContext());
        if (transform != null) {
            builder.transform(transform);
        }
        if (targetWidth > 0 && targetHeight > 0) {
            builder.centerCrop().resize(targetWidth, targetHeight);
        }
        builder.error(errorResId);
        builder.into(imageView, callback);
    }

    public static void loadResourceWithTransform(Context ctx, int resId, ImageView imageView,
            LoadCallback callback, IdentityTransform transform) {
        loadResourceFull(ctx, resId, imageView, callback, transform, 0, 0);
    }

    public static void loadResourceFull(Context ctx, int resId, ImageView imageView,
            LoadCallback callback, IdentityTransform transform, int targetWidth, int targetHeight) {
        // Resource ids of 0 or below are rejected before any request is built.
        if (resId <= 0) {
            if (callback != null) {
                callback.onLoadFailed();
            }
            return;
        }
        RequestBuilder builder = ImageManager.get(ctx).load(resId)
                .tag(AppInfo.getAppContext());
        if (transform != null) {
            builder.transform(transform);
        }
        if (targetWidth > 0 && targetHeight > 0) {
            builder.resize(targetWidth, targetHeight);
        }
        builder.into(imageView, callback);
    }

    public static void loadUrlIntoTarget(Context ctx, String url, Target target,
            IdentityTransform transform, int targetWidth, int targetHeight) {
        // An empty URL returns silently, and the target receives no callback.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        RequestBuilder builder = ImageManager.get(ctx).load(url);
        if (transform != null) {
            builder.transform(transform);
        }
        if (targetWidth > 0 && targetHeight > 0) {
            builder.resize(targetWidth, targetHeight);
        }
        builder.into(target);
    }

    /**
     * Delegates cancellation of all requests to the manager for this context.
     */
    public static void cancelAll(Context context) {
        ImageManager.get(context).cancelAll();
    }
}
