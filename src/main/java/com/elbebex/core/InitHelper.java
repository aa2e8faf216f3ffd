package com.elbebex.core;

import android.content.Context;
import android.text.TextUtils;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;
import com.elbebex.core.model.UserModel;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The app's request parameters and the current user.
 */
public class InitHelper {

    private UserInfo user;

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
            json.put("appInfo", FeedRequestUtils.getCommonParams(getContext()));
            for (Map.Entry<String, String> e : body.entrySet()) {
                json.put(e.getKey(), e.getValue());
            }
        } catch (JSONException e) {
            Logger.error(e);
        }
        return signParams(pid, json.toString());
    }

    /** The common params (appId, chanId, dhid, uhid, lang, verCode, ...) as a new map of text values. */
    public HashMap<String, String> getPublicParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject common = FeedRequestUtils.getCommonParams(getContext());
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

    /** Re-reads the current user from the store (another process may have signed in or out). */
    public synchronized void refreshUserInfo() {
        user = FeedRequestUtils.buildUserInfo();
    }

    public synchronized void setUserInfo(UserInfo userInfo) {
        Context context = getContext();
        LocalStore.setUhid(context, userInfo.uhid);
        LocalStore.setOpenId(context, userInfo.openId);
        LocalStore.setAvatar(context, userInfo.headImg);
        LocalStore.setNickname(context, userInfo.nickName);
        LocalStore.setMobile(context, userInfo.mobile);
        LocalStore.setUserToken(context, userInfo.userToken);
        refreshUserInfo();
    }

    public synchronized void updateUser(UserModel userModel) {
        Context context = getContext();
        LocalStore.setUhid(context, userModel.uhid);
        LocalStore.setNickname(context, userModel.nickname);
        LocalStore.setAvatar(context, userModel.headImgUrl);
        LocalStore.setUserToken(context, userModel.accessToken);
        refreshUserInfo();
    }

    private UserInfo currentUser() {
        if (user == null) {
            refreshUserInfo();
        }
        return user;
    }

    private static Context getContext() {
        return AppInfo.getAppContext();
    }
}
