// A stand-in for the WeChat SDK's WXAPIFactory. The API it makes finds WeChat installed only when the
// package com.tencent.mm is on the device. A request sent to an installed WeChat is kept (lastRequest)
// and answered as WeChat answers through the app's entry point: message 158000301 on the app's bus,
// carrying the result intent under "arg3", which handleIntent turns into a response (errCode 0).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belvodor.app.AppInfo;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
    static final String WX_PACKAGE = "com.tencent.mm";
    static final String EXTRA_ERRCODE = "_wxapi_baseresp_errcode";
    static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
    static final String EXTRA_AUTH = "_wxapi_command_auth";

    /** The last request an installed WeChat accepted. */
    public static volatile BaseReq lastRequest;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    /**
     * This stub ignores checkSignature and never registers appId. In the WeChat SDK,
     * checkSignature makes the API verify the signature of the installed WeChat.
     */
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return id != null && !id.isEmpty();
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    appContext.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            // This stub only checks that WeChat is installed. The WeChat SDK also checks that the
            // installed WeChat version supports the API.
            @Override
            public boolean isWXAppSupportAPI() {
                return isWXAppInstalled();
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req == null || !isWXAppInstalled()) {
                    return false;
                }
                lastRequest = req;
                final Intent result = new Intent();
                result.putExtra(EXTRA_ERRCODE, 0);
                result.putExtra(EXTRA_TRANSACTION, req.transaction);
                result.putExtra(EXTRA_AUTH, req instanceof SendAuth.Req);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = Message.obtain();
                        msg.what = 158000301;
                        msg.obj = result;
                        msg.getData().putParcelable("arg3", result);
                        AppInfo.getInstance().dispatch(msg);
                    }
                });
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERRCODE)) {
                    return false;
                }
                BaseResp resp = intent.getBooleanExtra(EXTRA_AUTH, false) ? new SendAuth.Resp() : new SendMessageToWX.Resp();
                resp.errCode = intent.getIntExtra(EXTRA_ERRCODE, 0);
                resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
