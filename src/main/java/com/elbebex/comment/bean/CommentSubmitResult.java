/*
 * Wraps a CommentSubmit payload on CommentBaseResult; getCmtId returns an empty string rather than
 * null when no payload is set.
 */
package com.elbebex.comment.bean;

public class CommentSubmitResult extends CommentBaseResult {

    private CommentSubmit result;

    public CommentSubmit getResult() {
        return result;
    }

    public void setResult(CommentSubmit result) {
        this.result = result;
    }

    public String getCmtId() {
        return result != null ? result.getCmtId() : "";
    }
}
