/*
 * Carries a list of comments and a page size; getComments is null unless filled.
 */
package com.elbebex.comment.bean;

import java.util.List;

public class CommentListBean {

    private List<CommentBean> comments;
    private int pageSize;

    public List<CommentBean> getComments() {
        return comments;
    }

    public int getPageSize() {
        return pageSize;
    }
}
