package com.elbebex.webview.util;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.elbebex.browser.WkBrowserWebView;
import com.elbebex.feed.core.layout.ApkUtils;

/**
 * URL helpers of the in-app browser.
 */
public class WebViewUtils {
    private static final String[] ERROR_TITLES = {"404", "not found", "webpage not available",
            "网页无法打开", "找不到网页", "无法访问"};

    /**
     * An http(s) URL carrying a newsId.
     */
    public static boolean isNewsUrl(String url) {
        return hasScheme(url) && !TextUtils.isEmpty(ApkUtils.getNewsId(url));
    }

    /**
     * Opens the article url as a news detail page with the given source; with newWindow false it
     * is loaded in view instead.
     */
    public static void openNewsDetail(WkBrowserWebView view, String url, String from, boolean newWindow) {
        if (!newWindow) {
            view.loadUrl(url);
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("from", from);
        extras.putString("newsId", ApkUtils.getNewsId(url));
        Object tabId = view.getTag("tabId");
        if (tabId != null) {
            extras.putString("tabId", String.valueOf(tabId));
        }
        ApkUtils.openBrowser(view.getContext(), url, extras);
    }

    public static boolean isErrorTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return false;
        }
        String lower = title.toLowerCase();
        for (String error : ERROR_TITLES) {
            if (lower.contains(error)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasScheme(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * The last path segment of url, "" when it has none.
     */
    public static String getFileName(String url) {
        try {
            String name = Uri.parse(url).getLastPathSegment();
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The part of name after its last dot, "" when there is none.
     */
    public static String getExtension(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot == name.length() - 1 ? "" : name.substring(dot + 1);
    }
}
