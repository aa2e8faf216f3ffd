// A stand-in for the TalkingData SDK's TCAgent (com.tendcloud.tenddata): events are logged only.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

/**
 * This stub only logs events and pages; TalkingData's TCAgent sends them to its analytics service.
 */
public class TCAgent {
    private static final String TAG = "TCAgent";

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, eventId + " " + label);
    }

    public static void onPageStart(Context context, String page) {
        Log.d(TAG, "start " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.d(TAG, "end " + page);
    }
}
