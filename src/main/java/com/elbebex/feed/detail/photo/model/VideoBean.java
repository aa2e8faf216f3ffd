/*
 * Carries a video's duration, source, play count and type, and lets it travel between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order: int dura first, then src, playCnt and type. If the orders differ, each read
 * picks up the wrong value. CREATOR builds each instance through that constructor.
 */
package com.elbebex.feed.detail.photo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbebex.feed.core.Keepable;

public class VideoBean implements Parcelable, Keepable{
    private int dura;
    private String src;
    private String playCnt;
    private String type;

    public VideoBean() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a new field must go at the
     * same position in both.
     */
    public VideoBean(Parcel in) {
        this.dura = in.readInt();
        this.src = in.readString();
        this.playCnt = in.readString();
        this.type = in.readString();
    }

    public int getDura() {
        return dura;
    }

    public void setDura(int dura) {
        this.dura = dura;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getPlayCnt() {
        return playCnt;
    }

    public void setPlayCnt(String playCnt) {
        this.playCnt = playCnt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dura);
        dest.writeString(src);
        dest.writeString(playCnt);
        dest.writeString(type);

    }

    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel source) {
            return createVideoBean(source);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return createVideoBeanArray(size);
        }
        public VideoBean createVideoBean(Parcel source) {
            return new VideoBean(source);
        }

        public VideoBean[] createVideoBeanArray(int size) {
            // A negative size returns null rather than letting array creation throw
            // NegativeArraySizeException.
            if (size < 0) return null;
            return new VideoBean[size];
        }
    };
}
