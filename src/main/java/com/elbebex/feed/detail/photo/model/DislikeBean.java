/*
 * Lets a reason's id and text travel in a Parcel. writeToParcel writes id and then text, and the
 * Parcel constructor, reached through CREATOR, reads them in the same order. There are no getters,
 * so only the parcel round trip touches the fields.
 */
package com.elbebex.feed.detail.photo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbebex.feed.core.Keepable;

/**
 * A dislike reason of a recommended item: {id, text}; only carried along with its NewsBean.
 */
public class DislikeBean implements Parcelable, Keepable {
    private String id;
    private String text;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(text);
    }

    public static final Parcelable.Creator<DislikeBean> CREATOR = new Parcelable.Creator<DislikeBean>() {
        @Override
        public DislikeBean createFromParcel(Parcel in) {
            return new DislikeBean(in);
        }

        @Override
        public DislikeBean[] newArray(int size) {
            return new DislikeBean[size];
        }
    };

    public DislikeBean() {
    }

    /**
     * Reading in a different order from writeToParcel would swap id and text.
     */
    public DislikeBean(Parcel in) {
        id = in.readString();
        text = in.readString();
    }
}
