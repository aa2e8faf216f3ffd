package com.elbebex.webview.download.utils;

import android.os.Parcel;

/**
 * An app-store APK download shown in a page: its package, state ("DOWNLOADING", "PAUSED", "DOWNLOADED", "INSTALLED"...) and progress in percent.
 */
public class WkAppStoreApkInfo extends WkAppStoreInfo {

    public WkAppStoreApkInfo() {
    }

    protected WkAppStoreApkInfo(Parcel in) {
        super(in);
    }

    public static final Creator<WkAppStoreApkInfo> CREATOR = new Creator<WkAppStoreApkInfo>() {
        @Override
        public WkAppStoreApkInfo createFromParcel(Parcel in) {
            return new WkAppStoreApkInfo(in);
        }

        @Override
        public WkAppStoreApkInfo[] newArray(int size) {
            return new WkAppStoreApkInfo[size];
        }
    };
}
