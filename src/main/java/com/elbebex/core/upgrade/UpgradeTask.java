/*
 * Runs an upgrade check off the main thread: it posts a signed request, turns the JSON reply into
 * an UpgradeModel, and passes a result code, message and model to the TaskCallback on the UI
 * thread. A helper thread started just before the request cancels the task after 10 seconds. It
 * reports code 13 through the progress path, which clears the callback so the caller is told once.
 */
package com.elbebex.core.upgrade;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.belvodor.common.HttpHelper;
import com.belvodor.log.Logger;
import com.belvodor.core.TaskCallback;
import com.belvodor.app.AppInfo;
import com.belvodor.util.ConnectivityUtils;
import com.elbebex.analytics.AnalyticsAgent;
import com.elbebex.core.CoreApplication;
import com.elbebex.feed.core.FeedRequestUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeTask extends AsyncTask<String, Integer, Integer> {

    private TaskCallback callback;
    private String resultMessage;
    private UpgradeModel upgradeModel;

    public UpgradeTask(TaskCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs its own Looper so a Handler can post a delayed check. After 10000 ms an unfinished task
     * publishes -1, which reaches handleCancel on the UI thread, and is cancelled with
     * interruption. The looper is quit in either case, so the thread ends.
     */
    private void startCancelTimer() {
        Thread thread = new Thread() {
            public void run() {
                Looper.prepare();
                final Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    public void run() {
                        if (UpgradeTask.this != null && UpgradeTask.this.getStatus() != Status.FINISHED) {
                            Logger.debug("Cancel task");
                            UpgradeTask.this.publishProgress(new Integer[]{-1});
                            UpgradeTask.this.cancel(true);
                        }
                        handler.removeCallbacks(this);
                        Looper.myLooper().quit();
                    }
                };
                handler.postDelayed(runnable, 10000);
                Looper.loop();
            }
        };
        thread.start();
    }

    private static HashMap<String, String> buildRequestParams() {
        JSONObject eventInfo = new JSONObject();
        try {
            eventInfo.put("appInfo", FeedRequestUtils.getCommonParams(AppInfo.getAppContext()));
            eventInfo.put("isTestVersion", "0");
        } catch (Exception e) {
            Logger.error(e);
        }
        // A failure while filling the body is only logged; whatever was added is still signed and
        // sent.
        return FeedRequestUtils.getSignedHeaders("news001003", eventInfo.toString());
    }

    @Override
    protected Integer doInBackground(String... args) {
        int ret;
        if (!ConnectivityUtils.isNetworkConnected(AppInfo.getAppContext())) {
            ret = 10;
        } else {
            AnalyticsAgent.getInstance().onEvent("news001003");
            startCancelTimer();
            HashMap<String, String> headers = buildRequestParams();
            String url = FeedRequestUtils.getTtSecUrl();
            String json = HttpHelper.post(url, headers);
            Logger.info("JSON:" + json);
            try {
                JSONObject responseJson = new JSONObject(json);
                if ("0".equals(responseJson.getString("retCd"))) {
                    ret = 1;
                } else {
                    ret = 0;
                }
                if (responseJson.has("retMsg")) {
                    resultMessage = responseJson.getString("retMsg");
                }
                Logger.info("retcode=%s,retmsg=%s", ret, resultMessage);
                if (ret == 1 && responseJson.has("result")) {
                    JSONObject dataJson = responseJson.optJSONObject("result");
                    if (dataJson == null) {
                        ret = 30;
                    } else {
                        upgradeModel = new UpgradeModel();
                        // Missing fields fall back to 0 or an empty string instead of failing.
                        upgradeModel.setVersionCode(dataJson.optInt("version_code"));
                        upgradeModel.setVersionName(dataJson.optString("version_name"));
                        upgradeModel.setDescription(dataJson.optString("des"));
                        upgradeModel.setPopup(dataJson.optString("popup"));
                        upgradeModel.setForce(dataJson.optString("force"));
                        upgradeModel.setUrl(dataJson.optString("url"));
                    }
                }
            } catch (JSONException e) {
                Logger.error(e);
                ret = 30;
            }
        }
        return ret;
    }

    /**
     * Only a single -1 value, the timer's signal, triggers the callback, reporting 0 with message
     * "13" and no model.
     */
    protected void handleCancel(Integer... values) {
        super.onProgressUpdate(values);
        upgradeModel = null;
        if (values != null && values.length == 1) {
            if (values[0] == -1 && callback != null) {
                callback.onResult(0, String.valueOf(13), upgradeModel);
                callback = null;
            }
        }
    }

    protected void notifyResult(Integer result) {
        if (callback != null) {
            callback.onResult(result, resultMessage, upgradeModel);
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Not called after cancel(true), and it does nothing once handleCancel has cleared the
        // callback.
        notifyResult(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        handleCancel(values);
    }
}
