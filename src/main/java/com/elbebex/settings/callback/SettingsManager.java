/*
 * Holds one StatusCallback in a lazily built singleton and hands each status from updateState to
 * it later, on the main thread; register replaces any earlier callback.
 */
package com.elbebex.settings.callback;

import android.os.Handler;
import android.os.Looper;

/**
 * Passes a settings status (0 = the user changed) to the one registered StatusCallback, on the
 * main thread.
 */
public class SettingsManager {

    private static SettingsManager instance;

    /**
     * Tied to the main looper, so callbacks run on the UI thread whatever thread calls
     * updateState.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private StatusCallback callback;

    public static synchronized SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    public synchronized void register(StatusCallback callback) {
        this.callback = callback;
    }

    public synchronized void unregister() {
        callback = null;
    }

    public void updateState(final int status) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                StatusCallback cb;
                // Read under the register lock when the post runs, not when it is posted, so a
                // status posted before unregister is dropped.
                synchronized (SettingsManager.this) {
                    cb = callback;
                }
                if (cb != null) {
                    cb.onStatusChanged(status);
                }
            }
        });
    }
}
