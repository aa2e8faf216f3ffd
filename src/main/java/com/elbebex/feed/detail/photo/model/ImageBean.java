/*
 * Holds an image URL and its width and height, and carries them through a Parcel. writeToParcel
 * writes url, w and h, and the Parcel constructor reads them in that order; CREATOR hands Android
 * that constructor. Only the URL has a getter, and the size appears in toString, e.g. "a.jpg
 * 640x480".
 */
package com.elbebex.feed.detail.photo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbebex.feed.core.Keepable;

/**
 * One image of a gallery photo or of a recommended item: {url, w, h}.
 */
public class ImageBean implements Parcelable, Keepable {
    private String url;
    private int w;
    private int h;

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return url + " " + w + "x" + h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(w);
        dest.writeInt(h);
    }

    public static final Parcelable.Creator<ImageBean> CREATOR = new Parcelable.Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel in) {
            return new ImageBean(in);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };

    public ImageBean() {
    }

    /**
     * A read order that differs from the write order would swap the width and height.
     */
    public ImageBean(Parcel in) {
        url = in.readString();
        w = in.readInt();
        h = in.readInt();
    }
}
