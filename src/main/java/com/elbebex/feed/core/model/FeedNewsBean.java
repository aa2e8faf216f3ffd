/*
 * Represents one feed news entry that travels as a Parcelable: scalar fields, an optional
 * FeedNewsExtBean of extra attributes, an optional DcBean of tracking lists, and a list of
 * FeedNewsItemBean entries. Convenience getters read through to the first item or to ext, and fall
 * back to "" or 0 when the source is missing. reportAllClicks and reportAllInviews pass each
 * report first to the entry's own dc and then to each item's subDc. Parcel read and write order
 * must match field for field.
 */
package com.elbebex.feed.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbebex.feed.core.Keepable;
import com.elbebex.feed.core.util.CommonUtils;
import com.elbebex.feed.core.util.StringUtils;

import java.util.List;

public class FeedNewsBean implements Parcelable, Keepable {
    private int type;
    private String id;
    private String token;
    private String recinfo;
    private int category;
    private FeedNewsExtBean ext;
    private DcBean dc;
    private List<FeedNewsItemBean> item;

    public FeedNewsBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them. ext and dc are rebuilt through
     * their own CREATORs, and the item list through FeedNewsItemBean's class loader.
     */
    public FeedNewsBean(Parcel in) {
        type = in.readInt();
        id = in.readString();
        token = in.readString();
        recinfo = in.readString();
        category = in.readInt();
        ext = in.readParcelable(FeedNewsExtBean.class.getClassLoader());
        dc = in.readParcelable(DcBean.class.getClassLoader());
        item = in.readArrayList(FeedNewsItemBean.class.getClassLoader());
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRecinfo() {
        return recinfo;
    }

    public void setRecinfo(String recinfo) {
        this.recinfo = recinfo;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public List<FeedNewsItemBean> getItem() {
        return item;
    }

    public void setItem(List<FeedNewsItemBean> item) {
        this.item = item;
    }

    public FeedNewsExtBean getExt() {
        return ext;
    }

    public void setExt(FeedNewsExtBean ext) {
        this.ext = ext;
    }

    public DcBean getDc() {
        return dc;
    }

    public void setDc(DcBean dc) {
        this.dc = dc;
    }

    /**
     * Uses the title of the first item only, passed through toStringSafe. An empty item list or a
     * null first item gives "". For example, items titled "A" and "B" yield "A".
     */
    public String getTitle() {
        String title = "";
        if (CommonUtils.isEmpty(item)) {
        } else {
            FeedNewsItemBean it = item.get(0);
            title = it == null ? "" : StringUtils.toStringSafe(it.getTitle());
        }
        return title;
    }

    /**
     * Picks the first item's URL the same way getTitle picks its title.
     */
    public String getUrl() {
        String url = "";
        if (CommonUtils.isEmpty(item)) {
        } else {
            FeedNewsItemBean it = item.get(0);
            url = it == null ? "" : StringUtils.toStringSafe(it.getUrl());
        }
        return url;
    }

    /**
     * Each ext getter falls back when ext is null: 0 for sex and prop, "" for cbid and tag. When
     * ext is present, the stored value is returned as is, and that value may be null.
     */
    public int getSex() {
        return ext != null ? ext.getSex() : 0;
    }

    public String getCbid() {
        return ext != null ? ext.getCbid() : "";
    }

    public int getProp() {
        return ext != null ? ext.getProp() : 0;
    }

    public String getTag() {
        return ext != null ? ext.getTag() : "";
    }

    /**
     * When ext is null, getProp returns 0, so isProp1 and isProp3 are both false.
     */
    public boolean isProp1() {
        return getProp() == 1;
    }

    public boolean isProp3() {
        return getProp() == 3;
    }

    /**
     * Reports the entry-level click list first, then each item's subDc click list, skipping items
     * that have no subDc. Each level fires its own requests, so one call can send URLs from
     * several DcBeans.
     */
    public void reportAllClicks() {
        if (dc != null)
            dc.reportClicks();
        if (!CommonUtils.isEmpty(item)) {
            for (FeedNewsItemBean b : item) {
                if (b.getSubDc() != null)
                    b.getSubDc().reportClicks();
            }
        }
    }

    /**
     * Mirrors reportAllClicks, but for the inview lists.
     */
    public void reportAllInviews() {
        if (dc != null)
            dc.reportInviews();
        if (!CommonUtils.isEmpty(item)) {
            for (FeedNewsItemBean b : item) {
                if (b.getSubDc() != null)
                    b.getSubDc().reportInviews();
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor's read order: the ints and strings first,
        // then ext, dc and the item list.
        dest.writeInt(type);
        dest.writeString(id);
        dest.writeString(token);
        dest.writeString(recinfo);
        dest.writeInt(category);
        dest.writeParcelable(ext, flags);
        dest.writeParcelable(dc, flags);
        dest.writeList(item);
    }

    /**
     * Parcelable hook: createFromParcel reaches the Parcel constructor through parseParcel, and
     * newArray returns null for a negative size.
     */
    public static final Creator<FeedNewsBean> CREATOR = new Creator<FeedNewsBean>() {
        public FeedNewsBean parseParcel(Parcel in) {
            return new FeedNewsBean(in);
        }

        public FeedNewsBean []newArrayOf(int size) {
            if (size >= 0) {
                return new FeedNewsBean[size];
            }
            return null;
        }

        @Override
        public FeedNewsBean[] newArray(int size) {
            return newArrayOf(size);
        }

        @Override
        public FeedNewsBean createFromParcel(Parcel source) {
            return parseParcel(source);
        }
    };
}
