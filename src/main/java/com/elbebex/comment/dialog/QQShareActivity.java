/*
 * Short-lived activity that passes a feed item share to the Tencent QQ SDK and reports the result.
 * The static starters put the title, image, link, share type (100 for QQ, 101 for Qzone) and an
 * image flag into the intent. onCreate reads them back and lets online config replace the title
 * and rebuild the summary. It then starts a text, image or Qzone share. The activity is also the
 * SDK's IUiListener, so each callback logs an event with its own result code and then finishes the
 * activity.
 */
package com.elbebex.comment.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import belvodor.image.BitmapUtils;

import com.belvodor.app.AppInfo;
import com.belvodor.app.EventTracker;
import com.belvodor.util.ToastUtils;
import com.elbebex.core.OnlineConfigManager;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.channel.ThreadPools;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.share.ShareKeys;
import com.elbebex.feed.core.share2.WxShareUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.json.JSONObject;

public class QQShareActivity extends Activity implements IUiListener {
    /**
     * Static and shared: checkQQInstalled and each share method replace it, so it always holds the
     * most recently created instance.
     */
    public static Tencent tencent;
    /**
     * Used only by the QQ text share, and replaced when the config "title" is non-empty; the Qzone
     * share uses its own literal title instead.
     */
    private String defaultTitle = "示例资讯";
    public String summary;
    public String url;
    public String imageUrl;
    public int shareType;
    private boolean isImage;


    public static void startQzone(Context context, FeedItemModel articleModel, String imge) {
        startShare(context, articleModel, imge, 101, false);
    }

    public static void startQQ(Context context, FeedItemModel articleModel, String imge) {
        startShare(context, articleModel, imge, 100, false);
    }

    /**
     * Type 101 tags the share link with "qzone" and any other type tags it with "qq". Both public
     * starters pass isImage as false.
     */
    private static void startShare(Context context, FeedItemModel articleModel, String imge, int type, boolean isImage) {
        String url;
        url = (type == 101) ? "qzone" : "qq";
        launchShare(context, articleModel.getTitle(), articleModel.buildShareUrl(url), imge, type, isImage);
    }

    /**
     * The extra keys written here must match the keys read in onCreate; url2 travels under the
     * "image" key.
     */
    public static void launchShare(Context context, String title, String url, String url2, int type, boolean isImage) {
        Intent intent = new Intent(context, QQShareActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("image", url2);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        intent.putExtra("isimage", isImage);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        url = getIntent().getStringExtra("url");
        summary = getIntent().getStringExtra("title");
        imageUrl = getIntent().getStringExtra("image");
        shareType = getIntent().getIntExtra("type", 0);
        isImage = getIntent().getBooleanExtra("isimage", false);

        // Any type other than 101 reads the "qq" config entry, including types that match neither
        // share path.
        String platform = shareType == 101 ? "qzone" : "qq";

        JSONObject qConfig = OnlineConfigManager.getInstance().getJSONObject(platform);
        if (qConfig != null) {
            String title = qConfig.optString("title");
            String content = qConfig.optString("content");
            if (!TextUtils.isEmpty(title)) {
                defaultTitle = title;
            }
            if (!TextUtils.isEmpty(content)) {
                // The incoming title becomes the summary input to the configured content template,
                // together with the link.
                summary = ShareDialog.buildTemplate(summary, url, "", content);
            }
        }
        // A type other than 100 or 101 starts no share, so reportResult is never reached.
        if (shareType == 100) {
            if (isImage) {
                shareImageToQQ(url);
            } else {
                shareTextToQQ();
            }

        } else if (shareType == 101) {
            shareToQzone();
        }
    }

    /**
     * Creates a new instance with the application context and stores it in the static field as a
     * side effect of the check.
     */
    public static boolean checkQQInstalled() {
        tencent = Tencent.createInstance(ShareKeys.getQqAppKey(), AppInfo.getAppContext());
        return tencent.isQQInstalled(AppInfo.getAppContext());
    }

    /**
     * Result codes are 0 from onComplete, -3 from onError and -2 from onCancel. Each is sent both
     * to the general tracker and to the named service component before the activity closes.
     */
    private void reportResult(int result) {
        EventTracker.dispatch(158000304, shareType, 0, result);
        EventTracker.dispatchTo(new ComponentName(this.getPackageName(), "com.zennora.news.service.ToolsMsgService"), 158000304, shareType, 0, result);
        finish();
    }

    private void shareTextToQQ() {
        if (!checkQQInstalled()) {
            ToastUtils.showToast(AppInfo.getAppContext(), FeedResources.StringRes.feed_platform_qq_not_installed);
        }

        Bundle params = new Bundle();
        params.putString("title", defaultTitle);
        params.putString("targetUrl", url);
        params.putString("summary", summary);
        params.putString("imageUrl", url);
        ArrayList<String> arrayList = new ArrayList<String>();
        // With no image URL, a fixed logo URL is used, so the list always holds exactly one entry.
        if (!TextUtils.isEmpty(imageUrl)) {
            arrayList.add(imageUrl);
        } else {
            arrayList.add("http://cdn.example/images/logo_120x120.png");
        }
        params.putStringArrayList("imageUrl", arrayList);
        // The instance is created again with the activity as context just before the SDK call.
        tencent = Tencent.createInstance(ShareKeys.getQqAppKey(), this);
        tencent.shareToQQ(this, params, this);
    }

    private void shareImageToQQ(final String imageUrl) {
        if (!checkQQInstalled()) {
            ToastUtils.showToast(AppInfo.getAppContext(), FeedResources.StringRes.feed_platform_qq_not_installed);
        }

        // Loading and saving the bitmap run on a worker thread; only the SDK call is posted back
        // to the main thread.
        ThreadPools.executeLocal(new ThreadPools.NamedTask("Share") {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(imageUrl)) {
                    Bitmap bmp = WxShareUtil.loadBitmap(imageUrl);
                    // The extension is taken from the last dot anywhere in the URL. "…/a.png"
                    // gives ".png". "…/a.jpeg?x=1" gives ".jpeg?x=1", which is longer than 5
                    // characters and falls back to ".jpg". A URL with no dot also gets ".jpg".
                    int ind = imageUrl.lastIndexOf(".");
                    String type = (ind >= 0) ? (imageUrl.substring(ind)) : (".jpg");
                    if (type.length() > 5) {
                        type = ".jpg";
                    }
                    // The file name is fixed, so each image share overwrites the previous cached
                    // file.
                    String localUrl = FeedRequestUtils.getImageCacheDir() + "shareImage" + type;
                    BitmapUtils.saveBitmap(bmp, localUrl);
                    final Bundle params = new Bundle();
                    params.putInt("req_type", 5);
                    params.putString("imageLocalUrl", localUrl);
                    ThreadPools.postToMain(new Runnable() {
                        @Override
                        public void run() {
                            tencent = Tencent.createInstance(ShareKeys.getQqAppKey(), QQShareActivity.this);
                            tencent.shareToQQ(QQShareActivity.this, params, QQShareActivity.this);
                        }
                    });

                }
            }
        });
    }

    private void shareToQzone() {
        if (!checkQQInstalled()) {
            ToastUtils.showToast(AppInfo.getAppContext(), FeedResources.StringRes.feed_platform_qq_not_installed);
        }

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        // A literal title, so the config title override does not reach Qzone shares.
        params.putString("title", "示例资讯");
        params.putString("targetUrl", url);
        params.putString("summary", summary);
        ArrayList<String> arrayList = new ArrayList<String>();
        if (!TextUtils.isEmpty(imageUrl)) {
            arrayList.add(imageUrl);
        } else {
            arrayList.add("http://cdn.example/images/logo_120x120.png");
        }
        params.putStringArrayList("imageUrl", arrayList);
        tencent = Tencent.createInstance(ShareKeys.getQqAppKey(), this);
        tencent.shareToQzone(this, params, this);
    }

    @Override
    public void onComplete(Object response) {
        reportResult(0);
    }

    @Override
    public void onError(UiError error) {
        reportResult(-3);
    }

    @Override
    public void onCancel() {
        reportResult(-2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes are passed to handleResultData, which delivers the outcome
        // to this activity's listener callbacks.
        if (requestCode == 10103 || requestCode == 10104) {
            Tencent.handleResultData(data, this);
        }
    }
}
