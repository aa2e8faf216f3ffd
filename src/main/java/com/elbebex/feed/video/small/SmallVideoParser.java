/*
 * Turns a fetch response string into a SmallVideoModel. Gson maps the fields, then the same string
 * is parsed again with org.json so the "customInfo" object can be attached. Empty input, a null
 * Gson result or any exception gives null, and exceptions are logged.
 */
package com.elbebex.feed.video.small;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.elbebex.feed.core.util.FeedLog;

import org.json.JSONObject;

public class SmallVideoParser {

    public static SmallVideoModel parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        SmallVideoModel model = null;
        try {
            model = new Gson().fromJson(json, SmallVideoModel.class);
            if (model!=null){
                JSONObject object =  new JSONObject(json);
                // optJSONObject gives null when the key is absent or is not an object, so
                // customInfo may be null.
                model.setCustomInfo(object.optJSONObject("customInfo"));
            }
        } catch (Exception e) {
            FeedLog.error(e);
            model = null;
        }
        return model;
    }
}
