/*
 * Holds one page of replies to a comment in three lists, plus the page size and the parent comment
 * as a CommentNews. isLoadAll compares the replies received against pageSize to tell whether no
 * further page remains.
 */
package com.elbebex.comment.bean;

import java.util.List;

public class CommentReplyListBean {
    private List<CommentReplyBean> hots;
    private List<CommentReplyBean> comments;
    private List<CommentReplyBean> msgReplys;
    private int pageSize;
    private CommentNews cmt;

    public List<CommentReplyBean> getHots() {
        return hots;
    }

    public void setHots(List<CommentReplyBean> hots) {
        this.hots = hots;
    }

    public List<CommentReplyBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentReplyBean> comments) {
        this.comments = comments;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<CommentReplyBean> getMsgReplys() {
        return msgReplys;
    }

    public void setMsgReplys(List<CommentReplyBean> msgReplys) {
        this.msgReplys = msgReplys;
    }

    public CommentNews getCmt() {
        return cmt;
    }

    public void setCmt(CommentNews cmt) {
        this.cmt = cmt;
    }

    /**
     * A null comments list means done, and a null msgReplys counts as zero. With 8 comments plus 2
     * msgReplys and pageSize 20, 10 < 20 gives true; 15 plus 5 gives 20, which is not below 20, so
     * false. hots are not counted.
     */
    public boolean isLoadAll() {
        return comments != null ? (((msgReplys == null) ? 0 : msgReplys.size()) + comments.size() < pageSize) : true;
    }
}
