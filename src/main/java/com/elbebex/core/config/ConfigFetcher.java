package com.elbebex.core.config;

import android.os.Handler;
import android.os.Looper;

import com.belvodor.core.TaskCallback;
import com.belvodor.log.Logger;
import com.elbebex.feed.core.FeedRequestUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks that the connected network really reaches the app's server (a Wi-Fi may need a sign-in
 * first). The callback gets, on the main thread, code 1 and the data 1 when the server answered,
 * else 0.
 */
public class ConfigFetcher {
    private static ConfigFetcher instance;

    public static synchronized ConfigFetcher getInstance() {
        if (instance == null) {
            instance = new ConfigFetcher();
        }
        return instance;
    }

    public void fetch(final TaskCallback callback) {
        new Thread("ConfigFetcher") {
            @Override
            public void run() {
                final int online = reachesServer() ? 1 : 0;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(1, null, online);
                        }
                    }
                });
            }
        }.start();
    }

    /** Any HTTP answer of the app server counts, except a redirect (a sign-in portal). */
    private static boolean reachesServer() {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(FeedRequestUtils.getTtSecUrl());
            conn = (HttpURLConnection) url.openConnection();
            conn.setInstanceFollowRedirects(false);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            int code = conn.getResponseCode();
            return code > 0 && (code < 300 || code >= 400);
        } catch (IOException e) {
            Logger.error(e);
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
