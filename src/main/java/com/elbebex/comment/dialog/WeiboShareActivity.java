/*
 * Activity that shares a feed item to Weibo through the SDK's share handler and also acts as that
 * handler's result listener. start puts the title, image URL and a Weibo-tagged share link into
 * the intent. onCreate sets up the handler, reads the extras and loads the image on a worker
 * thread. It then builds a request with text and an image. Each of the callbacks a, b and c logs
 * its own result code and closes the activity.
 */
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

public class WeiboShareActivity extends Activity implements com.sina.weibo.sdk.share.a {
    private com.sina.weibo.sdk.share.b shareHandler;
    public String url;
    public String title;
    public String imageUrl;

    public static void start(Context context, FeedItemModel novel, String imgUrl) {
        Intent intent = new Intent(context, WeiboShareActivity.class);

        String title = novel.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = novel.getTitle();
        }

        intent.putExtra("title", title);
        intent.putExtra("image", imgUrl);
        // The link is built with the "weibo" tag, which is separate from the QQ tags.
        intent.putExtra("url", novel.buildShareUrl("weibo"));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handler must be set up before loadImageAndShare, because shareWithBitmap and
        // onNewIntent both use it.
        shareHandler = new com.sina.weibo.sdk.share.b(this);
        shareHandler.a();
        shareHandler.a(-13388315);

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        imageUrl = getIntent().getStringExtra("image");
        loadImageAndShare();

    }

    /**
     * Logs event 158000303 with 0 in the type slot, both to the general tracker and to the named
     * service component, then finishes.
     */
    private void reportResult(int result) {
        EventTracker.dispatch(158000303, 0, 0, result);
        EventTracker.dispatchTo(new ComponentName(this.getPackageName(), "com.zennora.news.service.ToolsMsgService"), 158000303, 0, 0, result);
        finish();
    }

    @Override
    public void a() {
        reportResult(0);
    }

    @Override
    public void b() {
        reportResult(-2);
    }


    @Override
    public void c() {
        reportResult(-3);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the redelivered intent, with this activity as listener, to the handler, which can
        // lead to one of the callbacks above.
        shareHandler.a(intent, this);
    }

    private void loadImageAndShare() {
        ThreadPools.executeRequest(new ThreadPools.NamedTask("Share") {
            @Override
            public void run() {
                Bitmap bmp = null;
                if (!TextUtils.isEmpty(imageUrl)) {
                    bmp = WxShareUtil.loadBitmap(imageUrl);
                }
                // shareWithBitmap runs on this pool thread, not on the main thread. The bitmap is
                // null when there is no image URL.
                shareWithBitmap(bmp);
            }
        });
    }

    private void shareWithBitmap(Bitmap bmp) {
        // When the "weibo" config string is non-empty it is used as a template with the link and
        // title; otherwise the plain title is the share text.
        String defText = OnlineConfigManager.getInstance().getString("weibo", "");
        String text = title;
        if (!TextUtils.isEmpty(defText)) {
            text = ShareDialog.buildTemplate("", url, title, defText);
        }
        shareHandler.a();
        com.sina.weibo.sdk.api.a request = new com.sina.weibo.sdk.api.a();
        TextObject textObj = new TextObject();
        textObj.g = text;
        textObj.d_3 = title;
        textObj.a = url;
        request.a = textObj;
        // When no usable bitmap was obtained, or it has been recycled, the app icon is used
        // instead, with the lite icon in lite builds. This means the request always carries an
        // image.
        if (bmp == null || bmp.isRecycled()) {
            int resId = !AppConfig.isLite()
                    ? FeedResources.Drawable2.app_icon
                    : FeedResources.Drawable2.app_icon_lite;
            bmp = BitmapFactory.decodeResource(this.getResources(), resId);
        }
        ImageObject imgObject = new ImageObject();
        imgObject.a(bmp);
        request.b = imgObject;
        shareHandler.a(request, false);
    }
}
