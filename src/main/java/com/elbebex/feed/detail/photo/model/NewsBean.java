/*
 * Describes one news entry, as used for ResultBean's recommendation list: ids, layout numbers,
 * tracking lists, author, content items, comments and dislike options. getFirstItem, getTitle,
 * getImgUrl and getLandingUrl look only at the first entry of item and fall back to null or an
 * empty string when it is missing. writeToParcel writes the int and string fields first, then dc
 * and author, then the three lists, and the Parcel constructor repeats that order exactly, so a
 * new field must be added to both at the same position.
 */
package com.elbebex.feed.detail.photo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbebex.feed.core.Keepable;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.feed.core.util.CommonUtils;

import java.util.List;

public class NewsBean implements Parcelable, Keepable {
    private int type;
    private int template;
    private String bgTemp;
    private DcBean dc;
    private String id;
    private boolean repeat;
    private List<NewsContentBean> item;
    private List<NewsComment> comments;
    private List<DislikeBean> dislike;
    private String token;
    private String recinfo;
    private int mdaType;
    private int forceLoad;
    private int validPeriod;
    private AuthorBean author;
    private int contentType;
    private int isNative;
    private int category;
    private int imgCnt;
    private String fromId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public String getBgTemp() {
        return bgTemp;
    }

    public void setBgTemp(String bgTemp) {
        this.bgTemp = bgTemp;
    }

    public DcBean getDc() {
        return dc;
    }

    public void setDc(DcBean dc) {
        this.dc = dc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Has a setter but no getter here; the value still travels through the Parcel as 1 or 0.
     */
    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public List<NewsContentBean> getItem() {
        return item;
    }

    public void setItem(List<NewsContentBean> item) {
        this.item = item;
    }

    public List<NewsComment> getComments() {
        return comments;
    }

    public void setComments(List<NewsComment> comments) {
        this.comments = comments;
    }

    public List<DislikeBean> getDislike() {
        return dislike;
    }

    public void setDislike(List<DislikeBean> dislike) {
        this.dislike = dislike;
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

    public int getMdaType() {
        return mdaType;
    }

    public void setMdaType(int mdaType) {
        this.mdaType = mdaType;
    }

    public int getForceLoad() {
        return forceLoad;
    }

    public void setForceLoad(int forceLoad) {
        this.forceLoad = forceLoad;
    }

    public int getValidPeriod() {
        return validPeriod;
    }

    public void setValidPeriod(int validPeriod) {
        this.validPeriod = validPeriod;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getIsNative() {
        return isNative;
    }

    public void setIsNative(int isNative) {
        this.isNative = isNative;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getImgCnt() {
        return imgCnt;
    }

    public void setImgCnt(int imgCnt) {
        this.imgCnt = imgCnt;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    /**
     * Null when item is null or empty; a null first element is returned as is.
     */
    public NewsContentBean getFirstItem() {
        return CommonUtils.isEmpty(item) ? null : item.get(0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(type).append(",").append(template);
        builder.append(",").append(id);
        builder.append(",dc=").append(dc);
        if (item == null) {
            builder.append(" null item");
        } else {
            // Prints the count and then the list's own text inside brackets, e.g. two items a and
            // b give " item=2[[a, b]]".
            builder.append(" item=").append(item.size()).append("[").append(item).append("]");
        }
        return builder.toString();
    }

    /**
     * Returns "" when there is no item or the first one is null; otherwise the first item's title
     * passed through StringUtils.toStringSafe.
     */
    public String getTitle() {
        if (CommonUtils.isEmpty(item)) {
            return "";
        }

        NewsContentBean firstItem = item.get(0);
        if (firstItem == null) {
            return "";
        } else {
            return StringUtils.toStringSafe(firstItem.getTitle());
        }
    }

    /**
     * Follows item[0] and then its imgs[0]; any missing link in that chain gives "", e.g. a first
     * item with an empty imgs list.
     */
    public String getImgUrl() {
        if (CommonUtils.isEmpty(item)) {
            return "";
        }
        NewsContentBean firstItem = item.get(0);
        if (firstItem == null) {
            return "";
        } else {
            if (CommonUtils.isEmpty(firstItem.getImgs())) {
                return "";
            } else {
                ImageBean imageBean = firstItem.getImgs().get(0);
                if (imageBean == null) {
                    return "";
                } else {
                    return StringUtils.toStringSafe(imageBean.getUrl());
                }
            }

        }
    }

    /**
     * Unlike getTitle and getImgUrl, the first item's URL is returned without
     * StringUtils.toStringSafe, so it can be null even though the empty cases give "".
     */
    public String getLandingUrl() {
        if (CommonUtils.isEmpty(item)) {
            return "";
        }
        NewsContentBean firstItem = item.get(0);
        if (firstItem == null) {
            return "";
        } else {
            return firstItem.getUrl();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(template);
        dest.writeString(bgTemp);
        dest.writeString(id);
        // The boolean is stored as an int; the constructor treats only 1 as true.
        dest.writeInt(repeat ? 1 : 0);
        dest.writeString(token);
        dest.writeString(recinfo);
        dest.writeInt(mdaType);
        dest.writeInt(forceLoad);
        dest.writeInt(validPeriod);
        dest.writeInt(contentType);
        dest.writeInt(isNative);
        dest.writeInt(category);
        dest.writeInt(imgCnt);
        dest.writeString(fromId);
        // Nested beans follow all scalar fields; NewsBean(Parcel) reads dc and author at the same
        // point.
        dest.writeParcelable(dc, flags);
        dest.writeParcelable(author, flags);
        dest.writeList(item);
        dest.writeList(comments);
        dest.writeList(dislike);
    }

    public static final Parcelable.Creator<NewsBean> CREATOR
            = new Parcelable.Creator<NewsBean>() {
        @Override
        public NewsBean createFromParcel(Parcel in) {
            return new NewsBean(in);
        }

        @Override
        public NewsBean[] newArray(int size) {
            return size >= 0 ? new NewsBean[size] : null;
        }
    };

    public NewsBean() {
    }

    /**
     * Reads in exactly writeToParcel's order; any mismatch shifts every later value into the wrong
     * field.
     */
    public NewsBean(Parcel in) {
        type = in.readInt();
        template = in.readInt();
        bgTemp = in.readString();
        id = in.readString();
        repeat = in.readInt() == 1 ? true : false;
        token = in.readString();
        recinfo = in.readString();
        mdaType = in.readInt();
        forceLoad = in.readInt();
        validPeriod = in.readInt();
        contentType = in.readInt();
        isNative = in.readInt();
        category = in.readInt();
        imgCnt = in.readInt();
        fromId = in.readString();
        dc = in.readParcelable(DcBean.class.getClassLoader());
        author = in.readParcelable(AuthorBean.class.getClassLoader());
        // Lists written as null read back as null; non-null ones come back as ArrayLists built
        // with the given class loader.
        item = in.readArrayList(NewsContentBean.class.getClassLoader());
        comments = in.readArrayList(NewsComment.class.getClassLoader());
        dislike = in.readArrayList(DislikeBean.class.getClassLoader());
    }
}
