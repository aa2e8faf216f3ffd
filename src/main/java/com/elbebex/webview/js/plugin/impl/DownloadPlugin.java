package com.elbebex.webview.js.plugin.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import com.belvodor.util.ToastUtils;
import com.elbebex.core.download.DownloadManager;
import com.elbebex.feed.FeedResources;
import com.elbebex.webview.WkWebView;
import com.elbebex.webview.download.model.WebDownRequest;

/**
 * Files linked in pages: each request goes to the app's DownloadManager, into the public
 * Downloads folder under the request's file name.
 */
public class DownloadPlugin {
    private final Context context;

    public DownloadPlugin(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Returns the download id, or -1 when the URL is no http(s) URL.
     */
    public long startDownload(WkWebView webView, WebDownRequest request) {
        String url = request.getUrl();
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            ToastUtils.showToast(context, FeedResources.StringRes.browser_download_url_invalid);
            return -1;
        }
        DownloadManager.Request down = new DownloadManager.Request(Uri.parse(url));
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        String fileName = request.getFilename();
        if (fileName != null) {
            fileName = new File(fileName).getName();
        }
        down.setDestination(dir, fileName);
        down.setTitle(request.getFilename());
        down.setDescription(url);
        long id = DownloadManager.getInstance(context).enqueue(down);
        ToastUtils.showToast(context, FeedResources.StringRes.browser_download_start);
        return id;
    }
}
