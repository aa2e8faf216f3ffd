// A stand-in for the sign-in SDK's authorization request (com.elbebex.sdk): what the app asks to sign in for.
package com.elbebex.sdk.openapi;

public class AuthorRequest {
    public String what;
    public String appId;
    public String appName;
    public String scope;
    public String authType;
    public String packageName;
    public String iconUrl;

    public AuthorRequest(String what) {
        this.what = what;
    }
}
