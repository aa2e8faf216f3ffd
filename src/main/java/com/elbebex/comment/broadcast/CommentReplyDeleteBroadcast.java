/*
 * Announces that a reply was deleted, carrying the article id, the parent comment and the reply as
 * extras. setPackage limits delivery to components in this app's own package.
 */
package com.elbebex.comment.broadcast;

import android.content.Intent;

import com.belvodor.app.AppInfo;
import com.elbebex.comment.bean.CommentBean;
import com.elbebex.comment.bean.CommentReplyBean;

public class CommentReplyDeleteBroadcast {

    public static void sendReplyDeleteBroadcast(String newsId, CommentBean cmtBean, CommentReplyBean cmtReplyBean) {
        Intent intent = new Intent("wifi.intent.action.CMT_REPLY_DELETE");
        intent.putExtra("newsId", newsId);
        intent.putExtra("cmt_bean", cmtBean);
        intent.putExtra("cmt_reply_bean", cmtReplyBean);
        intent.setPackage(AppInfo.getAppContext().getPackageName());
        AppInfo.getAppContext().sendBroadcast(intent);

    }
}
