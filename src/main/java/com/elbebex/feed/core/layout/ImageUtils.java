/*
 * Helpers for loading drawables and saving web images to the device's picture directory. saveImage
 * chooses the path by source: strings starting with "data:image" are decoded in process through
 * saveBase64Image and decodeBase64Bitmap. Any other source goes to an ImageDownloadTask on
 * ThreadPools pool 2. Both save paths write into FeedRequestUtils.getPicDirPath and end with
 * scanMediaFile, which broadcasts a media-scan intent for the new file.
 */
package com.elbebex.feed.core.layout;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;
import com.belvodor.util.ToastUtils;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.channel.ThreadPools;
import com.elbebex.feed.core.util.FeedLog;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {

    public static Drawable loadDrawable(int id) {
        Drawable d = AppInfo.getAppContext().getResources().getDrawable(id);
        // A Drawable's bounds start empty, so they are set to the intrinsic size; without this it
        // would draw nothing.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }

    public static void saveImage(String src) {
        FeedLog.debug("image", "saveImage " + src);
        // Null or empty src does nothing and shows no toast.
        if (!TextUtils.isEmpty(src)) {

            if (src.startsWith("data:image")) {
                saveBase64Image(src);
            } else {
                try {

                    File localImageFile = new File(FeedRequestUtils.captureDir);
                    if (!localImageFile.exists()) {
                        localImageFile.mkdirs();
                    }

                    ImageDownloadTask takeScreenshotTask = new ImageDownloadTask(src);
                    // Runs on pool 2 instead of AsyncTask's default executor; the empty argument
                    // array is ignored because the URL travels in the constructor.
                    takeScreenshotTask.executeOnExecutor(ThreadPools.getPool(2), new String[]{});
                } catch (Exception e) {
                    // Only covers failures while creating the directory or submitting the task;
                    // download errors are reported by the task itself.
                    ToastUtils.showToast(AppInfo.getAppContext(), "保存失败！");
                }
            }
        }
    }

    public static void saveBase64Image(String src) {

        Bitmap bitmap = decodeBase64Bitmap(src);
        if (bitmap != null) {
            try {
                // Takes the MIME subtype between '/' and ';', e.g. "data:image/png;base64,..."
                // gives "png"; if either mark is missing, "jpeg" is used.
                int p = src.indexOf('/');
                int q = src.indexOf(';');
                String format = "jpeg";
                if (p >= 0 && q >= 0) {
                    format = src.substring(p + 1, q);
                }

                // The current time in milliseconds names the file.
                String filename = String.valueOf(System.currentTimeMillis()) + "." + format;
                File path = new File(FeedRequestUtils.getPicDirPath());
                if (!path.exists()) {
                    path.mkdirs();
                }

                File file = new File(path, filename);
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // The decoded bitmap is re-encoded as JPEG at quality 100; the inner finally
                    // closes the stream even if compress throws.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }

                scanMediaFile(file.getAbsolutePath());
                // The toast appears only after the file is written and the scan is requested;
                // failures are only logged.
                ToastUtils.showToast(AppInfo.getAppContext(), "图片已保存(手机相册-> " + FeedRequestUtils.getPicDirName() + ")");
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    public static Bitmap decodeBase64Bitmap(String data) {
        Bitmap bitmap = null;

        if (!TextUtils.isEmpty(data)) {
            try {
                String prefix = "base64,";
                int p = data.indexOf(prefix);
                // Skips everything up to and including "base64," so only the payload is decoded.
                String base64 = data.substring(p + prefix.length());
                byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                // decodeByteArray returns null when the bytes are not an image, so callers must
                // check for null.
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Throwable e) {
                // Catching Throwable also covers bad Base64 input and OutOfMemoryError on large
                // images; either way null is returned.
                Logger.error(e);
            }
        }
        return bitmap;
    }

    public static void scanMediaFile(String imgPath) {
        // 通知图库更新
        Intent media_scan_intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(imgPath));
        media_scan_intent.setData(uri);
        AppInfo.getAppContext().sendBroadcast(media_scan_intent);
    }

}
