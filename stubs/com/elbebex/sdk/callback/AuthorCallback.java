// A stand-in for the sign-in SDK's result callback (com.elbebex.sdk).
package com.elbebex.sdk.callback;

public interface AuthorCallback {
    void onAuthSuccess(String token);

    void onAuthFail(String token);
}
