package com.elbebex.comment.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvodor.app.EventTracker;
import com.elbebex.core.OnlineConfigManager;
import com.elbebex.core.config.AppConfig;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.ThreadPools;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.share2.WxShareUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * Hosts a single Weibo share. The success, cancel and fail callbacks report 0, -2 and -3 and then finish the
 * activity.
 */
public class WeiboShareActivity extends Activity implements WbShareCallback {
    private WbShareHandler shareHandler;
    public String url;
    public String title;
    public String imageUrl;

    public static void start(Context context, FeedItemModel novel, String imgUrl) {
        Intent intent = new Intent(context, WeiboShareActivity.class);

        // Prefers the dedicated share title and falls back to the article title when it is empty.
        String title = novel.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = novel.getTitle();
        }

        intent.putExtra("title", title);
        intent.putExtra("image", imgUrl);
        intent.putExtra("url", novel.buildShareUrl("weibo"));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
        shareHandler.setProgressColor(-13388315);

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        imageUrl = getIntent().getStringExtra("image");
        // Starts only after all extras are read, since the background task uses these fields.
        loadImageAndShare();

    }

    private void reportResult(int result) {
        // Event 158000303 goes to the local tracker and to ToolsMsgService. The first argument is
        // always 0, unlike the QQ event.
        EventTracker.dispatch(158000303, 0, 0, result);
        EventTracker.dispatchTo(new ComponentName(this.getPackageName(), "com.zennora.news.service.ToolsMsgService"), 158000303, 0, 0, result);
        finish();
    }

    @Override
    public void onWbShareSuccess() {
        reportResult(0);
    }

    @Override
    public void onWbShareCancel() {
        reportResult(-2);
    }


    @Override
    public void onWbShareFail() {
        reportResult(-3);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the returning intent to shareHandler with this activity as the callback target.
        shareHandler.doResultIntent(intent, this);
    }

    private void loadImageAndShare() {
        // shareWithBitmap also runs on this pool thread, not on the main thread.
        ThreadPools.executeRequest(new ThreadPools.NamedTask("Share") {
            @Override
            public void run() {
                Bitmap bmp = null;
                if (!TextUtils.isEmpty(imageUrl)) {
                    bmp = WxShareUtil.loadBitmap(imageUrl);
                }
                shareWithBitmap(bmp);
            }
        });
    }

    private void shareWithBitmap(Bitmap bmp) {
        String defText = OnlineConfigManager.getInstance().getString("weibo", "");
        String text = title;
        // A non-empty "weibo" config string is used as a template filled from url and title.
        // Otherwise the text is the plain title.
        if (!TextUtils.isEmpty(defText)) {
            text = ShareDialog.buildTemplate("", url, title, defText);
        }
        shareHandler.registerApp();
        WeiboMultiMessage request = new WeiboMultiMessage();
        TextObject textObj = new TextObject();
        textObj.text = text;
        textObj.title = title;
        textObj.actionUrl = url;
        request.textObject = textObj;
        // A null or recycled bitmap is replaced by the app icon (the lite icon in lite builds), so
        // the request always has an image.
        if (bmp == null || bmp.isRecycled()) {
            int resId = !AppConfig.isLite()
                    ? FeedResources.Drawable2.app_icon
                    : FeedResources.Drawable2.app_icon_lite;
            bmp = BitmapFactory.decodeResource(this.getResources(), resId);
        }
        ImageObject imgObject = new ImageObject();
        imgObject.setImageObject(bmp);
        request.imageObject = imgObject;
        shareHandler.shareMessage(request, false);
    }
}
