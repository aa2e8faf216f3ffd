/*
 * Wraps a CommentReplyListBean on CommentBaseResult, with null-guarded getters for its lists and
 * its parent comment.
 */
package com.elbebex.comment.bean;

import java.util.List;

public class CommentReplyResult extends CommentBaseResult {

    private CommentReplyListBean result;

    public CommentReplyListBean getResult() {
        return result;
    }

    public void setResult(CommentReplyListBean result) {
        this.result = result;
    }

    public List<CommentReplyBean> getHots() {
        return result != null ? result.getHots() : null;
    }

    public List<CommentReplyBean> getComments() {
        return result != null ? result.getComments() : null;
    }

    public List<CommentReplyBean> getMsgReplies() {
        return result != null ? result.getMsgReplys() : null;
    }


    public CommentNews getNews() {
        return result != null ? result.getCmt() : null;
    }

    /**
     * A failed request never counts as fully loaded; a success with no payload does, otherwise
     * CommentReplyListBean.isLoadAll decides.
     */
    public boolean isLoadAll() {
        return isSuccess() && (result == null || result.isLoadAll());
    }


}
