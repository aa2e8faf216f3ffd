package com.elbebex.feed.core.channel;

import android.os.AsyncTask;

import com.belvodor.log.Logger;
import com.belvodor.core.TaskCallback;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.model.ResponseModel;

import org.json.JSONObject;

import java.util.Map;

/**
 * Posts params to url and reports once to the callback with a ResponseModel: 1 when the answer is
 * a JSON object, 0 otherwise (the answer or the error kept in the model), 2 when no answer came
 * within the timeout.
 */
public class FeedHttpTask extends AsyncTask<Void, Void, Integer> {

    private static final long TIMEOUT_MS = 15000L;

    private String url;
    private Map<String, String> params;
    private TaskCallback callback;
    private ResponseModel response = new ResponseModel();

    public FeedHttpTask(String url, Map<String, String> params, TaskCallback callback) {
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(Void... args) {
        long start = System.currentTimeMillis();
        try {
            response.body = FeedHttpClient.post(url, params);
            response.code = response.body != null ? 200 : 0;
            new JSONObject(response.body);
            return 1;
        } catch (Exception e) {
            Logger.error(e);
            response.error = e;
        } finally {
            response.extra = String.valueOf(System.currentTimeMillis() - start);
        }
        return System.currentTimeMillis() - start >= TIMEOUT_MS ? 2 : 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (callback != null) {
            callback.onResult(result, null, response);
            callback = null;
        }
    }
}
