package com.elbebex.core;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import android.net.wifi.WifiInfo;

import com.belvodor.app.AppInfo;
import com.belvodor.common.HashUtils;
import com.belvodor.log.Logger;
import com.belvodor.util.DeviceInfo;
import com.belvodor.util.WifiUtils;
import com.elbebex.analytics.AnalyticsAgent;
import com.elbebex.core.config.AppConfig;
import com.elbebex.core.model.ServerResponse;
import com.elbebex.core.model.UserModel;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The app's request parameters and the current user.
 */
public class InitHelper {

    private UserInfo user;
    private String appId;
    private String latitude;
    private String longitude;
    private String mapSp;

    /**
     * The form the app's servers read: field "pid" = the request code(s), field "ed" = the
     * request JSON. No signature is added.
     */
    public HashMap<String, String> signParams(String pid, String body) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pid", pid);
        params.put("ed", body);
        return params;
    }

    public HashMap<String, String> signParams(String pid, JSONObject body) {
        return signParams(pid, body.toString());
    }

    /** The fields of body as the request JSON, with the common params as its "appInfo". */
    public HashMap<String, String> signParams(String pid, HashMap<String, String> body) {
        JSONObject json = new JSONObject();
        try {
            json.put("appInfo", FeedRequestUtils.getCommonParams(AppInfo.getAppContext()));
            for (Map.Entry<String, String> e : body.entrySet()) {
                json.put(e.getKey(), e.getValue());
            }
        } catch (JSONException e) {
            Logger.error(e);
        }
        return signParams(pid, json.toString());
    }

    /** The same plain form for a request whose JSON eStr is already encoded, for request code tStr. */
    public HashMap<String, String> getEncodedParams(String eStr, String tStr) {
        return signParams(tStr, eStr);
    }

    /** The key of ParamsEncoder: the manifest's "app.aesKey" meta-data, null without it. */
    public String getEncodeKey() {
        return AppConfig.getConfigModel().aesKey;
    }

    /** The common params (appId, chanId, dhid, uhid, lang, verCode, ...) as a new map of text values. */
    public HashMap<String, String> getPublicParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject common = FeedRequestUtils.getCommonParams(AppInfo.getAppContext());
        Iterator<String> keys = common.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            params.put(key, common.optString(key));
        }
        return params;
    }

    public synchronized String getUhid() {
        return currentUser().uhid;
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getUhid());
    }

    /** Signs the user out: forgets the stored user. */
    public synchronized void logout() {
        Context context = AppInfo.getAppContext();
        LocalStore.setUhid(context, "");
        LocalStore.setOpenId(context, "");
        LocalStore.setNickname(context, "");
        LocalStore.setAvatar(context, "");
        LocalStore.setMobile(context, "");
        LocalStore.setUserToken(context, "");
        refreshUserInfo();
    }

    /** Re-reads the current user from the store (another process may have signed in or out). */
    public synchronized void refreshUserInfo() {
        user = FeedRequestUtils.buildUserInfo();
    }

    public synchronized void setUserInfo(UserInfo userInfo) {
        Context context = AppInfo.getAppContext();
        LocalStore.setUhid(context, userInfo.uhid);
        LocalStore.setOpenId(context, userInfo.openId);
        LocalStore.setAvatar(context, userInfo.headImg);
        LocalStore.setNickname(context, userInfo.nickName);
        LocalStore.setMobile(context, userInfo.mobile);
        LocalStore.setUserToken(context, userInfo.userToken);
        refreshUserInfo();
    }

    public synchronized void updateUser(UserModel userModel) {
        Context context = AppInfo.getAppContext();
        LocalStore.setUhid(context, userModel.uhid);
        LocalStore.setNickname(context, userModel.nickname);
        LocalStore.setAvatar(context, userModel.headImgUrl);
        LocalStore.setUserToken(context, userModel.accessToken);
        refreshUserInfo();
    }

    /** The last location fix (LocationHelper); the requests send it as lati, longi and mapSP. */
    public synchronized void setLocation(Location location) {
        latitude = String.valueOf(location.getLatitude());
        longitude = String.valueOf(location.getLongitude());
        mapSp = location.getProvider();
    }

    public synchronized String getLatitude() {
        return latitude;
    }

    public synchronized String getLongitude() {
        return longitude;
    }

    public synchronized String getMapSp() {
        return mapSp;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getChanId() {
        return belvodor.channel.ChannelUtils.getChannel(AppInfo.getAppContext());
    }

    /** The channel the app was first installed from. */
    public String getOrigChanId() {
        return LocalStore.getInitChannel(AppInfo.getAppContext(), getChanId());
    }

    /** The device's hash id, made once by requestDhid and kept in the device store. */
    public String getDhid() {
        return LocalStore.getDeviceHid(AppInfo.getAppContext(), "");
    }

    public boolean hasDhid() {
        return !TextUtils.isEmpty(getDhid());
    }

    public synchronized void requestDhid(String pid) {
        if (!hasDhid()) {
            LocalStore.setDeviceHid(AppInfo.getAppContext(), DeviceInfo.generateRandomHexId());
            AnalyticsAgent.getInstance().onEvent(pid);
        }
    }

    public String getImei() {
        return DeviceInfo.getDeviceId(AppInfo.getAppContext());
    }

    public String getMac() {
        WifiInfo info = WifiUtils.getWifiConnectionInfo(AppInfo.getAppContext());
        return info == null ? "" : info.getMacAddress();
    }

    /** A file name for key: its MD5 in hex. */
    public String getString(String key) {
        return HashUtils.hash(key.getBytes());
    }

    /** The ssid without the quotes Android puts around it. */
    public static String normalizeSsid(String ssid) {
        if (ssid == null) {
            return "";
        }
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static String normalizeBssid(String bssid) {
        return bssid == null ? "" : bssid.toLowerCase();
    }

    public static boolean isValidLocation(double latitude, double longitude) {
        return Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180 && (latitude != 0 || longitude != 0);
    }

    /** The core server's address (host key "apphost"), where buildRequest's frames are posted. */
    public String getServerUrl() {
        return HostConfig.getInstance().getString("apphost", "https://app-core.example/core/pb");
    }

    /**
     * The core server's request frame: the pid (DataOutput UTF), then the request message's length
     * (4 bytes) and bytes. No encryption or signature is applied, whatever the flags and key
     * version ask.
     */
    public byte[] buildRequest(String pid, byte[] body, boolean encrypt, boolean sign, String keyVersion) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeUTF(pid);
            out.writeInt(body.length);
            out.write(body);
            out.flush();
        } catch (IOException e) {
            Logger.error(e);
        }
        return bytes.toByteArray();
    }

    /**
     * The core server's answer frame: the pid and the result code (DataOutput UTF), then the answer
     * message's length (4 bytes) and bytes. Null when bytes is no such frame or answers another pid.
     */
    public ServerResponse parseResponse(String pid, byte[] bytes, boolean encrypted, boolean signed, String keyVersion) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
            String answered = in.readUTF();
            in.readUTF();
            int length = in.readInt();
            if (!pid.equals(answered) || length < 0 || length > in.available()) {
                Logger.error("bad answer to " + pid + ": " + answered + ", " + length + " bytes");
                return null;
            }
            byte[] payload = new byte[length];
            in.readFully(payload);
            return new ServerResponse(payload);
        } catch (IOException e) {
            Logger.error(e);
            return null;
        }
    }

    private UserInfo currentUser() {
        if (user == null) {
            refreshUserInfo();
        }
        return user;
    }
}
