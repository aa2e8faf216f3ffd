/*
 * Base for fetchers that send a GET for a query and turn the response body into strings. fetch
 * stores the query in a field, asks the subclass for the URL through buildUrl, reads the whole
 * body when the status is 200, and hands the bytes to parseResponse. A null or empty query returns
 * null. Any other status, or any exception (the JSONException from parsing included), is logged
 * and returns an empty array, and the connection is closed on every path.
 */
package com.elbebex.search.engine.fetch;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;

public abstract class AbstractJsonFetcher implements Fetcher {

    private static final String TAG = AbstractJsonFetcher.class.getName();
    /**
     * buildUrl must read this field, because fetch sets it just before calling buildUrl.
     */
    protected String query;
    protected String lastResult;

    public AbstractJsonFetcher() {
    }

    @Override
    public String[] fetch(String query) {
        if (query == null || TextUtils.isEmpty(query)) {
            return null;
        }

        this.query = query;
        HttpURLConnection conn = null;
        try {
            String url = buildUrl();
            URL urlc = new URL(url);
            conn = (HttpURLConnection) urlc
                    .openConnection();
            conn.setRequestMethod("GET");
            // Both timeouts are 5000 ms. A timeout throws, and that ends in the empty-array
            // return.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            // Any status other than 200 skips parsing and returns an empty array.
            if (conn.getResponseCode() == 200) {
                InputStream inputStream = conn.getInputStream();
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                inputStream.close();
                outputStream.close();
                return parseResponse(outputStream.toByteArray());
            }

        } catch (Exception e) {
            Log.e(TAG, "Json error.", e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return new String[0];
    }

    protected abstract String buildUrl();

    protected abstract String[] parseResponse(byte[] response)
            throws JSONException;

}
