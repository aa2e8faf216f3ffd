/*
 * Carries one cmtId through getCmtId; it is null unless filled.
 */
package com.elbebex.comment.bean;

public class CommentSubmit {

    private String cmtId;

    public String getCmtId() {
        return cmtId;
    }
}
