/*
 * Turns WebViewClient callbacks into WebViewEvents and applies config-driven filters. SSL errors
 * are cancelled unless an "ssl_err" whitelist is enabled, in which case the user is asked through
 * one dialog at a time. Page start, finish, errors, resource loads and history updates are each
 * sent as an event through the WkWebView that raised them, and each of those callbacks casts the
 * view to WkWebView. Request interception blocks blacklisted URLs with an empty response and
 * serves some resources from a local file or an eager download, falling back to normal loading
 * otherwise.
 */
package com.elbebex.webview.handler;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import belvodor.app.dialog.AlertDialogBuilder;
import com.belvodor.log.Logger;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.config.DualConfig;
import com.elbebex.webox.handler.WebViewClientV23;
import com.elbebex.webview.WkWebView;
import com.elbebex.webview.download.DownloadManagerClient;
import com.elbebex.webview.event.model.WebViewEvent;
import com.elbebex.webview.options.WebViewOptions;
import com.elbebex.webview.util.filter.ResourceBlacklist;
import com.elbebex.webview.util.filter.SslWhitelist;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * WebView的ClientHandler
 *
 */
public class WebViewClientHandler extends WebViewClientV23 {

    /**
     * True while an SSL dialog is on screen; it is set when the dialog is shown and cleared by
     * each of its three exits, so a second error in the meantime is cancelled instead of stacking
     * another dialog.
     */
    private boolean mShowDialog = false;

    public WebViewClientHandler(WkWebView webView) {

    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        // 加载配置白名单
        SslWhitelist.load(DualConfig.getInstance().getString("ssl_err"));
        // With the whitelist disabled, every SSL error is cancelled without asking.
        if (!SslWhitelist.isEnabled()) {
            handler.cancel();
        } else {
            // With a non-empty host list only matching hosts get the prompt; with an empty or
            // missing list every host does.
            List<String> list = SslWhitelist.getHosts();
            if (list != null && !list.isEmpty()) {
                // The host checked is that of the page URL the view currently shows.
                String url = view.getUrl();
                String host = android.net.Uri.parse(url).getHost();
                boolean inList = false;
                for (String s : list) {
                    // Exact host or a subdomain of an entry; the leading dot keeps a host that
                    // merely ends with the same letters from matching.
                    if (host != null && (host.equals(s) || host.endsWith("." + s))) {
                        inList = true;
                        break;
                    }
                }
                if (inList) {
                    // A dialog needs an Activity context; any other context cancels the error.
                    if (view.getContext() instanceof Activity) {
                        sslErrorAlert((Activity) view.getContext(), handler);
                    } else {
                        handler.cancel();
                    }
                } else {
                    handler.cancel();
                }

            } else {
                if (view.getContext() instanceof Activity) {
                    sslErrorAlert((Activity) view.getContext(), handler);
                } else {
                    handler.cancel();
                }
            }
        }
    }

    private void sslErrorAlert(Activity activity, final SslErrorHandler handler) {
        if (!mShowDialog) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setTitle(FeedResources.StringRes.browser_ssl_title);
            builder.setMessage(FeedResources.StringRes.browser_ssl_msg);
            builder.setPositiveButton(FeedResources.StringRes.browser_ssl_continue,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the continue button proceeds past the SSL error; the cancel
                            // button and dismissal both cancel it.
                            dialog.dismiss();
                            handler.proceed();
                            mShowDialog = false;
                        }
                    });
            builder.setNegativeButton(FeedResources.StringRes.browser_btn_cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            handler.cancel();
                            mShowDialog = false;
                        }
                    });
            // Dismissal without a button, such as back, also cancels, so the handler is not left
            // waiting for an answer.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    handler.cancel();
                    mShowDialog = false;
                }
            });
            builder.create();
            builder.show();
            mShowDialog = true;
        } else {
            handler.cancel();
        }
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.e("AAAAAAAAA", "onPageStarted");
        WkWebView webview = (WkWebView)view;
        //清空过程数据
        ((WkWebView) view).resetSizeCheck(url);
        try {
            webview.sendEvent(new WebViewEvent(WebViewEvent.EVENT_PAGE_STARTED, url));
        }
        catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.e("AAAAAAAAA", "onPageFinished");

        WkWebView webview = (WkWebView)view;
        try {
            webview.sendEvent(new WebViewEvent(WebViewEvent.EVENT_PAGE_FINISHED, url));
        }
        catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (view instanceof WkWebView) {
            WkWebView webView = (WkWebView)view;
            WebViewOptions options = webView.getWebViewOptions();
            // Delegates only when options allow override and a listener exists; otherwise the
            // default behaviour applies.
            if (options != null && options.isOverrideEnabled() && webView.getWebViewListener() != null) {
                return webView.getWebViewListener().shouldOverrideUrlLoading(view, url);
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * 捕获URL加载错误
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        WkWebView webview = (WkWebView)view;
        try {
            JSONObject json = new JSONObject();
            // The error code goes in as a string, so 5 becomes "5"; a null failingUrl or
            // description is left out, as JSONObject.put removes a key given null, and the payload
            // is the JSON text rather than the JSONObject.
            json.put("errorCode", String.valueOf(errorCode));
            json.put("failingUrl", failingUrl);
            json.put("description", description);
            webview.sendEvent(new WebViewEvent(WebViewEvent.EVENT_RECEIVE_ERROR, json.toString()));
        }
        catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * HttpCode Error
     */
    @Override
    public void onReceivedHttpCodeError(WebView view, String url, int httpCode) {
        // Unlike onReceivedError this payload is a map, with the status as a string, so 404
        // becomes "404"; the superclass is not called here.
        HashMap<String, Object> errorMap = new HashMap<String, Object>();
        errorMap.put("failingUrl", url);
        errorMap.put("httpCode", String.valueOf(httpCode));

        WkWebView webview = (WkWebView)view;
        try {
            webview.sendEvent(new WebViewEvent(WebViewEvent.EVENT_RECEIVED_HTTPCODE_ERROR, errorMap));
        }
        catch (Exception e) {
            Logger.error(e);
        }

        Log.e("AAAAAAAAAAAA", "2222222 : " + httpCode);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        WkWebView webview = (WkWebView)view;
        try {
            webview.sendEvent(new WebViewEvent(WebViewEvent.EVENT_LOAD_RESOURCE, url));
        }
        catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        WkWebView webview = (WkWebView)view;
        try {
            // The payload is only the reload flag; listeners get no URL with it.
            webview.sendEvent(new WebViewEvent(WebViewEvent.EVENT_UPDATE_HISTORY, isReload));
        }
        catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 拦截黑名单中的资源，已预加载的资源直接从本地返回
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response = null;
        // The blacklist is reloaded from the "resource_bl" config on every intercepted request,
        // which WebView calls on a background thread.
        ResourceBlacklist.load(DualConfig.getInstance().getString("resource_bl"));
        Boolean ad = ResourceBlacklist.isBlocked(url);
        if (ad) {
            // A response with no MIME type and no body stream takes the place of the blocked
            // resource, so nothing is fetched.
            response = new WebResourceResponse(null, "utf-8", null);
            return response;
        } else {
            // The key derived from the URL names both the download-state entry and the file in
            // tempDir.
            String key = FeedRequestUtils.getCoreString(url);
            if (DownloadManagerClient.getInstance().isAppInstalled(key)) {
                // A missing or unreadable file raises an IOException and falls through to the
                // normal load.
                File srcFile = new File(FeedRequestUtils.tempDir, key);
                try {
                    FileInputStream in = new FileInputStream(srcFile);
                    Logger.info("mingyu resource preloaded " + url);
                    response = new WebResourceResponse(null, "utf-8", in);
                    return response;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (DownloadManagerClient.getInstance().isAppInstalling(key)) {
                try {
                    // Downloaded synchronously on the request thread; an empty body or any
                    // exception falls back to the default load.
                    byte[] data = FeedHttpClient.downloadBytes(url);
                    if (data.length > 0) {
                        ByteArrayInputStream bais = new ByteArrayInputStream(data);
                        response = new WebResourceResponse(null, "utf-8", bais);
                        return response;
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
            return super.shouldInterceptRequest(view, url);
        }
    }
}
