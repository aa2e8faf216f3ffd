/*
 * Parcelable base of the two app-store info types, whose subclasses add only their CREATOR. The
 * fields travel as one fixed sequence, written by writeToParcel and read back by the Parcel
 * constructor.
 */
package com.elbebex.webview.download.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An app a page shows from the app store: its package, state, progress in percent, whether it may download over
 * mobile data, and the text shown for it.
 */
public abstract class WkAppStoreInfo implements Parcelable {
    private String url;
    private String packageName;
    private String appHid;
    /**
     * DownloadServiceProxy sets DOWNLOADING, PAUSED or NOT_DOWNLOAD here; it is a plain string, so
     * checks compare it with equals.
     */
    private String status;
    private int progress;
    private boolean mobileDownloadAllowed;
    private String displayText;
    /**
     * -1 means no download was started; DownloadServiceProxy overwrites it only with an id the
     * DownloadManager returned.
     */
    private long downloadId = -1;

    protected WkAppStoreInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so adding or moving a field means changing
     * both.
     */
    protected WkAppStoreInfo(Parcel in) {
        url = in.readString();
        packageName = in.readString();
        appHid = in.readString();
        status = in.readString();
        progress = in.readInt();
        // Booleans travel as an int, 1 for true and 0 for false; any other value reads as false.
        mobileDownloadAllowed = in.readInt() == 1;
        displayText = in.readString();
        downloadId = in.readLong();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppHid() {
        return appHid;
    }

    public void setAppHid(String appHid) {
        this.appHid = appHid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isMobileDownloadAllowed() {
        return mobileDownloadAllowed;
    }

    public String getDisplayText() {
        return displayText;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(packageName);
        dest.writeString(appHid);
        dest.writeString(status);
        dest.writeInt(progress);
        dest.writeInt(mobileDownloadAllowed ? 1 : 0);
        dest.writeString(displayText);
        dest.writeLong(downloadId);
    }

}
