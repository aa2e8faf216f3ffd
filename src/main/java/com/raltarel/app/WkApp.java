/*
 * Process-wide Application that prepares class loading first, then starts core services and,
 * depending on the process, embedded apps. attachBaseContext initialises AraManager with this
 * app's class loader as parent. onCreate starts CoreApplication and activity counting. The main
 * process returns early once the current version has crashed three or more times; otherwise it
 * creates the launcher, feed and settings apps and further services. The tools process gets the
 * browser app, and the other lifecycle callbacks are forwarded only when a manager exists.
 */
package com.raltarel.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.belvodor.app.AppInfo;
import com.belvodor.appara.AraManager;
import com.belvodor.log.Logger;
import com.belvodor.common.Config;
import com.belvodor.util.AppRuntime;
import com.belvodor.util.ConfigRegistry;
import com.belvodor.util.PrefsHelper;
import belvodor.location.LocationHelper;
import com.elbebex.analytics.AnalyticsAgent;
import com.elbebex.core.CoreApplication;
import com.elbebex.feed.core.share.ShareKeys;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.zennora.appara.upgrade.AraUpdater;

import java.io.File;

public class WkApp extends Application {
    /**
     * Null in processes other than main and tools and in safe mode; every forwarding callback
     * checks for that.
     */
    private ApplicationManager mManager;
    private CoreApplication mWkApp;

    @Override
    public void onCreate() {
        super.onCreate();
        this.mWkApp = new CoreApplication(this);
        this.mWkApp.setAppId("lstt");
        this.mWkApp.onCreate();
        AppInfo.getInstance().setActivityLifecycleCallbacks(new AppInfo.ActivityCounter());
        registerActivityLifecycleCallbacks(AppInfo.getInstance().getActivityLifecycleCallbacks());
        PrefsHelper.putDefaultBooleanMultiProcess("m_tab_hb_dialog", true);
        PrefsHelper.putDefaultBooleanMultiProcess("sBubble", true);
        String packageName = AppInfo.getAppContext().getPackageName();
        if (CoreApplication.isMainProcess()) {
            // Installed before the crash-count check, so it is active in safe mode too.
            CrashHandler.install();
            Config storage = ConfigRegistry.getStoredConfigForFile(new File(AraManager.getInstance().getConfigDir(), "crashinfo"));
            int count = storage.getInt(new StringBuilder().append(AppInfo.getVersionCode()).append("").toString(), 0);
            if (count >= 3) {
                Logger.info("fastCrashCount more: %d, enter safe mode", Integer.valueOf(count));
                // Returning here also skips the Weibo SDK setup at the end of this method.
                return;
            }
            this.mManager = new ApplicationManager(this, 1);
            this.mManager.dispatchCreate();
            CoreApplication.initMainProcess();
            LocationHelper.init();
            AraUpdater.getInstance(getApplicationContext(), "").loadAras();
            AnalyticsAgent.getInstance().onEvent("codepath", getPackageCodePath());
        } else if (ApplicationManager.buildKey(packageName, "tools").equals(AppRuntime.getCurrentProcessName(AppInfo.getAppContext()))) {
            this.mManager = new ApplicationManager(this, 7);
            this.mManager.dispatchCreate();
        }
        WbSdk.install(this, new AuthInfo(this, ShareKeys.getWbAppKey(), "https://api.weibo.com/oauth2/default.html", ""));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs before onCreate, so AraManager is ready by the time CoreApplication and the
        // embedded apps start.
        AraManager.init(newBase);
        AraManager.getInstance().setParentClassLoader(getClassLoader());
        Logger.debug("getClassLoader():" + getClassLoader());
        Logger.debug("getClassLoader.parent():" + getClassLoader().getParent());
    }

    @Override
    public void onTerminate() {
        // Tears down the manager first and the core second, the reverse of the order onCreate
        // built them in.
        if (this.mManager != null) {
            this.mManager.dispatchTerminate();
        }
        if (this.mWkApp != null) {
            this.mWkApp.onTerminate();
        }
        super.onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.mManager != null) {
            this.mManager.dispatchConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (this.mManager != null) {
            this.mManager.dispatchLowMemory();
        }
    }
}
