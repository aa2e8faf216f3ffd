/*
 * Base activity that logs its creation and destruction, paints the status bar with a fixed color
 * on create, and keeps a destroyed flag for subclasses. It also measures foreground time:
 * stayTimer starts on each resume and stops on each pause, so the timer sums every visible
 * stretch.
 */
package com.elbebex.feed.core.activity;

import android.app.Activity;
import android.os.Bundle;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.util.FileLog;

public class BaseActivity extends Activity {
    /**
     * Taken from the runtime class, so each subclass logs under its own simple name.
     */
    protected final String tag = getClass().getSimpleName();
    protected boolean destroyed;
    protected DurationTimer stayTimer = new DurationTimer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FileLog.verbose(tag, "onCreate");
        super.onCreate(savedInstanceState);
        destroyed = false;
        StatusBarUtil.applyStatusBarColor(BaseActivity.this, FeedResources.ColorAndDrawableIds.feed_black);
    }

    @Override
    protected void onResume() {
        stayTimer.start();
        super.onResume();
    }

    @Override
    protected void onPause() {
        stayTimer.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        FileLog.verbose(tag, "onDestroy");
        destroyed = true;
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Any exception from the framework save is logged and dropped, so a failure while saving
        // never propagates out of this callback.
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            FileLog.error(tag, "onSaveInstanceState: " + e);
        }
    }
}
