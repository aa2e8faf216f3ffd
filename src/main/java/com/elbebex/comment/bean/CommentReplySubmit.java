package com.elbebex.comment.bean;

public class CommentReplySubmit {

    private String replyId;

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }
}
