/*
 * Wraps a CommentReplySubmit payload on CommentBaseResult; getReplyId returns an empty string, not
 * null, when there is no payload.
 */
package com.elbebex.comment.bean;

public class CommentReplySubmitResult extends CommentBaseResult {

    private CommentReplySubmit result;

    public CommentReplySubmit getResult() {
        return result;
    }

    public void setResult(CommentReplySubmit result) {
        this.result = result;
    }

    public String getReplyId() {
        return result != null ? result.getReplyId() : "";
    }
}
