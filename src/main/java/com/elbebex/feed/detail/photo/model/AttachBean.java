/*
 * Holds four strings for an attachment entry, a title, a button type, button text and a URL, and
 * carries them through an Android Parcel. writeToParcel and the Parcel constructor must keep the
 * same order, title, btnType, btnTxt, url, because a Parcel is read back by position.
 */
package com.elbebex.feed.detail.photo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbebex.feed.core.Keepable;

public class AttachBean implements Parcelable, Keepable {
    private String title;
    private String btnType;
    private String btnTxt;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBtnType() {
        return btnType;
    }

    public void setBtnType(String btnType) {
        this.btnType = btnType;
    }

    public String getBtnTxt() {
        return btnTxt;
    }

    public void setBtnTxt(String btnTxt) {
        this.btnTxt = btnTxt;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match AttachBean(Parcel); a swap there would silently put one string into
        // another field.
        dest.writeString(title);
        dest.writeString(btnType);
        dest.writeString(btnTxt);
        dest.writeString(url);
    }

    public static final Parcelable.Creator<AttachBean> CREATOR
            = new Parcelable.Creator<AttachBean>() {
        @Override
        public AttachBean createFromParcel(Parcel in) {
            return new AttachBean(in);
        }

        @Override
        public AttachBean[] newArray(int size) {
            // A negative size gives null instead of throwing.
            return size >= 0 ? new AttachBean[size] : null;
        }
    };

    /**
     * Leaves every field null until the setters run.
     */
    public AttachBean() {
    }

    public AttachBean(Parcel in) {
        title = in.readString();
        btnType = in.readString();
        btnTxt = in.readString();
        url = in.readString();
    }
}
