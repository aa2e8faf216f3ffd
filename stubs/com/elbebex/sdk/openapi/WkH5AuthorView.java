// A stand-in for the sign-in SDK's H5 sign-in view (com.elbebex.sdk). It shows a "sign in" button;
// a press signs the request in and hands back a token that the app's server exchanges for the user.
package com.elbebex.sdk.openapi;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.elbebex.sdk.callback.AuthorCallback;

import java.util.UUID;

public class WkH5AuthorView extends FrameLayout {
    private AuthorRequest request;
    private AuthorCallback callback;

    public WkH5AuthorView(Context context) {
        super(context);
        Button button = new Button(context);
        button.setText("sign in");
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                authorize();
            }
        });
        addView(button);
    }

    public void loadRequest(AuthorRequest request) {
        this.request = request;
    }

    public void setAuthorizationCallback(AuthorCallback callback) {
        this.callback = callback;
    }

    /** Signs the loaded request in: a token "<appId>-<random hex>" on success. */
    public void authorize() {
        if (callback == null) {
            return;
        }
        if (request == null || !"login".equals(request.what)) {
            callback.onAuthFail(null);
            return;
        }
        callback.onAuthSuccess(request.appId + "-" + UUID.randomUUID().toString().replace("-", ""));
    }
}
