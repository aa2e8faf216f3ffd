package com.elbebex.webview.event;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Native objects a page may call by name through the JS bridge when its web view has no tag of
 * that name. The latest registration of a name wins.
 */
public class EventBridgeRegistry {
    private static final Map<String, Object> objects = new ConcurrentHashMap<>();

    public static void register(String name, Object object) {
        objects.put(name, object);
    }

    public static Object get(String name) {
        return objects.get(name);
    }

    public static void unregister(Object object) {
        Iterator<Map.Entry<String, Object>> it = objects.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == object) {
                it.remove();
            }
        }
    }
}
