/*
 * Holds one request's settings, fixed at construction; the worker in ImageManager reads them and
 * the memory-cache key is derived from them. hasSize tells whether any resize was asked for.
 * createKey writes every setting that changes the resulting bitmap, one per line.
 */
package com.elbebex.core.image.loader;

import android.graphics.Bitmap;

import java.util.List;

/**
 * What to load and how to shape it; built by {@link RequestBuilder}.
 */
final class RequestData {
    final String uri;
    final int resourceId;
    final int targetWidth;
    final int targetHeight;
    final boolean centerCrop;
    final boolean centerInside;
    final boolean onlyScaleDown;
    final Bitmap.Config config;
    final List<Transformation2> transformations;
    final ImageManager.Priority priority;

    RequestData(String uri, int resourceId, int targetWidth, int targetHeight,
            boolean centerCrop, boolean centerInside, boolean onlyScaleDown,
            Bitmap.Config config, List<Transformation2> transformations,
            ImageManager.Priority priority) {
        this.uri = uri;
        this.resourceId = resourceId;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.centerCrop = centerCrop;
        this.centerInside = centerInside;
        this.onlyScaleDown = onlyScaleDown;
        this.config = config;
        this.transformations = transformations;
        this.priority = priority;
    }

    /**
     * True when either side is positive; decoding and shaping skip all size handling otherwise.
     */
    boolean hasSize() {
        return targetWidth > 0 || targetHeight > 0;
    }

    /**
     * Example: resource 17 resized to 100x0 with centerCrop gives
     * "res:17\nresize:100x0\ncenterCrop\n". A uri, when present, replaces the resource part.
     */
    String createKey() {
        StringBuilder builder = new StringBuilder();
        if (uri != null) {
            builder.append(uri);
        } else {
            builder.append("res:").append(resourceId);
        }
        builder.append('\n');
        if (hasSize()) {
            builder.append("resize:").append(targetWidth).append('x').append(targetHeight)
                    .append('\n');
        }
        // RequestBuilder never sets both flags, so the else-if loses nothing.
        if (centerCrop) {
            builder.append("centerCrop\n");
        } else if (centerInside) {
            builder.append("centerInside\n");
        }
        if (onlyScaleDown) {
            builder.append("onlyScaleDown\n");
        }
        if (config != null) {
            builder.append(config).append('\n');
        }
        if (transformations != null) {
            for (Transformation2 transformation : transformations) {
                // Keys are appended in list order, so the same transformations in another order
                // give another cache key.
                builder.append(transformation.key()).append('\n');
            }
        }
        return builder.toString();
    }
}
