// A stand-in for the Weibo SDK's WbShareHandler (obfuscated name b). A share is kept (lastMessage) and
// answered as Weibo answers, with a result intent handed to a(Intent, a) on the main thread: success
// when Weibo is installed, failure when it is not. The activity that shares is the one that listens.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;

public class b {
    static final String EXTRA_ERRCODE = "_weibo_resp_errcode";

    public static volatile com.sina.weibo.sdk.api.a lastMessage;

    private final Activity activity;
    private boolean registered;

    public b(Activity activity) {
        this.activity = activity;
    }

    /** registerApp */
    public boolean a() {
        registered = true;
        return true;
    }

    /** setProgressColor */
    public void a(int color) {
    }

    /** shareMessage */
    public void a(com.sina.weibo.sdk.api.a message, boolean clientOnly) {
        final Intent result = new Intent();
        if (registered && WbSdk.isWbInstall(activity)) {
            lastMessage = message;
            result.putExtra(EXTRA_ERRCODE, 0);
        } else {
            result.putExtra(EXTRA_ERRCODE, 2);
        }
        if (activity instanceof a) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    b.this.a(result, (a) activity);
                }
            });
        }
    }

    /** doResultIntent */
    public void a(Intent intent, a callback) {
        if (intent == null || callback == null || !intent.hasExtra(EXTRA_ERRCODE)) {
            return;
        }
        int code = intent.getIntExtra(EXTRA_ERRCODE, 2);
        if (code == 0) {
            callback.a();
        } else if (code == 1) {
            callback.b();
        } else {
            callback.c();
        }
    }
}
