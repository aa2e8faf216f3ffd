package com.elbebex.webview.util.filter;

import org.json.JSONObject;

import java.util.List;

/**
 * Hosts whose pages may not download files (config download_bl): an entry matches a host that contains it.
 */
public class DownloadBlacklist {
    private static List<String> list;

    public static synchronized void update(JSONObject config) {
        list = ConfigList.read(config);
    }

    public static synchronized List<String> getList() {
        return list;
    }
}
