/*
 * Handles download requests from the web view by building a WebDownRequest and passing it to the
 * DownloadPlugin from the ServiceLocator. Downloads are skipped when options disable them or when
 * the current page's host matches the "download_bl" blacklist. The request carries the cookies
 * stored for the download URL and a filename taken from the URL or guessed from the response
 * headers.
 */
package com.elbebex.webview.handler;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.belvodor.log.Logger;
import com.elbebex.feed.core.config.DualConfig;
import com.elbebex.webview.WkWebView;
import com.elbebex.webview.core.ServiceLocator;
import com.elbebex.webview.download.model.WebDownRequest;
import com.elbebex.webview.js.plugin.impl.DownloadPlugin;
import com.elbebex.webview.options.WebViewOptions;
import com.elbebex.webview.util.WebViewUtils;
import com.elbebex.webview.util.filter.DownloadBlacklist;

import java.util.List;

/**
 * webView下载监听
 *
 */
public class WebViewDownloadListener implements DownloadListener {

    private WkWebView webView;

    public WebViewDownloadListener(WkWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        WebViewOptions options = webView.getWebViewOptions();
        // Null options allow the download but skip the blacklist, which is checked only when
        // options are present and the page URL is non-empty.
        if (options == null || options.isDownloadEnabled()) {
            //验证option的合法性，验证黑名单
            if (options != null && options.isDownloadEnabled() && !TextUtils.isEmpty(webView.getUrl())) {
                Uri uri = Uri.parse(webView.getUrl());
                String host = uri.getHost();
                if (host != null) {
                    //黑名单验证
                    DownloadBlacklist.update(DualConfig.getInstance().getConfig("download_bl"));
                    List<String> list = DownloadBlacklist.getList();
                    if (list != null) {
                        for (String s : list) {
                            // Substring match, unlike the suffix match used elsewhere: an entry
                            // abc blocks host xabc.com as well as abc.com, and a match drops the
                            // download silently.
                            if (host.contains(s)) {
                                return;
                            }
                        }
                    }
                }
            }
            startDownload(buildDownloadRequest(url, userAgent, contentDisposition, mimetype, contentLength));
        }
    }

    private WebDownRequest buildDownloadRequest(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        WebDownRequest request = new WebDownRequest();
        request.setUrl(url);
        request.setUserAgent(userAgent);
        request.setContentDisposition(contentDisposition);
        request.setMimetype(mimetype);
        request.setCookies(CookieManager.getInstance().getCookie(url));
        String originName = WebViewUtils.getFileName(url);
        String extension = WebViewUtils.getExtension(originName);
        // A URL-derived name that has an extension is kept as is; otherwise URLUtil guesses one
        // from the URL, Content-Disposition and MIME type.
        String filename = TextUtils.isEmpty(extension) ? URLUtil.guessFileName(url, contentDisposition, mimetype) : originName;
        request.setFilename(filename);
        request.setContentLength(contentLength);
        return request;
    }

    private void startDownload(WebDownRequest request) {
        // Without a registered DownloadPlugin the request is logged at debug level and dropped.
        DownloadPlugin download = ServiceLocator.get(DownloadPlugin.class);
        if(download != null) {
            ServiceLocator.get(DownloadPlugin.class).startDownload(webView, request);
        } else {
            Logger.debug("checkAndDown, no download plugin found!");
        }
    }
}
