/*
 * Wraps a CommentCount payload on CommentBaseResult; getCount falls back to 0 when no payload is
 * set.
 */
package com.elbebex.comment.bean;

public class CommentCountResult extends CommentBaseResult {

    private CommentCount result;

    public CommentCount getResult() {
        return result;
    }

    public void setResult(CommentCount result) {
        this.result = result;
    }

    public int getCount() {
        return result != null ? result.getCount() : 0;
    }

}
