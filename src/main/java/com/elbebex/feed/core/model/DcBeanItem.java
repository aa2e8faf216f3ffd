/*
 * Wraps one tracking URL so it can travel in a Parcel: writeToParcel writes the url, and CREATOR
 * rebuilds the item through the Parcel constructor.
 */
package com.elbebex.feed.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbebex.feed.core.Keepable;

/**
 * One tracking URL of a DcBean list.
 */
public class DcBeanItem implements Parcelable, Keepable {

    private String url;

    public DcBeanItem() {
    }

    /**
     * Reads fields in the order writeToParcel writes them, so a new field must be added at the
     * same place in both.
     */
    protected DcBeanItem(Parcel in) {
        url = in.readString();
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    public static final Creator<DcBeanItem> CREATOR = new Creator<DcBeanItem>() {
        @Override
        public DcBeanItem createFromParcel(Parcel in) {
            return new DcBeanItem(in);
        }

        @Override
        public DcBeanItem[] newArray(int size) {
            return new DcBeanItem[size];
        }
    };
}
