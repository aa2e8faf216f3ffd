package com.elbebex.webview.plugin.scheme;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Config scheme_wl: {"host": ["scheme", ...], "*": [...]}. A page whose host is a key or a
 * subdomain of it may open app links of that key's schemes; "*" applies to every host.
 */
public class SchemeWhitelist {
    private static JSONObject config;

    public static synchronized void loadConfig(JSONObject json) {
        config = json;
    }

    public static synchronized boolean isAllowed(String host, String url) {
        if (config == null || url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        Iterator<String> keys = config.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!"*".equals(key) && (host == null || !(host.equals(key) || host.endsWith("." + key)))) {
                continue;
            }
            JSONArray schemes = config.optJSONArray(key);
            for (int i = 0; schemes != null && i < schemes.length(); i++) {
                if (schemes.optString(i).equalsIgnoreCase(scheme)) {
                    return true;
                }
            }
        }
        return false;
    }
}
