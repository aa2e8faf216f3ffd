package com.elbebex.comment.bean;

/**
 * The envelope of every comment server reply: retCd 0 is success; forbid 1 means commenting on
 * this news is closed.
 */
public class CommentBaseResult {

    private int retCd = -1;
    private String retMsg;
    private int forbid;

    public boolean isSuccess() {
        return retCd == 0;
    }

    public boolean isForbid() {
        return forbid == 1;
    }
}
