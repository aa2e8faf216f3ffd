/*
 * Keeps a versioned copy of server config in the private "online_config" SharedPreferences and
 * serves it through the ConfigStore getters. checkUpdate applies the same 30-minute, -1-disabled
 * throttle on its own timestamp and then runs UpdateTask, which sends the stored config version
 * (or -1 after an app version or channel change) and hands the response to saveConfig on the main
 * thread. saveConfig applies per-item puts and removals, stores the new version with the current
 * app version and channel, then dispatches event 158000014 and reports the item versions to
 * AnalyticsAgent. Reads in the main process use prefs directly; other processes read through
 * ConfigProvider.
 */
package com.elbebex.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Message;
import android.text.format.DateUtils;

import com.belvodor.app.AppInfo;
import com.belvodor.app.EventTracker;
import com.belvodor.msg.MessageObserver;
import com.belvodor.base.ConfigStore;
import com.belvodor.common.HttpHelper;
import com.belvodor.log.Logger;
import com.belvodor.util.PrefsHelper;
import com.google.protobuf.InvalidProtocolBufferException;
import com.elbebex.analytics.AnalyticsAgent;
import com.elbebex.core.model.ServerResponse;
import com.elbebex.feed.core.config.ConfigProvider;
import com.proto.api.core.pb.cmd.onlineconfig.request.ConfigRequest;
import com.proto.api.core.pb.cmd.onlineconfig.response.ConfigResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This manager syncs config from server to local; values are put into SharedPreferences,
 * and other components are notified. You should register update receiver if you need
 * recreate related instances.
 */
public class OnlineConfigManager implements ConfigStore {

    /**
     * Created by the first init call; getInstance throws until then.
     */
    private static OnlineConfigManager instance;

    private SharedPreferences prefs;
    private long updateIntervalMs = 30 * DateUtils.MINUTE_IN_MILLIS;
    /**
     * Set by checkUpdate and cleared in onPostExecute, so overlapping checks return early while a
     * fetch is running.
     */
    private volatile boolean updating;

    public static OnlineConfigManager init(Context context) {
        if (instance == null) {
            instance = new OnlineConfigManager(context);
        }
        return instance;
    }

    public static OnlineConfigManager getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("config need init first");
        }
        return instance;
    }

    /**
     * The observer is added only in the main process, which is also the only process that writes
     * prefs through saveConfig.
     */
    private OnlineConfigManager(Context context) {
        prefs = context.getSharedPreferences("online_config", Context.MODE_PRIVATE);
        if (CoreApplication.isMainProcess()) {
            AppInfo.getInstance().addListener(handler);
        }
    }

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

    /**
     * Same flow as the dynamic config check, but it keeps its own "onlineconfig_last_check"
     * timestamp, so the two throttles are independent.
     */
    public void checkUpdate(boolean force) {
        Logger.info("asynUpdate:" + force);

        long lastCheck = PrefsHelper.getLongMultiProcess(AppInfo.getAppContext(), "common", "onlineconfig_last_check", 0);
        if (lastCheck == -1) {
            Logger.info("get online config is disabled, with never check flag!");
            return;
        }

        long interval = System.currentTimeMillis() - lastCheck;
        Logger.debug("interval:" + (interval));
        if (!force && interval < updateIntervalMs) {
            Logger.info("get online config should wait interval %ss", (updateIntervalMs - interval) / 1000);
            return;
        }
        Logger.info("start update");
        if (updating || prefs == null) {
            return;
        }
        updating = true;
        // Recorded before the fetch, so a failed fetch still waits a full interval, unless the
        // next call is forced.
        PrefsHelper.putLongMultiProcess(AppInfo.getAppContext(), "common", "onlineconfig_last_check", System.currentTimeMillis());
        new UpdateTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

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

    /**
     * Like the ConfigStore put methods, this stores nothing and returns false.
     */
    public boolean putLong(String key, long defValue) {
        return false;
    }

    @Override
    public boolean putString(String key, String defValue) {
        return false;
    }

    /**
     * Needs prefs even outside the main process, where the lookup itself goes to ConfigProvider.
     */
    public boolean hasKey(String key) {
        return prefs != null && isKeyPresent(key);
    }

    private boolean isKeyPresent(String key) {
        if (CoreApplication.isMainProcess()) {
            return prefs.contains(key);
        } else {
            return ConfigProvider.containsOnlineConfigKey(key);
        }
    }

    /**
     * Missing keys read as "", so parse-based getters fall back on error: parseInt and parseLong
     * throw and defValue is kept, while parseBoolean returns false.
     */
    private String getRawValue(String key) {
        if (CoreApplication.isMainProcess())
            return prefs.getString(key, "");
        return ConfigProvider.getStringFromProvider(key, "");
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        if (prefs == null || !isKeyPresent(key))
            return defValue;

        try {
            defValue = Boolean.parseBoolean(getRawValue(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    @Override
    public int getInt(String key, int defValue) {
        if (prefs == null || !isKeyPresent(key))
            return defValue;

        try {
            defValue = Integer.parseInt(getRawValue(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    @Override
    public JSONObject getJSONObject(String key) {
        if (prefs == null || !isKeyPresent(key))
            return null;

        try {
            return new JSONObject(getRawValue(key));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Example: a stored "1500" returns 1500; a stored "1.5" throws in parseLong, so defValue is
     * returned.
     */
    public long getLong(String key, long defValue) {
        if (prefs == null || !isKeyPresent(key))
            return defValue;

        try {
            defValue = Long.parseLong(getRawValue(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    @Override
    public String getString(String key, String defValue) {
        if (prefs == null || !isKeyPresent(key))
            return defValue;

        if (CoreApplication.isMainProcess())
            return prefs.getString(key, defValue);
        return ConfigProvider.getStringFromProvider(key, defValue);
    }

    @Override
    public Set<String> getKeys() {
        return null;
    }

    /**
     * With clear set, -1 is both persisted and sent in place of the stored version; otherwise the
     * stored version, or -1 if none, is sent.
     */
    private byte[] buildRequestBody(boolean clear) {

        ConfigRequest.Builder req = ConfigRequest.newBuilder();

        if (clear) {
            prefs.edit().putInt("online_config_version", -1).apply();
            req.setVersion(-1);
        } else {
            int oldVersion = -1;
            if (prefs != null) {
                oldVersion = prefs.getInt("online_config_version", -1);
            }
            req.setVersion(oldVersion);
        }
        Logger.debug("online_config:oldVersion:"+req.getVersion());
        return req.build().toByteArray();
    }

    private void saveConfig(ConfigResponse result) throws JSONException {
        // A version of 0, or one equal to the stored version, leaves prefs, the event and
        // analytics untouched.
        if (result.getVersion() == 0) {
            return;
        }

        if (prefs.getInt("online_config_version", -1) == result.getVersion()) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();
        // On needClear all existing entries, including the stored version, app version and
        // channel, are dropped before the items are applied; those three are written again below.
        if (result.getNeedClear()) {
            editor.clear().apply();
        }
        List<Integer> clientReceived = new ArrayList<>();
        for (ConfigResponse.ConfigItem entry : result.getItemsList()) {
            int op = entry.getOp();
            // ops 1 and 2 store the value, op 3 removes the key
            if (op == 2 || op == 1) {
                editor.putString(entry.getKey(), entry.getValue());
            }
            else if (op == 3) {
                // The presence test uses isKeyPresent, which reads prefs in the main process where
                // this runs.
                if (isKeyPresent(entry.getKey())) {
                    editor.remove(entry.getKey());
                }
            }
            // Every item's version is collected, including items whose op matches none of the
            // three cases.
            clientReceived.add(entry.getVersion());

            Logger.debug("online_config:key："+entry.getKey()+",value:"+entry.getValue()+",op:"+entry.getOp()+",v:"+entry.getVersion());
        }
        // The version, app version code and channel saved here are what UpdateTask compares on the
        // next fetch to choose between the stored version and -1.
        editor.putInt("online_config_version", result.getVersion());
        editor.putInt("config_app_version", AppInfo.getVersionCode());
        editor.putString("config_app_channel", belvodor.channel.ChannelUtils.getChannel(AppInfo.getAppContext()));
        editor.apply();
        EventTracker.dispatch(158000014);

        // The collected item versions are sent as a JSON array under event "001002".
        AnalyticsAgent.getInstance().onEvent("001002", new JSONArray(clientReceived));
    }

    private class UpdateTask extends AsyncTask<Void, Void, ConfigResponse> {

        @Override
        protected ConfigResponse doInBackground(Void... params) {
            try {
                if (!CoreApplication.getInitHelper().hasDhid()) {
                    Logger.error("No DHID");
                    return null;
                }
                Logger.debug("online_config:versionCode:"+AppInfo.getVersionCode());
                Logger.debug("online_config:channelName:"+belvodor.channel.ChannelUtils.getChannel(AppInfo.getAppContext()));

                byte[] body;
                // Example: stored config_app_version 41 with current version code 42, or a changed
                // channel, sends -1 instead of the stored version.
                if (prefs.getInt("config_app_version", -1) == AppInfo.getVersionCode()
                        && belvodor.channel.ChannelUtils.getChannel(AppInfo.getAppContext()).equals(prefs.getString("config_app_channel", ""))) {
                    body = buildRequestBody(false);
                } else {
                    body = buildRequestBody(true);
                }
                // Command "00100111" is used both to build the request and to parse the reply.
                byte[] ua = CoreApplication.getInitHelper().buildRequest("00100111", body, true, false, "a");
                byte[] sign = HttpHelper.post(CoreApplication.getInitHelper().getServerUrl(), ua);
                if (sign == null || sign.length == 0) {
                    return null;
                }

                ServerResponse resp = CoreApplication
                        .getInitHelper()
                        .parseResponse("00100111", sign, true, false, "a");

                if (resp != null) {
                    try {
                        return ConfigResponse.parseFrom(resp.getPayload());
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
        protected void onPostExecute(ConfigResponse result) {
            if (result != null) {
                try {
                    saveConfig(result);
                    Logger.debug("online_config:time:"+System.currentTimeMillis()+",newVersion:"+ result.getVersion());
                } catch (JSONException e) {
                    Logger.error(e);
                }
            }
            updating = false;
        }
    }


}
