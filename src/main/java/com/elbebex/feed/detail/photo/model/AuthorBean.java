/*
 * Carries a media account's name and head image through a Parcel. writeToParcel writes name and
 * then head, and the Parcel constructor reads them back in that same order, so the two must change
 * together. CREATOR is the hook Android uses to rebuild the object. toString gives just the name.
 */
package com.elbebex.feed.detail.photo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbebex.feed.core.Keepable;

/**
 * The media account of a gallery or of a recommended item: {name, head}.
 */
public class AuthorBean implements Parcelable, Keepable {
    private String name;
    private String head;

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(head);
    }

    public static final Parcelable.Creator<AuthorBean> CREATOR = new Parcelable.Creator<AuthorBean>() {
        @Override
        public AuthorBean createFromParcel(Parcel in) {
            return new AuthorBean(in);
        }

        @Override
        public AuthorBean[] newArray(int size) {
            return new AuthorBean[size];
        }
    };

    /**
     * Leaves both fields null; no setter is shown.
     */
    public AuthorBean() {
    }

    public AuthorBean(Parcel in) {
        name = in.readString();
        head = in.readString();
    }
}
