/*
 * Drives a simulated loading progress bar from one background ticker thread, coordinated through
 * static state. setProgressBar registers the bar and listener; start resets the counter and
 * launches the ticker unless one is already running. finish sets stopped and hides the bar. Every
 * 50 ms the ticker advances a tick, computes 90·sin(π·tick/120), raises the bar on the UI thread
 * and informs the listener. Volatile fields and the synchronized start and exitThread keep the UI
 * and ticker threads in step.
 */
package com.elbebex.feed.core.layout;

import android.view.View;
import android.widget.ProgressBar;

public class ProgressHelper {

    /**
     * onProgress is called on the ticker thread, not the UI thread.
     */
    public static abstract class ProgressListener {

        public void onProgress(int progress) {

        }
    }

    private static volatile ProgressBar progressBar;
    private static volatile ProgressListener listener;

    /**
     * Tick counter; start() sets it back to 0, which makes a live ticker restart its curve instead
     * of exiting.
     */
    private static volatile int progress = 0;
    private static volatile boolean running = false;
    private static volatile boolean stopped = false;

    private static void reset() {
        progress = 0;
        stopped = false;
    }

    private static synchronized boolean exitThread() {
        // A reset since the last check leaves progress at 0 with stopped cleared, so keep ticking.
        if (stopped || progress != 0) {
            // Clearing both flags lets the next start() launch a fresh thread.
            running = false;
            stopped = false;
            return true;
        }
        return false;
    }

    private static void startProgressThread() {
        // The running flag makes repeated start() calls reuse the live ticker instead of spawning
        // a second one.
        if (!running) {
            running = true;

            new Thread() {

                @Override
                public void run() {
                    progress = 0;
                    int value = 0;
                    // Ticks while not stopped, value below 90 and tick at most 60; once that
                    // fails, exitThread decides. The value first reaches 90 at tick 56
                    // (90·0.9945+0.5 = 90.0), about 2.8 s in.
                    while ((!stopped && value < 90 && progress <= 60) || !exitThread()) {

                        try {
                            sleep(50);
                        } catch (InterruptedException e) {
                        }

                        progress++;
                        // Adding 0.5 rounds to nearest; for example, tick 20 gives 90·sin(π/6) =
                        // 45.
                        value = (int) (90f * Math.sin(Math.PI / 120f * progress) + 0.5f);

                        if (listener != null && progressBar != null) {
                            try {
                                final int v = value;
                                // Views may only be touched on the UI thread, so the update is
                                // posted; the field is re-checked there because it can change
                                // before the Runnable runs.
                                progressBar.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (progressBar != null) {
                                            int pre = progressBar.getProgress();
                                            // The bar never moves backwards, so after a restart it
                                            // holds its higher value until the curve catches up.
                                            if (v > pre) {
                                                progressBar.setProgress(v);
                                            }
                                        }
                                    }
                                });
                                listener.onProgress(value);
                            } catch (Exception e) {
                                // ignore
                            }
                        }
                    }
                }
            }.start();
        }
    }

    public static void setProgressBar(ProgressBar progressBar, ProgressListener listener) {
        ProgressHelper.progressBar = progressBar;
        ProgressHelper.listener = listener;
    }

    public static synchronized void start() {
        // If a ticker is alive, clearing progress and stopped here keeps it looping through
        // exitThread instead of ending.
        reset();
        startProgressThread();
    }

    public static void finish() {
        // The ticker sees this flag at its next loop check; finish must run on the UI thread
        // because it changes the bar's visibility.
        stopped = true;
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

}
