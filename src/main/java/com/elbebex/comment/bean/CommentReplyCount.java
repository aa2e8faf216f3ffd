/*
 * Carries one count through getCount; it is 0 unless filled.
 */
package com.elbebex.comment.bean;

public class CommentReplyCount {

    private int count;

    public int getCount() {
        return count;
    }
}
