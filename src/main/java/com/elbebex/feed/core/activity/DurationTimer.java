/*
 * Sums elapsed wall-clock milliseconds over start/stop pairs and reports the total in whole
 * seconds.
 */
package com.elbebex.feed.core.activity;

public class DurationTimer {
    private long mStartTime;
    private long mTotalDuration;

    public void start() {
        mStartTime = System.currentTimeMillis();
    }

    public void stop() {
        long startDuration = System.currentTimeMillis() - mStartTime;
        // A stop with no prior start sees mStartTime 0 and adds nothing; a clock that moved
        // backward gives a non-positive span, which is also skipped.
        if (startDuration > 0 && mStartTime > 0) {
            mTotalDuration += startDuration;
        }
        mStartTime = 0;
    }

    public long getSeconds() {
        // Integer division truncates, e.g. 2999 ms reports 2.
        return mTotalDuration / 1000;
    }

    public void add(long startDuration) {
        if (startDuration > 0) {
            mTotalDuration += startDuration;
        }
    }

    public void reset() {
        mStartTime = 0;
        mTotalDuration = 0;
    }
}
