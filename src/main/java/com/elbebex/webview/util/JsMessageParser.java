package com.elbebex.webview.util;

import com.belvodor.log.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the JSON a page sends after "__jsi:": {"obj": "wifikey", "func": "newsCommand",
 * "args": [...]}. obj names the page-side object (default "wifikey"), func its method, args the
 * parameters in order.
 */
public class JsMessageParser {

    public static class JsMessage {
        public String obj;
        public String func;
        public JSONArray args;
    }

    /**
     * Null for text that is no JSON object or has no func.
     */
    public static JsMessage parse(String json) {
        try {
            JSONObject data = new JSONObject(json);
            JsMessage msg = new JsMessage();
            msg.obj = data.optString("obj", "wifikey");
            msg.func = data.optString("func", null);
            msg.args = data.optJSONArray("args");
            if (msg.args == null) {
                msg.args = new JSONArray();
            }
            return msg.func == null ? null : msg;
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }
}
