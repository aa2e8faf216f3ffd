/*
 * Announces a reposted comment. NewsDetailView raises its comment count and shows the "cmt_bean"
 * comment when the "newsId" extra matches the article it is displaying.
 */
package com.elbebex.comment.broadcast;

import android.content.Intent;

import com.belvodor.app.AppInfo;
import com.elbebex.comment.bean.CommentBean;

public class CommentRepostBroadcast {

    public static void sendRepostBroadcast(String newsId, CommentBean cmtBean) {
        Intent intent = new Intent("wifi.intent.action.CMT_REPOST");
        intent.putExtra("newsId", newsId);
        intent.putExtra("cmt_bean", cmtBean);
        intent.setPackage(AppInfo.getAppContext().getPackageName());
        AppInfo.getAppContext().sendBroadcast(intent);
    }
}
