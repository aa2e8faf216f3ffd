/*
 * Turns a filter config's text into JSON and then into the list of its entries, so callers can
 * chain read(toJson(text)); bad or missing input gives null or an empty list, not an error.
 */
package com.elbebex.webview.util.filter;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the "list" array of a filter config such as {"list": ["a.example", "b.example"]}.
 */
class ConfigList {

    /**
     * Null for null or empty text and for text that is not a JSON object.
     */
    static JSONObject toJson(String config) {
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        try {
            return new JSONObject(config);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null config or missing list gives an empty list; empty strings are skipped and order is
     * kept.
     */
    static List<String> read(JSONObject config) {
        List<String> list = new ArrayList<>();
        JSONArray array = config == null ? null : config.optJSONArray("list");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String item = array.optString(i);
                if (!TextUtils.isEmpty(item)) {
                    list.add(item);
                }
            }
        }
        return list;
    }
}
