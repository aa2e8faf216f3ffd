/*
 * Relays events of type EVENT_JS_REGISTER_JAVE_EVENT to callbacks subscribed by name. The
 * constructor registers the bridge under "eventBridge" and creates an empty subscription list.
 * onEvent keeps only that one event code, and dispatchEvent reads the "type" entry of the event's
 * Map payload and offers it to every subscription, which calls back on an exact match or on "*".
 * subscribe hands out increasing string ids that unsubscribe later matches, and destroy empties
 * the list.
 */
package com.elbebex.webview.event;

import com.elbebex.webview.WkWebView;
import com.elbebex.webview.core.plugin.WebViewPlugin;
import com.elbebex.webview.event.model.WebViewEvent;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class JsEventBridge extends WebViewPlugin {
    /**
     * Copy-on-write list, so dispatch iterates a snapshot and a callback may subscribe or
     * unsubscribe while events are being delivered without disturbing the loop.
     */
    private Collection<Subscription> subscriptions;
    /**
     * Source of subscription ids, counted up from 0 and never reused within one bridge.
     */
    private AtomicLong callback;

    public JsEventBridge(WkWebView webView) {
        super(webView);
        EventBridgeRegistry.register("eventBridge", this);
        callback = new AtomicLong(0);
        subscriptions = new CopyOnWriteArrayList<Subscription>();
    }

    @Override
    public void onEvent(WebViewEvent event) {
        super.onEvent(event);
        if (event.getType() == WebViewEvent.EVENT_JS_REGISTER_JAVE_EVENT) {
            dispatchEvent(event);
        }
    }

    private void dispatchEvent(WebViewEvent event) {
        // The payload must be a Map; an event whose "type" entry is missing or null is dropped
        // without reaching any subscriber.
        String type = (String) ((Map) event.getExtra()).get("type");
        if (type != null) {
            Iterator iterator = subscriptions.iterator();
            while (iterator.hasNext()) {
                Subscription subscription = (Subscription) iterator.next();
                subscription.deliver(type, event);
            }
        }
    }

    public String subscribe(String type, EventCallback callback) {
        // Ids are decimal strings: the first call returns "0", the next "1", and so on;
        // subscribing the same callback twice gives it two separate ids.
        String id = this.callback.getAndIncrement() + "";
        subscriptions.add(new Subscription(id, type, callback));
        return id;
    }

    public void unsubscribe(Object callback) {
        Iterator iterator = subscriptions.iterator();
        while (iterator.hasNext()) {
            Subscription subscription = (Subscription) iterator.next();
            // Match uses equals on the String id, so the argument must be the String that
            // subscribe returned; only the first match is removed.
            if (subscription.getId().equals(callback)) {
                subscriptions.remove(subscription);
                break;
            }
        }
    }

    public void clearSubscriptions() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        clearSubscriptions();
    }

    public class Subscription {
        private Object id;
        private String type;
        private EventCallback callback;

        public Subscription(Object id, String type, EventCallback callback) {
            this.id = id;
            this.type = type;
            this.callback = callback;
        }

        public void deliver(String event, Object params) {
            // "*" 表示订阅全部事件
            if (type.equals("*") || type.equals(event)) {
                callback.onEvent(event, params);
            }
        }

        public Object getId() {
            return id;
        }
    }

    public interface EventCallback {
        void onEvent(String event, Object params);
    }
}
