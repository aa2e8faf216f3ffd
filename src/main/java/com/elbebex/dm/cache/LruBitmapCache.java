package com.elbebex.dm.cache;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A memory cache for bitmaps.
 */
public class LruBitmapCache {

    /**
     * Access order means iteration starts at the least recently read or written entry. get moves
     * an entry to the end, but containsKey does not.
     */
    private Map<String, Bitmap> cache = Collections.synchronizedMap(
            new LinkedHashMap<String, Bitmap>(10, 1.5f, true));// Last argument true for LRU ordering
    private long size = 0;// current allocated size
    private long limit = 1000000;// max memory in bytes

    public LruBitmapCache() {
        // Use 10% of the max heap size as the default
        setLimit(Runtime.getRuntime().maxMemory() / 10);
    }

    public void setLimit(long new_limit) {
        limit = new_limit;
    }

    public Bitmap get(String key) {
        Bitmap bitmap = null;
        try {
            if (!cache.containsKey(key)) {
                return null;
            }
            bitmap = cache.get(key);
        } catch (NullPointerException ex) {
        }
        return bitmap;
    }

    public void put(String key, Bitmap bitmap) {
        try {
            if (cache.containsKey(key)) {
                // Subtracts the replaced bitmap first so re-putting a key is not counted twice.
                size -= sizeOf(cache.get(key));
            }
            cache.put(key, bitmap);
            size += sizeOf(bitmap);

            trimToSize();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Remove the eldest (least used) items first.
     */
    private void trimToSize() {
        if (size <= limit) {
            return;
        }

        synchronized (cache) {
            Iterator<Map.Entry<String, Bitmap>> iter = cache.entrySet().iterator(); // Least-recently-used iterator
            while (iter.hasNext()) {
                Map.Entry<String, Bitmap> entry = iter.next();
                size -= sizeOf(entry.getValue());
                iter.remove();
                // Stops as soon as the total fits. A single bitmap larger than the limit evicts
                // everything, itself included.
                if (size <= limit)
                    break;
            }
        }
    }

    private long sizeOf(Bitmap bitmap) {
        if (null == bitmap) {
            return 0;
        }
        // For example, a 100x100 ARGB_8888 bitmap has 400 row bytes times 100 rows, which is 40000
        // bytes.
        return bitmap.getRowBytes() * bitmap.getHeight();// Returns the minimum number of bytes that can be used to store this bitmap's pixels.
    }

}
