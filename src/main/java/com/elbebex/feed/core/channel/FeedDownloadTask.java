/*
 * Downloads the text at one URL on an AsyncTask background thread and reports the outcome once to
 * a TaskCallback. The result is 1 with the content on success, 0 with null content on any
 * exception, or 2 if the timeout fires first. fetch starts a separate watchdog thread before
 * downloading, and the two race on the shared done flag, so only one of them can claim completion.
 * When the watchdog wins, it publishes progress -1 and then cancels the task.
 */
package com.elbebex.feed.core.channel;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import com.belvodor.log.Logger;
import com.belvodor.core.TaskCallback;
import com.elbebex.feed.core.FeedHttpClient;

public class FeedDownloadTask extends AsyncTask<String, Integer, Integer> {

    private String url;
    /**
     * Default used by the one-argument constructor; a value of zero or less turns the watchdog
     * off.
     */
    private long timeoutMs = 5000L;
    private String content;
    private TaskCallback listener;
    private final AtomicBoolean done = new AtomicBoolean(false);

    public FeedDownloadTask(String url) {
        this.url = url;
    }

    public FeedDownloadTask(String url, TaskCallback listener, long timeoutMs) {
        this.url = url;
        this.listener = listener;
        this.timeoutMs = timeoutMs;
    }

    protected Integer doInBackground(String... rid) {
        return fetch(rid);
    }

    /**
     * The rid arguments are ignored; the URL comes from the constructor.
     */
    protected Integer fetch(String... rid) {
        int result = 0;
        try {
            if (timeoutMs > 0) {
                startTimeout();
            }
            content = FeedHttpClient.download(this.url);
            result = 1;
        } catch (Exception ex) {
            Logger.error(ex);
        }

        // Claiming done here makes the watchdog's later compareAndSet fail, so a download that
        // finished in time is not cancelled.
        done.set(true);
        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        notifyResult(result);
    }

    protected void notifyResult(final Integer result) {
        if (listener != null) {
            listener.onResult(result, null, content);
            // Clearing the listener makes delivery one-shot, so a timeout notice and a normal
            // result cannot both reach the same callback.
            listener = null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        notifyProgress(progress);
    }

    protected void notifyProgress(Integer... progress) {
        super.onProgressUpdate(progress);

        if (progress != null && progress.length == 1) {
            if (progress[0] == -1) {
                if (listener != null) {
                    listener.onResult(2, null, null);
                    listener = null;
                }
            }
        }
    }

    private void startTimeout() {
        new Thread() {
            @Override
            public void run() {
                // The watchdog thread needs its own Looper for the Handler's delayed post;
                // quitting it at the end lets the thread exit whether or not it cancelled
                // anything.
                Looper.prepare();
                final Handler handler = new Handler();

                handler.postDelayed(new Runnable() {

                    public void run() {
                        if (FeedDownloadTask.this != null &&
                                done.compareAndSet(false, true)) {
                            Logger.debug("cancel this task");
                            // publishProgress hops to the UI thread, where notifyProgress turns -1
                            // into result 2 and clears the listener, before cancel stops the
                            // background work.
                            FeedDownloadTask.this.publishProgress(-1);
                            FeedDownloadTask.this.cancel(true);
                        }
                        handler.removeCallbacks(this);
                        Looper.myLooper().quit();
                    }

                }, timeoutMs);

                Looper.loop();
            }

        }.start();
    }
}
