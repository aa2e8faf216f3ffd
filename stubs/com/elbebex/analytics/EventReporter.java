// A stand-in for the analytics SDK's EventReporter (com.elbebex.analytics): events are logged only.
package com.elbebex.analytics;

import android.util.Log;

public class EventReporter {
    private static final String TAG = "EventReporter";
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void track(String eventId) {
        Log.d(TAG, eventId);
    }

    public void onEvent(String eventId, String value) {
        Log.d(TAG, eventId + " " + value);
    }
}
