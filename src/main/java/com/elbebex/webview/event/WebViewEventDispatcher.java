/*
 * Keeps WebViewEventListener objects keyed by their hash code and fans each event out to all of
 * them. addListener and removeListener edit the map, and dispatchEvent walks a copy so listeners
 * may change the map while they are being called.
 */
package com.elbebex.webview.event;

import com.belvodor.log.Logger;
import com.elbebex.webview.core.WebViewModule;
import com.elbebex.webview.event.model.WebViewEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WebViewEventDispatcher extends WebViewModule {
    /**
     * 是否触发事件
     */
    private boolean enabled = true;

    private Map<Integer, WebViewEventListener> listeners = new HashMap<Integer, WebViewEventListener>();

    public WebViewEventDispatcher() {
    }

    /**
     * 增加监听类
     */
    public int addListener(WebViewEventListener listener) {
        // Returns 0 when the listener is null or dispatch is disabled; a listener whose hashCode
        // equals an existing key replaces that entry.
        int hashcode = 0;
        if (enabled && null != listener) {
            hashcode = listener.hashCode();
            listeners.put(hashcode, listener);
        }
        return hashcode;
    }

    /**
     * 去除监听类
     */
    public void removeListener(WebViewEventListener listener) {
        if (null != listener) {
            removeListener(listener.hashCode());
        }
    }

    /**
     * 去除监听类
     */
    public void removeListener(int hashcode) {
        if (listeners.containsKey(hashcode)) {
            listeners.remove(hashcode);
        }
    }

    /**
     * 分发事件
     */
    public void dispatchEvent(WebViewEvent data) {
        if (enabled && !listeners.isEmpty()) {
            // Iterating a copy means a listener that adds or removes listeners inside onEvent
            // cannot cause a ConcurrentModificationException; call order follows HashMap order,
            // not registration order.
            Map<Integer, WebViewEventListener> tempMap = new HashMap<Integer, WebViewEventListener>(listeners);
            Iterator<Map.Entry<Integer, WebViewEventListener>> iterator = tempMap.entrySet().iterator();
            while (iterator != null && iterator.hasNext()) {
                try {
                    WebViewEventListener listener = iterator.next().getValue();
                    listener.onEvent(data);
                } catch (Throwable e) {
                    Logger.error(e);
                }
            }
            tempMap.clear();
        }
    }
}
