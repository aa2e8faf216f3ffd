// A stand-in for the Weibo SDK's WbShareHandler. A share is kept (lastMessage) and answered as
// Weibo answers, with a result intent handed to doResultIntent on the main thread: success when
// Weibo is installed, failure when it is not. The activity that shares is the one that listens.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    static final String EXTRA_ERRCODE = "_weibo_resp_errcode";

    public static volatile WeiboMultiMessage lastMessage;

    private final Activity activity;
    private boolean registered;
    private int progressColor;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = true;
        return true;
    }

    public void setProgressColor(int color) {
        progressColor = color;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        final Intent result = new Intent();
        if (registered && WbSdk.isWbInstall(activity)) {
            lastMessage = message;
            result.putExtra(EXTRA_ERRCODE, 0);
        } else {
            result.putExtra(EXTRA_ERRCODE, 2);
        }
        if (activity instanceof WbShareCallback) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doResultIntent(result, (WbShareCallback) activity);
                }
            });
        }
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || callback == null || !intent.hasExtra(EXTRA_ERRCODE)) {
            return;
        }
        int code = intent.getIntExtra(EXTRA_ERRCODE, 2);
        if (code == 0) {
            callback.onWbShareSuccess();
        } else if (code == 1) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}
