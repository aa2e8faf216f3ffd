/*
 * Hosts a web page inside a fragment of the browser activity. onCreateView reads the launch
 * intent's extras into a BrowserHost and the flag fields, normalizes the page URL, lets the
 * subclass build the browser view through initBrowserConfig, then fills the news model, the
 * analytics report and the lifecycle report before loading either a locally stored copy of the
 * page or the URL itself. onViewCreated then builds the action bar and its follow view from the
 * same flags and URL. Later lifecycle calls, menu clicks and activity results are passed on to the
 * browser view while it exists.
 */
package com.elbebex.browser.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import belvodor.app.Fragment;
import belvodor.app.SimpleMenu;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;
import com.belvodor.util.ConnectivityUtils;
import com.belvodor.widget.ActionTopBarView;
import com.elbebex.browser.BrowserHost;
import com.elbebex.browser.BrowserReportInfo;
import com.elbebex.browser.ResourceIds;
import com.elbebex.browser.WkBrowserWebView;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.config.DualConfig;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.FeedContent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.report.AnalyticsReporter;
import com.elbebex.feed.focus.FocusUserView;
import com.elbebex.webview.util.WebViewInitializer;
import com.elbebex.webview.util.WebViewUtils;
import com.elbebex.webview.util.filter.DownloadBlacklist;
import com.elbebex.webview.util.login.LoginSession;
import com.elbebex.webview.download.DownloadManagerClient;
import com.elbebex.webview.event.WebViewEventListener;
import com.elbebex.webview.event.model.WebViewEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses must assign browser and webView inside initBrowserConfig, because onCreateView
 * dereferences both right after that call. Follow/unfollow changes from the action bar's
 * FocusUserView arrive through onAttentionChanged.
 */
public abstract class WkBaseFragment extends Fragment
    implements FocusUserView.AttentionListener {
    /**
     * Set by setUrl; if it is already set when onCreateView runs, it replaces the intent's data
     * URI and so becomes the page that is loaded.
     */
    protected String url;

    protected WkBrowserWebView webView;
    protected BaseContentView browser;
    private FeedItemModel newsData;

    /**
     * These flags only hold defaults until onCreateView overwrites them from the intent extras of
     * the same names.
     */
    protected boolean isRegister = false;
    protected boolean showClose = false;
    protected boolean isFavorNews = false;
    protected boolean showOptionMenu = true;
    protected boolean showActionBar = true;
    protected boolean canExitByBtn = false;

    protected ActionTopBarView topBarView;
    protected FocusUserView focusView;

    /**
     * Created in onCreateView only when isRegister is set, and read and cleared again in
     * onDestroyView.
     */
    private LoginSession loginSession;

    private String fromSource = "";
    /**
     * Grows by the session's "lastPath" each time a login result is reported.
     */
    private String loginPath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so the web view environment is set up before
        // initBrowserConfig creates the browser view.
        WebViewInitializer.getInstance().init(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Local copy that shadows the field; it stays null when the intent carries no data URI.
        String url = null;
        Intent intent = getActivity().getIntent();
        BrowserHost bhost = new BrowserHost();
        Uri data = null;
        if (intent != null) {

            // Writing the field URL into the intent means the intent.getData() call below returns
            // it instead of the original launch URI.
            if (!TextUtils.isEmpty(this.url)) {
                intent.setData(Uri.parse(this.url));
            }

            // Downloads, gestures, the option menu and the action bar default to on; title bar,
            // toolbar and input default to off.
            boolean v = intent.getBooleanExtra("allowdownload", true);
            bhost.setAllowDownload(v);
            v = intent.getBooleanExtra("allowtitlebar", false);
            bhost.setAllowTitleBar(v);
            v = intent.getBooleanExtra("allowtoolbar", false);
            bhost.setAllowToolBar(v);
            v = intent.getBooleanExtra("allowinput", false);
            bhost.setAllowInput(v);
            // The host is cast to WkBrowserActivity, and the "allowgesture" extra only takes
            // effect when that activity has a gesture layout.
            WkBrowserActivity activity = (WkBrowserActivity) getActivity();
            if (activity.getGestureLayout() != null) {
                v = intent.getBooleanExtra("allowgesture", true);
                activity.getGestureLayout().setEnableGesture(v);
            }
            showOptionMenu = intent.getBooleanExtra("showoptionmenu", true);
            bhost.setShowOptionMenu(showOptionMenu);
            canExitByBtn = intent.getBooleanExtra("canExitByBtn", false);
            isRegister = intent.getBooleanExtra("isregister", false);
            showClose = intent.getBooleanExtra("showclose", false);
            isFavorNews = intent.getBooleanExtra("is_favor_news", false);
            showActionBar = intent.getBooleanExtra("showactionbar", true);

            data = intent.getData();
            // The blacklist is refreshed from the "download_bl" config on every view creation. An
            // entry blocks any host that contains it anywhere, so entry "cdn" also blocks host
            // "img.cdn.net".
            if (bhost.isAllowDownload() && data != null) {
                String host = data.getHost();
                DownloadBlacklist.update(DualConfig.getInstance().getConfig("download_bl"));
                List<String> downloadBl = DownloadBlacklist.getList();
                if (downloadBl != null) {
                    // downloads are disabled for hosts on the blacklist
                    for (String str : downloadBl) {
                        if (host != null && host.indexOf(str) != -1) {
                            bhost.setAllowDownload(false);
                            break;
                        }
                    }
                }
            }
        }
        if (data != null) {
            // Only the scheme form is rewritten; see normalizeUrl for worked inputs.
            url = normalizeUrl(data.toString());
        }

        if (!TextUtils.isEmpty(url)) {
            // A hideBar value of exactly "1", or "tt_mediahome" anywhere in the URL, turns the
            // option menu off.
            if ("1".equals(ApkUtils.getQueryParam(url, "hideBar"))
                || url.contains("tt_mediahome")) {
                showOptionMenu = false;
            }
        }

        Bundle args = getArguments();

        if (args != null) {
            String newsId = args.getString("newsId");
            if (TextUtils.isEmpty(newsId)) {
                newsId = ApkUtils.getNewsId(url);
            }
        }

        // Order matters: setupNewsData and initReport both use browser and webView, which only
        // exist once initBrowserConfig has run.
        initBrowserConfig(bhost);
        setupNewsData(url, args);
        BrowserReportInfo report = initReport(url, args);

        // The lifecycle report gets the start time, URL, entry source and network type. When the
        // device is offline, netType stays "no net" and the error fields are set before any load
        // starts.
        if (browser.getBrowserLifecycleReport() != null) {
            browser.getBrowserLifecycleReport()
                .startTime = System.currentTimeMillis();
            browser.getBrowserLifecycleReport().url = url;
            CharSequence sceneId = "";
            if (report != null) {
                sceneId = report.getFrom();
            }
            browser.getBrowserLifecycleReport().from = (String) sceneId;
            CharSequence netState = "no net";
            if (ConnectivityUtils.isNetworkConnected(AppInfo.getAppContext())) {
                netState = ApkUtils.getNetworkType(mContext);
            } else {
                // -2 marks a load attempted without network
                browser.getBrowserLifecycleReport().errorCode = -2;
                browser.getBrowserLifecycleReport().errorMsg = "no net";
            }
            browser.getBrowserLifecycleReport().netType = (String) netState;
        }

        // Event type 1 rebuilds the top menu unless this is a register page. Type 3, when
        // canExitByBtn is set, shows close mode while the page has history and title mode once it
        // has none.
        webView.addEvent(
            new WebViewEventListener() {
                @Override
                public void onEvent(WebViewEvent event) {
                    if (event.getType() == 1) {
                        if (!isRegister) {
                            if (showOptionMenu) {
                                showMenuBar();
                            } else {
                                showCustomMenu();
                            }
                        }
                    } else if (event.getType() == 3) {
                        if (canExitByBtn && webView != null
                            && topBarView != null) {
                            if (webView.canGoBack()) {
                                topBarView.showCloseMode();
                            } else {
                                topBarView.showTitleMode();
                            }
                        }
                    }
                }
            });

        // isRegister only turns true here from an intent extra, so the intent used on the next
        // line is the one that set it.
        if (isRegister) {
            loginSession = new LoginSession();
            fromSource = intent.getStringExtra("fromSource");
        }

        if (!TextUtils.isEmpty(url)) {
            Logger.debug("onCreateView url:" + url);
            // The app name derived from the URL doubles as the file name of the stored page under
            // tempDir.
            String appName = FeedRequestUtils.getCoreString(url);
            boolean installed = DownloadManagerClient.getInstance().isAppInstalled(appName);

            if (installed) {
                // show the locally stored copy of the page instead of loading it
                File preloadPage = new File(FeedRequestUtils.tempDir, appName);

                try {
                    // The file name is taken from the URL, so it may contain "../". A path that
                    // resolves outside tempDir is rejected through the FileNotFoundException catch
                    // below. In that case the network URL is loaded instead of the stored copy.
                    if (!isInsideDir(new File(FeedRequestUtils.tempDir, ""), preloadPage)) {
                        throw new FileNotFoundException(preloadPage.getPath());
                    }
                    // The buffer is sized by available(), and the bytes are decoded with the
                    // platform's default charset.
                    String content;
                    try (FileInputStream inSteam = new FileInputStream(preloadPage)) {
                        int contentSize = inSteam.available();
                        byte[] cts = new byte[contentSize];
                        inSteam.read(cts);
                        content = new String(cts);
                    }
                    // Passing the page URL as the base URL makes relative links in the stored HTML
                    // resolve against the real page.
                    webView.loadDataWithBaseURL(url, content, "text/html", "utf-8", null);

                    Logger.debug("jdoe preloaded");

                } catch (FileNotFoundException e) {
                    // A missing or rejected file falls back to loading the URL over the network;
                    // setUrl also records it in the field.
                    e.printStackTrace();
                    setUrl(url);
                } catch (IOException e) {
                    e.printStackTrace();
                    setUrl(url);
                }
            } else {
                setUrl(url);
            }
        }

        return browser;
    }

    /**
     * Canonical paths resolve "..", "." and symbolic links before comparing. The trailing
     * separator stops prefix matches on sibling folders: base "/data/tmp" becomes "/data/tmp/", so
     * "/data/tmp2/page" is rejected while "/data/tmp/page" is accepted. IOException from resolving
     * a path propagates to the caller.
     */
    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return filePath.startsWith(basePath);
    }

    /**
     * Starts from the ids parsed out of the URL and replaces each with the matching argument when
     * that argument is non-empty. The finished model is handed to the browser view and later to
     * the follow view.
     */
    private void setupNewsData(String url, Bundle args) {
        newsData = new FeedItemModel();
        FeedContent contentExt = new FeedContent();
        String newsId = ApkUtils.getNewsId(url);
        String fromId = ApkUtils.getFromId(url);
        String docId = ApkUtils.getDocId(url);
        newsData.setNewsId(newsId);
        newsData.setSourceLabel(fromId);
        newsData.setDocId(docId);
        if (args != null) {
            if (!TextUtils.isEmpty(args.getString("newsId"))) {
                newsData.setNewsId(args.getString("newsId"));
            }
            if (!TextUtils.isEmpty(args.getString("fromId"))) {
                newsData.setSourceLabel(args.getString("fromId"));
            }
            if (!TextUtils.isEmpty(args.getString("docId"))) {
                newsData.setDocId(args.getString("docId"));
            }
            newsData.setToken(args.getString("token"));
            // Missing "datatype" or "category" parse as 0; a non-numeric value makes
            // Integer.valueOf throw NumberFormatException.
            newsData.setDataType(Integer.valueOf(args.getString("datatype", "0")));
            String category = args.getString("category", "0");
            newsData.setCategory(Integer.valueOf(category));
            newsData.setTabId(args.getString("tabId"));
            if (!TextUtils.isEmpty(args.getString("keywords"))) {
                contentExt.setKeywords(args.getString("keywords"));
            }
            contentExt.setTitle(args.getString("title"));
            // The argument title fills both the title and the content text.
            contentExt.setContent(args.getString("title"));
        }
        contentExt.setUrl(url);
        contentExt.setCoverImage(url);
        newsData.setContent(contentExt);
        browser.setNewsData(newsData);

    }

    /**
     * Returns an empty report, registered nowhere, when the URL is empty. Otherwise it fills the
     * report from the URL and the arguments, tags the web view, and registers the report under a
     * key derived from the news id or URL.
     */
    private BrowserReportInfo initReport(String url, Bundle args) {
        BrowserReportInfo report = new BrowserReportInfo();
        if (!TextUtils.isEmpty(url)) {
            String newsId = ApkUtils.getNewsId(url);
            // The registry key is the news id's hash, or the whole URL's hash when the URL carries
            // no news id; pages sharing a news id therefore share a key.
            int hashcode = 0;
            if (!TextUtils.isEmpty(newsId)) {
                hashcode = newsId.hashCode();
            } else {
                hashcode = url.hashCode();
            }
            String dataType =
                "" + ApkUtils.getTypeById(newsId);
            String from = ApkUtils.getFrom(url);
            // A "from" in the URL wins over the argument. When neither exists and args is null,
            // the report's from is never set.
            if (TextUtils.isEmpty(from)) {
                if (args != null) {
                    from = args.getString("from", "");
                    report.setFrom(from);
                }
            } else {
                report.setFrom(from);
            }

            if (args != null) {
                // Argument values take precedence; the URL-derived news id and data type are only
                // fallbacks, and "caid" falls back to "1".
                report.setNewsId(args.getString("newsId", newsId));
                report.setToken(args.getString("token", ""));
                report.setRecInfo(args.getString("recInfo", ""));
                report.setDataType(args.getString("datatype", dataType));
                report.setTemplate(args.getString("template", ""));
                report.setTabId(args.getString("tabId", ""));
                report.setBatch(args.getString("batch", ""));
                report.setShowRank(args.getString("showrank", ""));
                report.setPageNo(args.getString("pageno", ""));
                report.setPos(args.getString("pos", ""));
                report.setCaid(args.getString("caid", "1"));

                String title = args.getString("title");
                webView.setProposalTitle(title);

                String tabId = args.getString("tabId");
                if (!TextUtils.isEmpty(tabId)) {
                    webView.putTag("tabId", tabId);
                }
                // "originNewsId" is preferred over "newsId" for the web view tag.
                String newsIdData =
                    args.getString("originNewsId");
                if (TextUtils.isEmpty(newsIdData)) {
                    newsIdData = args.getString("newsId");
                }
                if (!TextUtils.isEmpty(newsIdData)) {
                    webView.putTag("newsId", newsIdData);
                }
                webView.putTag("url", url);
            }
            com.elbebex.browser.BrowserReportRegistry.register(hashcode, report);
        }

        return report;
    }

    public void refresh() {
        if (browser != null) {
            browser.reload();
        }
    }

    @Override
    public void onDestroyView() {
        // A finished login session is reported once as "LoginEnd". With no session result, ret
        // stays "4" and loginPath is left unchanged. Clearing the session keeps a second call from
        // reporting again.
        if (isRegister && loginSession != null) {
            Bundle params = loginSession.getResult();
            String ret = "4";
            if (params != null) {
                loginPath = loginPath + params.getString("lastPath");
                ret = params.getString("ret");
            }
            AnalyticsReporter.getInstance().onEvent("LoginEnd", com.elbebex.webview.util.login.LoginEventHelper.buildParams(fromSource, loginPath, ret,
                    FeedRequestUtils.getConfigManager().clientId));

            loginSession = null;
        }
        com.elbebex.browser.BrowserCleaner.clear(mContext);
        super.onDestroyView();
    }

    private String normalizeUrl(String str) {
        if (str.startsWith("wkb")) {
            if (!str.startsWith("wkb://")) {
                if (str.startsWith("wkb//")) {
                    str = str.replaceFirst("//", "://");
                } else if (str.startsWith("wkb:/") && !str.startsWith
                        ("wkb://")) {
                    str = str.replaceFirst(":/", "://");
                } else {
                    str = str.replaceFirst("wkb", "wkb://");
                }
            }
            str = str.substring("wkb".length() + 3);
            if (!WebViewUtils.hasScheme(str)) {
                str = "http://" + str;
            }

        }

        return str;
    }

    /**
     * Runs from onViewCreated, after onCreateView has created the browser view. The follow view is
     * installed as the bar's custom view and starts suspended until setFocused(true) resumes it.
     * Close and register pages get no menu from here.
     */
    protected void setupActionBar() {
        ActionTopBarView actionbar = getActionTopBar();
        if (actionbar != null) {
            actionbar.setBackgroundResource(ResourceIds.DrawableRes
                    .browser_action_bar_bg);
            actionbar.setMenuCompactLimit(1);
            actionbar.setDividerVisibility(View.GONE);
            actionbar.setHomeButtonIcon(ResourceIds.DrawableRes
                    .framework_title_bar_back_button_light);

            focusView = new FocusUserView(mContext);
            focusView.setListener(this);
            ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            focusView.setLayoutParams(layoutParams);

            actionbar.setCustomView(focusView);
            focusView.suspend();

            if (!showActionBar) {
                actionbar.setVisibility(View.GONE);
            }

            topBarView = actionbar;
        }

        if (!showClose && !isRegister) {
            if (showOptionMenu) {
                showMenuBar();
            } else {
                showCustomMenu();
            }
        }

        if (focusView != null && browser != null) {
            // A "rurl" query parameter is URL-decoded and used in place of the page URL when
            // looking up the media id.
            String url = ApkUtils.getQueryParam(browser.getUrl(), "rurl");
            String currentUrl = null;
            if (!TextUtils.isEmpty(url)) {
                currentUrl = URLDecoder.decode(url);
            } else {
                currentUrl = browser.getUrl();
            }

            String fromId = "";
            if (currentUrl.contains("fromId")) {
                fromId = ApkUtils.getFromId(currentUrl);
            }

            // A "tt_mediahome" value replaces any fromId as the media id and centers the follow
            // view's title.
            String title = ApkUtils.getQueryParam(currentUrl, "tt_mediahome");
            if (!TextUtils.isEmpty(title)) {
                focusView.setCenterTitle(true);
                fromId = title;
            }
            // The follow view only gets a media id and the news model when one of the two sources
            // produced a non-empty id.
            if (!TextUtils.isEmpty(fromId)) {
                focusView.setMediaId(fromId);

                focusView.setNewsData(newsData);
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupActionBar();
    }

    /**
     * Holds one item, id 10001, which is created hidden; selecting it shares the page.
     */
    protected Menu createOptionMenu() {
        Menu menu = new SimpleMenu(mContext);
        MenuItem moreMenu = menu.add(1001, 10001, 0, "");
        moreMenu.setIcon(ResourceIds.DrawableRes.framework_title_bar_more_button_light);
        moreMenu.setVisible(false);
        return menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        if (browser == null) {
            return ret;
        }

        // Ids 10001, 10007 and 10008 break out to the superclass call; title, home and cancel
        // return early without it.
        String url = browser.getUrl();
        switch (item.getItemId()) {
            case 10001:
                browser.share("top");
                break;
            case 10007: {
                Intent intent =
                    new Intent("wifi.intent.action.DOWNLOADS_MAIN");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage(mContext.getPackageName());
                mContext.startActivity(intent);
                break;
            }
            case 10008: {
                Intent intent =
                    new Intent("wifi.intent.action.APPSTORE_MAIN");
                intent.setPackage(mContext.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                break;
            }
            case android.R.id.title:
                browser.closePopup();
                browser.onTitleClick();
                return ret;
            case android.R.id.home:
                browser.closePopup();
                // Close and register pages finish the fragment outright; other pages step back in
                // the web history.
                if (showClose || isRegister) {
                    finish();
                } else {
                    browser.goBack();
                }
                return ret;
            case android.R.string.cancel:
                // Back or finish only happens when closePopup returns false.
                if (!browser.closePopup()) {
                    if (showClose || isRegister) {
                        finish();
                    } else {
                        browser.goBack();
                    }
                }
                return ret;
            default:
                break;
        }
        ret = super.onOptionsItemSelected(item);
        return ret;
    }

    /**
     * Nulling browser after it is destroyed makes the later null-checked forwarding methods do
     * nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (browser != null) {
            browser.onDestroy();
            browser = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        browser.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Must create and assign browser and webView, using the BrowserHost options read from the
     * intent.
     */
    protected abstract void initBrowserConfig(BrowserHost host);

    /**
     * Empty hook for subclasses.
     */
    public void populate(boolean populate) {
    }

    /**
     * Empty hook for subclasses; receives the new page URL.
     */
    public void onUrlChanged(String url) {
    }

    /**
     * show is true while the page has history to go back to.
     */
    public void onBarVisibilityChanged(boolean show) {
    }

    /**
     * Resumes or suspends the follow view; before setupActionBar has run there is no follow view
     * and nothing happens.
     */
    public void setFocused(boolean focused) {
        if (focusView != null) {
            if (focused) {
                focusView.resume();
            } else {
                focusView.suspend();
            }
        }
    }

    /**
     * Calls loadMediaInfo on the follow view when it exists.
     */
    public void pauseFocus() {
        if (focusView != null) {
            focusView.loadMediaInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (browser != null) {
            browser.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (browser != null) {
            browser.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (browser != null) {
            browser.onStop();
        }
    }

    /**
     * Does nothing once the fragment is detached and getActivity() returns null.
     */
    public void setActivityBarState(boolean visible) {
        WkBrowserActivity activity = (WkBrowserActivity) getActivity();
        if (activity != null) {
            activity.setTopBarVisible(visible);
        }
    }

    /**
     * Keeps showOptionMenu in step with the menu actually shown, since the type-1 web view event
     * reads it to decide which menu to rebuild.
     */
    public void showMenuBar() {
        showOptionMenu = true;
        setMenu(mMenuId, createOptionMenu());
    }

    /**
     * An empty menu removes every item from the top bar.
     */
    public void showCustomMenu() {
        showOptionMenu = false;
        Menu menu = new SimpleMenu(mContext);
        setMenu(mMenuId, menu);
    }

    public void showTopBar() {
        ActionTopBarView actionbar = getActionTopBar();
        if (actionbar != null) {
            actionbar.setVisibility(View.VISIBLE);
        }
    }

    public void hideTopBar() {
        ActionTopBarView actionbar = getActionTopBar();
        if (actionbar != null) {
            actionbar.setVisibility(View.GONE);
        }
    }

    public Context getHostContext() {
        return mContext;
    }

    /**
     * Before the view exists, browser is null and the URL is only stored; onCreateView then loads
     * it through the intent's data.
     */
    public void setUrl(String url) {
        if (browser != null) {
            browser.loadUrl(url);
        }
        this.url = url;
    }

    /**
     * Empty when the browser view is gone; otherwise the viewing duration reported by the browser
     * view.
     */
    public String getSource() {
        String source = "";
        if (browser != null) {
            source = browser.getBrowserDurationAnalysics().getDuration();
        }
        return source;
    }

    /**
     * Empty when the browser view is gone; otherwise how much of the page has been viewed.
     */
    public String getTarget() {
        String target = "";
        if (browser != null) {
            target = browser.getViewedPercent();
        }
        return target;
    }

    /**
     * Sends the follow state to the page as web view event 200, with type "focus", the media id
     * and the new state.
     */
    @Override
    public void onAttentionChanged(String mediaId, boolean focused) {
        Map<String, Object> data = new HashMap<>();
        data.put("type", "focus");
        data.put("mediaId", mediaId);
        data.put("focused", focused);
        if (webView != null) {
            webView.sendEvent(new WebViewEvent(200, data));
        }
    }
}
