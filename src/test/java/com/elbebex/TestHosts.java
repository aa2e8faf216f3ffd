package com.elbebex;

import com.elbebex.core.HostConfig;

/** Points the app's hosts (HostConfig) at a test server. */
public final class TestHosts {

    private TestHosts() {
    }

    /** Every host HostConfig gives now goes to baseUrl (e.g. the stand-in server's http://127.0.0.1:PORT). */
    public static void pointAt(String baseUrl) {
        System.setProperty(HostConfig.SERVER_PROPERTY, baseUrl);
    }

    /** Back to the code's own hosts. */
    public static void reset() {
        System.clearProperty(HostConfig.SERVER_PROPERTY);
    }
}
