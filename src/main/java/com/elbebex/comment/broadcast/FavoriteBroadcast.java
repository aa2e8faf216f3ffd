package com.elbebex.comment.broadcast;

import android.content.Intent;

import com.belvodor.app.AppInfo;
import com.elbebex.feed.core.model.FeedItemModel;

public class FavoriteBroadcast {

    /**
     * newsData must not be null. Receivers tell favorite from unfavorite only by "is_Favor", and
     * the id is the item's news id.
     */
    public static void sendUnfavoriteBroadcast(FeedItemModel newsData, boolean b) {
        Intent intent = new Intent();
        intent.setAction("wifi.intent.action.Favorite");
        intent.putExtra("id", newsData.getNewsId()); // 收藏取消
        intent.putExtra("is_Favor", false);
        intent.setPackage(AppInfo.getAppContext().getPackageName());
        AppInfo.getAppContext().sendBroadcast(intent);
    }

    /**
     * Same action and id key as the unfavorite broadcast, with "is_Favor" true.
     */
    public static void sendFavoriteBroadcast(FeedItemModel newsData) {
        Intent intent = new Intent();
        intent.setAction("wifi.intent.action.Favorite");
        intent.putExtra("id", newsData.getNewsId()); // 收藏
        intent.putExtra("is_Favor", true);
        intent.setPackage(AppInfo.getAppContext().getPackageName());
        AppInfo.getAppContext().sendBroadcast(intent);
    }
}
