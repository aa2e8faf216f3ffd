/*
 * Sends share and login requests to the WX app through the WX SDK. A single IWXAPI is created
 * lazily and reused by the SDK-based senders. Webpage, image and text shares each build a
 * WXMediaMessage, wrap it in a SendMessageToWX request tagged with the current time, and pass it
 * to sendReq. Images come from loadBitmap, which downloads http paths and decodes other paths as
 * local files, and the shares shrink them to 100x100 PNG thumbnails. shareImageToTimeline instead
 * saves the picture to the image cache directory and opens the WX timeline screen with an explicit
 * intent, and several failure paths post toasts to the main thread.
 */
package com.elbebex.feed.core.share2;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belvodor.log.Logger;
import com.belvodor.app.AppInfo;
import com.belvodor.util.ToastUtils;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.channel.ThreadPools;
import com.elbebex.feed.core.share.ShareKeys;
import com.elbebex.feed.core.util.FeedLog;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class WxShareUtil {
    /**
     * Shared by all the senders; stays null until getWxApi first runs.
     */
    private static IWXAPI wxApi;

    public static IWXAPI getWxApi() {
        // On first use, creates the API from the application context and registers the app id
        // once. Later calls return the same object without registering again.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(AppInfo.getAppContext(), ShareKeys.getWxAppId(), true);
            if (wxApi != null) {
                wxApi.registerApp(ShareKeys.getWxAppId());
            }
        }
        return wxApi;
    }

    /**
     * Is WX supported.
     */
    public static boolean isWxAppAvailable() {
        // True only when the app is installed and also reports SDK API support; both checks use
        // the same cached instance.
        return getWxApi().isWXAppInstalled() && getWxApi().isWXAppSupportAPI();
    }


    /**
     * Image bytes.
     */
    private static byte[] compressToPng(Bitmap bitmap) {
        // Returns null for a null bitmap or if encoding throws. The quality value 100 has no
        // effect for PNG, which is lossless.
        try {
            if (null != bitmap) {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                return output.toByteArray();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] fetchBytes(String uri) {
        return FeedHttpClient.downloadBytes(uri);
    }

    /**
     * Load image bitmap.
     */
    public static Bitmap loadBitmap(String uri) {
        // An empty or null uri gives null. A path starting with "http", which also covers "https",
        // is downloaded and decoded, and any exception is logged and yields null. Any other string
        // is treated as a file path for BitmapFactory.decodeFile.
        if (!TextUtils.isEmpty(uri)) {
            if (uri.startsWith("http") || uri.startsWith("https")) {
                try {
                    byte[] bytes = fetchBytes(uri);
                    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } catch (Exception e) {
                    Logger.error(e);
                }
            } else {
                return BitmapFactory.decodeFile(uri);
            }
        }
        return null;
    }

    public static void shareWebpageWithPath(int scene, String url, String title, String description, String imagePath) {
        FeedLog.debug("WXUtil", "shareToWX 217: " + title);
        Bitmap thumb = null;
        Bitmap bitmap = null;
        // The full image is loaded, scaled to a 100x100 thumb and handed to shareWebpage. The full
        // bitmap is recycled only after the request is built. With no path or a failed load, the
        // page is shared without a thumbnail.
        if (!TextUtils.isEmpty(imagePath)) {
            bitmap = loadBitmap(imagePath);
            if (bitmap != null) {
                thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
            }
        }
        shareWebpage(scene, url, title, description, thumb);
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    public static void shareWebpage(int scene, String url, String title, String description, Bitmap thumb) {
        FeedLog.debug("WXUtil", "shareToWX 256: " + title);
        WXWebpageObject webPage = new WXWebpageObject();
        WXMediaMessage msg = new WXMediaMessage(webPage);

        webPage.webpageUrl = url;
        msg.title = title;
        msg.description = description;
        // A thumb that is already recycled is ignored rather than scaled, since scaling a recycled
        // bitmap fails.
        if (thumb != null && !thumb.isRecycled()) {
            Bitmap thumbnail = Bitmap.createScaledBitmap(thumb, 100, 100, true);
            msg.thumbData = compressToPng(thumbnail);
        }

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.scene = scene;
        // The current time in milliseconds, as a string, serves as the request's transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = msg;

        WxShareUtil.getWxApi().sendReq(request);
    }

    public static void shareImageToTimeline(String content, String imagePath) {
        FeedLog.debug("WXUtil", "shareToWeiXinWithImage: " + content);
        Bitmap bm = null;
        // With an empty imagePath, nothing is shared and no toast is shown.
        if (!TextUtils.isEmpty(imagePath)) {
            bm = loadBitmap(imagePath);
            // A failed load shows the failure toast through the main thread and returns before any
            // file is written.
            if (bm == null) {
                ThreadPools.postToMain(new Runnable() {
                    public void run() {
                        ToastUtils.showToast(AppInfo.getAppContext(), "分享失败");
                    }
                });
                return;
            }
            // The suffix keeps a short extension of up to five characters, dot included. For
            // example, "/a/pic.png" gives ".png". "/a/file.backup" gives ".backup", which is 7
            // characters long, so ".jpg" is used. "/data/my.app/image" gives ".app/image", which
            // is also too long, so ".jpg" is used, and a path with no dot also falls back to
            // ".jpg".
            String suffix = ".jpg";
            int pos = imagePath.lastIndexOf(".");
            if (pos >= 0) {
                String ext = imagePath.substring(pos);
                if (ext.length() <= 5) {
                    suffix = imagePath.substring(pos);
                }
            }
            // The name is fixed, so each share overwrites the previous shareImage file with the
            // same suffix. The file must be saved before the intent points at it.
            String fileName = FeedRequestUtils.getImageCacheDir() + "shareImage" + suffix;
            belvodor.image.BitmapUtils.saveBitmap(bm, fileName);
            Intent timelineIntent = new Intent();
            // An explicit component opens the WX timeline share screen directly, and the
            // Kdescription extra carries content along with the image stream.
            ComponentName comp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            timelineIntent.setComponent(comp);
            timelineIntent.setAction("android.intent.action.SEND");
            timelineIntent.setType("image/*");
            timelineIntent.putExtra("Kdescription", content);
            // Required because the activity is started from the application context rather than
            // from an Activity.
            timelineIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            timelineIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(fileName)));
            // If the target screen can't be started, for example because no such activity exists,
            // a failure toast is shown instead of crashing.
            try {
                AppInfo.getAppContext().startActivity(timelineIntent);
            } catch (Exception e) {
                ThreadPools.postToMain(new Runnable() {
                    public void run() {
                        ToastUtils.showToast(AppInfo.getAppContext(), "分享失败");
                    }
                });
            }
        }
        // Recycled after the intent is sent; the timeline screen reads the saved file, not this
        // bitmap.
        if (bm != null) {
            bm.recycle();
        }
    }

    public static void shareImageByPath(int scene, String imagePath) {
        FeedLog.debug("WXUtil", "shareToWeiXinWithImage: " + imagePath);
        Bitmap thumb = null;
        if (!TextUtils.isEmpty(imagePath)) {
            thumb = loadBitmap(imagePath);
        }
        // The loaded picture is passed whole to shareBitmap; an empty path or a failed load shows
        // a failure toast instead.
        if (thumb != null) {
            shareBitmap(scene, thumb);
            thumb.recycle();
        } else {
            ThreadPools.postToMain(new Runnable() {
                public void run() {
                    ToastUtils.showToast(AppInfo.getAppContext(), "分享失败！");
                }
            });
        }
    }

    public static void shareBitmap(int scene, Bitmap pic) {
        FeedLog.debug("WXUtil", "shareToWeiXinWithImage: ");
        WXImageObject imageObject = new WXImageObject(pic);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // The thumbnail is scaled and PNG-encoded before pic is recycled, since a recycled bitmap
        // can't be scaled. After this returns, pic is recycled and unusable to the caller.
        Bitmap thumbnail = Bitmap.createScaledBitmap(pic, 100, 100, true);
        msg.thumbData = compressToPng(thumbnail);
        pic.recycle();
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = msg;
        request.scene = scene;
        getWxApi().sendReq(request);
    }

    /**
     * Share text to WX.
     */
    public static void shareText(int wxScene, String text) {
        // The same text goes into both the text object and the message description.
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = text;

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = msg;
        request.scene = wxScene;
        getWxApi().sendReq(request);
    }

    public static void requestLogin() {
        IWXAPI wxApi = WxShareUtil.getWxApi();
        // Without the WX app, a toast is posted through a main-looper Handler, so this can be
        // called off the main thread. Otherwise it sends an auth request asking for the
        // snsapi_userinfo scope.
        if (!wxApi.isWXAppInstalled()) {
            //提醒用户没有按照微信
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(AppInfo.getAppContext(), "未安装微信客户端");
                }
            });
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            wxApi.sendReq(req);
        }
    }
}
