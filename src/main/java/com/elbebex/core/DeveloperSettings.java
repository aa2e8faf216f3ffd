package com.elbebex.core;

import com.belvodor.app.AppInfo;
import com.belvodor.util.PrefsHelper;

/**
 * The developer switches set on the debug screen (prefs file "wifikey_developer").
 */
public class DeveloperSettings {

    public static boolean isWebViewDebugEnabled() {
        return PrefsHelper.getBooleanMultiProcess(AppInfo.getAppContext(), "wifikey_developer",
                "settings_pref_enable_webview_debug", false);
    }
}
