package com.elbebex.feed.core.layout;

import android.content.Context;
import android.util.SparseArray;

public class DimenCache {

    private static SparseArray<Float> cache = new SparseArray<Float>();

    /**
     * Cached per resource id for the process lifetime. The int variant adds 0.5 so its cast rounds
     * to nearest, e.g. 12.6 becomes 13.
     */
    public static float getDimension(Context context, int resId) {
        Float value = cache.get(resId);
        if (value == null) {
            value = Float.valueOf(context.getResources().getDimension(resId));
            cache.put(resId, value);
        }
        return value.floatValue();
    }

    public static int getDimensionInt(Context context, int resId) {
        return (int) (getDimension(context, resId) + 0.5f);
    }
}
