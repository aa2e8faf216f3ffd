package com.elbebex.core;

/**
 * The hosts of the app's servers, by key (feedhost, feedapphost, feedcmthost, ...). The Java system
 * property "news.server" (e.g. http://127.0.0.1:8080) points every host at one server: the scheme,
 * host and port of each value are replaced by it and the path is kept. Unset, the callers' own
 * defaults stand.
 */
public class HostConfig {
    public static final String SERVER_PROPERTY = "news.server";

    private static final HostConfig INSTANCE = new HostConfig();

    public static HostConfig getInstance() {
        return INSTANCE;
    }

    /** The host for key, or null when the setting is unset (the caller's default applies). */
    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String def) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().length() == 0) {
            return def;
        }
        return rebase(def, server.trim());
    }

    /** url with its scheme, host and port replaced by server's; an empty url gives server itself. */
    static String rebase(String url, String server) {
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        if (url == null || url.length() == 0) {
            return server;
        }
        int scheme = url.indexOf("://");
        int path = url.indexOf('/', scheme < 0 ? 0 : scheme + 3);
        return path < 0 ? server : server + url.substring(path);
    }
}
