// A stand-in for the sign-in SDK's factory (com.elbebex.sdk).
package com.elbebex.sdk.openapi;

import android.app.Activity;

public class AuthorViewFactory {

    public static AuthorView create(Activity activity) {
        return new AuthorView(activity);
    }

    public static WkH5AuthorView createH5AuthorView(Activity activity) {
        return new WkH5AuthorView(activity);
    }
}
