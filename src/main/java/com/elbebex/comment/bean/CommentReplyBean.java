/*
 * Holds one reply and passes between components as a Parcelable. writeToParcel writes nine fields
 * in a fixed order, and the Parcel constructor, which CREATOR calls, reads them back in that same
 * order. getNickName does not return the raw field but what ApkUtils.getUserName derives from the
 * nick name and uhid.
 */
package com.elbebex.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbebex.feed.core.layout.ApkUtils;

import java.util.List;

/**
 * One reply of a comment's thread (cmt002002 hots / comments / msgReplys).
 */
public class CommentReplyBean implements Parcelable {

    private String replyId;
    private String content;
    private String uhid;
    private String nickName;
    private String headImg;
    private long replyTime;
    private int likeCnt;
    private int isLike;
    private List<CommentQuoteReplyBean> quoteReplys;

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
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
     * The value can differ from what setNickName stored, because it goes through
     * ApkUtils.getUserName together with uhid.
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

    public long getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(long replyTime) {
        this.replyTime = replyTime;
    }

    public int getLikeCnt() {
        return likeCnt;
    }

    public void setLikeCnt(int likeCnt) {
        this.likeCnt = likeCnt;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public List<CommentQuoteReplyBean> getQuoteReplys() {
        return quoteReplys;
    }

    public void setQuoteReplys(List<CommentQuoteReplyBean> quoteReplys) {
        this.quoteReplys = quoteReplys;
    }

    /**
     * Only for display state and never written to the parcel, so a copy rebuilt from a parcel
     * always has it false.
     */
    public boolean shouldAnimateBg;

    public CommentReplyBean() {
    }

    /**
     * The reads must match writeToParcel in order and type. A field added to one method but not at
     * the same position in the other shifts every later read.
     */
    protected CommentReplyBean(Parcel in) {
        replyId = in.readString();
        content = in.readString();
        uhid = in.readString();
        nickName = in.readString();
        headImg = in.readString();
        replyTime = in.readLong();
        likeCnt = in.readInt();
        isLike = in.readInt();
        // writeTypedList writes -1 for a null list and createTypedArrayList then returns null, so
        // quoteReplys can come back null.
        quoteReplys = in.createTypedArrayList(CommentQuoteReplyBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(replyId);
        dest.writeString(content);
        dest.writeString(uhid);
        dest.writeString(nickName);
        dest.writeString(headImg);
        dest.writeLong(replyTime);
        dest.writeInt(likeCnt);
        dest.writeInt(isLike);
        dest.writeTypedList(quoteReplys);
    }

    /**
     * Parcel uses this to rebuild instances, including the elements of typed lists; newArray
     * returns an array of nulls of the given size.
     */
    public static final Creator<CommentReplyBean> CREATOR = new Creator<CommentReplyBean>() {
        @Override
        public CommentReplyBean createFromParcel(Parcel in) {
            return new CommentReplyBean(in);
        }

        @Override
        public CommentReplyBean[] newArray(int size) {
            return new CommentReplyBean[size];
        }
    };

}
