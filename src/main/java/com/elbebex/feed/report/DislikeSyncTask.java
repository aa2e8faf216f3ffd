/*
 * Fetches the dislike item lists from the feed server and caches them in preferences that several
 * processes can read, one entry per channel key. run() posts the signed request from
 * buildRequestParams to the "/feeds.sec" URL. It reads the "result" object and stores each
 * non-empty JSON array value under its channel id. An empty response stores nothing, and parse
 * errors are logged without stopping the task.
 */
package com.elbebex.feed.report;

import android.text.TextUtils;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;
import com.belvodor.util.PrefsHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.channel.ThreadPools;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class DislikeSyncTask extends ThreadPools.NamedTask {
    public DislikeSyncTask(String name) {
        super(name);
    }

    /**
     * Puts the common app params, device params and group name into one JSON object, then signs it
     * with a fixed id string into the map that the post sends. If a put throws, the puts after it
     * are skipped, but the partly filled object is still signed and sent.
     */
    private HashMap<String, String> buildRequestParams() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appInfo",
                    FeedRequestUtils.getCommonParams(AppInfo.getAppContext()));
            jsonObject.put("extInfo",
                    FeedRequestUtils.getDeviceParams(AppInfo.getAppContext()));

            // The group value is the only field that differs from the request in ReportSyncTask.
            jsonObject.put("group", "dislike.items.");
        } catch (Exception e) {
            Logger.error(e);
        }

        return FeedRequestUtils.getSignedHeaders("cds012001", jsonObject);
    }

    @Override
    public void run() {
        // TextUtils.isEmpty treats null as empty, so a failed or blank response leaves every
        // stored entry as it was.
        String response = FeedHttpClient.post(FeedRequestUtils.getFeedUrl("/feeds.sec"), buildRequestParams());
        if (!TextUtils.isEmpty(response)) {
            try {
                final JSONObject jsonObject = new JSONObject(response);
                // optJSONObject gives null when "result" is missing or is not an object, so such a
                // response is ignored.
                final JSONObject result = jsonObject.optJSONObject("result");
                if (result != null) {
                    final Iterator<String> keys = result.keys();
                    while (keys.hasNext()) {
                        final String channelId = keys.next();
                        final String json = result.optString(channelId);
                        // A value that is not a JSON array, missing ones included, makes this cast
                        // throw; the catch below then skips only that channel, so later channels
                        // are still stored.
                        try {
                            final JsonArray array = (JsonArray) new JsonParser().parse(json);
                            // An empty array is not written, so a channel keeps the value from an
                            // earlier sync; a non-empty array replaces it.
                            if (array != null && array.size() > 0) {
                                PrefsHelper.putDefaultStringMultiProcess(channelId,
                                        array.toString());
                            }
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }
}
