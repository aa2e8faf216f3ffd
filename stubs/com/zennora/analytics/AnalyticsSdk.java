// A stand-in for the analytics SDK's AnalyticsSdk (com.zennora.analytics): events are logged only.
package com.zennora.analytics;

import android.util.Log;

import java.util.Map;

public class AnalyticsSdk {
    private static final String TAG = "AnalyticsSdk";

    public static void onEvent(String eventId) {
        Log.d(TAG, eventId);
    }

    public static void onEvent(String eventId, Map<String, String> params) {
        Log.d(TAG, eventId + " " + params);
    }
}
