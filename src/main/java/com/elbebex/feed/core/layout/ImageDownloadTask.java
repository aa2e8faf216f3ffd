/*
 * Downloads one image URL into the app's picture directory on a background thread and reports the
 * outcome as a toast. doInBackground creates the directory if needed and names the file from
 * FeedRequestUtils.getCoreString of the URL plus an extension taken from the URL path. It streams
 * an HTTP 200 body into that file, then asks the media scanner to index it. Any exception,
 * including a non-200 status, becomes the failure message; onPostExecute passes the message to
 * showResult on the main thread.
 */
package com.elbebex.feed.core.layout;

import android.os.AsyncTask;

import com.belvodor.app.AppInfo;
import com.belvodor.util.ToastUtils;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.util.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloadTask extends AsyncTask<String, Integer, String> {

    private String imageUrl;

    public ImageDownloadTask(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    protected String doInBackground(String... strings) {
        String resultMessage = "";

        FileOutputStream fos = null;
        InputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        try {
            File path = new File(FeedRequestUtils.getPicDirPath());
            if (!path.exists()) {
                path.mkdirs();
            }

            String filename = FeedRequestUtils.getCoreString(imageUrl);
            String urlPath = new URL(imageUrl).getPath();
            int p = urlPath.lastIndexOf(".");
            String ext;
            // The last dot must come after the last slash, and the dot plus suffix must be at most
            // 5 characters. For example, "/a/photo.jpeg" keeps ".jpeg"; "/v1.2/img" and
            // "/x.webpage" fall back to ".jpg".
            if (p >= 0 && p > urlPath.lastIndexOf('/') && urlPath.substring(p).length() <= 5) {
                ext = urlPath.substring(p);
            }else {
                ext = ".jpg";
            }


            File imgFile = new File(FeedRequestUtils.getPicDirPath(), filename + ext);
            URL url = new URL(imageUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            // Only the connect phase is bounded, at 20 s, by CONN_TIME_OUT.
            urlConnection.setConnectTimeout(CONN_TIME_OUT);

            // getResponseCode sends the request; only 200 is accepted, and any other status is
            // thrown so the catch block reports failure.
            int responseStatusCode = urlConnection.getResponseCode();

            if (responseStatusCode == HttpURLConnection.HTTP_OK) {
                inputStream = urlConnection.getInputStream();
            } else {
                throw new IOException("HTTP " + responseStatusCode);
            }

            byte[] buff = new byte[4096];
            fos = new FileOutputStream(imgFile);
            int len = 0;
            // Copies the body in 4 KB chunks until read returns -1.
            while ((len = inputStream.read(buff)) != -1) {
                fos.write(buff, 0, len);
            }
            resultMessage = "图片已保存(手机相册-> " + FeedRequestUtils.getPicDirName() + ")";

            // Broadcasts a media scan so the saved file shows up in the gallery.
            ImageUtils.scanMediaFile(imgFile.getAbsolutePath());
        } catch (Exception e) {
            resultMessage = "保存失败！";
        } finally {
            // Runs on success and on failure, so the streams and the connection are released
            // either way.
            CommonUtils.closeQuietly(fos);
            CommonUtils.closeQuietly(inputStream);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return resultMessage;
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }

    /**
     * Overridable hook; by default it shows the message as a toast with the application context.
     */
    protected void showResult(String result) {
        ToastUtils.showToast(AppInfo.getAppContext(), result);
    }

    private static final int CONN_TIME_OUT = 20 * 1000; // 20s

}
