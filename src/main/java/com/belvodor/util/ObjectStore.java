/*
 * Process-wide map guarded by the class lock; a missing key and a stored null both read back as
 * null, and a put replaces any earlier value.
 */
package com.belvodor.util;

import java.util.HashMap;

public class ObjectStore {

    private static HashMap<String, Object> store = new HashMap<String, Object>();

    public synchronized static Object getObject(String key) {
        Object obj = store.get(key);
        if (obj == null) {
            return null;
        }
        return obj;
    }

    public synchronized static void putObject(String key, Object val) {
        store.put(key, val);
    }

}
