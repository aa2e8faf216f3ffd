/*
 * Downloads the report item lists from the feed server and caches each one, under its channel key,
 * in preferences that several processes can read. run() posts the signed body from
 * buildRequestParams to the "/feeds.sec" URL, reads the "result" object and writes each non-empty
 * array value as JSON text. The flow matches DislikeSyncTask; only the group value in the request
 * body differs.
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

public class ReportSyncTask extends ThreadPools.NamedTask {
    public ReportSyncTask(String name) {
        super(name);
    }

    /**
     * Collects app params, device params and the group name in one JSON object, then signs it with
     * a fixed id string into the map that the post sends. If a put throws, the puts after it are
     * skipped, but the object is still signed and sent.
     */
    private HashMap<String, String> buildRequestParams() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appInfo",
                    FeedRequestUtils.getCommonParams(AppInfo.getAppContext()));
            jsonObject.put("extInfo",
                    FeedRequestUtils.getDeviceParams(AppInfo.getAppContext()));

            jsonObject.put("group", "report.items.");
        } catch (Exception e) {
            Logger.error(e);
        }

        return FeedRequestUtils.getSignedHeaders("cds012001", jsonObject);
    }

    @Override
    public void run() {
        // A null or empty body leaves every cached entry as it was.
        String response = FeedHttpClient.post(FeedRequestUtils.getFeedUrl("/feeds.sec"), buildRequestParams());
        if (!TextUtils.isEmpty(response)) {
            try {
                final JSONObject jsonObject = new JSONObject(response);
                // A response with no "result" object, or one that is not an object, is ignored.
                final JSONObject result = jsonObject.optJSONObject("result");
                if (result != null) {
                    final Iterator<String> keys = result.keys();
                    while (keys.hasNext()) {
                        final String channelId = keys.next();
                        final String json = result.optString(channelId);
                        // A value that is not a JSON array makes this cast throw; the catch below
                        // then skips only that channel, so later channels are still stored.
                        try {
                            final JsonArray array = (JsonArray) new JsonParser().parse(json);
                            // An empty array is not written, so the value from an earlier sync
                            // stays under that key; a non-empty array replaces it.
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
