/*
 * Pairs an icon resource with a label resource for one entry in the share panel. It also holds one
 * shared instance for each share or page action. Two factories build the lists the adapter shows.
 * defaultItems returns the platform share row, and the platform entries in it depend on which apps
 * are installed. itemsForPage returns the page-action row, and its entries depend on the page type
 * and the channel.
 */
package com.elbebex.comment.dialog;

import android.text.TextUtils;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.ShareHelper;

import java.util.ArrayList;

public class ShareItem {
    public int iconRes;
    public int textRes;
    /**
     * The constants are single shared instances that appear in many lists. Their fields are public
     * and not final, so changing one changes every list that holds it.
     */
    static final ShareItem SHARE_TIMELINE = new ShareItem(FeedResources.Drawable2.feed_share_timeline, FeedResources.StringRes.feed_platform_weichat_circle);
    static final ShareItem SHARE_FRIEND = new ShareItem(FeedResources.Drawable2.feed_share_friend, FeedResources.StringRes.feed_platform_weichat);
    static final ShareItem SHARE_QQ = new ShareItem(FeedResources.Drawable2.feed_qq_allshare, FeedResources.StringRes.feed_platform_qq);
    static final ShareItem SHARE_QQ_KJ = new ShareItem(FeedResources.Drawable2.feed_qqkj_allshare, FeedResources.StringRes.feed_platform_qq_c);
    static final ShareItem SHARE_WEIBO = new ShareItem(FeedResources.Drawable2.feed_sina_allshare, FeedResources.StringRes.feed_platform_weibo);
    /**
     * COPY_LINK and COPY_URL share an icon and differ only in their label, which the adapter uses
     * as the click tag.
     */
    static final ShareItem COPY_LINK = new ShareItem(FeedResources.Drawable2.feed_share_copylink, FeedResources.StringRes.browser_pop_copy_link);
    static final ShareItem SHARE_MESSAGE = new ShareItem(FeedResources.Drawable2.feed_share_message, FeedResources.StringRes.feed_platform_message);
    static final ShareItem SHARE_EMAIL = new ShareItem(FeedResources.Drawable2.feed_share_email, FeedResources.StringRes.feed_platform_email);
    static final ShareItem COPY_URL = new ShareItem(FeedResources.Drawable2.feed_share_copylink, FeedResources.StringRes.feed_platform_url);
    static final ShareItem FORWARD_CONTENT = new ShareItem(FeedResources.Drawable2.feed_share_foward_content, FeedResources.StringRes.feed_platform_conent);
    static final ShareItem FAVORITE = new ShareItem(FeedResources.Drawable2.feed_share_fav_selector, FeedResources.StringRes.feed_fav_title);
    static final ShareItem REPORT = new ShareItem(FeedResources.Drawable2.feed_share_report, FeedResources.StringRes.feed_platform_report);

    public ShareItem(int iconRes, int textRes) {
        this.iconRes = iconRes;
        this.textRes = textRes;
    }

    /**
     * Always starts with timeline then friend. The two QQ entries are added together only when QQ
     * is installed, and Weibo only when it is installed, so the list holds 2 to 5 items.
     */
    public static ArrayList<ShareItem> defaultItems(int type) {
        ArrayList<ShareItem> items = new ArrayList<ShareItem>();

        items.add(SHARE_TIMELINE);
        items.add(SHARE_FRIEND);

        if (ShareHelper.isQQInstalled()) {
            items.add(SHARE_QQ);
            items.add(SHARE_QQ_KJ);
        }
        if (ShareHelper.isWeiboInstalled()) {
            items.add(SHARE_WEIBO);
        }
        return items;
    }

    /**
     * For type 101 the row is an optional favorite, then copy link; any other type gives message,
     * email and copy URL. Report is always last. For example, type 101 with channel "top" gives
     * FAVORITE, COPY_LINK, REPORT.
     */
    public static ArrayList<ShareItem> itemsForPage(int type, String channelId) {
        ArrayList<ShareItem> items = new ArrayList<ShareItem>();
        if (type == 101) {
            boolean isNewsChannel = false;
            // A null or empty channel leaves isNewsChannel false, so no favorite entry is added.
            // The match is exact and case-sensitive.
            if (!TextUtils.isEmpty(channelId)) {
                if (channelId.equals("top") || channelId.equals("lizard")) {
                    isNewsChannel = true;
                }
            }

            if (isNewsChannel) {
                items.add(FAVORITE);
            }
            items.add(COPY_LINK);
        } else {
            items.add(SHARE_MESSAGE);
            items.add(SHARE_EMAIL);
            items.add(COPY_URL);
        }
        items.add(REPORT);
        return items;
    }


}
