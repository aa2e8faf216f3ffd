/*
 * Static helpers that read the debug flag from DualConfig, check whether collections, maps and
 * arrays are null or empty, and close resources while swallowing any Throwable thrown by close.
 */
package com.elbebex.feed.core.util;

import android.database.Cursor;

import com.elbebex.feed.core.config.DualConfig;

import java.io.Closeable;
import java.util.Collection;
import java.util.Map;

public class CommonUtils {

    public static boolean isDebugMode() {
        // Reads the boolean key "debug", falling back to false when the key is absent.
        return DualConfig.getInstance().getBoolean("debug", false);
    }

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.size() == 0;
    }

    public static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    // returns false only when closing failed; a null argument counts as success
    public static boolean closeQuietly(Closeable obj) {
        boolean closed = true;
        if (obj != null) {
            try {
                obj.close();
            } catch (Throwable t) {
                closed = false;
            }
        }

        return closed;
    }

    /**
     * Same contract as the Closeable overload, for Cursor arguments.
     */
    public static boolean closeQuietly(Cursor obj) {
        boolean closed = true;
        if (obj != null) {
            try {
                obj.close();
            } catch (Throwable t) {
                closed = false;
            }
        }

        return closed;
    }

}
