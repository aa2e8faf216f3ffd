package com.elbebex.core.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;
import com.elbebex.core.CoreApplication;
import com.elbebex.core.model.ConfigModel;
import com.raltarel.app.MainActivity;

/**
 * The app's build configuration: the app id the Application gives CoreApplication, and the keys,
 * client id, utm source and lite flag from the manifest's application meta-data ("app.aesIv",
 * "app.aesKey", "app.md5Key", "app.clientId", "app.utmSource", "app.lite"). A value the manifest
 * doesn't carry stays null (false for the flag).
 */
public class AppConfig {

    private static AppConfig instance;

    public String appId;
    public String utmSource;
    private ConfigModel model;
    private boolean lite;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig(AppInfo.getAppContext());
        }
        return instance;
    }

    private AppConfig(Context context) {
        Bundle meta = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            meta = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(e);
        }
        if (meta == null) {
            meta = new Bundle();
        }
        appId = CoreApplication.getInitHelper().getAppId();
        utmSource = meta.getString("app.utmSource");
        lite = meta.getBoolean("app.lite", false);
        model = new ConfigModel();
        model.appId = appId;
        model.aesIv = meta.getString("app.aesIv");
        model.aesKey = meta.getString("app.aesKey");
        model.md5Key = meta.getString("app.md5Key");
        model.clientId = meta.getString("app.clientId");
    }

    public static ConfigModel getConfigModel() {
        return getInstance().model;
    }

    /** Whether this is the lite build (its own icons in shares). */
    public static boolean isLite() {
        return getInstance().lite;
    }

    /** Whether the installed package's signing certificate is not the app's own (MainActivity's check). */
    public static boolean isTampered() {
        return MainActivity.isSignatureTampered();
    }
}
