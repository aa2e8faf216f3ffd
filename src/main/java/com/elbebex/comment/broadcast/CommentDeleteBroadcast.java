/*
 * Announces a deleted comment to this app's receivers. NewsDetailView acts on it only when the
 * "newsId" extra matches its current article, then lowers its count and passes the "cmt_bean"
 * comment on.
 */
package com.elbebex.comment.broadcast;

import android.content.Intent;

import com.belvodor.app.AppInfo;
import com.elbebex.comment.bean.CommentBean;

public class CommentDeleteBroadcast {

    public static void sendDeleteBroadcast(String newsId, CommentBean cmtBean) {
        Intent intent = new Intent("wifi.intent.action.CMT_DELETE");
        intent.putExtra("newsId", newsId);
        intent.putExtra("cmt_bean", cmtBean);
        intent.setPackage(AppInfo.getAppContext().getPackageName());
        AppInfo.getAppContext().sendBroadcast(intent);
    }
}
