package com.elbebex.webview.listener;

import android.app.Activity;
import android.net.Uri;
import android.os.Message;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * The host of a WkWebView: the screen that shows it answers the view's window, scroll and URL
 * callbacks.
 */
public interface WebViewListener {

    Activity getActivity();

    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onCloseWindow();

    void onHideCustomView();

    void onWebScrollChanged(int l, int t, int oldl, int oldt);

    boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg);

    void onRequestFocus();

    void onExitFullScreen();

    void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture);

    void onProgressChanged(int progress);

    /**
     * The view's height changed to height pixels. Hosts that lay out around the page override it.
     */
    default void onContentHeightChanged(int height) {
    }
}
