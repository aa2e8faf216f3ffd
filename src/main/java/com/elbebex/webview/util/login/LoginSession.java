package com.elbebex.webview.util.login;

import android.os.Bundle;

/**
 * One sign-in or register flow run in a web page; its result holds "ret" and "lastPath".
 */
public class LoginSession {
    private Bundle result;

    public Bundle getResult() {
        return result;
    }
}
