/*
 * Fetches the list of hot search words in the background and reports a result code to a
 * TaskCallback. doInBackground checks the network, starts a ten-second watchdog, reads the word
 * count from online config, calls the hotwords endpoint, and parses the JSON into HotWords with
 * Gson. onPostExecute passes the code, query and parsed words to the listener. If the watchdog
 * fires first, it publishes -1, which makes handleProgress report code 13 and then clear the
 * listener.
 */
package com.elbebex.search.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.belvodor.app.AppInfo;
import com.belvodor.common.HttpHelper;
import com.belvodor.log.Logger;
import com.belvodor.core.TaskCallback;
import com.belvodor.util.ConnectivityUtils;
import com.google.gson.Gson;
import com.elbebex.core.CoreApplication;
import com.elbebex.core.OnlineConfigManager;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.search.hot.bean.HotWords;

import java.util.HashMap;

public class HotWordsTask extends AsyncTask<String, Integer, Integer> {

    private String query;
    private HotWords hotWords;
    private TaskCallback listener;

    public HotWordsTask(TaskCallback listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(Integer result) {
        notifyResult(result);
    }

    protected void notifyResult(Integer result) {
        if (listener != null) {
            listener.onResult(result, query, hotWords);
        }
    }

    /** Cancels the task if it has not finished within ten seconds. */
    private void startTimeout() {
        // The watchdog runs on its own thread with its own Looper, only so that it can post a
        // delayed Runnable. Quitting the looper after the Runnable runs lets this thread end.
        new Thread() {
            public void run() {
                Looper.prepare();
                final Handler handler = new Handler();
                final Runnable run = new Runnable() {
                    @Override
                    public void run() {

                        if (HotWordsTask.this != null
                                && HotWordsTask.this.getStatus() != AsyncTask.Status.FINISHED) {
                            Logger.info("Cancel task");
                            // The -1 progress value reaches handleProgress, which sends the
                            // timeout result before the task is cancelled.
                            publishProgress(-1);
                            HotWordsTask.this.cancel(true);
                        }

                        handler.removeCallbacks(this);
                        Looper.myLooper().quit();
                    }
                };
                handler.postDelayed(run, 10 * 1000);
                Looper.loop();
            }
        }.start();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        handleProgress(values);
    }

    protected void handleProgress(Integer... values) {
        if (values != null && values.length == 1 && values[0] == -1) {
            if (listener != null) {
                listener.onResult(13, "请求超时", null);
                // Clearing the listener means any later notifyResult call does nothing, so the
                // listener gets one result at most after a timeout.
                listener = null;
            }
        }
    }

    @Override
    protected Integer doInBackground(String... params) {
        return requestHotWords(params);
    }

    protected Integer requestHotWords(String... params) {
        // With no network the task returns 10 right away, without starting the watchdog.
        if (!ConnectivityUtils.isNetworkConnected(AppInfo.getAppContext())) {
            return 10;
        } else {
            startTimeout();

            int errorCode = 10;
            HashMap<String, String> requestParams = CoreApplication.getInitHelper().getPublicParams();

            int searcuWordsCount = OnlineConfigManager.getInstance()
                    .getInt("searchHotWordsCount", 10);

            // A count of zero or less from config returns 0 and sends no request.
            if (searcuWordsCount <= 0) {
                return 0;
            }

            // The word count is added to the shared public params before the GET.
            requestParams.put("count", String.valueOf(searcuWordsCount));

            String url = FeedRequestUtils.getFeedUrl("/search/hotwords.do");
            String json = HttpHelper.get(url, requestParams);
            // A null or empty response gives 10, a successful parse gives 1, and a Gson failure
            // gives 30.
            if (json == null || json.length() == 0) {
                errorCode = 10;
            } else {
                Logger.debug("json" + json);
                try {
                    Gson gson = new Gson();
                    hotWords = gson.fromJson(json, HotWords.class);
                    errorCode = 1;
                } catch (Exception e) {
                    Logger.error(e);
                    errorCode = 30;
                }
            }
            return errorCode;
        }
    }
}
