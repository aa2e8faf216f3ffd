/*
 * Fetches the current Wi-Fi connection info from the Wi-Fi service, returning null when the
 * service is unavailable.
 */
package com.belvodor.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.belvodor.log.Logger;

public class WifiUtils {

    /**
     * Return a WifiInfo object representing the active network connection
     */
    public static WifiInfo getWifiConnectionInfo(Context context) {
        WifiManager mWifiService = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        WifiInfo wi = null;
        if (mWifiService != null) {
            try {
                // Any Throwable, such as a SecurityException when the Wi-Fi state permission is
                // missing, is logged and yields null.
                wi = mWifiService.getConnectionInfo();
            } catch (Throwable e) {
                Logger.error(e);
            }
        }

        return wi;
    }
    
}
