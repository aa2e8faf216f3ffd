/*
 * Fetches profile data for one media ID off the main thread and hands a FocusUserBean to a
 * TaskCallback. It follows the same flow as the follow request: a connectivity check, a 10-second
 * watchdog thread that publishes -1 and cancels an unfinished task, a signed POST, and a mapping
 * of the JSON reply to a result code. When retCd is "0" and a result object is present, Gson
 * parses that object into the bean. The callback receives the bean as its data argument, and the
 * bean is null whenever parsing did not happen.
 */
package com.elbebex.feed.focus;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belvodor.log.Logger;
import com.belvodor.core.TaskCallback;
import com.belvodor.util.ConnectivityUtils;
import com.google.gson.Gson;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class MediaInfoTask extends AsyncTask<String, Integer, Integer> {
    /**
     * Stays null unless retCd is "0" and a non-empty result object parses, so a null bean tells
     * the receiver that no profile is available.
     */
    private FocusUserBean mediaBean;
    private TaskCallback callback;
    private String retMsg;
    private String mediaId;

    public MediaInfoTask(String mediaId, TaskCallback callback) {
        this.callback = callback;
        this.mediaId = mediaId;
    }

    private static HashMap<String, String> buildParams(Context context, String id) {
        HashMap<String, Object> plainTextMap = new HashMap<String, Object>();
        plainTextMap.put("appInfo", FeedRequestUtils.getBaseHeaders());
        plainTextMap.put("mediaId", id);
        String json = new Gson().toJson(plainTextMap);
        // The body holds only appInfo and the media ID, and it is signed under "flw001006" rather
        // than the follow operation name.
        HashMap<String, String> ttsecHeaders = FeedRequestUtils.getSignedHeaders("flw001006", json);
        return ttsecHeaders;
    }

    // 10秒后任务仍未结束则通知超时并取消
    private void startTimeout() {
        // A separate thread with its own Looper runs the delayed check, and quitting the looper
        // afterwards lets that thread end.
        new Thread() {
            public void run() {
                Looper.prepare();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (MediaInfoTask.this != null
                            && MediaInfoTask.this.getStatus() != AsyncTask.Status.FINISHED) {
                            Logger.debug("Cancel task");
                            // Progress -1 reaches onProgressUpdate on the main thread, where
                            // handleCancel reports the timeout before the task is cancelled.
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
        // With no network the method returns 10 without starting the watchdog.
        if (!ConnectivityUtils.isNetworkConnected(com.belvodor.app.AppInfo.getAppContext())) {
            return 10;
        }
        startTimeout();
        HashMap<String, String> ttsecHeaders = buildParams(com.belvodor.app.AppInfo.getAppContext(), mediaId);
        String url = FeedRequestUtils.getTtSecUrl();
        String jsonString = FeedHttpClient.post(url, ttsecHeaders);
        int retCode = 0;
        // A null or empty body counts as no response and returns 10.
        if (jsonString == null || jsonString.length() == 0) {
            return 10;
        }
        Logger.info("JSON:" + jsonString);

        try {
            JSONObject json = new JSONObject(jsonString);
            String ret = json.getString("retCd").toString();
            if ("0".equals(ret)) {
                retCode = 1;
            }

            if (json.has("retMsg")) {
                retMsg = json.getString("retMsg");
            }

            Logger.info("retcode=%s,retmsg=%s", retCode, retMsg);
            // A result key whose value is not a JSON object returns 30. A success without a result
            // key returns 1 with a null bean.
            if (retCode == 1 && json.has("result")) {
                JSONObject result = json.optJSONObject("result");
                if (null == result) {
                    return 30;
                }
                String resultStr = result.toString();
                if (!TextUtils.isEmpty(resultStr)) {
                    mediaBean = new Gson().fromJson(resultStr, FocusUserBean.class);
                }
            }

        } catch (Exception e) {
            Logger.error(e);
            retCode = 30;
        }

        return retCode;
    }

    protected void handleCancel(Integer... result) {
        super.onProgressUpdate(result);
        // A timeout reports code 0 and "13" together with mediaBean as it stands, then clears
        // callback so notifyResult cannot report a second time.
        if (result != null && result.length == 1 && result[0] == -1 && callback != null) {
            callback.onResult(0, String.valueOf(13), mediaBean);
            callback = null;
        }
    }

    protected void notifyResult(Integer result) {
        if (callback != null) {
            callback.onResult(result, retMsg, mediaBean);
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
