/*
 * Builds the parameter map for a login-end event from the source, path, result and client id; null
 * arguments are stored as null values.
 */
package com.elbebex.webview.util.login;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters of the "LoginEnd" analytics event.
 */
public class LoginEventHelper {

    public static Map<String, String> buildParams(String fromSource, String loginPath, String ret, String clientId) {
        Map<String, String> params = new HashMap<>();
        params.put("fromSource", fromSource);
        params.put("path", loginPath);
        params.put("ret", ret);
        params.put("clientId", clientId);
        return params;
    }
}
