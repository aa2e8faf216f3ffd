// A stand-in for the analytics SDK's AnalyticsManager (com.elbebex.analytics.manager): start is logged only.
package com.elbebex.analytics.manager;

import android.content.Context;
import android.util.Log;

public class AnalyticsManager {
    private static AnalyticsManager instance;

    public static synchronized AnalyticsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    public void start() {
        Log.d("AnalyticsManager", "start");
    }
}
