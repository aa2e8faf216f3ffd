/*
 * Broadcasts a comment count for an item id under action "wifi.intent.action.UpdateComment", with
 * extras "id" and "comment", delivered only within the app's own package.
 */
package com.elbebex.comment.broadcast;

import android.content.Intent;

import com.belvodor.app.AppInfo;

public class CommentCountBroadcast {

    public static void sendCountBroadcast(String id, int count) {
        Intent intent = new Intent();
        intent.setAction("wifi.intent.action.UpdateComment");
        intent.putExtra("id", id);
        intent.putExtra("comment", count);
        intent.setPackage(AppInfo.getAppContext().getPackageName());
        AppInfo.getAppContext().sendBroadcast(intent);
    }
}
