/*
 * Posts a parameter map to a URL on an AsyncTask background thread and reports once to a
 * TaskCallback. The result is 1 when the response parses as a JSON object, 0 on any exception, or
 * 2 when the watchdog fires while the task is not yet FINISHED. The watchdog runs on its own
 * Looper thread started from fetch. On timeout it publishes progress -1, whose UI-thread handler
 * delivers result 2 and clears the listener, and then it cancels the task.
 */
package com.elbebex.feed.core.channel;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.belvodor.log.Logger;
import com.belvodor.core.TaskCallback;
import com.elbebex.feed.core.FeedHttpClient;

import java.util.Map;

import org.json.JSONObject;

public class FeedHttpPostTask extends AsyncTask<String, Integer, Integer> {

    private String url;
    private Map<String, String> params;
    /**
     * No constructor changes this, so every instance uses the 10-second watchdog.
     */
    private long timeoutMs = 10000L;
    private TaskCallback listener;
    private String response;

    public FeedHttpPostTask(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    public FeedHttpPostTask(String url, Map<String, String> params, TaskCallback listener) {
        this.url = url;
        this.params = params;
        this.listener = listener;
    }

    protected Integer doInBackground(String... rid) {
        return fetch(rid);
    }

    protected Integer fetch(String... rid) {
        int result = 0;
        try {
            if (this.timeoutMs > 0) {
                startTimeout();
            }
            this.response = FeedHttpClient.post(this.url, this.params);
            Logger.debug("WkFeedHttpPostTask data received");
            // Parsed only as a check: a malformed or non-object body throws here and leaves result
            // 0, while the raw response is still kept and passed to the listener.
            new JSONObject(this.response);
            result = 1;
        } catch (Exception ex) {
            Logger.error(ex);
        }

        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        notifyResult(result);
    }

    protected void notifyResult(Integer result) {
        if (this.listener != null) {
            this.listener.onResult(result, null, this.response);
            // One-shot: clearing the listener stops a second callback for this task.
            this.listener = null;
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
                // A private Looper lets this short-lived thread use a Handler for the delay; quit
                // afterwards ends the thread.
                Looper.prepare();
                final Handler handler = new Handler();

                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (FeedHttpPostTask.this != null &&
                                FeedHttpPostTask.this.getStatus() != Status.FINISHED) {
                            Logger.debug("cancel this task");
                            FeedHttpPostTask.this.publishProgress(-1);
                            FeedHttpPostTask.this.cancel(true);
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
