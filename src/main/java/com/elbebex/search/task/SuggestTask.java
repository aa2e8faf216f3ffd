/*
 * Fetches search suggestions for the query given to the constructor, using the Baidu fetcher, and
 * hands the array to the callback in onPostExecute. The arguments passed to execute are ignored.
 * The callback receives null when the fetcher returns null or anything throws, and an empty array
 * when the request fails inside the fetcher.
 */
package com.elbebex.search.task;

import android.os.AsyncTask;

import com.elbebex.search.engine.EngineType;
import com.elbebex.search.engine.fetch.Fetcher;
import com.elbebex.search.engine.fetch.FetcherFactory;

public class SuggestTask extends AsyncTask<String, Integer, String[]> {

    private String query;
    private SuggestCallback callback;

    @Override
    protected void onPostExecute(String[] result) {
        deliverResult(result);
    }

    public SuggestTask(String query, SuggestCallback callback) {
        super();
        this.query = query;
        this.callback = callback;
    }

    protected void deliverResult(String[] result) {
        if (callback != null) {
            callback.onSuggestions(result);
        }
    }

    @Override
    protected String[] doInBackground(String... params) {
        return fetchSuggestions(params);
    }

    protected String[] fetchSuggestions(String... params) {
        try {
            Fetcher fetcher = FetcherFactory.getInstance().create(
                    EngineType.Baidu);
            // Uses the query field from the constructor, not params.
            return fetcher.fetch(query);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public interface SuggestCallback {

        public void onSuggestions(String[] results);
    }
}
