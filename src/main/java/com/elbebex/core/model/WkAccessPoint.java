package com.elbebex.core.model;

/**
 * One Wi-Fi access point seen in a scan.
 */
public class WkAccessPoint {
    public String ssid;
    public String bssid;

    public WkAccessPoint(String ssid, String bssid) {
        this.ssid = ssid;
        this.bssid = bssid;
    }
}
