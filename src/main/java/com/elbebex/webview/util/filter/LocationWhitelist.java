package com.elbebex.webview.util.filter;


import java.util.List;

/**
 * Hosts allowed to ask for the location (config location_wl): an entry matches that host and its subdomains.
 */
public class LocationWhitelist {
    private static List<String> list;

    public static synchronized void load(String config) {
        list = ConfigList.read(ConfigList.toJson(config));
    }

    public static synchronized List<String> getList() {
        return list;
    }
}
