/*
 * Extends the platform WebView with a registry of handler modules, an event dispatcher, injected
 * scripts and page-size monitoring. Each constructor runs init, which sets scrolling and layer
 * options, registers the handlers in a WebSupport, stores a script object as a tag, creates the JS
 * API auth object, injects plugins and installs the chrome, page and download clients. Lifecycle
 * and layout callbacks become WebViewEvents sent through the registered dispatcher. onDraw and
 * onSizeChanged share sizeCheckPending, so the height-over-limit event fires once until
 * resetSizeCheck rearms it, and destroy tears everything down only once.
 */
package com.elbebex.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.belvodor.log.Logger;
import com.elbebex.feed.core.util.FeedLog;
import com.elbebex.webview.event.JsEventBridge;
import com.elbebex.webview.event.WebViewEventDispatcher;
import com.elbebex.webview.event.WebViewEventListener;
import com.elbebex.webview.event.model.WebViewEvent;
import com.elbebex.webview.handler.WebViewChromeClient;
import com.elbebex.webview.handler.WebViewClientHandler;
import com.elbebex.webview.handler.WebViewDownloadListener;
import com.elbebex.webview.js.JsApiAuth;
import com.elbebex.webview.js.WkWebViewScript;
import com.elbebex.webview.js.WkWebViewScriptOld;
import com.elbebex.webview.options.WebViewOptions;
import com.elbebex.webview.support.WebSupport;
import com.elbebex.webview.listener.WebViewListener;
import com.elbebex.webview.support.module.JsCallHandler;
import com.elbebex.webview.support.module.JsDialogHandler;
import com.elbebex.webview.support.module.JsPageHandler;
import com.elbebex.webview.support.module.JsStorageHandler;
import com.elbebex.webview.util.WebViewInitializer;
import com.elbebex.webview.util.WebViewUtil;

import java.util.HashMap;
import java.util.Map;

public class WkWebView extends WebView {
    /**
     * Kept from the constructor. onResume casts it to Activity, so a non-Activity context makes
     * that cast throw, and the exception is caught and logged.
     */
    private Context context;
    private WebViewOptions webViewOptions;
    private WebViewListener webViewListener;
    /**
     * One-shot value: the next call to this class's loadUrl sends it as a Referer header and then
     * clears it.
     */
    private String refererUrl;
    private boolean destroyed = false;
    private WebSupport webSupport;
    /**
     * Side table of arbitrary objects, kept apart from View's own tag storage. Passing a null
     * value to putTag removes the key instead of storing null.
     */
    private Map<Object, Object> tags = new HashMap<>();
    private JsApiAuth jsApiAuth;

    // 页面尺寸相关标志
    private boolean sizeCheckPending = true;
    /**
     * Remembers the last content height, scale and their truncated product, so onDraw notifies
     * only when the scaled height really changes.
     */
    private ContentHeightTracker heightTracker = new ContentHeightTracker();
    private OnContentChangeListener contentChangeListener;

    public WkWebView(Context context) {
        super(context);
        init(context);
    }

    public WkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WkWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WkWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        init(context);
    }

    /**
     * Shared by every constructor. The handler registry is built before the plugin and client
     * steps, each of which is handed this view.
     */
    private void init(Context context) {
        this.context = context;

        // Goes through the override below, which swallows any Throwable from the platform call, so
        // init continues even if it fails.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setScrollbarFadingEnabled(true);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setDrawingCacheEnabled(true);
        setLayerType(View.LAYER_TYPE_NONE, null);

        // 初始化功能模块
        initWebSupport();

        // 注册JS脚本
        putTag("jsi:wifikey", new WkWebViewScript(this));
        jsApiAuth = new JsApiAuth(this);

        // 注入插件
        initWebPlugins();
        // 初始化监听客户端
        initClients();
    }

    /**
     * Each handler is keyed by its own class. addEvent, removeEvent and sendEvent later fetch the
     * dispatcher by that key.
     */
    private void initWebSupport() {
        webSupport = new WebSupport();
        webSupport.register(JsCallHandler.class, new JsCallHandler(this));
        webSupport.register(JsStorageHandler.class, new JsStorageHandler(context));
        webSupport.register(WebViewEventDispatcher.class, new WebViewEventDispatcher());
        webSupport.register(JsEventBridge.class, new JsEventBridge(this));
        webSupport.register(JsDialogHandler.class, new JsDialogHandler(this));
        webSupport.register(JsPageHandler.class, new JsPageHandler(this));
    }

    /**
     * Also runs again after every reload(), so plugins are injected once more after each reload
     * request.
     */
    private void initWebPlugins() {
        WebViewInitializer.init(this);
    }

    private void initClients() {
        setWebChromeClient(new WebViewChromeClient(this));
        setWebViewClient(new WebViewClientHandler(this));
        setDownloadListener(new WebViewDownloadListener(this));
    }

    public String getVersion() {
        return "5.1.2";
    }

    public String getUserAgent() {
        return getSettings().getUserAgentString();
    }

    public void setUserAgent(String userAgent) {
        getSettings().setUserAgentString(userAgent);
    }

    public WebSupport getWebSupport() {
        return webSupport;
    }

    public WebViewOptions getWebViewOptions() {
        return webViewOptions;
    }

    /**
     * Passing null stores null but leaves the current settings and the long-click listener
     * unchanged.
     */
    public void setWebViewOptions(WebViewOptions webViewOptions) {
        this.webViewOptions = webViewOptions;
        if (webViewOptions != null) {
            webViewOptions.applyTo(getSettings());
            // Consuming the long click keeps the page's text selection and menus from starting.
            setOnLongClickListener(webViewOptions.isLongClickEnabled() ? null : new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
    }

    public WebViewListener getWebViewListener() {
        return webViewListener;
    }

    public void setWebViewListener(WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    public void setRefererUrl(String refererUrl) {
        this.refererUrl = refererUrl;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void putTag(Object key, Object value) {
        if (value == null){
            tags.remove(key);
        }else {
            tags.put(key, value);
        }
    }
    public Object getTag(Object key){
        return tags.get(key);
    }
    
    public JsApiAuth getJSAPIAuth(){
        return jsApiAuth;
    }

    // ---------------------------------事件相关------------------------------------
    public int addEvent(WebViewEventListener listener){
        // Every event method does nothing when no dispatcher is registered. addEvent then returns
        // 0; otherwise it returns whatever addListener returns.
        WebViewEventDispatcher dispatcher = getWebSupport().get(WebViewEventDispatcher.class);
        if(dispatcher!=null){
            return dispatcher.addListener(listener);
        }
        return 0;
    }

    public void removeEvent(WebViewEventListener listener){
        WebViewEventDispatcher dispatcher = getWebSupport().get(WebViewEventDispatcher.class);
        if(dispatcher!=null){
            dispatcher.removeListener(listener);
        }
    }

    public void sendEvent(WebViewEvent event){
        WebViewEventDispatcher dispatcher = getWebSupport().get(WebViewEventDispatcher.class);
        if(dispatcher!=null){
            dispatcher.dispatchEvent(event);
        }
    }

    /**
     * A pending referer is sent once as a header and then cleared. Any exception from the load is
     * logged, not thrown, so callers see no failure.
     */
    @Override
    public void loadUrl(String url) {
        try {
            if (!TextUtils.isEmpty(refererUrl)) {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", refererUrl);
                super.loadUrl(url, extraHeaders);
                refererUrl = null;
            } else {
                super.loadUrl(url);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void reload() {
        super.reload();
        initWebPlugins();
    }

    /**
     * Both the resume and focus notifications go out as event 200. The "type" key in the data map
     * tells them apart.
     */
    private void sendResumeEvent() {
        Map<String, Object> data = new HashMap<>();
        data.put("type", "resume");
        sendEvent(new WebViewEvent(200, data));
    }

    private void sendFocusEvent(boolean focus) {
        Map<String, Object> data = new HashMap<>();
        data.put("type", "focusChange");
        data.put("hasFocus", focus);
        sendEvent(new WebViewEvent(200, data));
    }

    /**
     * 调用页面js方法
     *
     * @param name 方法名
     * @param params 方法参数
     */
    public void callJs(String name, String... params) {
        // Builds javascript:name('p1', 'p2'), wrapping each param in single quotes and inserting
        // it as given. For example, callJs("f", "a", "b") loads javascript:f('a', 'b'), and with
        // no params the call becomes f('') with one empty-string argument. It calls super.loadUrl,
        // so a pending referer is neither sent nor cleared.
        String url = "javascript:" + name + "('";
        for (int i = 0; i < params.length; i++) {
            url += params[i];
            if (i != params.length - 1) {
                url += "', '";
            }
        }
        url += "')";
        try {
            super.loadUrl(url);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 回调
        try {
            // Reads a one-shot callback name from the hosting Activity's intent. The regex accepts
            // only dotted identifiers such as app.onBack, and removing the extra makes the
            // callback run on the first resume only. It goes through this class's loadUrl, so a
            // pending referer is attached and consumed here.
            Intent intent = ((Activity) context).getIntent();
            if (intent != null) {
                String defaultCallBackName = intent.getStringExtra("defaultCallBack");
                if (!TextUtils.isEmpty(defaultCallBackName) && defaultCallBackName.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
                    intent.removeExtra("defaultCallBack");
                    loadUrl("javascript:" + defaultCallBackName + "();");
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        // 发送resume事件
        sendResumeEvent();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 通知内容高度的改变
        if (heightTracker.update(getContentHeight(), getScale()) && contentChangeListener != null) {
            contentChangeListener.onContentChanged(heightTracker.scaledHeight);
        }
        // check页面尺寸是否合法
        if(sizeCheckPending){
            // check page size once
            WebViewOptions options = getWebViewOptions();
            // Strict mode fires only when the scaled height exceeds the limit; otherwise reaching
            // the limit is enough. If the limit were 2000, a height of exactly 2000 would fire
            // event 8 only in non-strict mode.
            if (options != null && options.isStrictSizeCheck()) {
                if (heightTracker.scaledHeight > WebViewUtil.getHeightLimit(context)) {
                    // Cleared before the event is sent, so event 8 is raised at most once per
                    // check cycle, even if sending throws.
                    sizeCheckPending = false;
                    try {
                        sendEvent(new WebViewEvent(8));
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
            }else {
                if (heightTracker.scaledHeight>=WebViewUtil.getHeightLimit(context)) {
                    sizeCheckPending = false;
                    try {
                        sendEvent(new WebViewEvent(8));
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 滚动监听
        if (getWebViewListener() != null) {
            getWebViewListener().onWebScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        // Event 15 carries h on every size change, before the check runs. Unlike onDraw, the check
        // compares the view's own height rather than the scaled content height, and it always uses
        // a strict greater-than.
        super.onSizeChanged(w, h, ow, oh);
        // 通知高度的改变
        if (getWebViewListener() != null) {
            getWebViewListener().onContentHeightChanged(h);
        }
        try {
            sendEvent(new WebViewEvent(15, h));
        } catch (Exception e) {
            Logger.error(e);
        }
        // check页面尺寸是否合法
        if(!sizeCheckPending){
            return;
        }
        if (h > WebViewUtil.getHeightLimit(context)) {
            sizeCheckPending = false;
            try {
                sendEvent(new WebViewEvent(8));
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }
    
    /**
     * Rearms the one-shot height check shared by onDraw and onSizeChanged.
     */
    public void resetSizeCheck(String url){
        sizeCheckPending = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        sendFocusEvent(hasWindowFocus);
    }

    @Override
    public void destroy() {
        // Later calls return at once because destroyed is set before any teardown step, even one
        // that fails.
        if (destroyed) {
            return;
        }
        destroyed = true;
        try {
            // 将视图从父控件上移除
            ViewParent parent = getParent();
            // The view is detached from its parent first. A failure there is logged, and teardown
            // continues.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        // 将回调全部置空
        setWebChromeClient(null);
        // Event 12 is sent before webSupport is cleared, because sendEvent reaches the dispatcher
        // through that registry.
        setWebViewClient(null);
        // 通知生命周期
        sendEvent(new WebViewEvent(12));
        
        WkWebViewScriptOld.onWebViewDestroy(this);
        // 将所有handler置空
        webSupport.clear();
        webViewListener = null;
        // 执行原生webview的销毁方法
        super.destroy();
    }

    @Override
    public void setOverScrollMode(int mode) {
        // Any Throwable from the platform call is printed and ignored instead of propagating to
        // the caller.
        try {
            super.setOverScrollMode(mode);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public void setOnContentChangeListener(OnContentChangeListener contentChangeListener) {
        this.contentChangeListener = contentChangeListener;
    }

    /**
     * Receives the content height times the scale, truncated to int, from onDraw.
     */
    public interface OnContentChangeListener {
        void onContentChanged(int newHeight);
    }

    /**
     * From the top this is scrollY; from the bottom it is the remaining distance. For example, a
     * scaled content height of 3000, a view height of 1000 and scrollY 500 give 2000 - 500 = 1500.
     */
    public int getScrollOffset(boolean fromTop) {
        return fromTop ? getScrollY() : getScrollBottom() - getScrollY();
    }

    public int getScrollBottom() {
        // Content height times scale, minus the view height, truncated to int. The result is
        // negative when the content is shorter than the view.
        return (int) (getContentHeight() * getScale() - getHeight());
    }

    /**
     * All fields start at zero, so the first draw with a non-zero scaled height counts as a
     * change.
     */
    private static class ContentHeightTracker {
        private float contentHeight;
        private float scale;
        private int scaledHeight;

        public boolean update(float newContentHeight, float newScale) {
            boolean sizeChanged = false;
            // A new content height or scale is not enough on its own: the stored values change
            // only when the truncated product differs. For example, stored 1000 at scale 1.5 gives
            // 1500, and a new 1500 at scale 1.0 also gives 1500, so nothing is stored or reported.
            if (contentHeight != newContentHeight || scale != newScale) {
                int height = (int) (newContentHeight * newScale);
                if (height != scaledHeight) {
                    FeedLog.debug("valueAndJudge: " + scaledHeight + "-->" + height);
                    sizeChanged = true;
                    scale = newScale;
                    contentHeight = newContentHeight;
                    scaledHeight = height;
                }
            }
            return sizeChanged;
        }
    }
}
