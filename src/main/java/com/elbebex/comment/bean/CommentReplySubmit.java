/*
 * Carries one replyId through getReplyId; it is null unless filled.
 */
package com.elbebex.comment.bean;

public class CommentReplySubmit {

    private String replyId;

    public String getReplyId() {
        return replyId;
    }
}
