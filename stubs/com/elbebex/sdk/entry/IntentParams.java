// A stand-in for the sign-in SDK's callback intent reader (com.elbebex.sdk): the result the sign-in
// app sends back to the entry activity (action com.elbebex.sdk.action.ENTRY), as extras "action" and "token".
package com.elbebex.sdk.entry;

import android.content.Intent;

public class IntentParams {
    public String action;
    public String token;

    public static IntentParams fromIntent(Intent intent) {
        if (intent == null || intent.getStringExtra("action") == null) {
            return null;
        }
        IntentParams params = new IntentParams();
        params.action = intent.getStringExtra("action");
        params.token = intent.getStringExtra("token");
        return params;
    }
}
