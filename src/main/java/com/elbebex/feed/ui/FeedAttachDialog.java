/*
 * Shows a dialog whose WebView loads a URL given by the caller, with an error overlay, a reload
 * button and a close button. loadUrl calls show() first; on first show that runs onCreate and
 * initViews, which create the WebView, and only then is the URL loaded. The URL is also stored in
 * currentUrl so the reload button can reload it. initWebView installs a client that reveals the
 * overlay when a load fails, and that routes SSL errors through the "ssl_err" config: listed
 * hosts, or any host when the list is empty, get a continue/cancel prompt. dismiss closes the
 * dialog and then destroys the WebView.
 */
package com.elbebex.feed.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import belvodor.app.dialog.AlertDialogBuilder;

import com.belvodor.log.Logger;
import com.belvodor.util.DeviceInfo;
import com.belvodor.util.ToastUtils;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.config.DualConfig;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.webview.util.filter.SslWhitelist;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class FeedAttachDialog extends Dialog {
    /**
     * Height-to-width ratio of the web area: a 1000 px wide area is 1140 px tall before padding is
     * added.
     */
    private static float heightRatio = 1.14f;
    private Context context;
    private WebView webView;
    private FrameLayout errorView;
    private ImageView reloadButton;
    private FrameLayout closeButton;
    /**
     * Last URL passed to loadUrl; the reload button loads it again after an error.
     */
    private String currentUrl;

    /**
     * Views are not built here, so webView stays null until the dialog is first shown.
     */
    public FeedAttachDialog(Context context) {
        super(context, FeedResources.Style.WkFeedApplyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initViews();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismiss, whether it comes from the close button, from onCloseWindow or
        // from outside code.
        this.releaseWebView();
    }

    public void loadUrl(String url) {
        // show() must come first: on first show it runs onCreate, which assigns webView; loading
        // before that would dereference a null field.
        this.show();
        this.currentUrl = url;
        this.webView.loadUrl(url);
    }

    private void initViews() {
        View mFeedView = LayoutInflater.from(context).inflate(FeedResources.LayoutIds.feed_attach_apply_layout, null);
        Resources res = context.getResources();
        int margin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_attach_dialog);
        int paddingTopBottom = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_padding_attach_dialog_top_bottom);
        // Width is the screen width minus a margin on each side, and height follows heightRatio
        // plus top and bottom padding. For example, a 1080 px screen with a 40 px margin and 20 px
        // padding gives width 1000 and height 1140 + 40 = 1180.
        int width = res.getDisplayMetrics().widthPixels - 2 * margin;
        int height = (int) (width * heightRatio) + 2 * paddingTopBottom;
        this.setContentView(mFeedView, new ViewGroup.LayoutParams(width, height));
        this.webView = (WebView) mFeedView.findViewById(FeedResources.ViewIds.attach_webview);
        try {
            WebSettings webSettings = this.webView.getSettings();
            // Both file-URL access switches are set to false by method name, and any exception
            // from that is swallowed so the dialog still builds.
            ToastUtils.invokeMethod(webSettings, "setAllowUniversalAccessFromFileURLs", new Object[]{Boolean.valueOf(false)});
            ToastUtils.invokeMethod(webSettings, "setAllowFileAccessFromFileURLs", new Object[]{Boolean.valueOf(false)});
        } catch (Exception ignored) {}
        this.errorView = (FrameLayout) mFeedView.findViewById(FeedResources.ViewIds.attach_error);
        this.reloadButton = (ImageView) mFeedView.findViewById(FeedResources.ViewIds.attach_reload);
        this.reloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The overlay is hidden before the retry; onReceivedError shows it again if the
                // reload also fails.
                FeedAttachDialog.this.errorView.setVisibility(View.GONE);
                FeedAttachDialog.this.webView.loadUrl(currentUrl);
            }
        });
        this.closeButton = (FrameLayout) mFeedView.findViewById(FeedResources.ViewIds.attach_close);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FeedAttachDialog.this.dismiss();
            }
        });

        this.initWebView();
    }

    private void initWebView() {
        this.webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        configureWebView(this.webView);
        WebViewClient webViewClient = new WebViewClient() {
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                // With no "ssl_err" config, or with the whitelist disabled, control goes to the
                // default WebViewClient handling, which cancels the load.
                JSONObject config = DualConfig.getInstance().getConfig("ssl_err");
                if (config == null) {
                    super.onReceivedSslError(view, handler, error);
                    return;
                }
                SslWhitelist.load(config);
                if (!SslWhitelist.isEnabled()) {
                    super.onReceivedSslError(view, handler, error);
                    return;
                }
                // Listed hosts (or every host, if the list is empty) get a confirmation dialog
                List<String> list = SslWhitelist.getHosts();
                if (list != null && !list.isEmpty()) {
                    boolean contain = false;
                    String url = view.getUrl();
                    // A URL with no parsable host gives null, and a null host matches no entry.
                    String urlHost = Uri.parse(url).getHost();
                    Iterator<String> iterator = list.iterator();

                    while (iterator.hasNext()) {
                        String host = iterator.next();
                        // A host matches an entry when it is equal to it or is a subdomain of it.
                        // With the entry example.com, both example.com and a.example.com match,
                        // but badexample.com does not, because of the leading dot.
                        if (urlHost != null && (urlHost.equals(host) || urlHost.endsWith("." + host))) {
                            contain = true;
                            break;
                        }
                    }

                    if (contain) {
                        // The prompt needs an Activity context; any other context falls back to
                        // the default handling.
                        if (view.getContext() instanceof Activity) {
                            FeedAttachDialog.this.showSslErrorDialog((Activity) view.getContext(), handler);
                        } else {
                            super.onReceivedSslError(view, handler, error);
                        }
                    } else {
                        super.onReceivedSslError(view, handler, error);
                    }
                } else if (view.getContext() instanceof Activity) {
                    FeedAttachDialog.this.showSslErrorDialog((Activity) view.getContext(), handler);
                } else {
                    super.onReceivedSslError(view, handler, error);
                }

            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any reported load error reveals the overlay, and it stays visible until the
                // reload button hides it.
                FeedAttachDialog.this.errorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                Logger.debug("onPageStarted " + s);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                Logger.debug("onPageFinished " + s);
            }
        };
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView webView) {
                // A page closing its own window dismisses the dialog, which also destroys the
                // WebView.
                FeedAttachDialog.this.dismiss();
            }
        };
        this.webView.setWebViewClient(webViewClient);
        this.webView.setWebChromeClient(webChromeClient);
    }

    /**
     * Each button dismisses the prompt and settles the pending SSL request: continue calls proceed
     * and cancel calls cancel.
     */
    private void showSslErrorDialog(Activity activity, final SslErrorHandler handler) {
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.setTitle(FeedResources.StringRes.browser_ssl_title);
        builder.setMessage(FeedResources.StringRes.browser_ssl_msg);
        builder.setPositiveButton(FeedResources.StringRes.browser_ssl_continue, new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                handler.proceed();
            }
        });
        builder.setNegativeButton(FeedResources.StringRes.browser_btn_cancel, new OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                handler.cancel();
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Static, so it can set up any WebView and not only this dialog's. It removes three named
     * JavaScript interfaces, turns on JavaScript, multiple windows and geolocation, turns off
     * zoom, form saving and password saving, and extends the user agent.
     */
    public static void configureWebView(WebView webView) {
        try {
            // A failed removal is only logged, so the settings below are still applied.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception e) {
            Logger.error(e);
        }

        Context context = webView.getContext();
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSaveFormData(false);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setSupportMultipleWindows(true);
        try {
            mWebSettings.setJavaScriptEnabled(true);
        } catch (Exception e) {
            Logger.error(e);
        }

        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setSavePassword(false);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Setting null restores the default agent first, so the suffix is always added to the
        // default agent and not to an agent that was already extended. The result is the default
        // agent, then " wkbrowser ", the app version name, a space and the version code.
        mWebSettings.setUserAgentString(null);
        mWebSettings.setUserAgentString(mWebSettings.getUserAgentString() + " wkbrowser " + DeviceInfo.getAppVersionName(context) + " " + DeviceInfo.getAppVersionCode(context));
        // The mixed-content setting exists from API 21 on; there it is set to never allow, by
        // method name.
        if (Build.VERSION.SDK_INT >= 21) {
            ToastUtils.invokeMethod(mWebSettings, "setMixedContentMode", new Object[]{Integer.valueOf(WebSettings.MIXED_CONTENT_NEVER_ALLOW)});
        }

    }

    public void releaseWebView() {
        // A failure, including a null webView when the dialog was never shown, is only logged so
        // dismiss still completes.
        try {
            this.webView.destroy();
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
