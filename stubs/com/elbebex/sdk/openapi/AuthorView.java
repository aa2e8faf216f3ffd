// A stand-in for the sign-in SDK's native sign-in (com.elbebex.sdk). There is no sign-in app to hand
// the request to here, so it reports itself unsupported and the app takes the H5 path.
package com.elbebex.sdk.openapi;

import android.app.Activity;

public class AuthorView {
    private Activity activity;

    AuthorView(Activity activity) {
        this.activity = activity;
    }

    public boolean isSupported() {
        return false;
    }

    /** Unsupported here: callers check isSupported first. */
    public void login(AuthorRequest request) {
        throw new UnsupportedOperationException("no sign-in app");
    }

    public void release() {
        activity = null;
    }
}
