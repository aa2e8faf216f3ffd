package com.elbebex.core;

import android.app.Application;
import android.os.Message;

import com.belvodor.app.AppInfo;
import com.belvodor.util.AppRuntime;
import com.elbebex.feed.core.FeedRequestUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's core, created by the Application: sets the application context (AppInfo), holds the one InitHelper
 * (device, user and request parameters) and the shared worker pool, and starts the main process's
 * config managers.
 */
public class CoreApplication {
    private static final InitHelper sInitHelper = new InitHelper();
    private static final AccessPointHolder sAccessPoints = new AccessPointHolder();
    private static ExecutorService sExecutor = Executors.newFixedThreadPool(4);

    private String appId;

    public CoreApplication(Application application) {
        AppInfo.setAppContext(application);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void onCreate() {
        if (sExecutor.isShutdown()) {
            sExecutor = Executors.newFixedThreadPool(4);
        }
        sInitHelper.setAppId(appId);
    }

    public void onTerminate() {
        sExecutor.shutdown();
    }

    public static InitHelper getInitHelper() {
        return sInitHelper;
    }

    public static AccessPointHolder getDataManager() {
        return sAccessPoints;
    }

    public static ExecutorService getExecutor() {
        return sExecutor;
    }

    public static boolean isMainProcess() {
        return AppInfo.getAppContext().getPackageName().equals(AppRuntime.getCurrentProcessName(AppInfo.getAppContext()));
    }

    /** No setting of the app asks the plug-in updater to copy its packages again. */
    public static boolean isForceCopy() {
        return false;
    }

    /**
     * Makes the device id, without which the config managers ask the server nothing, then starts
     * them and asks them to refresh from the server.
     */
    public static void initMainProcess() {
        sInitHelper.requestDhid(FeedRequestUtils.getStatCode001001());
        OnlineConfigManager.init(AppInfo.getAppContext());
        DynamicConfigManager.init(AppInfo.getAppContext());
        AppInfo.getInstance().dispatch(Message.obtain(null, 158000110));
    }

    public static File getFeedDir() {
        return new File(FeedRequestUtils.getBaseDirPath());
    }
}
