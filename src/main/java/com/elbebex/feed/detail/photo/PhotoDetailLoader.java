/*
 * Loads a photo detail page from the feed server off the main thread and hands the outcome to one
 * LoadCallback. loadDetail stores the channel and item, then starts a DetailLoadTask. The task's
 * background step signs a JSON request, posts it, pulls any ad entry out of the reply, parses the
 * rest with Gson into a PhotoDetailResult and drops results without images. The main-thread step
 * then calls onResult for a kept result or onNoResult otherwise. cancel() clears the callback and
 * cancels the current task, and each loadDetail call replaces loadTask, so cancel reaches only the
 * latest task.
 */
package com.elbebex.feed.detail.photo;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.channel.AdManager;
import com.elbebex.feed.core.channel.ThreadPools;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.model.FeedItemParser;
import com.elbebex.feed.core.report.AnalyticsReporter;
import com.elbebex.feed.core.util.CommonUtils;
import com.elbebex.feed.core.util.FeedLog;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.feed.detail.photo.model.PhotoDetailResult;
import com.elbebex.feed.detail.photo.model.ResultBean;
import com.belvodor.app.AppInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoDetailLoader {

    /**
     * Read at delivery time, not when the task starts, so whichever callback is set when the task
     * finishes is the one called; cancel() sets it to null so a finished task reports to no one.
     */
    private LoadCallback callback;
    /**
     * Holds only the most recent task; starting another load without cancel() leaves the earlier
     * task running, and it still delivers to the shared callback when it finishes.
     */
    private DetailLoadTask loadTask;
    private FeedItemModel feedItem;
    private String channelId;

    /**
     * Exactly one of the two methods is called per finished, uncancelled load, on the main thread
     * through onPostExecute.
     */
    public interface LoadCallback {
        void onResult(PhotoDetailResult result);

        void onNoResult();
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    /**
     * The news id goes in as params[0] and becomes newsId; the source label becomes fromId.
     * An empty news id skips the request, and the callback then gets onNoResult.
     */
    public void loadDetail(String channelId, FeedItemModel feedItem) {
        // Must be assigned before the task is built, because DetailLoadTask copies this field into
        // its own when constructed; swapping the lines would send the previous channel.
        this.channelId = channelId;
        this.feedItem = feedItem;
        loadTask = new DetailLoadTask();
        // feedItem must not be null, since its getters run here on the calling thread before any
        // background work.
        loadTask.executeOnExecutor(ThreadPools.getPool(1),
                feedItem.getNewsId(), feedItem.getSourceLabel());
    }

    /**
     * Builds the JSON request body and returns the map that FeedRequestUtils.getSignedHeaders
     * makes from it under the fixed key shown; fetchDetail posts that map as is.
     */
    private HashMap<String, String> buildRequestParams(String newsId, String fromId,
            String channelId) {
        FeedLog.debug("start buildFeedNewsUrlParams");
        JSONObject jsonObject = new JSONObject();
        // If any put throws, the error is logged and the object is still signed with whatever keys
        // were set before the failure.
        try {
            jsonObject.put("appInfo", FeedRequestUtils.getCommonParams(AppInfo.getAppContext()));
            jsonObject.put("extInfo",
                    FeedRequestUtils.getDeviceParams(AppInfo.getAppContext()));
            // A random UUID with its hyphens stripped, so each request carries a fresh
            // 32-character hex serial id.
            jsonObject.put("serialId", UUID.randomUUID().toString().replace("-", ""));
            // Always the first page; this loader never asks for later pages.
            jsonObject.put("pageNo", "1");
            jsonObject.put("channelId", channelId);
            jsonObject.put("newsId", newsId);
            jsonObject.put("fromId", fromId);
            // Current epoch time in milliseconds, sent as a string.
            jsonObject.put("ts", String.valueOf(System.currentTimeMillis()));
        } catch (Exception e) {
            FeedLog.error(e);
        }
        FeedLog.debug("buildFeedNewsUrlParams signparams");
        HashMap<String, String> params = FeedRequestUtils.getSignedHeaders(
                "cds010001",
                jsonObject);
        FeedLog.debug("buildFeedNewsUrlParams done");

        return params;
    }

    /**
     * Runs on the task's background thread and never throws: exceptions are logged. Returns null
     * when the reply is empty, when parsing fails, or when filterResult rejects the parsed result.
     */
    private PhotoDetailResult fetchDetail(String newsId, String fromId, String channelId) {
        HashMap<String, String> params = buildRequestParams(newsId, fromId, channelId);
        PhotoDetailResult result = null;
        try {
            String url = FeedRequestUtils.getFeedUrlWithHost();
            FeedHttpClient httpClient = new FeedHttpClient(url);
            httpClient.setTimeout(15000, 15000);
            String resultString = httpClient.post(params);
            resultString = PhotoDebugHelper.replaceWithDebugJson(resultString);
            if (!TextUtils.isEmpty(resultString)) {
                JSONObject json = new JSONObject(resultString);
                // parseAdInfo removes result.adInfo from this json in place, so the text passed to
                // Gson on the next line no longer contains the ad entry.
                FeedItemModel itemModel = parseAdInfo(json);
                result = new Gson().fromJson(json.toString(),
                        PhotoDetailResult.class);
                // The ad model is attached only when Gson produced a result object; without one
                // the ad is dropped and filterResult then returns null.
                if (result != null && result.getResult() != null) {
                    result.getResult().setAdFadeModel(itemModel);
                }
                result = filterResult(result);
            }
        } catch (Exception e) {
            FeedLog.error(e);
        }

        return result;
    }

    /**
     * Turns the first element of result.adInfo into a feed item. Returns null when result or
     * adInfo is absent, adInfo is not an array, its first entry is not an object, or parsing
     * throws. The item is also saved with AdManager, but only when it has an entry at index 0, a
     * non-empty title and a publish time of zero or less.
     */
    private FeedItemModel parseAdInfo(JSONObject json) {
        FeedItemModel itemModel = null;
        try {
            JSONObject result = json.optJSONObject("result");
            if (result != null) {
                // the ad entry is detached from the result before the rest is parsed
                Object objAdInfo = result.remove("adInfo");
                if (objAdInfo instanceof JSONArray) {
                    JSONArray jsonAdArray = (JSONArray) objAdInfo;
                    JSONObject jsonAd = jsonAdArray.optJSONObject(0);
                    if (jsonAd != null) {
                        itemModel = FeedItemParser.parse(jsonAd);
                    }
                }
            }
            if (itemModel != null && itemModel.getItemAt(0) != null
                    && !TextUtils.isEmpty(itemModel.getTitle()) && itemModel.getPublishTime() <= 0) {
                AdManager.getInstance(AppInfo.getAppContext())
                        .save(itemModel.getItemAt(0));
            }
        } catch (Throwable e) {
        }

        return itemModel;
    }

    /**
     * Returns null, which the task turns into onNoResult, when the result or its image list is
     * missing or empty. A recommendation list of one or two entries is replaced by null, e.g. 2
     * entries become null while 3 or more are kept unchanged.
     */
    private PhotoDetailResult filterResult(PhotoDetailResult result) {
        if (result == null) {
            return null;
        }

        ResultBean resultBean = result.getResult();
        if (resultBean == null) {
            return null;
        }
        if (CommonUtils.isEmpty(resultBean.getImgList())) {
            return null;
        }
        if (!CommonUtils.isEmpty(resultBean.getRecomInfo())) {
            if (resultBean.getRecomInfo().size() < 3) {
                resultBean.setRecomInfo(null);
            }
        }
        return result;
    }

    /**
     * The callback is cleared before the task is cancelled, so even a task whose background work
     * has already finished finds no callback in deliverResult. cancel(true) may also interrupt the
     * background thread, and AsyncTask skips onPostExecute for a cancelled task.
     */
    public void cancel() {
        try {
            this.callback = null;
            if (loadTask != null) {
                loadTask.cancel(true);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * The AsyncTask overrides only forward to fetchInBackground on the background thread and
     * deliverResult on the main thread.
     */
    private class DetailLoadTask extends AsyncTask<String, Void, PhotoDetailResult> {

        /**
         * Copied from the outer field when the task is constructed, so a later loadDetail that
         * changes the outer field does not alter a task already running.
         */
        private final String channelId = PhotoDetailLoader.this.channelId;

        @Override
        protected PhotoDetailResult doInBackground(String... params) {
            return fetchInBackground(params);
        }

        @Override
        protected void onPostExecute(PhotoDetailResult result) {
            deliverResult(result);
        }

        protected PhotoDetailResult fetchInBackground(String... params) {
            // Returns before any network request or analytics event when there are no params or
            // the news id is empty.
            if (CommonUtils.isEmpty(params) || TextUtils.isEmpty(params[0])) {
                return null;
            }

            String newsId = params[0];
            String fromId = "";
            if (params.length > 1) {
                fromId = StringUtils.toStringSafe(params[1]);
            }
            PhotoDetailResult result = fetchDetail(newsId, fromId, channelId);
            Map<String, String> extValue = new HashMap<>();
            extValue.put("newsId", newsId);
            // The event is sent after every attempted fetch, successful or not, with the news id
            // in a one-key JSON object such as {"newsId":"123"}.
            AnalyticsReporter.getInstance().onEvent("brelaload",
                    new JSONObject(extValue).toString());
            return result;
        }

        /**
         * Runs on the main thread and reads the outer callback at this moment, not the one set
         * when the load began.
         */
        protected void deliverResult(PhotoDetailResult result) {
            if (callback != null) {
                if (result != null) {
                    callback.onResult(result);
                } else {
                    callback.onNoResult();
                }
            }
        }

    }
}
