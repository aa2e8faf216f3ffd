package com.belvodor.core;

import android.os.SystemClock;

import com.belvodor.log.Logger;

/**
 * Measures one named step and logs how long it took.
 */
public class Stopwatch {
    private final String name;
    private long startTime;

    public Stopwatch(String name) {
        this.name = name;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    /** Logs and returns the milliseconds since start. */
    public long stop() {
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        Logger.debug("%s took %d ms", name, elapsed);
        return elapsed;
    }
}
