/*
 * Fetches key/value config from the server for one fixed request key and stores each returned item
 * as a string in the private "online_dynamic_config" SharedPreferences, which the ConfigStore
 * getters then read and parse. An update starts in checkUpdate, called directly or by the observer
 * when a message with what 158000110 arrives in the main process. checkUpdate throttles on a
 * last-check timestamp kept in multi-process prefs, sets the updating flag and runs UpdateTask on
 * the thread pool. UpdateTask posts a protobuf request in the background, then saves the parsed
 * response and clears the flag on the main thread.
 */
package com.elbebex.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Message;
import android.text.format.DateUtils;

import com.belvodor.app.AppInfo;
import com.belvodor.msg.MessageObserver;
import com.belvodor.base.ConfigStore;
import com.belvodor.common.HttpHelper;
import com.belvodor.log.Logger;
import com.belvodor.util.PrefsHelper;
import com.google.protobuf.InvalidProtocolBufferException;
import com.elbebex.core.model.ServerResponse;
import com.proto.api.core.pb.cmd.dynamic.config.request.DynamicConfigRequest;
import com.proto.api.core.pb.cmd.dynamic.config.response.DynamicConfigResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This manager syncs dynamic config from server to local; values are put into
 * SharedPreferences.
 */
public class DynamicConfigManager implements ConfigStore {

    /**
     * Created by the first init call; getInstance throws until then.
     */
    private static DynamicConfigManager instance;

    private SharedPreferences prefs;
    /**
     * Minimum gap between non-forced fetches: 30 minutes, that is 1,800,000 ms.
     */
    private long checkIntervalMs = 30 * DateUtils.MINUTE_IN_MILLIS;

    private static String tabKey = "bTab";

    /**
     * Set by checkUpdate before a task starts and cleared in onPostExecute, so a checkUpdate made
     * while a fetch is running returns early.
     */
    private volatile boolean updating;

    /**
     * Later calls return the existing instance and ignore the Context they pass.
     */
    public static DynamicConfigManager init(Context context) {
        if (instance == null) {
            instance = new DynamicConfigManager(context);
        }
        return instance;
    }

    public static DynamicConfigManager getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("config need init first");
        }
        return instance;
    }

    /**
     * The listener is added only in the main process, so message-driven checks run only there;
     * other processes can still call checkUpdate directly.
     */
    private DynamicConfigManager(Context context) {
        prefs = context.getSharedPreferences("online_dynamic_config", Context.MODE_PRIVATE);
        if (CoreApplication.isMainProcess()) {
            AppInfo.getInstance().addListener(handler);
        }
    }

    /**
     * Each 158000110 message starts a non-forced check, so the 30-minute throttle still applies.
     */
    private MessageObserver handler = new MessageObserver(new int[]{
            158000110}) {

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 158000110:
                    checkUpdate(false);
                    break;
                default:
                    break;
            }
        }
    };

    public void checkUpdate(boolean force) {
        Logger.info("asynUpdate dynamic:" + force);
        // The default of 0 lets the very first check through, because the interval is then the
        // whole current epoch time; a stored -1 turns fetching off for good.
        long lastCheck = PrefsHelper.getLongMultiProcess(AppInfo.getAppContext(), "common", "online_dynamic_config_last_check", 0);
        if (lastCheck == -1) {
            Logger.info("get online dynamic config is disabled, with never check flag!");
            return;
        }
        long interval = System.currentTimeMillis() - lastCheck;
        Logger.debug("interval dynamic:" + (interval));
        // Example: a check 10 minutes ago gives 600,000 < 1,800,000, so a wait of 1200 s is
        // logged. force skips only this test, not the -1 flag or the updating guard.
        if (!force && interval < checkIntervalMs) {
            Logger.info("get online dynamic config should wait interval %ss", (checkIntervalMs - interval) / 1000);
            return;
        }
        Logger.info("start update dynamic");
        if (updating || prefs == null) {
            return;
        }
        updating = true;
        // The timestamp is written before the fetch, so a failed or empty fetch still starts a new
        // 30-minute wait.
        PrefsHelper.putLongMultiProcess(AppInfo.getAppContext(), "common", "online_dynamic_config_last_check", System.currentTimeMillis());
        new UpdateTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The put methods and commit store nothing and return false; only saveConfig writes to prefs.
     */
    @Override
    public boolean commit() {
        return false;
    }

    @Override
    public boolean putBoolean(String key, boolean defValue) {
        return false;
    }

    @Override
    public boolean putInt(String key, int defValue) {
        return false;
    }

    @Override
    public boolean putString(String key, String defValue) {
        return false;
    }

    /**
     * Values are stored as strings, so each getter parses them; parseBoolean gives false, not
     * defValue, for any text other than "true" in any case.
     */
    @Override
    public boolean getBoolean(String key, boolean defValue) {
        if (prefs == null || !prefs.contains(key))
            return defValue;

        try {
            defValue = Boolean.parseBoolean(prefs.getString(key, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    @Override
    public int getInt(String key, int defValue) {
        if (prefs == null || !prefs.contains(key))
            return defValue;

        // A non-numeric value such as "abc" makes parseInt throw; the exception is caught and
        // defValue is returned.
        try {
            defValue = Integer.parseInt(prefs.getString(key, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    @Override
    public JSONObject getJSONObject(String key) {
        if (prefs == null || !prefs.contains(key))
            return null;

        // Malformed JSON yields null, the same as a missing key.
        try {
            return new JSONObject(prefs.getString(key, ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getString(String key, String defValue) {
        if (prefs == null || !prefs.contains(key))
            return defValue;

        return prefs.getString(key, defValue);
    }

    @Override
    public Set<String> getKeys() {
        return null;
    }

    /**
     * The serialized request holds only tabKey and is wrapped by buildRequest under command
     * "00100112".
     */
    private byte[] buildRequestBody() {
        DynamicConfigRequest.Builder req = DynamicConfigRequest.newBuilder();
        req.setKey(tabKey);
        Logger.debug("online_dynamic_config:get:"+tabKey);
        return req.build().toByteArray();
    }

    /**
     * Each item is put as a string; keys missing from the response stay in prefs because the
     * editor is never cleared. apply writes asynchronously.
     */
    private void saveConfig(DynamicConfigResponse result) throws JSONException {

        SharedPreferences.Editor editor = prefs.edit();
        Logger.debug("save dynamic Config--------");
        List<Integer> clientReceived = new ArrayList<>();
        for (DynamicConfigResponse.ConfigItem entry : result.getItemsList()) {
            editor.putString(entry.getKey(), entry.getValue());
            Logger.debug("online_config:key："+entry.getKey()+",value:"+entry.getValue());
        }
        editor.apply();
    }

    private class UpdateTask extends AsyncTask<Void, Void, DynamicConfigResponse> {

        @Override
        protected DynamicConfigResponse doInBackground(Void... params) {
            try {
                if (!CoreApplication.getInitHelper().hasDhid()) {
                    Logger.error("No DHID");
                    return null;
                }

                Logger.debug("online_dynamic_config:versionCode:"+AppInfo.getVersionCode());
                Logger.debug("online_dynamic_config:channelName:"+belvodor.channel.ChannelUtils.getChannel(AppInfo.getAppContext()));

                byte[] body;
                body = buildRequestBody();
                byte[] ua = CoreApplication.getInitHelper().buildRequest("00100112", body, true, false, "a");
                byte[] sign = HttpHelper.post(CoreApplication.getInitHelper().getServerUrl(), ua);
                if (sign == null || sign.length == 0) {
                    return null;
                }

                // Uses the same command code and flags that built the request.
                ServerResponse resp = CoreApplication
                        .getInitHelper()
                        .parseResponse("00100112", sign, true, false, "a");

                if (resp != null) {
                    try {
                        return DynamicConfigResponse.parseFrom(resp.getPayload());
                    } catch (InvalidProtocolBufferException e) {
                        Logger.error(e);
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DynamicConfigResponse result) {
            if (result != null) {
                try {
                    saveConfig(result);
                    Logger.debug("online_dynamic_config:time:"+System.currentTimeMillis());
                } catch (JSONException e) {
                    Logger.error(e);
                }
            }
            updating = false;
        }
    }


}
