/*
 * Holds a parent comment and the document it sits under, exposed only through getters. No setter
 * or constructor here fills the server fields, so any field a reply leaves out stays null or 0.
 */
package com.elbebex.comment.bean;

import com.elbebex.feed.core.model.FeedItemModel;

/**
 * The parent comment of a reply thread with the news it belongs to (cmt002002 "cmt"). news is set by
 * the client.
 */
public class CommentNews {

    private String cmtId;
    private long cmtTime;
    private String uhid;
    private String nickName;
    private int likeCnt;
    private int replyCnt;
    private int isLike;
    private String content;
    private String headImg;
    private String docImg;
    private String docTitle;
    private String docUrl;
    /**
     * Public and transient: the client assigns it directly, and Java serialization, along with any
     * reader that honors transient, skips it.
     */
    public transient FeedItemModel news;

    public String getCmtId() {
        return cmtId;
    }

    public long getCmtTime() {
        return cmtTime;
    }

    public String getUhid() {
        return uhid;
    }

    public String getNickName() {
        return nickName;
    }

    public int getLikeCnt() {
        return likeCnt;
    }

    public int getReplyCnt() {
        return replyCnt;
    }

    public int getIsLike() {
        return isLike;
    }

    public String getContent() {
        return content;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getDocImg() {
        return docImg;
    }

    public String getDocTitle() {
        return docTitle;
    }

    public String getDocUrl() {
        return docUrl;
    }

}
