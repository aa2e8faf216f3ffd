/*
 * Wraps ImageView loads through ImageLoader so the same image is not requested again while it is
 * loading or after it has loaded. Resource loads remember requestedResId, URL loads without a
 * caller callback compare against the view tag, and URL loads with a callback compare against
 * imageUrl. All three share loadState, which load callbacks set to 1 on success and back to -1 on
 * failure so the next call retries. Setting a null drawable or bitmap resets this state, forcing
 * the next load through.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elbebex.core.image.IdentityTransform;
import com.elbebex.core.image.ImageLoader;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.DimenCache;

public class WkImageView extends ImageView {

    /**
     * Single-attribute array, so hasValue(0) in applyAttributes tells whether android:background
     * was given.
     */
    private static int[] BACKGROUND_ATTRS = new int[]{android.R.attr.background};
    private String imageUrl;
    private int requestedResId;

    // -1: idle or failed, 0: loading, 1: loaded
    private int loadState = -1;

    public WkImageView(Context context, AttributeSet attributeSet,
                       int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        applyAttributes(attributeSet);
    }

    public WkImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyAttributes(attributeSet);
    }

    /**
     * Skips applyAttributes, so this view gets no default padding and keeps the platform's scale
     * type. A resid of 0 clears the background, and a negative resid leaves it alone.
     */
    public WkImageView(Context context, int resid) {
        super(context);
        if (resid >= 0) {
            setBackgroundResource(resid);
        }
    }

    public WkImageView(Context context) {
        super(context);
        applyAttributes(null);
    }

    private void applyAttributes(AttributeSet attributeSet) {
        TypedArray typedArray = null;
        if (attributeSet != null) {
            typedArray = getContext().obtainStyledAttributes(attributeSet,
                    BACKGROUND_ATTRS);
        }
        // A background given in XML is kept as is; otherwise the default image background and
        // padding are applied. The array is recycled on both paths.
        if (typedArray != null && typedArray.hasValue(0)) {
            typedArray.recycle();
        } else {
            if (typedArray != null) {
                typedArray.recycle();
            }
            setBackgroundResource(FeedResources.Drawable2.feed_image_bg);
            int dimensionInt = DimenCache.getDimensionInt(getContext(),
                    FeedResources.Dimen.feed_padding_imageview);
            setPadding(dimensionInt, dimensionInt, dimensionInt, dimensionInt);
        }
        setScaleType(ScaleType.FIT_XY);
    }

    public void setPlaceHolderResId(int resId) {
        if (resId >= 0) {
            setBackgroundResource(resId);
        }
    }

    /**
     * Clears every piece of dedup state, so the skip check of each loader fails and the next
     * request goes through.
     */
    private void resetState() {
        setTag(null);
        imageUrl = null;
        requestedResId = -1;
        loadState = -1;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable == null) {
            resetState();
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            resetState();
        }
        super.setImageBitmap(bitmap);
    }

    public void setImagePath(int resId) {
        loadImageRes(resId, null);
    }

    public void setImagePath(String url) {
        loadImageWithOptions(url, null, 0, 0);
    }

    public void loadImage(String url, int width, int height) {
        loadImageWithOptions(url, null, width, height);
    }

    public void loadImageRes(int resId, IdentityTransform trans) {
        // Zero and negative ids are ignored.
        if (resId <= 0) {
            return;
        }

        // Loads when nothing was requested yet, when the id changed, or when the last attempt
        // failed or was reset. For example, asking twice for the same id while loadState is 0 or 1
        // does nothing.
        if (requestedResId <= 0 || requestedResId != resId
                || loadState == -1) {
            ImageLoader.loadResourceWithTransform(getContext(), resId, this,
                    new com.elbebex.core.image.LoadCallback() {

                        @Override
                        public void onLoadSuccess() {
                            loadState = 1;
                        }

                        @Override
                        public void onLoadFailed() {
                            loadState = -1;
                        }
                    }, trans);

            requestedResId = resId;
            loadState = 0;
        }

    }

    public void loadImageWithCallback(String url, int width, int height, LoadCallback callback) {
        loadImageWithOptionsAndCallback(url, null, width, height, callback);
    }

    public void loadImageWithOptions(String url, IdentityTransform trans,
                                     int width, int height) {

        // Also ignores URLs made only of whitespace.
        if (TextUtils.isEmpty(url) || url.trim().length() == 0) {
            return;
        }

        // The tag holds the last requested URL and is set before the load starts, so a repeat call
        // during loading is skipped.
        if (getTag() == null || !url.equals(getTag()) || loadState == -1) {

            setTag(url);
            ImageLoader.loadUrlFull(getContext(), url, this, new com.elbebex.core.image.LoadCallback() {

                @Override
                public void onLoadSuccess() {
                    loadState = 1;
                }

                @Override
                public void onLoadFailed() {
                    loadState = -1;
                }
            }, trans, width, height);
            // Recorded here as well, so loadImageWithOptionsAndCallback treats this URL as
            // current.
            imageUrl = url;
            loadState = 0;
        }
    }

    public void loadImageWithOptionsAndCallback(String url, IdentityTransform trans,
                                     int width, int height, final LoadCallback callback) {

        // Unlike loadImageWithOptions, whitespace-only URLs pass this check, and dedup compares
        // imageUrl rather than the tag.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (TextUtils.isEmpty(imageUrl) || !imageUrl.equals(url) || loadState == -1) {
            imageUrl = url;
            loadState = 0;
            // This loader also passes the default image background resource to ImageLoader, and it
            // notifies the caller's callback before updating loadState.
            ImageLoader.loadUrlWithError(getContext(), url, this, new com.elbebex.core.image.LoadCallback() {

                @Override
                public void onLoadSuccess() {

                    if (callback != null) {
                        callback.onSuccess(imageUrl);
                    }
                    loadState = 1;
                }

                @Override
                public void onLoadFailed() {
                    if (callback != null) {
                        callback.onFailure();
                    }
                    loadState = -1;
                }
            }, trans, width, height, FeedResources.Drawable2.feed_image_bg);
        }
    }

    /**
     * Caller-side result hooks for loadImageWithCallback; onSuccess receives the imageUrl field as
     * it stands when the load finishes.
     */
    public interface LoadCallback {
        void onSuccess(String url);
        void onFailure();
    }
}
