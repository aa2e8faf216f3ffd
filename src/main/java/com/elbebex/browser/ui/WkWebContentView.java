/*
 * Shows an ordinary web page in a WkBrowserWebView taken from its own layout, without the comment
 * toolbar or article handling of the news detail view. It forwards resume, pause and destroy to
 * the WebView. It sends news links opened from a media home page to the news detail page and
 * estimates how far the page has been read. initView must run first, since the other methods use
 * webView.
 */
package com.elbebex.browser.ui;

import android.text.TextUtils;
import android.webkit.WebView;

import com.belvodor.log.Logger;
import com.belvodor.util.ToastUtils;
import com.elbebex.browser.BrowserHost;
import com.elbebex.browser.ResourceIds;
import com.elbebex.browser.WkBrowserWebView;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.webview.options.WebViewOptions;
import com.elbebex.webview.util.WebViewUtils;

public class WkWebContentView extends BaseContentView {


    public WkWebContentView(WkWebFragment fragment,
                            final BrowserHost host) {
        super(fragment, host);
    }

    @Override
    protected void initView() {
        inflate(context, ResourceIds.LayoutRes.browser_web_main_view, this);
        this.webView = (WkBrowserWebView) this.findViewById(ResourceIds.IdRes.browser_content);
        this.setupWebView();

        // Set to 162 dp converted to pixels, so the value depends on screen density.
        minHeight = ToastUtils.dpToPx(context, 162.0F);
    }

    private void setupWebView() {
        // Unlike the news detail WebView, this one keeps its vertical scrollbar, is focusable in
        // touch mode, and does not turn long clicks off.
        this.webView.setVerticalScrollBarEnabled(true);
        webView.setWebViewListener(this);
        webView.addEvent(this);
        webView.setFocusableInTouchMode(true);
        WebViewOptions wvOps = new WebViewOptions();
        if (config != null) {
            wvOps.setJavaScriptEnabled(config.isJavaScriptEnabled());
        } else {
            wvOps.setJavaScriptEnabled(true);
        }
        wvOps.setDomStorageEnabled(true);
        wvOps.setCacheMode(0);
        wvOps.setZoomEnabled(false);
        webView.setWebViewOptions(wvOps);

    }

    @Override
    public void onDestroy() {
        if (this.webView != null) {
            this.webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.webView != null) {
            this.webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.webView != null) {
            this.webView.onPause();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // ApkUtils.handleSpecialUrl gets the first chance, and true means it took the URL. Any
            // exception, including a null current URL on view, is logged and yields false, so the
            // URL is not claimed here.
            if (ApkUtils.handleSpecialUrl((WkBrowserWebView) view, url)) {
                return true;
            }

            // news links opened from a media home page go to the news detail page
            if (!TextUtils.isEmpty(url) && WebViewUtils.isNewsUrl(url)
                    && url.contains("newsId")
                    && view.getUrl().contains("tt_mediahome")) {
                // The link opens in the news detail page with source "pgc", and returning true
                // keeps this view from loading it.
                WebViewUtils.openNewsDetail((WkBrowserWebView) view, url, "pgc", true);
                return true;
            }

            return false;

        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
    }

    @Override
    public String getViewedPercent() {
        String rs = "0";
        // Scrolls of 2 px or less report "0". Otherwise the visible bottom (view height plus
        // scrollY) is divided by the scaled content height. Example: content height 1000 at scale
        // 2.0 gives 2000, and an 800 px view scrolled 400 px gives 1200*100/2000 = 60, so "60". A
        // zero content height keeps 0, and results over 100 are capped at 100.
        if (scrollY > 2) {
            int result = 0;
            float contentHeight = webView.getContentHeight() * webView.getScale();
            if (contentHeight != 0.0F) {
                int height = webView.getHeight() + scrollY;
                result = height * 100 / (int) contentHeight;
            }
            if (result > 100) {
                result = 100;
            }
            rs = result + "";
        }
        return rs;

    }

    @Override
    public void setCommentToolBarFavor(boolean favor) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onShow() {
        super.onShow();
        webView.setVisibility(VISIBLE);
    }

    @Override
    public void onHide() {
        super.onHide();
        webView.setVisibility(GONE);
    }

}
