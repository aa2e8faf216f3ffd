package com.elbebex.comment.bean;

import java.util.List;

public class CommentListBean {

    private List<CommentBean> comments;
    private int pageSize;

    public List<CommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
