/*
 * Sends a follow or unfollow request for one media ID off the main thread and reports the outcome
 * to a TaskCallback. doInBackground runs sendRequest, which checks connectivity, starts a
 * 10-second watchdog, posts the signed headers from buildParams and turns the JSON reply into a
 * result code. If the task is still unfinished when the watchdog fires, it publishes progress -1
 * and cancels the task. handleCancel then reports code 0 with message "13" and clears the
 * callback, so no second result follows; otherwise onPostExecute passes the code and any server
 * retMsg to the callback.
 */
package com.elbebex.feed.focus;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.belvodor.log.Logger;
import com.belvodor.core.TaskCallback;
import com.belvodor.util.ConnectivityUtils;
import com.google.gson.Gson;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FocusRequestTask extends AsyncTask<String, Integer, Integer> {
    private TaskCallback callback;
    private String mediaId;
    private boolean attention;
    /**
     * Set only when the reply has a retMsg key; otherwise the callback receives null as its
     * message.
     */
    private String retMsg;

    /**
     * @param mediaId   媒体ID
     * @param attention 是否关注
     */
    public FocusRequestTask(String mediaId, boolean attention, TaskCallback callback) {
        this.callback = callback;
        this.attention = attention;
        this.mediaId = mediaId;
    }

    /**
     * The body is a JSON object with appInfo, op ("1" to follow, "0" to unfollow) and mediaId, and
     * it is signed under the operation name "flw001001". The signed header map, not the raw JSON,
     * is what gets posted.
     */
    private static HashMap<String, String> buildParams(Context context,
                                                       String mediaId, boolean isAttention) {
        HashMap<String, Object> plainTextMap = new HashMap<String, Object>();
        plainTextMap.put("appInfo", FeedRequestUtils.getBaseHeaders());
        plainTextMap.put("op", isAttention ? "1" : "0");
        plainTextMap.put("mediaId", mediaId);

        String json = new Gson().toJson(plainTextMap);
        return FeedRequestUtils.getSignedHeaders("flw001001", json);
    }

    // 10秒后任务仍未结束则通知超时并取消
    private void startTimeout() {
        // A separate thread with its own Looper hosts the delayed check, so the timer runs apart
        // from the request thread. Quitting the looper after the check lets that thread end.
        new Thread() {
            public void run() {
                Looper.prepare();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (FocusRequestTask.this != null
                            && FocusRequestTask.this.getStatus() != AsyncTask.Status.FINISHED) {
                            Logger.debug("Cancel task");
                            // Progress -1 is delivered to onProgressUpdate on the main thread,
                            // where handleCancel reports the timeout; cancel(true) may also
                            // interrupt the blocking post.
                            publishProgress(new Integer[]{-1});
                            cancel(true);
                        }
                        handler.removeCallbacks((Runnable) this);
                        Looper.myLooper().quit();
                    }
                }, 10000L);
                Looper.loop();
            }
        }.start();
    }

    // 返回 1 成功, 0 服务端失败, 10 无网络或无响应, 30 解析失败
    protected Integer sendRequest(String... params) {
        // With no network the method returns 10 before startTimeout, so no watchdog thread is
        // created.
        if (!ConnectivityUtils.isNetworkConnected(com.belvodor.app.AppInfo.getAppContext())) {
            return 10;
        }
        startTimeout();
        HashMap<String, String> headers = buildParams(com.belvodor.app.AppInfo.getAppContext(), mediaId, attention);
        String url = FeedRequestUtils.getTtSecUrl();
        String jsonString = FeedHttpClient.post(url, headers);
        int retCode = 0;
        if (jsonString == null || jsonString.length() == 0) {
            return 10;
        }
        Logger.info("JSON:" + jsonString);
        try {
            JSONObject json = new JSONObject(jsonString);
            // A missing retCd key throws JSONException and yields 30. Any retCd other than "0"
            // leaves retCode at 0, which is returned as a server failure.
            String ret = json.getString("retCd").toString();
            if ("0".equals(ret)) {
                retCode = 1;
            }

            if (json.has("retMsg")) {
                retMsg = json.getString("retMsg");
            }

            Logger.info("retcode=%s,retmsg=%s", retCode, retMsg);
            if (retCode != 1) {
                return retCode;
            }

        } catch (JSONException e) {
            Logger.error(e);
            retCode = 30;
        }

        return retCode;
    }

    protected void handleCancel(Integer... result) {
        super.onProgressUpdate(result);
        // Only a single -1 value, which only the watchdog sends, counts as a timeout. Clearing
        // callback afterwards makes any later notifyResult do nothing.
        if (result != null && result.length == 1 && result[0] == -1 && callback != null) {
            callback.onResult(0, String.valueOf(13), null);
            callback = null;
        }
    }

    protected void notifyResult(Integer result) {
        if (callback != null) {
            callback.onResult(result, retMsg, null);
        }
    }

    @Override
    protected Integer doInBackground(String... params) {
        return sendRequest(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        notifyResult(result);
    }

    @Override
    protected void onProgressUpdate(Integer... result) {
        handleCancel(result);
    }
}
