/*
 * Carries a comment update for an article (its id, text and count) as the object of a Message with
 * what code 158020012. The message is dispatched in-process through AppInfo rather than as a
 * broadcast Intent.
 */
package com.elbebex.comment.broadcast;

import android.os.Message;

import com.belvodor.app.AppInfo;

public class CommentUpdateMessage {
    /*---- comment update message ----*/
    public String newsId;
    public String text;
    public int count;

    public static void postCommentMessage(String newsId, String text, int count) {
        Message m = Message.obtain();
        m.what = 158020012;
        CommentUpdateMessage cum = new CommentUpdateMessage();
        cum.newsId = newsId;
        cum.text = text;
        cum.count = count;
        m.obj = cum;
        AppInfo.getInstance().dispatch(m);
    }
}
