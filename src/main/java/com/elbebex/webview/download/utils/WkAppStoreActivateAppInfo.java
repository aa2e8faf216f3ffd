package com.elbebex.webview.download.utils;

import android.os.Parcel;

/**
 * An app a page asks to activate (download and install): its package, state and progress in percent, whether it may download over mobile data, and the text shown when asking.
 */
public class WkAppStoreActivateAppInfo extends WkAppStoreInfo {

    public WkAppStoreActivateAppInfo() {
    }

    protected WkAppStoreActivateAppInfo(Parcel in) {
        super(in);
    }

    public static final Creator<WkAppStoreActivateAppInfo> CREATOR = new Creator<WkAppStoreActivateAppInfo>() {
        @Override
        public WkAppStoreActivateAppInfo createFromParcel(Parcel in) {
            return new WkAppStoreActivateAppInfo(in);
        }

        @Override
        public WkAppStoreActivateAppInfo[] newArray(int size) {
            return new WkAppStoreActivateAppInfo[size];
        }
    };
}
