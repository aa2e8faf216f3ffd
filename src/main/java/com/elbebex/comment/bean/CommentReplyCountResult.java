/*
 * Wraps a CommentReplyCount payload on CommentBaseResult; getCount reads its count and falls back
 * to 0 when no payload is set.
 */
package com.elbebex.comment.bean;

public class CommentReplyCountResult extends CommentBaseResult {

    private CommentReplyCount result;

    public CommentReplyCount getResult() {
        return result;
    }

    public void setResult(CommentReplyCount result) {
        this.result = result;
    }

    public int getCount() {
        return result != null ? result.getCount() : 0;
    }

}
