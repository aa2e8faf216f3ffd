/*
 * Starts QQ, Qzone and Weibo shares for a feed item and reports the result. Each share first calls
 * registerShareHandler, which replaces the single static observer with one for the two
 * share-result message ids, then opens the matching share activity. When a result arrives, the
 * observer derives the channel from msg.what and msg.arg1 and maps the error code to a success,
 * cancel or failure report. It shows a toast only on success, then unregisters itself.
 */
package com.elbebex.feed.core.layout;

import android.content.Context;
import android.os.Message;

import com.belvodor.app.AppInfo;
import com.belvodor.msg.MessageObserver;
import com.belvodor.util.ToastUtils;
import com.elbebex.comment.dialog.QQShareActivity;
import com.elbebex.comment.dialog.WeiboShareActivity;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.model.FeedItemModel;
import com.sina.weibo.sdk.WbSdk;

public class ShareHelper {
    /**
     * Holds the latest observer so the next share can remove it, keeping reports tied to the most
     * recent item and extra.
     */
    public static MessageObserver shareHandler;

    public static boolean isQQInstalled(){
        return QQShareActivity.checkQQInstalled();
    }

    public static void shareToQzone(Context context,FeedItemModel model, String from,String extra) {
        registerShareHandler(model,extra);
        QQShareActivity.startQzone(context, model,from);

    }

    public static void shareToQQ(Context context,FeedItemModel model, String from,String extra) {
        registerShareHandler(model,extra);
        QQShareActivity.startQQ(context, model,from);
    }

    public static boolean isWeiboInstalled(){
        return WbSdk.isWbInstall(AppInfo.getAppContext());
    }

    public static void shareToWeibo(Context context,FeedItemModel model, String from,String extra) {
        registerShareHandler(model,extra);
        WeiboShareActivity.start(context, model,from);

    }
    private static void registerShareHandler(final FeedItemModel model,final String extra) {
        // 158000303: weibo share result, 158000304: QQ / Qzone share result
        if (shareHandler != null) {
            AppInfo.getInstance().removeListener(shareHandler);
        }
        shareHandler = new MessageObserver(new int[] {
                158000303,
                158000304
        }) {
            @Override
            public void handleMessage(Message msg) {
                // Bundle.getInt returns 0 when "arg3" is absent, so a result without it counts as
                // success.
                int errCode = msg.getData().getInt("arg3");
                String channel = "";
                switch (msg.what){
                    case 158000304:
                        // arg1 101 means Qzone and 100 means QQ; any other value leaves the
                        // channel as an empty string.
                        if (msg.arg1 == 101 ) {
                            channel = "qzone";
                        }else if (msg.arg1 == 100) {
                            channel = "qq";
                        }

                        break;
                    case 158000303:
                        channel = "weibo";
                        break;
                }
                switch (errCode) {
                // 0 is success, -2 is cancel and every other code is failure.
                case 0:
                    ToastUtils.showToast(AppInfo.getAppContext(), FeedResources.StringRes.browser_share_success);
                    DcReport.reportShareSucc(channel,model,extra);
                    break;
                case -2:

                    DcReport.reportShareCancel(channel,model,extra);
                    break;
                default:

                    DcReport.reportShareFail(channel,model,extra);
                    break;
                }
                if (shareHandler != null) {
                    // Removes only this observer after its first result; the field still points to
                    // it until the next share replaces it.
                    AppInfo.getInstance().removeListener(this);
                }
            }
        };
        // Removing before adding ensures the observer is registered once.
        AppInfo.getInstance().removeListener(shareHandler);
        AppInfo.getInstance().addListener(shareHandler);
    }
}
