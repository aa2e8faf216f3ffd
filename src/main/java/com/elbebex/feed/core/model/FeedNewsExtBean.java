/*
 * Carries a news entry's extra attributes (sex, cbid, prop and tag) as a Parcelable nested inside
 * FeedNewsBean. FeedNewsBean reads these through its own getters and supplies defaults when this
 * object is absent. The two ints and two strings are flattened in a fixed order that the Parcel
 * constructor and writeToParcel must share.
 */
package com.elbebex.feed.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbebex.feed.core.Keepable;

public class FeedNewsExtBean implements Parcelable, Keepable {
    private int sex;
    private String cbid;
    /**
     * FeedNewsBean checks this value against 1 and 3 in isProp1 and isProp3.
     */
    private int prop;
    private String tag;

    public FeedNewsExtBean() {
    }

    /**
     * Read order is sex, cbid, prop, tag, mirroring writeToParcel. A mismatch would make a string
     * read consume an int slot and shift every later field.
     */
    public FeedNewsExtBean(Parcel in) {
        sex = in.readInt();
        cbid = in.readString();
        prop = in.readInt();
        tag = in.readString();
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCbid() {
        return cbid;
    }

    public void setCbid(String cbid) {
        this.cbid = cbid;
    }

    public int getProp() {
        return prop;
    }

    public void setProp(int prop) {
        this.prop = prop;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sex);
        dest.writeString(cbid);
        dest.writeInt(prop);
        dest.writeString(tag);
    }

    /**
     * Parcelable hook: createFromParcel reaches the Parcel constructor through parseParcel, and
     * newArray returns null for a negative size.
     */
    public static final Creator<FeedNewsExtBean> CREATOR = new Creator<FeedNewsExtBean>() {
        public FeedNewsExtBean parseParcel(Parcel in) {
            return new FeedNewsExtBean(in);
        }

        public FeedNewsExtBean []newArrayOf(int size) {
            if (size >= 0) {
                return new FeedNewsExtBean[size];
            }
            return null;
        }

        @Override
        public FeedNewsExtBean[] newArray(int size) {
            return newArrayOf(size);
        }

        @Override
        public FeedNewsExtBean createFromParcel(Parcel source) {
            return parseParcel(source);
        }
    };
}
