/*
 * Builds a list of access points from the Wi-Fi service's latest scan results, keeping one entry
 * per SSID, and holds that list so getAccessPoints returns the same instance getScanList refills.
 */
package com.elbebex.core;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;
import com.elbebex.core.model.WkAccessPoint;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * AccessPoint实体列表缓存
 *
 * @deprecated 不要使用
 */
@Deprecated
public class AccessPointHolder {
    private HashSet<String> ssidSet;
    private ArrayList<WkAccessPoint> accessPoints;
    private boolean scanned;

    @Deprecated
    public AccessPointHolder() {
        ssidSet = new HashSet<String>();
        accessPoints = new ArrayList<WkAccessPoint>();
        scanned = false;
    }

    /**
     * 获取缓存的AccessPoint实例列表
     * @return AccessPoint实例列表
     */
    @Deprecated
    public ArrayList<WkAccessPoint> getAccessPoints() {
        // Returns the live list, so a later getScanList call clears and refills what the caller
        // holds.
        return accessPoints;
    }

    /**
     * Refreshes the list from the Wi-Fi service's last scan (one entry per ssid) and returns it.
     */
    public synchronized ArrayList<WkAccessPoint> getScanList() {
        ssidSet.clear();
        accessPoints.clear();
        WifiManager wifi = (WifiManager) AppInfo.getAppContext().getSystemService(Context.WIFI_SERVICE);
        try {
            for (ScanResult result : wifi.getScanResults()) {
                // HashSet.add returns false for a repeated SSID, so only its first BSSID is kept:
                // results Home/aa and Home/bb yield one entry, Home with aa.
                if (ssidSet.add(result.SSID)) {
                    accessPoints.add(new WkAccessPoint(result.SSID, result.BSSID));
                }
            }
            scanned = true;
        } catch (Exception e) {
            Logger.error(e);
        }
        return accessPoints;
    }
}
