package com.elbebex.browser.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.elbebex.browser.BrowserHost;
import com.elbebex.browser.BrowserReportInfo;
import com.elbebex.browser.BrowserReportRegistry;
import com.elbebex.browser.WkBrowserWebView;
import com.elbebex.browser.imageviewer.WkImageViewerActivity;
import com.elbebex.comment.dialog.ShareDialog;
import com.elbebex.feed.core.activity.DurationTimer;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.report.AnalyticsReporter;
import com.elbebex.webview.event.WebViewEventListener;
import com.elbebex.webview.event.model.WebViewEvent;
import com.elbebex.webview.listener.WebViewListener;
import com.elbebex.webview.options.WebViewOptions;
import com.elbebex.webview.support.WebSupport;
import com.elbebex.webview.support.module.JsStorageHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * The content of a browser screen (also known as BrowserMainView): it owns the web view, answers
 * its callbacks and events, keeps the page's news data, and reports the load and the read time.
 * Subclasses build their views in initView, which runs in the constructor.
 */
public abstract class BaseContentView extends FrameLayout implements WebViewListener, WebViewEventListener {

    protected WkBaseFragment fragment;
    protected Context context;
    protected BrowserHost config;
    protected WkBrowserWebView webView;
    protected FeedItemModel newsData;
    protected int minHeight;
    protected int scrollY;

    private final BrowserLifecycleReport lifecycleReport = new BrowserLifecycleReport();
    private final BrowserDurationAnalysics durationAnalysics = new BrowserDurationAnalysics();

    public BaseContentView(WkBaseFragment fragment, BrowserHost host) {
        super(fragment.getActivity());
        this.fragment = fragment;
        this.context = fragment.getActivity();
        this.config = host;
        initView();
        // What the opener allows for downloads goes into the options the handlers read.
        WebViewOptions options = webView.getWebViewOptions();
        if (options != null && config != null) {
            options.setDownloadEnabled(config.isAllowDownload());
        }
    }

    protected abstract void initView();

    public abstract String getViewedPercent();

    public abstract void setCommentToolBarFavor(boolean favor);

    /**
     * True when the view consumed back itself (for example by closing an editor).
     */
    public abstract boolean onBackPressed();

    public WkBrowserWebView getWebView() {
        return webView;
    }

    public BrowserHost getBrowserSettings() {
        return config;
    }

    public BrowserLifecycleReport getBrowserLifecycleReport() {
        return lifecycleReport;
    }

    public BrowserDurationAnalysics getBrowserDurationAnalysics() {
        return durationAnalysics;
    }

    public void setNewsData(FeedItemModel data) {
        newsData = data;
    }

    public void loadUrl(String url) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    public String getUrl() {
        return webView == null ? null : webView.getUrl();
    }

    /**
     * The page's title, or the title proposed by the opener while the page has none.
     */
    public String getTitle() {
        String title = webView == null ? null : webView.getTitle();
        if (TextUtils.isEmpty(title) && webView != null) {
            title = webView.getProposalTitle();
        }
        return title;
    }

    /**
     * Back: the view itself first, then the page history, then the screen closes.
     */
    public void goBack() {
        if (onBackPressed()) {
            return;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            fragment.finish();
        }
    }

    /**
     * Nothing pops up over the page here; subclasses with popups close them and answer true.
     */
    public boolean closePopup() {
        return false;
    }

    public void onTitleClick() {
        if (webView != null) {
            webView.scrollTo(0, 0);
        }
    }

    /**
     * Opens the share sheet on the page's news (an article, type 102); source tells where the
     * share was started ("top" bar or "bottom" tool bar).
     */
    public void share(String source) {
        ShareDialog dialog = new ShareDialog(context);
        dialog.bindNews(newsData, webView);
        dialog.updateContent(102, source);
        dialog.show();
    }

    public void onPageStarted(String url) {
        fragment.onBarVisibilityChanged(webView.canGoBack());
    }

    public void onUrlChanged(String newUrl) {
        fragment.onUrlChanged(newUrl);
    }

    public void onLoadFinished() {
        if (lifecycleReport.loadTime == 0 && lifecycleReport.startTime > 0) {
            lifecycleReport.loadTime = System.currentTimeMillis() - lifecycleReport.startTime;
            AnalyticsReporter.getInstance().onEvent("broload", lifecycleReport.toMap());
        }
    }

    @Override
    public void onEvent(WebViewEvent event) {
        switch (event.getType()) {
            case WebViewEvent.EVENT_PAGE_STARTED:
                onPageStarted((String) event.getExtra());
                break;
            case WebViewEvent.EVENT_PAGE_FINISHED:
                onLoadFinished();
                break;
            case WebViewEvent.EVENT_UPDATE_HISTORY:
                onUrlChanged(getUrl());
                break;
            case WebViewEvent.EVENT_RECEIVE_ERROR:
                lifecycleReport.errorCode = -1;
                lifecycleReport.errorMsg = String.valueOf(event.getExtra());
                break;
            case WebViewEvent.EVENT_NEWS_GET_IMAGES:
                if (event.getExtra() instanceof JSONObject) {
                    openImages((JSONObject) event.getExtra());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the image viewer on the page's images {"images": [...], "index": n}.
     */
    protected void openImages(JSONObject data) {
        JSONArray array = data.optJSONArray("images");
        if (array == null || array.length() == 0) {
            return;
        }
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            urls.add(array.optString(i));
        }
        WkImageViewerActivity.setImageUrls(urls);
        Intent intent = new Intent(context, WkImageViewerActivity.class);
        intent.putExtra("index", data.optInt("index", 0));
        intent.putExtra("url", getUrl());
        context.startActivity(intent);
    }

    public void onResume() {
        durationAnalysics.start();
    }

    public void onPause() {
        durationAnalysics.stop();
    }

    public void onStop() {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    /**
     * Sends the read report of the page: its opener's info, time on page and viewed percent.
     */
    public void onDestroy() {
        durationAnalysics.stop();
        String url = lifecycleReport.url;
        if (!TextUtils.isEmpty(url)) {
            String newsId = ApkUtils.getNewsId(url);
            BrowserReportInfo info = BrowserReportRegistry.get(TextUtils.isEmpty(newsId) ? url.hashCode() : newsId.hashCode());
            if (info != null) {
                Map<String, String> params = info.toMap();
                params.put("duration", durationAnalysics.getDuration());
                params.put("percent", getViewedPercent());
                AnalyticsReporter.getInstance().onEvent("broread", params);
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        JsStorageHandler storageHandler = WebSupport.get(webView, JsStorageHandler.class);
        if (storageHandler != null) {
            storageHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    // ---------------------------- WebViewListener ----------------------------

    @Override
    public Activity getActivity() {
        return fragment.getActivity();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onCloseWindow() {
        fragment.finish();
    }

    @Override
    public void onHideCustomView() {
    }

    @Override
    public void onWebScrollChanged(int l, int t, int oldl, int oldt) {
        scrollY = t;
        // Scrolled past the page's head (minHeight), the top bar shows the follow view of the
        // page's media; back at the head it hides it again.
        if ((t > minHeight) != (oldt > minHeight)) {
            fragment.setFocused(t > minHeight);
        }
    }

    /**
     * A page's new window opens as another browser screen.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WebView.HitTestResult result = view.getHitTestResult();
        String url = result == null ? null : result.getExtra();
        if (!TextUtils.isEmpty(url)) {
            ApkUtils.openUrlFromSource(context, url, "createwindow", "");
        }
        return false;
    }

    @Override
    public void onRequestFocus() {
    }

    @Override
    public void onExitFullScreen() {
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        uploadFile.onReceiveValue(null);
    }

    @Override
    public void onProgressChanged(int progress) {
    }

    /**
     * The load of one page: when it started, from where, on which network and with which error.
     */
    public static class BrowserLifecycleReport {
        public long startTime;
        public long loadTime;
        public String url;
        public String from;
        public String netType;
        public int errorCode;
        public String errorMsg;

        Map<String, String> toMap() {
            Map<String, String> map = new java.util.HashMap<>();
            map.put("url", url);
            map.put("from", from);
            map.put("net", netType);
            map.put("loadTime", String.valueOf(loadTime));
            map.put("errorCode", String.valueOf(errorCode));
            map.put("errorMsg", errorMsg);
            return map;
        }
    }

    /**
     * Time the page was shown, in seconds.
     */
    public static class BrowserDurationAnalysics {
        private final DurationTimer timer = new DurationTimer();

        void start() {
            timer.start();
        }

        void stop() {
            timer.stop();
        }

        public String getDuration() {
            return String.valueOf(timer.getSeconds());
        }
    }
}
