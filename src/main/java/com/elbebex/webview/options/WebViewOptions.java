package com.elbebex.webview.options;

import android.webkit.WebSettings;

/**
 * Settings a screen chooses for its WkWebView. WkWebView.setWebViewOptions applies them to the
 * view's WebSettings and its long click; the handlers read the switches (download, override, size
 * check) as they run.
 */
public class WebViewOptions {
    private boolean javaScriptEnabled = true;
    private boolean domStorageEnabled = true;
    private int cacheMode = WebSettings.LOAD_DEFAULT;
    private boolean zoomEnabled = false;
    private boolean longClickEnabled = true;
    private boolean downloadEnabled = true;
    private boolean autoDownload = true;
    private boolean overrideEnabled = true;
    private boolean strictSizeCheck = false;

    public void setJavaScriptEnabled(boolean javaScriptEnabled) {
        this.javaScriptEnabled = javaScriptEnabled;
    }

    public void setDomStorageEnabled(boolean domStorageEnabled) {
        this.domStorageEnabled = domStorageEnabled;
    }

    /**
     * A WebSettings cache mode: 0 LOAD_NO_CACHE... as the LOAD_* constants, -1 LOAD_DEFAULT.
     */
    public void setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public boolean isLongClickEnabled() {
        return longClickEnabled;
    }

    public void setLongClickEnabled(boolean longClickEnabled) {
        this.longClickEnabled = longClickEnabled;
    }

    public boolean isDownloadEnabled() {
        return downloadEnabled;
    }

    public void setDownloadEnabled(boolean downloadEnabled) {
        this.downloadEnabled = downloadEnabled;
    }

    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    public boolean isOverrideEnabled() {
        return overrideEnabled;
    }

    public boolean isStrictSizeCheck() {
        return strictSizeCheck;
    }

    /**
     * Writes the options into the view's settings.
     */
    public void applyTo(WebSettings settings) {
        settings.setJavaScriptEnabled(javaScriptEnabled);
        settings.setDomStorageEnabled(domStorageEnabled);
        settings.setCacheMode(cacheMode);
        settings.setSupportZoom(zoomEnabled);
        settings.setBuiltInZoomControls(zoomEnabled);
    }
}
