package com.elbebex.core;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Map;

/**
 * The params of a request as the text of its "ed" form field. Requests go out plain (see
 * InitHelper.signParams): the text is the params' JSON, and the key is required but not applied.
 */
public class ParamsEncoder {

    public static String encode(Map<String, String> params, String key) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("no encode key");
        }
        return new JSONObject(params).toString();
    }
}
