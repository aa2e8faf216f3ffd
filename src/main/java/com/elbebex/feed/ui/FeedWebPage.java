/*
 * Shows a feed channel's web content in a WkWebView inside a pull-to-refresh layout, with loading
 * and error overlays. Each load goes through two handlers: message 1 on a background thread
 * resolves the channel's redirect URL, then posts message 2 to the main thread to load it, or
 * message 4 to show the error page when the channel has no URL. Web view events drive the progress
 * bar and hide the loading overlay, and a delayed message 3 shows the error page if a started page
 * makes no progress within 15 seconds. Lifecycle and selection callbacks pause or resume the web
 * view and tell the page about visibility. A focus message from AppInfo is forwarded to the page
 * as an event.
 */
package com.elbebex.feed.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import belvodor.app.HostActivity;

import com.belvodor.log.Logger;
import com.belvodor.app.AppInfo;
import com.belvodor.msg.MessageObserver;
import com.belvodor.util.ConnectivityUtils;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.FeedExposureReport;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.ChannelItem;
import com.elbebex.feed.refresh.SmartRefreshLayout;
import com.elbebex.feed.refresh.api.RefreshLayout;
import com.elbebex.feed.refresh.listener.OnRefreshListener;
import com.elbebex.feed.refresh.header.TTHeader;
import com.elbebex.webview.WkWebView;
import com.elbebex.webview.options.WebViewOptions;
import com.elbebex.webview.listener.WebViewListener;
import com.elbebex.webview.event.WebViewEventListener;
import com.elbebex.webview.event.model.WebViewEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedWebPage extends WkFeedPage implements WebViewListener {

    private RelativeLayout errorLayout;
    private TTHeader header;
    private SmartRefreshLayout refreshLayout;
    private ProgressBar progressBar;

    private RelativeLayout loadingLayout;

    private ImageView lightingEffect;
    private Animation logoAnim;
    private WkWebView webView;
    private Context context;
    /**
     * Set true by event type 2 or 3 and false whenever a load starts; shouldOverrideUrlLoading
     * sends links to external handling only while it is true.
     */
    private boolean pageLoaded;

    /**
     * Checked on both the background handler and the main handler, so a resolved URL is dropped
     * once onDestroy has run.
     */
    private boolean destroyed;
    /**
     * Runs on the feed_web HandlerThread; only message 1, URL resolution, is handled there.
     */
    private Handler webHandler;
    /**
     * Runs on the main looper and handles message 2 (load URL), 3 (load timeout) and 4 (missing
     * URL).
     */
    private Handler uiHandler;


    /**
     * initViews ends by starting the first load. The focusListener field initializer has already
     * run by this point, so the observer passed to addListener is non-null.
     */
    public FeedWebPage(Context context, ChannelItem tabModel) {
        super(context, tabModel);
        this.context = context;
        initViews();

        AppInfo.getInstance().addListener(focusListener);
    }

    /**
     * Subscribes to a single message code. A non-zero arg1 means focused, and the media id comes
     * from the "arg3" bundle string; both reach the page as a type 200 event with type "focus".
     */
    private MessageObserver focusListener = new MessageObserver(new int[]{
            15802014
    }) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            Logger.debug("what:" + what);
            switch (what) {
                case 15802014:
                    int visible = msg.arg1;
                    String mediaId = msg.getData().getString("arg3");
                    boolean focused = visible != 0;
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("type", "focus");
                    params.put("mediaId", mediaId);
                    params.put("focused", focused);
                    if (webView != null) {
                        webView.sendEvent(new WebViewEvent(200, params));
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * The web view is bound last because initWebView immediately calls reloadPage, which needs the
     * progress bar, error layout, loading layout and refresh layout to be found already.
     */
    private void initViews() {
        inflate(getContext(), FeedResources.LayoutIds.feed_webview_page, this);
        refreshLayout = findViewById(FeedResources.ViewIds.feed_content);

        header = findViewById(FeedResources.ViewIds.header);
        header.setRefreshPullDownText(getContext().getResources().getString(FeedResources.StringRes.refresh_header_pulldown));
        header.setRefreshReleaseText(getContext().getResources().getString(FeedResources.StringRes.refresh_header_release));
        header.setRefreshingText(getContext().getResources().getString(FeedResources.StringRes.refresh_header_refreshing));
        header.setRefreshFailText(getContext().getResources().getString(FeedResources.StringRes.refresh_header_fail));
        header.setRefreshFinishText(getContext().getResources().getString(FeedResources.StringRes.refresh_header_finish));

        // A pull-down gesture triggers refreshFeed; the spinner is stopped later by the
        // page-finished event or by the error page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshFeed();
            }
        });

        loadingLayout = findViewById(FeedResources.ViewIds.feed_loading);
        logoAnim = AnimationUtils.loadAnimation(getContext(), FeedResources.AnimationIds.feed_logo_anim);
        lightingEffect = findViewById(FeedResources.ViewIds.lighting_effect);
        // The logo animation runs from construction; showLoading restarts it only when the overlay
        // was hidden.
        lightingEffect.startAnimation(logoAnim);

        errorLayout = findViewById(FeedResources.ViewIds.feed_error_layout);
        View refresh = findViewById(FeedResources.ViewIds.error_refresh);
        // The retry button on the error layout runs the full reload path, which hides the error
        // view and shows the loading overlay.
        refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.info("reload");
                reloadPage();
            }
        });

        progressBar = findViewById(FeedResources.ViewIds.feed_webview_progressbar);
        webView = findViewById(FeedResources.ViewIds.feed_webview);
        initWebView();
    }

    private void initWebView() {
        WebViewOptions options = new WebViewOptions();
        options.setJavaScriptEnabled(true);
        options.setDomStorageEnabled(true);
        options.setAutoDownload(false);
        options.setCacheMode(2);

        webView.setWebViewOptions(options);
        webView.setWebViewListener(this);
        // Appends " wkfeed" to the existing user agent rather than replacing it.
        webView.setUserAgent(webView.getUserAgent() + " wkfeed");
        registerWebEventListener();

        // The thread's looper is quit in onDestroy, which ends the thread.
        HandlerThread handlerThread = new HandlerThread("feed_web");
        handlerThread.start();
        webHandler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // The redirect is resolved here, off the main thread, and only the resulting
                    // string is handed to uiHandler. An empty channel URL posts message 4 without
                    // checking destroyed. The case has no break and falls into default, which only
                    // breaks.
                    case 1: {
                        if (TextUtils.isEmpty(tabModel.getUrl())) {
                            uiHandler.sendEmptyMessage(4);
                        } else {
                            String redirectUrl = ApkUtils.resolveRedirectUrl(tabModel);
                            if (!destroyed) {
                                Message message = new Message();
                                message.what = 2;
                                message.obj = redirectUrl;
                                uiHandler.sendMessage(message);
                                Logger.info("MSG_GET_REDIRECT_URL " + redirectUrl);
                            }
                        }
                    }

                    default:
                        break;
                }
                return false;
            }
        });
        uiHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // destroyed is checked again because onDestroy may run after the background
                    // thread posted this message. The web view is made visible so that later
                    // refreshFeed calls, which require a visible web view, can proceed.
                    case 2: {
                        Logger.info("MSG_LOAD_URL " + msg.obj);
                        if (!destroyed) {
                            if (webView.getVisibility() != VISIBLE) {
                                webView.setVisibility(VISIBLE);
                            }
                            pageLoaded = false;
                            webView.loadUrl((String) msg.obj);
                        }
                    }
                    break;
                    // Message 3 is the 15-second load timeout and message 4 means the channel has
                    // no URL; both end in the error page.
                    case 3:
                    case 4: {
                        showErrorPage();
                    }
                    default:
                        break;
                }
                return false;
            }
        });
        reloadPage();
    }

    private void registerWebEventListener() {
        webView.addEvent(new WebViewEventListener() {
            @Override
            public void onEvent(WebViewEvent event) {
                int eventType = event.getType();
                // Event type 4 carries an Integer progress. Any value of 10 or more cancels the
                // timeout. For example, 5 leaves the timer running, 40 cancels it and keeps the
                // bar shown, and 100 hides the bar. Errors while updating the bar are only logged.
                if (eventType == 4) {
                    int progress = (Integer) event.getExtra();
                    try {
                        if (progress >= 10) {
                            uiHandler.removeMessages(3);
                        }
                        progressBar.setProgress(progress);
                        if (progress >= 100) {
                            if (progressBar.getVisibility() != GONE) {
                                progressBar.setVisibility(GONE);
                            }
                        } else if (progressBar.getVisibility() != VISIBLE) {
                            progressBar.setVisibility(VISIBLE);
                        }

                    } catch (Exception e) {
                        Logger.error(e);
                    }

                } else if (event.getType() == 1) {
                    // Each page start restarts the 15-second timeout. For about:blank, which
                    // showErrorPage loads, the progress bar and pageLoaded are left untouched.
                    Logger.info("EVENT_ON_PAGE_STARTED " + event.getExtra());
                    uiHandler.removeMessages(3);
                    uiHandler.sendEmptyMessageDelayed(3, 15000L);
                    if (!"about:blank".equals(event.getExtra())) {
                        if (progressBar.getVisibility() != VISIBLE) {
                            progressBar.setVisibility(VISIBLE);
                        }
                        progressBar.setProgress(10);
                        pageLoaded = false;
                    }
                } else if (event.getType() == 5) {
                    // this event type is ignored
                } else if (event.getType() == 2) {
                    // Event type 2 marks the page loaded and removes the overlay, but leaves the
                    // timeout and progress bar to other events.
                    pageLoaded = true;
                    hideLoading();

                } else if (event.getType() == 3) {
                    // Page finished: the timeout is cancelled, and the bar, the pull-refresh
                    // spinner and the loading overlay are all cleared.
                    uiHandler.removeMessages(3);
                    Logger.info("EVENT_ON_PAGE_FINISHED " + event.getExtra());
                    if (progressBar.getVisibility() != GONE) {
                        progressBar.setVisibility(GONE);
                    }
                    refreshLayout.setRefreshing(false);
                    hideLoading();
                    pageLoaded = true;

                } else if (eventType == 6) {
                    Logger.info("EVENT_ON_RECEIVE_ERROR " + event.getExtra().toString());
                    showErrorPage();
                } else if (eventType == 42) {
                    handleBackToFeed(event);
                }
            }
        });
    }

    /**
     * Acts only when the extra's action is "backToFeed" and the page is hosted in a HostActivity;
     * that activity is then asked to select the feed fragment's tab by class name. A null extra is
     * ignored.
     */
    private void handleBackToFeed(WebViewEvent event) {
        JSONObject extra = (JSONObject) event.getExtra();
        if (extra != null && "backToFeed".equals(extra.optString("action"))
                && getContext() instanceof HostActivity) {
            ((HostActivity) getContext()).selectTab("com.elbebex.feed.ui.WkFeedFragment");
        }
    }

    @Override
    public void setTabModel(ChannelItem tabModel) {
        // The old model is read before super replaces it. A reload happens only when an earlier
        // model existed and the URL changed, so the first assignment does not refresh.
        // TextUtils.equals treats two nulls as equal.
        ChannelItem oldItem = this.tabModel;
        super.setTabModel(tabModel);
        if (oldItem != null && !TextUtils.equals(oldItem.getUrl(), tabModel.getUrl())) {
            refreshFeed();
        }
    }

    public void setEnableRefresh(boolean enableRefresh) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enableRefresh);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // The page is told it is hidden (flag 0) before the web view is paused.
            notifyVisibilityChanged(0);
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // The page is told it is visible (flag 1) before the web view resumes.
            notifyVisibilityChanged(1);
            webView.onResume();
        }
    }

    @Override
    public void onSelected(Bundle extraInfo) {
        super.onSelected(extraInfo);
        if (webView != null) {
            notifyVisibilityChanged(1);
            webView.onResume();
        }
        // Becoming selected while the error view is shown retries the load automatically.
        if (errorLayout != null && errorLayout.getVisibility() == VISIBLE) {
            reloadPage();
        }

        // Reports an exposure for the selected channel, with the scene taken from the context and
        // the source resolved for "selected".
        if (tabModel != null) {
            FeedExposureReport report = new FeedExposureReport();
            report.scene = ApkUtils.getScene(getContext());
            report.loadType = 1;
            report.tabId = tabModel.getId();
            report.source = resolveFeedSrc("selected");
            report.eventType = -5;
            report.report();
        }
    }

    @Override
    public void onUnSelected() {
        super.onUnSelected();
        if (webView != null) {
            // Leaving the tab is handled like onPause: hidden flag first, then pause.
            notifyVisibilityChanged(0);
            webView.onPause();
        }
    }

    @Override
    public void onTabReSelected() {
        super.onTabReSelected();
        // Tapping the already selected tab reloads its content through refreshFeed.
        refreshFeed();

    }

    @Override
    public void onReSelected() {
        super.onReSelected();
        refreshFeed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The destroyed flag stops a URL resolved later on the background thread from being
        // loaded, and quitting its looper ends that thread. Exceptions from destroying the web
        // view are only logged.
        uiHandler.removeMessages(3);
        destroyed = true;
        webHandler.getLooper().quit();
        try {
            webView.destroy();
        } catch (Exception e) {
            Logger.error(e);
        }
        // Unregisters the observer added in the constructor so AppInfo stops delivering focus
        // messages to this page.
        if (focusListener != null) {
            AppInfo.getInstance().removeListener(focusListener);
        }
    }

    /**
     * Sends event type 200 with type "visibleChange" and the int flag; the web view must be
     * non-null, which every caller checks first.
     */
    public void notifyVisibilityChanged(int visibilityFlag) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", "visibleChange");
        params.put("isVisible", visibilityFlag);
        webView.sendEvent(new WebViewEvent(200, params));
    }


    /**
     * When offline, the error page is shown. When the error view is up, a full reload runs with
     * the loading overlay. Otherwise, if the web view is visible, the URL is resolved again with
     * only the progress bar at 10. When none of these holds, nothing happens.
     */
    public void refreshFeed() {
        if (!ConnectivityUtils.isNetworkConnected(getContext())) {
            showErrorPage();
        } else if (errorLayout != null && errorLayout.getVisibility() == VISIBLE) {
            reloadPage();
        } else if (webView != null && webView.getVisibility() == VISIBLE) {

            if (progressBar.getVisibility() != VISIBLE) {
                progressBar.setVisibility(VISIBLE);
            }
            progressBar.setProgress(10);

            // Removing any pending message 1 first means rapid repeated refreshes leave at most
            // one queued resolve.
            webHandler.removeMessages(1);
            webHandler.sendEmptyMessage(1);
        }
    }


    /**
     * Unlike refreshFeed, this always hides the error view and shows the loading overlay before
     * queuing a resolve, so it is used for first load and retries.
     */
    private void reloadPage() {
        if (!ConnectivityUtils.isNetworkConnected(getContext())) {
            showErrorPage();
        } else {
            hideErrorPage();
            webHandler.removeMessages(1);
            webHandler.sendEmptyMessage(1);
        }

    }

    /**
     * Loading about:blank clears the stale page behind the error view. Its page-started event
     * restarts the timeout and its page-finished event cancels it again.
     */
    private void showErrorPage() {
        Logger.info("showErrorPage");
        uiHandler.removeMessages(3);
        webView.loadUrl("about:blank");
        if (progressBar.getVisibility() != GONE) {
            progressBar.setVisibility(GONE);
        }
        refreshLayout.setRefreshing(false);
        hideLoading();
        if (errorLayout.getVisibility() != VISIBLE) {
            errorLayout.setVisibility(VISIBLE);
        }


    }

    /**
     * Hides the bar, spinner and error view, then shows the loading overlay; the overlay stays
     * until event type 2 or 3 or the error page hides it.
     */
    private void hideErrorPage() {
        Logger.info("hideErrorPage");
        if (progressBar.getVisibility() != GONE) {
            progressBar.setVisibility(GONE);
        }
        refreshLayout.setRefreshing(false);
        if (errorLayout != null && errorLayout.getVisibility() != GONE) {
            errorLayout.setVisibility(GONE);
        }
        showLoading();
    }

    /**
     * The animation is restarted only when the overlay was hidden, so repeated calls do not reset
     * it.
     */
    private void showLoading() {
        if (loadingLayout != null && loadingLayout.getVisibility() != VISIBLE) {
            loadingLayout.setVisibility(VISIBLE);
            lightingEffect.startAnimation(logoAnim);
        }
    }

    private void hideLoading() {
        if (loadingLayout.getVisibility() != GONE) {
            loadingLayout.setVisibility(GONE);
            lightingEffect.clearAnimation();
        }
    }

    /**
     * Returns null when the page was built with a non-Activity context.
     */
    @Override
    public Activity getActivity() {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        return activity;
    }

    /**
     * When the page has loaded and the hit test has an extra, a non-empty URL is either opened
     * externally, tagged "href" with the channel id, or passed to handleSpecialUrl. Exceptions are
     * logged and return false, which lets the web view load the URL itself. In every other case
     * only handleSpecialUrl decides.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean invoked = false;
        WebView.HitTestResult hitTestResult = view.getHitTestResult();
        if (pageLoaded && hitTestResult.getExtra() != null) {
            try {
                if (!TextUtils.isEmpty(url)) {
                    if (ApkUtils.shouldOpenExternally(url)) {
                        ApkUtils.openUrlFromSource(getContext(), url, "href", tabModel.getId());
                        invoked = true;
                    } else {
                        invoked = ApkUtils.handleSpecialUrl(webView, url);
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }

        } else {
            invoked = ApkUtils.handleSpecialUrl(webView, url);
        }
        return invoked;
    }

    @Override
    public void onCloseWindow() {

    }

    @Override
    public void onHideCustomView() {

    }

    @Override
    public void onWebScrollChanged(int i, int i1, int i2, int i3) {

    }


    /**
     * Hands the requester a throwaway WkWebView whose client forwards the first URL to
     * openUrlFromSource tagged "createwindow" and returns true, so the popup never loads anything
     * itself. sendToTarget delivers the transport back to the opener.
     */
    @Override
    public boolean onCreateWindow(WebView webView, boolean b, boolean b1, Message message) {
        WkWebView newWebView = new WkWebView(webView.getContext());
        newWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ApkUtils.openUrlFromSource(getContext(), url, "createwindow", "");
                return true;
            }
        });
        WebView.WebViewTransport wvtp = (WebView.WebViewTransport) message.obj;
        wvtp.setWebView(newWebView);
        message.sendToTarget();
        return true;
    }


    @Override
    public void onRequestFocus() {

    }

    @Override
    public void onExitFullScreen() {

    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {

    }

    /**
     * Progress is handled through event type 4 in registerWebEventListener, so this callback does
     * nothing.
     */
    @Override
    public void onProgressChanged(int i) {

    }

}
