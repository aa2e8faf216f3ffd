package com.elbebex.webview.js.support;

import com.belvodor.log.Logger;
import com.elbebex.webview.WkWebView;
import com.elbebex.webview.event.EventBridgeRegistry;
import com.elbebex.webview.util.JsMessageParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * Runs a page's call on the native object it names: the web view's tag "jsi:" + obj, else the
 * object registered under obj in EventBridgeRegistry. The method is the public one named func
 * that takes as many parameters as the call gives; each argument is converted to its parameter's
 * type (String, int, long, double, boolean, JSONObject, JSONArray). Returns the method's result,
 * or null when nothing matched.
 */
public class JsBridge {

    public Object invoke(WkWebView webView, JsMessageParser.JsMessage msg) {
        if (webView == null || msg == null) {
            return null;
        }
        Object target = webView.getTag("jsi:" + msg.obj);
        if (target == null) {
            target = EventBridgeRegistry.get(msg.obj);
        }
        if (target == null) {
            return null;
        }
        for (Method method : target.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(msg.func) || types.length != msg.args.length()) {
                continue;
            }
            try {
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    values[i] = convert(msg.args.opt(i), types[i]);
                }
                return method.invoke(target, values);
            } catch (Exception e) {
                Logger.error(e);
                return null;
            }
        }
        return null;
    }

    private static Object convert(Object value, Class<?> type) throws Exception {
        if (value == null || value == JSONObject.NULL) {
            return type.isPrimitive() ? convert("0", type) : null;
        }
        String text = value.toString();
        if (type == String.class || type == Object.class) {
            return type == Object.class ? value : text;
        } else if (type == int.class || type == Integer.class) {
            return (int) Double.parseDouble(text);
        } else if (type == long.class || type == Long.class) {
            return (long) Double.parseDouble(text);
        } else if (type == double.class || type == Double.class) {
            return Double.parseDouble(text);
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.parseBoolean(text);
        } else if (type == JSONObject.class) {
            return value instanceof JSONObject ? value : new JSONObject(text);
        } else if (type == JSONArray.class) {
            return value instanceof JSONArray ? value : new JSONArray(text);
        }
        return value;
    }
}
