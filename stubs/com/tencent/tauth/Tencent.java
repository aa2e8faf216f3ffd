// A stand-in for the QQ SDK's Tencent. QQ counts as installed only when the package
// com.tencent.mobileqq is on the device. A share to an installed QQ is kept (lastShare, with
// lastShareType 1 = QQ, 2 = Qzone) and answered with onComplete; without QQ it is answered with
// onError. handleResultData answers onCancel for an empty result and onComplete otherwise.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONObject;

public class Tencent {
    static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public static volatile Bundle lastShare;
    public static volatile int lastShareType;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, 1);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, 2);
    }

    private void share(Activity activity, Bundle params, IUiListener listener, int type) {
        if (!isQQInstalled(activity)) {
            listener.onError(new UiError(-6, "QQ is not installed", appId));
            return;
        }
        lastShare = new Bundle(params);
        lastShareType = type;
        listener.onComplete(new JSONObject());
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        if (data == null) {
            listener.onCancel();
        } else {
            listener.onComplete(new JSONObject());
        }
        return true;
    }
}
