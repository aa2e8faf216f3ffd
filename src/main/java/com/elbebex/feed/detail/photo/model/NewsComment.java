/*
 * Carries one comment text through a Parcel. writeToParcel writes content, and the Parcel
 * constructor, used by CREATOR, reads it back. No getter exposes content.
 */
package com.elbebex.feed.detail.photo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbebex.feed.core.Keepable;

/**
 * A comment entry of a recommended item; only carried along with its NewsBean.
 */
public class NewsComment implements Parcelable, Keepable {
    private String content;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }

    public static final Parcelable.Creator<NewsComment> CREATOR = new Parcelable.Creator<NewsComment>() {
        @Override
        public NewsComment createFromParcel(Parcel in) {
            return new NewsComment(in);
        }

        @Override
        public NewsComment[] newArray(int size) {
            return new NewsComment[size];
        }
    };

    /**
     * Leaves content null; writeString and readString both carry a null string through the parcel.
     */
    public NewsComment() {
    }

    public NewsComment(Parcel in) {
        content = in.readString();
    }
}
