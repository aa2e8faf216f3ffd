package com.elbebex.webview.util.filter;

import org.json.JSONObject;

import java.util.List;

/**
 * Config ssl_err: {"enable": true, "list": [hosts]}. Disabled, every certificate error is
 * cancelled; enabled, the listed hosts (or all, with an empty list) may go on after a prompt.
 */
public class SslWhitelist {
    private static boolean enabled;
    private static List<String> hosts;

    public static synchronized void load(String config) {
        load(ConfigList.toJson(config));
    }

    public static synchronized void load(JSONObject config) {
        enabled = config != null && config.optBoolean("enable", false);
        hosts = ConfigList.read(config);
    }

    public static synchronized boolean isEnabled() {
        return enabled;
    }

    public static synchronized List<String> getHosts() {
        return hosts;
    }
}
