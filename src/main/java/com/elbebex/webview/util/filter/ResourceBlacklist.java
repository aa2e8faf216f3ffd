package com.elbebex.webview.util.filter;

import java.util.List;

/**
 * Config resource_bl: {"list": [parts]}. A resource URL that contains a listed part is not loaded.
 */
public class ResourceBlacklist {
    private static List<String> list;

    public static synchronized void load(String config) {
        list = ConfigList.read(ConfigList.toJson(config));
    }

    public static synchronized boolean isBlocked(String url) {
        if (url == null || list == null) {
            return false;
        }
        for (String part : list) {
            if (url.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
