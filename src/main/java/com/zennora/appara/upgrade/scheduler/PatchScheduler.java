/*
 * Periodically asks the server which patches apply to the plug-in files on the device, and starts
 * ApparaPatchService with them. check throttles itself and builds a signed request that lists each
 * valid package and version. It then parses the patches from a successful reply and reports
 * through the listener, which acts only when the code is 1 and the list is non-empty.
 */
package com.zennora.appara.upgrade.scheduler;

import android.content.Context;

import com.belvodor.appara.AraManager;
import com.belvodor.common.HttpHelper;
import com.belvodor.core.TaskCallback;
import com.belvodor.log.Logger;
import com.elbebex.feed.core.FeedRequestUtils;
import com.zennora.appara.upgrade.UpgradeRequest;
import com.zennora.appara.upgrade.model.ApkName;
import com.zennora.appara.upgrade.model.PatchItem;
import com.zennora.appara.upgrade.service.ApparaPatchService;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatchScheduler {
    private Context context;
    // 1小时
    private long intervalMs = 1 * 3600000L;
    private long lastCheck;

    public PatchScheduler(Context context) {
        this.context = context;
    }

    /**
     * Receives the outcome of check on the calling thread. A code of 0 means no patches or a
     * failed request, and then nothing is started.
     */
    private TaskCallback listener = new TaskCallback() {
        @Override
        public void onResult(int code, String text, Object tasks) {
            if (code == 1) {
                // 有可用的补丁包，开启patch应用
                ArrayList<PatchItem> items = (ArrayList<PatchItem>) tasks;
                if (items != null && items.size() > 0) {
                    ApparaPatchService.startPatch(context, items);
                }
            }
        }
    };

    /**
     * Asks the server (pid 03200101) for patches of the plug-in packages in the ara folder, at
     * most once per interval, and hands the patches it names to the listener. Blocking: call it
     * off the main thread.
     */
    public void check(UpgradeRequest request) {
        long now = System.currentTimeMillis();
        // The first call always runs because lastCheck starts at 0; later calls within the
        // interval return at once.
        if (lastCheck != 0 && now - lastCheck < intervalMs) {
            return;
        }
        // The time is stamped before the request, so a failed or empty check still blocks retries
        // for the full interval.
        lastCheck = now;
        ArrayList<PatchItem> items = null;
        String msg = null;
        try {
            JSONArray aras = new JSONArray();
            File[] files = AraManager.getInstance().getAppDir().listFiles();
            if (files != null) {
                for (File file : files) {
                    ApkName apkName = new ApkName(file);
                    if (apkName.isValid()) {
                        // Only names that parse to a package and a positive version are listed,
                        // each as a p/v pair.
                        aras.put(new JSONObject().put("p", apkName.getPackageName()).put("v", apkName.getVersion()));
                    }
                }
            }
            JSONObject body = new JSONObject();
            body.put("appInfo", FeedRequestUtils.getCommonParams(context));
            body.put("packageName", request.getPackageName());
            body.put("versionCode", request.getVersionCode());
            body.put("deviceId", request.getDeviceId());
            body.put("userId", request.getUserId());
            body.put("aras", aras);
            String json = HttpHelper.post(FeedRequestUtils.getTtSecUrl(),
                    FeedRequestUtils.getSignedHeaders("03200101", body));
            if (json != null) {
                JSONObject response = new JSONObject(json);
                msg = response.optString("retMsg");
                JSONObject result = response.optJSONObject("result");
                // Patches are taken only when retCd is "0" and result carries a patches array. Any
                // other reply leaves items null, while retMsg is still passed on.
                if ("0".equals(response.optString("retCd")) && result != null && result.has("patches")) {
                    items = PatchItem.parseList(result.getJSONArray("patches").toString());
                }
            }
        } catch (JSONException e) {
            // items is assigned only by the last statement of the try, so a JSON error leaves it
            // null and the listener is told 0.
            Logger.error(e);
        }
        listener.onResult(items != null && items.size() > 0 ? 1 : 0, msg, items);
    }
}
