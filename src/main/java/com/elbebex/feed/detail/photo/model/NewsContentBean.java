/*
 * Holds one recommended item's title, URL, image list and sub DcBean, and passes them through a
 * Parcel. writeToParcel writes title, url, imgs and subDc in that order, and the Parcel
 * constructor reads them back in the same order. The four steps must therefore stay paired.
 */
package com.elbebex.feed.detail.photo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbebex.feed.core.Keepable;

import java.util.List;

/**
 * One item of a recommended entry: {title, url, imgs:[{url}], subDc}.
 */
public class NewsContentBean implements Parcelable, Keepable {
    private String title;
    private String url;
    private List<ImageBean> imgs;
    private DcBean subDc;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public List<ImageBean> getImgs() {
        return imgs;
    }

    public DcBean getSubDc() {
        return subDc;
    }

    @Override
    public String toString() {
        return title + "," + url + ",imgs=" + imgs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        // writeList writes each element with writeValue, so each ImageBean goes in as a
        // Parcelable. A null list is written as a marker and read back as null.
        dest.writeList(imgs);
        dest.writeParcelable(subDc, flags);
    }

    public static final Parcelable.Creator<NewsContentBean> CREATOR = new Parcelable.Creator<NewsContentBean>() {
        @Override
        public NewsContentBean createFromParcel(Parcel in) {
            return new NewsContentBean(in);
        }

        @Override
        public NewsContentBean[] newArray(int size) {
            return new NewsContentBean[size];
        }
    };

    public NewsContentBean() {
    }

    public NewsContentBean(Parcel in) {
        title = in.readString();
        url = in.readString();
        // The class loader lets readArrayList rebuild the ImageBean entries. The result is a new
        // ArrayList, not the list that was written.
        imgs = in.readArrayList(ImageBean.class.getClassLoader());
        // readParcelable gives null when writeParcelable wrote null.
        subDc = in.readParcelable(DcBean.class.getClassLoader());
    }
}
