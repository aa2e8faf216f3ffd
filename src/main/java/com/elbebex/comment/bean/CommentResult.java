/*
 * Wraps one page of comments as a CommentListBean on CommentBaseResult.
 */
package com.elbebex.comment.bean;

import java.util.List;

public class CommentResult extends CommentBaseResult {

    private CommentListBean result;

    public CommentListBean getResult() {
        return result;
    }

    public void setResult(CommentListBean result) {
        this.result = result;
    }

    public List<CommentBean> getComments() {
        return result != null ? result.getComments() : null;
    }

    /**
     * True only on success, and then only when there is no payload, no list, or fewer comments
     * than pageSize, such as 12 of 20.
     */
    public boolean isLoadAll() {
        return isSuccess() && (result == null || result.getComments() == null
                || result.getComments().size() < result.getPageSize());
    }

}
