// A stand-in for the analytics SDK's AnalyticsAgent (com.elbebex.analytics): events are logged only.
package com.elbebex.analytics;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Each call writes one debug line under the tag AnalyticsAgent: the event id, then a space and the
 * value, map, array or object if one is given.
 */
public class AnalyticsAgent {
    private static final String TAG = "AnalyticsAgent";
    private static final AnalyticsAgent INSTANCE = new AnalyticsAgent();

    public static AnalyticsAgent getInstance() {
        return INSTANCE;
    }

    public void onEvent(String eventId) {
        Log.d(TAG, eventId);
    }

    public void onEvent(String eventId, String value) {
        Log.d(TAG, eventId + " " + value);
    }

    public void onEvent(String eventId, Map<String, String> params) {
        Log.d(TAG, eventId + " " + params);
    }

    public void onEvent(String eventId, JSONArray array) {
        Log.d(TAG, eventId + " " + array);
    }

    public void onEventValue(String eventId, String value) {
        Log.d(TAG, eventId + " " + value);
    }

    public void onArrayEvent(String eventId, JSONArray array) {
        Log.d(TAG, eventId + " " + array);
    }

    public void onObjectEvent(String eventId, JSONObject object) {
        Log.d(TAG, eventId + " " + object);
    }

    public void onArrayEventAlt(String eventId, JSONArray array) {
        Log.d(TAG, eventId + " " + array);
    }
}
