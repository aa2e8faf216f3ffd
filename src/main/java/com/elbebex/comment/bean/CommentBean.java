/*
 * Holds one comment for display and for passing between Android components as a Parcelable. Fields
 * come from setters, from the Parcel constructor, or from updateByCommentNews, which copies from a
 * CommentNews, keeps a reference to it and fills a missing author or time from the current user
 * and the clock. The doc getters and hasValidNewsInfo read only that kept CommentNews, which
 * writeToParcel does not write, so after a Parcel round trip they return null and false. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.elbebex.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentBean extends CommentBaseResult implements Parcelable {

    private String cmtId;
    private String content;
    private String uhid;
    private String nickName;
    private String headImg;
    private long cmtTime;
    private int likeCnt;
    private int replyCnt;
    private int isLike;
    private List<CommentHotReplyBean> hotReplys;
    private List<CommentQuoteReplyBean> quoteReplys;
    /**
     * Source of the doc getters; set only by updateByCommentNews and never written to a Parcel.
     */
    public transient CommentNews mCommentNews;
    public int isLinkToNews;

    public String getCmtId() {
        return cmtId;
    }

    public void setCmtId(String cmtId) {
        this.cmtId = cmtId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUhid() {
        return uhid;
    }

    public void setUhid(String uhid) {
        this.uhid = uhid;
    }

    /**
     * Returns what ApkUtils.getUserName derives from the stored nickName and uhid, not the raw
     * field; toString still prints the raw nickName.
     */
    public String getNickName() {
        return ApkUtils.getUserName(nickName, uhid);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public long getCmtTime() {
        return cmtTime;
    }

    public void setCmtTime(long cmtTime) {
        this.cmtTime = cmtTime;
    }

    public int getLikeCnt() {
        return likeCnt;
    }

    public void setLikeCnt(int likeCnt) {
        this.likeCnt = likeCnt;
    }

    public int getReplyCnt() {
        return replyCnt;
    }

    public void setReplyCnt(int replyCnt) {
        this.replyCnt = replyCnt;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    /**
     * True only for a non-null list with at least one element.
     */
    public boolean hasHotReplys() {
        return hotReplys != null && hotReplys.size() > 0;
    }

    public List<CommentHotReplyBean> getHotReplys() {
        return hotReplys;
    }

    public void setHotReplys(List<CommentHotReplyBean> hotReplys) {
        this.hotReplys = hotReplys;
    }

    public List<CommentQuoteReplyBean> getQuoteReplys() {
        return quoteReplys;
    }

    public void setQuoteReplys(List<CommentQuoteReplyBean> quoteReplys) {
        this.quoteReplys = quoteReplys;
    }

    public int getIsLinkToNews() {
        return isLinkToNews;
    }

    public void setIsLinkToNews(int isLinkToNews) {
        this.isLinkToNews = isLinkToNews;
    }

    /**
     * Overwrites each of the nine copied fields, even with null or zero values; hotReplys,
     * quoteReplys and isLinkToNews are left alone. Passing null only clears mCommentNews and keeps
     * the old field values.
     */
    public void updateByCommentNews(CommentNews commentNews) {
        mCommentNews = commentNews;
        if (commentNews != null) {
            cmtId = StringUtils.toStringSafe(mCommentNews.getCmtId());
            cmtTime = mCommentNews.getCmtTime();
            uhid = mCommentNews.getUhid();
            nickName = mCommentNews.getNickName();
            likeCnt = mCommentNews.getLikeCnt();
            replyCnt = mCommentNews.getReplyCnt();
            isLike = mCommentNews.getIsLike();
            content = mCommentNews.getContent();
            headImg = mCommentNews.getHeadImg();

            // fall back to the current user's identity
            if (TextUtils.isEmpty(uhid)) {
                uhid = FeedRequestUtils.buildUserInfo().uhid;
            }
            // Each fallback calls buildUserInfo on its own, so an empty uhid with a present
            // nickName replaces only the uhid.
            if (TextUtils.isEmpty(nickName)) {
                nickName = FeedRequestUtils.buildUserInfo().nickName;
            }
            // A zero time becomes the current time, so a comment with cmtTime 0 shows as just
            // posted; the Parcel constructor applies the same rule.
            if (cmtTime == 0L) {
                cmtTime = System.currentTimeMillis();
            }
        }
    }

    public String getDocImg() {
        return mCommentNews != null ? mCommentNews.getDocImg() : null;
    }

    public String getDocTitle() {
        return mCommentNews != null ? mCommentNews.getDocTitle() : null;
    }

    public String getDocUrl() {
        return mCommentNews != null ? mCommentNews.getDocUrl() : null;
    }

    /**
     * Needs a non-empty doc URL plus an image or a title: URL set, image empty, title set gives
     * true; an empty URL gives false whatever the rest.
     */
    public boolean hasValidNewsInfo() {
        return mCommentNews != null && !TextUtils.isEmpty(mCommentNews.getDocUrl()) &&
                (!TextUtils.isEmpty(mCommentNews.getDocImg()) ||
                        !TextUtils.isEmpty(mCommentNews.getDocTitle()));
    }

    public CommentBean() {
    }

    /**
     * cmtTime travels as text: 1500 is written as "1500" and parsed back by Long.valueOf, and a
     * zero read back is replaced with the current time.
     */
    protected CommentBean(Parcel in) {
        cmtId = in.readString();
        content = in.readString();
        uhid = in.readString();
        nickName = in.readString();
        headImg = in.readString();
        cmtTime = Long.valueOf(in.readString());
        if (cmtTime == 0L) {
            cmtTime = System.currentTimeMillis();
        }
        likeCnt = in.readInt();
        replyCnt = in.readInt();
        // Each list is read with its element class's loader so the Parcelable entries can be
        // rebuilt.
        hotReplys = in.readArrayList(CommentHotReplyBean.class.getClassLoader());
        quoteReplys = in.readArrayList(CommentQuoteReplyBean.class.getClassLoader());
        isLike = in.readInt();
        isLinkToNews = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cmtId);
        dest.writeString(content);
        dest.writeString(uhid);
        dest.writeString(nickName);
        dest.writeString(headImg);
        dest.writeString(cmtTime + "");
        dest.writeInt(likeCnt);
        dest.writeInt(replyCnt);
        // Replaces a null list with an empty one on this object itself, so writing also changes
        // hotReplys and quoteReplys from null to empty.
        if (hotReplys == null) {
            hotReplys = new ArrayList<>();
        }
        dest.writeList(hotReplys);
        if (quoteReplys == null) {
            quoteReplys = new ArrayList<>();
        }
        dest.writeList(quoteReplys);
        dest.writeInt(isLike);
        dest.writeInt(isLinkToNews);
    }

    public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel in) {
            return new CommentBean(in);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };

    @Override
    public String toString() {
        // Joins the raw nickName, uhid and content with spaces; a null field prints as the text
        // null.
        return nickName + " " + uhid + " " + content;
    }
}
