/*
 * Fetches one feed page for a fixed channel and saves its raw result array as the local push file.
 * requestLocalPush builds signed parameters and runs the HTTP task on the request pool; on
 * what-code 1 it parses the body, and a non-empty result array is written as UTF-8 on the heavy
 * pool, after which event 158020106 is dispatched.
 */
package com.elbebex.feed.core.channel;

import android.text.TextUtils;

import com.belvodor.core.FileUtils;
import com.belvodor.log.Logger;
import com.belvodor.core.TaskCallback;
import com.belvodor.app.AppInfo;
import com.belvodor.app.EventTracker;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.model.ResponseModel;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedPushFetcher {

    /**
     * Each call gets a fresh serial id (a UUID without dashes) and the current timestamp, while
     * page 1 and channel 7777 are fixed. If building the JSON throws, the partly filled object is
     * still signed and used.
     */
    private static HashMap<String, String> buildUrlParams() {
        Logger.info("start buildFeedNewsUrlParams");

        JSONObject params = new JSONObject();
        try {
            params.put("appInfo", FeedRequestUtils.getCommonParams(AppInfo.getAppContext()));
            params.put("extInfo", FeedRequestUtils.getDeviceParams(AppInfo.getAppContext()));
            params.put("serialId", UUID.randomUUID().toString().replace("-", ""));
            params.put("pageNo", "1");
            params.put("channelId", 7777 + "");
            params.put("ts", String.valueOf(System.currentTimeMillis()));
        } catch (Exception e) {
            Logger.error(e);
        }

        Logger.info("buildFeedNewsUrlParams signparams");
        // The HTTP task is given this signed map, not the JSON object.
        HashMap<String, String> data = FeedRequestUtils.getSignedHeaders(FeedRequestUtils.getStatCode001001(), params);
        Logger.info("buildFeedNewsUrlParams done");

        return data;
    }

    public static void requestLocalPush() {
        FeedHttpTask task = new FeedHttpTask(FeedRequestUtils.getFeedUrl(), buildUrlParams(), new TaskCallback() {
            @Override
            public void onResult(int what, String tag, Object obj) {
                // Any other what-code is ignored; a missing or empty result field, or an empty
                // array, writes nothing and leaves any earlier file in place.
                if (1 == what) {
                    ResponseModel response = (ResponseModel)obj;
                    try {
                        JSONObject json = new JSONObject(response.body);
                        final String result = json.optString("result");
                        if (!TextUtils.isEmpty(result)) {
                            // The array is parsed only to check that it is valid and non-empty;
                            // the original string is what gets written.
                            JSONArray array = new JSONArray(result);
                            if (array.length() > 0) {
                                ThreadPools.getPool(2)
                                        .execute(new ThreadPools.NamedTask("localPush") {
                                            @Override
                                            public void run() {
                                                try {
                                                    FileUtils.writeFile(FeedRequestUtils.getLocalPushPath(),
                                                            result.getBytes("UTF-8"));
                                                    // Dispatched only when the write did not throw.
                                                    EventTracker.dispatch(158020106);
                                                } catch (Exception e) {
                                                    Logger.error(e);
                                                }
                                            }
                                        });
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
            }
        });
        task.executeOnExecutor(ThreadPools.getPool(1));
    }
}
