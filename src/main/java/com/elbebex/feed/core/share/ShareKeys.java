/*
 * Supplies three sharing identifiers read under WX_APPID, WB_APPKEY and QQ_APPKEY from the Bundle
 * that ToastUtils.getMetaData returns for the app context. Each is cached in a static field, with
 * a placeholder string used when the entry is missing.
 */
package com.elbebex.feed.core.share;

import android.os.Bundle;
import android.text.TextUtils;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;
import com.belvodor.util.ToastUtils;
import com.elbebex.core.common.Marker;

public class ShareKeys extends Marker {

    private static String wxAppId = "";
    private static String wbAppKey = "";
    private static String qqAppKey = "";

    public static String getWxAppId() {
        // A non-empty cached value, placeholder included, is returned without reading the Bundle
        // again.
        if(!TextUtils.isEmpty(wxAppId)) {
            return wxAppId;
        }

		try {
			Bundle data = ToastUtils.getMetaData(AppInfo.getAppContext());
			if (data != null) {
				// Bundle.get returns null for an absent key, so toString throws; the exception is
				// logged and the placeholder below is used.
				wxAppId = data.get("WX_APPID").toString();
			}
		} catch (Exception e) {
			Logger.error(e);
		}

		// Also covers an empty value, so the field is non-empty after this call.
		if (wxAppId == null || wxAppId.length() == 0) {
			wxAppId = "YOUR_WX_APPID";
		}

        return wxAppId;
    }

    public static String getWbAppKey() {
        if(!TextUtils.isEmpty(wbAppKey)) {
            return wbAppKey;
        }

		try {
			Bundle data = ToastUtils.getMetaData(AppInfo.getAppContext());
			if (data != null) {
				// Same lookup as getWxAppId, for WB_APPKEY.
				wbAppKey = data.get("WB_APPKEY").toString();
			}
		} catch (Exception e) {
			Logger.error(e);
		}

		if (wbAppKey == null || wbAppKey.length() == 0) {
			wbAppKey = "YOUR_WB_APPKEY";
		}

        return wbAppKey;
    }

    public static String getQqAppKey() {
        if(!TextUtils.isEmpty(qqAppKey)) {
            return qqAppKey;
        }

		try {
			Bundle data = ToastUtils.getMetaData(AppInfo.getAppContext());
			if (data != null) {
				// Same lookup, for QQ_APPKEY.
				qqAppKey = data.get("QQ_APPKEY").toString();
			}
		} catch (Exception e) {
			Logger.error(e);
		}

		if (qqAppKey == null || qqAppKey.length() == 0) {
			qqAppKey = "YOUR_QQ_APPKEY";
		}

        return qqAppKey;
    }
}
