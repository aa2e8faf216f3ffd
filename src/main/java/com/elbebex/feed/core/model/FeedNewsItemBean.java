/*
 * One item inside a FeedNewsBean: a title, a URL and an optional DcBean of its own tracking lists,
 * parcelled in that order. FeedNewsBean uses the first item's title and URL as the entry's own. It
 * also reports each item's subDc alongside the entry-level DcBean.
 */
package com.elbebex.feed.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbebex.feed.core.Keepable;

public class FeedNewsItemBean implements Parcelable, Keepable {
    private String title;
    private String url;
    private DcBean subDc;

    public FeedNewsItemBean() {
    }

    /**
     * Reads in the same order writeToParcel writes; subDc is rebuilt by DcBean's CREATOR.
     */
    public FeedNewsItemBean(Parcel in) {
        title = in.readString();
        url = in.readString();
        subDc = in.readParcelable(DcBean.class.getClassLoader());
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DcBean getSubDc() {
        return subDc;
    }

    public void setSubDc(DcBean subDc) {
        this.subDc = subDc;
    }

    /**
     * Shows only the title in brackets, for example "[Weather]"; a null title prints as "[null]".
     */
    @Override
    public String toString() {
        return new StringBuilder().append("[").append(title).append("]").toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeParcelable(subDc, flags);
    }

    /**
     * Parcelable hook: createFromParcel reaches the Parcel constructor through parseParcel, and
     * newArray returns null for a negative size.
     */
    public static final Creator<FeedNewsItemBean> CREATOR = new Creator<FeedNewsItemBean>() {
        public FeedNewsItemBean parseParcel(Parcel in) {
            return new FeedNewsItemBean(in);
        }

        public FeedNewsItemBean []newArrayOf(int size) {
            if (size >= 0) {
                return new FeedNewsItemBean[size];
            }
            return null;
        }

        @Override
        public FeedNewsItemBean[] newArray(int size) {
            return newArrayOf(size);
        }

        @Override
        public FeedNewsItemBean createFromParcel(Parcel source) {
            return parseParcel(source);
        }
    };
}
