/*
 * Runs the host app's main screen as a tabbed activity: on create it launches the splash screen,
 * records the installed version, and posts MESSAGE_NORMAL to its message observer, whose handler
 * builds the tabs and routes the launch intent. Tabs come from plugin packages, the host package
 * and remotely configured feed tabs, and mergeTabs keeps the merged list in the shared tabs field
 * that later deep links search. dispatchIntent unwraps the "mainintent" extra and sends it to auth
 * screens, the in-app browser, internal app links or tab and channel selection. The observer also
 * adds, removes and badges tabs, reloads config tabs and checks for upgrades while the activity is
 * registered with AppInfo.
 */
package com.elbebex.launcher.ui;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import belvodor.app.HostActivity;
import belvodor.app.dialog.AlertDialogBuilder;

import com.raltarel.core.intent.IntentPayload;
import com.belvodor.appara.AraManager;
import com.belvodor.appara.intent.AraInfo;
import com.belvodor.appara.intent.PluginPackage;
import com.belvodor.log.Logger;
import com.belvodor.core.TaskCallback;
import com.belvodor.core.Stopwatch;
import com.belvodor.app.AppInfo;
import com.belvodor.app.EventTracker;
import com.belvodor.msg.MessageObserver;
import com.belvodor.util.ToastUtils;
import com.belvodor.widget.TabInfo;
import com.elbebex.core.LocalStore;
import com.elbebex.core.config.AppConfig;
import com.elbebex.core.upgrade.UpgradeManager;
import com.elbebex.feed.core.FeedTabHelper;
import com.elbebex.feed.core.channel.AppConfigHelper;
import com.elbebex.feed.core.channel.ThreadPools;
import com.elbebex.feed.core.model.FeedNewsBean;
import com.elbebex.feed.core.util.FileLog;
import com.elbebex.feed.core.util.PrefsUtils;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.feed.report.FeedReporter;
import com.elbebex.launcher.LaunchPrefs;
import com.elbebex.launcher.ResourceIds;
import com.elbebex.launcher.brand.PluginDownloadActivity;
import com.elbebex.launcher.daemon.DaemonHelper;
import com.elbebex.presex.PreSexHelper;
import com.tendcloud.tenddata.TCAgent;
import com.zennora.analytics.AnalyticsAgent;
import com.zennora.news.service.MsgService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MainActivityICS extends HostActivity {

	/**
	 * Short tag of the last selected tab; onTabSelected overwrites it with the full tag, and both
	 * selectTab and the click reporting compare against it.
	 */
	private String currentTab = "WkFeedFragment";
	/**
	 * Time of the previous back press in milliseconds; it stays 0 until the first press, and that
	 * makes the first press only show a toast.
	 */
	private long lastBackPressTime;
	/**
	 * Tag of the feed plugin's first tab, looked up lazily by openFeedChannel and then reused.
	 */
	private String feedTabId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tamper dialog is only shown here; onCreate still goes on building the screen, and
        // the activity closes only when its button is pressed.
        showTamperDialogIfNeeded();

        // first launch or version changed
        boolean first = LaunchPrefs.isFirstLaunch(getBaseContext());
        // Stored version code and name from the last launch, compared below with the running
        // build's values.
        int lastvcode = LaunchPrefs.getLastVersionCode(getBaseContext());
        String lastvname = LaunchPrefs.getLastVersionName(getBaseContext());
        // Same version and not first launch: the splash only opens for an ordinary launch, so auth
        // calls and link opens go straight to their target. Example: stored code 10, running code
        // 10, same name, no "mainintent" extra, so the splash starts.
        if (!(first) && !(AppInfo.getVersionCode() > lastvcode)
                && lastvname.equals(AppInfo.getVersionName())) {
            // isNormalLaunch returns false only for a wrapped SDK_CALL or VIEW intent.
            if (isNormalLaunch(getIntent())) {
                Intent intent = new Intent(this, SplashActivity.class);
                AraManager.getInstance().replaceActivityIntent(this, intent);
                startActivity(intent);
            }
        } else {
            Logger.debug("first:%s lastvcode:%s lastvname:%s", first, lastvcode,
                    lastvname);
            // First launch or upgrade (for example stored code 10, running 11): the splash always
            // opens, and these values are saved afterward so the next launch takes the other
            // branch.
            Intent intent = new Intent(this, SplashActivity.class);
            // The splash gets showskip=false here, which is the only difference from the ordinary
            // launch above.
            intent.putExtra("showskip", false);
            AraManager.getInstance().replaceActivityIntent(this, intent);
            startActivity(intent);

            LaunchPrefs.setFirstLaunch(this, false);

            int vcode = AppInfo.getVersionCode();
            String vname = AppInfo.getVersionName();
            LaunchPrefs.setLastVersionCode(this, vcode);
            LaunchPrefs.setLastVersionName(this, vname);
        }

        // The tab host must exist before MESSAGE_NORMAL is handled, because initMainUi adds and
        // selects tabs.
        initTabHost();
        // Posts MESSAGE_NORMAL to the observer; its handleMessage runs initMainUi, which loads the
        // tabs and dispatches the launch intent.
        mHandler.notifyMessage(MESSAGE_NORMAL);
        // Registration lets messages dispatched through AppInfo reach mHandler; onDestroy undoes
        // it.
        AppInfo.getInstance().addListener(mHandler);
	    AppConfigHelper.refreshAppConfig(false);
        onSetup();
	    checkVersionUpgrade();
        EventTracker.dispatch(158000030, 0, 0);
	    // Stores the start time of this launch under the "appStart" key.
	    LocalStore.putDefaultLongPref("appStart", System.currentTimeMillis());
    }

    /**
     * Checks AppConfig.isTampered and, only when it is true, shows a blocking notice.
     */
    private void showTamperDialogIfNeeded() {
        // if tamper, show tipdialog
        if (AppConfig.isTampered()) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            // The dialog cannot be cancelled, so the button is the only way to dismiss it, and the
            // button finishes the activity.
            builder.setCancelable(false);
            builder.setTitle(getResources().getString(ResourceIds.StringRes.app_tamper_dialog_title));
            builder.setMessage(getResources().getString(ResourceIds.StringRes.app_tamper_dialog_text));
            builder.setPositiveButton(getResources().getString(ResourceIds.StringRes.app_tamper_dialog_btn), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.create();
            builder.show();
        }
    }

    private void loadFeedTabs() {
        // Runs only when config tabs are enabled, which is also when buildPluginTabs skips plugin
        // tabs, so config tabs replace the whole tab bar.
        if (FeedTabHelper.isConfigTabEnabled()) {
            List<TabInfo> tabs = new ArrayList<>();
            // Starting from an empty list, the result holds only the config tabs, ordered and
            // filtered by mergeTabs.
            mergeTabs(tabs, null);
	        if (tabs.size() > 0) {
    	        // If no config tabs come back, the existing tabs are left untouched.
    	        tabs = restoreTabState(tabs);
    	        clearTabs();
	            Logger.info("config use true");
	            for (TabInfo tab : tabs) {
	                addTab(tab);
	            }
	            commitTabs();
    	    }
        }
    }

    /**
     * Copies each existing tab's state onto the new tab with the same tag, so a tab that is still
     * there after a reload keeps its state; new tags keep their own state. The list is changed in
     * place and returned.
     */
    private List<TabInfo> restoreTabState(List<TabInfo> tabList) {
        if (tabList != null && tabList.size() > 0) {
            Map<String, TabInfo> oldTabs = getTabMap();
            for (TabInfo info : tabList) {
                if (oldTabs != null && oldTabs.size() > 0 && oldTabs.containsKey(info.getTag())) {
                    info.setState(oldTabs.get(info.getTag()).getState());
                }
            }
        }
        return tabList;
    }

    /**
     * Compares the version code stored under "old_version" with the running code and reports a
     * change, then always asks UpgradeManager to check for an update.
     */
    private void checkVersionUpgrade() {
        int dbversionCode = PrefsUtils.getInt("old_version", 0);
        int cloudVersionCode = AppInfo.getVersionCode();
        // 0 means nothing has been stored yet: the code is saved without a report. Example: stored
        // 10, running 11, so reportUpdate(10, 11) is sent and 11 is stored.
        if (dbversionCode == 0) {
            PrefsUtils.putInt("old_version", cloudVersionCode);
        } else if (dbversionCode != cloudVersionCode) {
            FeedReporter.reportUpdate(dbversionCode, cloudVersionCode);
            PrefsUtils.putInt("old_version", cloudVersionCode);
        }
        new UpgradeManager(this).checkUpgrade(false, null);
    }

	/**
	 * Analytics page-end and "manout" events are sent before super.onPause; onResume mirrors this
	 * with page-start and "manin".
	 */
	@Override
	protected void onPause() {
		AnalyticsAgent.onPause(this);
		com.elbebex.analytics.EventReporter.getInstance().track("manout");
        TCAgent.onPageEnd(this, getClass().getSimpleName());
		super.onPause();
	}

	@Override
	protected void onResume() {
		AnalyticsAgent.onResume(this);
		com.elbebex.analytics.EventReporter.getInstance().track("manin");
        TCAgent.onPageStart(this, getClass().getSimpleName());
		super.onResume();
	}

    @Override
    protected void onDestroy() {
        // Unregisters the observer added in onCreate, so no AppInfo messages reach this activity
        // after it is destroyed.
        AppInfo.getInstance().removeListener(mHandler);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.debug("onNewIntent:" + intent);
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the "sexData" lookup in startBrowser, see
        // the newest intent.
        setIntent(intent);
        // Exceptions from routing, for example Integer.valueOf on a non-numeric opentab path, are
        // logged here instead of crashing the activity.
        try {
            dispatchIntent(intent);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.debug("savedState:" + savedInstanceState);
    }

    private void onSetup() {
    }

    /**
     * Order matters: plugin tabs and host tabs are added, and so the tabs field is set by
     * mergeTabs, before the intent is dispatched, because opentab links search that field.
     */
    private void initMainUi() {
        loadPlugins(AraManager.getInstance().getPlugins());
		loadHostPlugin();
        // Selects the first tab first, so a tab chosen by the intent below replaces it.
        selectTab(0);
        try {
            dispatchIntent(getIntent());
        } catch (Exception e) {
            Logger.error(e);
        }
	    // Starts the message service, tagged "mainui", once the UI is built.
	    MsgService.startMsgService(getApplicationContext(), "mainui");
        EventTracker.dispatch(158110001);
    }

	/**
	 * Wraps the host app itself as a non-plugin PluginPackage, so its declared tabs go through the
	 * same collectTabs path as plugins.
	 */
	private void loadHostPlugin() {
		PluginPackage pkg = new PluginPackage();
		pkg.setPlugin(false);
		pkg.setPackageName(this.getPackageName());
		try {
			pkg.setPackageInfo(this.getPackageManager().getPackageInfo(
					this.getPackageName(), PackageManager.GET_ACTIVITIES
							| PackageManager.GET_RECEIVERS
							| PackageManager.GET_SERVICES
							| PackageManager.GET_PROVIDERS
							| PackageManager.GET_SIGNATURES
							| PackageManager.GET_META_DATA
							| PackageManager.GET_SHARED_LIBRARY_FILES));
		} catch (PackageManager.NameNotFoundException e) {
			// If the package info cannot be read, the error is only logged, and setup and tab
			// collection still run.
			Logger.error(e);
		}
		pkg.setup();
		pkg.setApplication(getApplication());
		addPluginTabs(this, pkg);
	}

	/**
	 * Collects tabs from every installed plugin, sorts them by order and adds them; null or empty
	 * input adds nothing.
	 */
	private void loadPlugins(Collection<PluginPackage> plugins) {
		if (plugins == null || plugins.size() == 0) {
			return;
		}
		Stopwatch ts = new Stopwatch("load plugins");
		ts.start();
		// The launch intent's extras are copied into every tab's argument bundle by
		// buildPluginTabs.
		Bundle bundle = null;
		Intent intent = this.getIntent();
		if (intent != null) {
			bundle = intent.getExtras();
		}
		ArrayList<PluginPackage> array = new ArrayList<PluginPackage>(plugins);
		ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
		Logger.info("plugin count:" + array.size());
		for (int i = 0; i < array.size(); i++) {
			List<TabInfo> _tabs = buildPluginTabs(array.get(i), bundle);
			if (_tabs != null) {
				tabs.addAll(_tabs);
			}
		}
		// Ascending order sort, for example orders 3, 1, 2 become 1, 2, 3; Collections.sort is
		// stable, so tabs with equal order keep plugin order.
		Collections.sort(tabs, new Comparator() {
			@Override
			public int compare(Object lhs, Object rhs) {
				return compareTabs((TabInfo) lhs, (TabInfo) rhs);
			}

			public int compareTabs(TabInfo lhs, TabInfo rhs) {
				int left = lhs.getOrder();
				int right = rhs.getOrder();
				return left - right;
			}
		});
		ts.stop();
		// Tabs are added after sorting, so they appear in order-value order.
		for (TabInfo tab : tabs) {
			addTab(tab);
		}
	}

    /**
     * Decides whether a launch is ordinary: true when there is no intent or no "mainintent" extra,
     * or when the wrapped action is neither SDK_CALL nor VIEW.
     */
    private boolean isNormalLaunch(Intent intent) {
        if (intent == null) {
            // normal launch, like launch from launcher.
            return true;
        } else {
            // Launchers that forward a request wrap the real intent in the "mainintent" extra.
            Intent mainIntent = (Intent) intent.getParcelableExtra("mainintent");
            if (mainIntent == null) {
                // normal launch, like launch from launcher.
                return true;
            } else {
                String action = intent != null ? mainIntent.getAction() : null;
                Logger.debug("action:" + action);
                if ("wifi.intent.action.SDK_CALL".equals(action)) {
                    // remote auth call
                    return false;
                } else if ("android.intent.action.VIEW".equals(action)) {
                    // open link
                    return false;
                }
                return true;
            }
        }
    }

    /**
     * Opens the in-app browser inside this package for the URI, then switches to the feed tab.
     */
    private void startBrowser(Uri uri, Bundle extras) {
        Logger.debug("startBrowser:" + uri);
        Intent intent = new Intent("wifi.intent.action.BROWSER");
        intent.putExtra("from", "third");
        // setPackage keeps the browser action resolving to this app's own components.
        intent.setPackage(getPackageName());
        intent.setData(uri);
        if (extras != null) {
            String from = extras.getString("from");
            // For push-originated opens the "sexData" parcelable comes from the activity's current
            // intent, not from extras.
            if ("pushDetect".equals(from) || "localPush".equals(from)) {
                FeedNewsBean bean = getIntent().getParcelableExtra(
                        "sexData");
                intent.putExtra("sexData", bean);
            }

            // putExtras runs after "from"="third" is set, so a "from" value in extras replaces it.
            intent.putExtras(extras);
        }
        startActivity(intent);

        // open feed channel
        openFeedChannel();
    }

    /**
     * Resolves the feed tab tag once from the feed plugin's first AraInfo entry, then selects it;
     * if the plugin or its entries are missing, nothing is selected.
     */
    private void openFeedChannel() {
        if (feedTabId == null || feedTabId.length() == 0) {
            PluginPackage feedPkg = AraManager.getInstance().getPlugin(
                    "com.elbebex.feed");
            if (feedPkg != null) {
                List<AraInfo> tabs = AraInfo.parse(feedPkg);
                if (tabs != null && tabs.size() > 0) {
                    feedTabId = tabs.get(0).fragmentName;
                }
            }
        }
        if (feedTabId != null && feedTabId.length() > 0) {
            selectTab(feedTabId);
        }
    }

    /**
     * Forwards a remote SDK call to the pay or login screen, then finishes this activity; an
     * invalid payload or any other "what" value does nothing.
     */
    private void handleAuthIntent(Intent intent) {
        IntentPayload payload = IntentPayload.fromIntent(intent);
        if (payload == null || !payload.isValid()) {
            Logger.warn("Invalid intent:" + intent);
            return;
        }
        Logger.debug(payload.toString());
        Logger.debug(String.valueOf(intent.getFlags()));
        // The "what" field picks the target: "pay" goes to the pay screen and "login" to the login
        // screen.
        if ("pay".equals(payload.what)) {
            Intent payIntent = new Intent("wifi.intent.action.AUTH_PAY");
            payIntent.setPackage(getPackageName());
            // Exact flag match: only an incoming intent whose flags are exactly CLEAR_TOP|NEW_TASK
            // also gets TASK_ON_HOME; any other set of flags gets just CLEAR_TOP|NEW_TASK.
            if (intent.getFlags() == (Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK)) {
                payIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            } else {
                payIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // All extras of the incoming intent travel to the target screen.
            payIntent.putExtras(intent.getExtras());
            startActivity(payIntent);
            finish();
        } else if ("login".equals(payload.what)) {
            Intent loginIntent = new Intent("wifi.intent.action.AUTH_MAIN");
            loginIntent.setPackage(getPackageName());
            if (intent.getFlags() == (Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK)) {
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            } else {
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            loginIntent.putExtras(intent.getExtras());
            startActivity(loginIntent);
            finish();
        }
    }

    /**
     * Handles lstt links: host "main" selects a tab; any other host is sent back to this app as a
     * VIEW intent.
     */
    private void startInternalApp(Uri uri) {
        Logger.debug("start internal app:" + uri);
		if ("main".equals(uri.getHost())) {
			openMainTab(uri);
		} else {
			Uri target = Uri.parse(uri.toString().replace("lstt://", "wkapp://"));
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setPackage(getPackageName());
			intent.setData(target);
			try {
				startActivity(intent);
			} catch (Exception e) {
				Logger.error(e);
			}
		}

    }

    /**
     * Hands lsttapp links to PluginDownloadActivity as its data; a failure to start is only
     * logged.
     */
    private void openBrandApp(final Uri uri) {
        Logger.debug("start brand app:" + uri);
	    Intent intent = new Intent(this, PluginDownloadActivity.class);
	    intent.setData(uri);
	    try {
			startActivity(intent);
	    } catch (Exception e) {
			Logger.error(e);
	    }

    }

	private void openMainTab(Uri uri) {
		Logger.debug("start main tab:" + uri);
		String tab = uri.getQueryParameter("tab");
		if (tab != null) {
			Bundle bundle = new Bundle();
			// Every query parameter, including "tab", is copied into the bundle as a string.
			Set<String> keys = uri.getQueryParameterNames();
			for (String key : keys) {
				bundle.putString(key, uri.getQueryParameter(key));
			}
			selectTab(tab, bundle);
		}
	}

    /**
     * Routes an incoming intent: a "feed" tag selects the feed tab, and then the wrapped
     * "mainintent" decides between auth, daemon start and link handling. The link's source is
     * reported unless the link was a channel or tab switch.
     */
    private void dispatchIntent(Intent intent) {
        boolean reportSource = true;
        if (intent == null) {
            Logger.warn("intent is null");
            return;
        }

        // This tag check runs even when "mainintent" is missing below.
        if ("feed".equals(intent.getStringExtra("tag"))) {
            selectTab("com.elbebex.feed.ui.WkFeedFragment");
        }

        Intent mainIntent = (Intent) intent.getParcelableExtra("mainintent");
        if (mainIntent == null) {
            Logger.warn("mainintent is null");
            return;
        }

        String action = mainIntent.getAction();
        Logger.debug("action:" + action);
        // SDK_CALL and MAIN are checked separately from the link check below; none of these
        // actions matches more than one branch.
        if ("wifi.intent.action.SDK_CALL".equals(action)) {
            // remote auth call
            handleAuthIntent(mainIntent);
        } else if (Intent.ACTION_MAIN.equals(action)) {
            // A plain MAIN launch prepares and then starts the daemon, in that order.
            Logger.debug("run daemon");
            DaemonHelper.prepare();
	        DaemonHelper.start();

        }

        // VIEW and the news browser action share the link handling; a link without data returns
        // before any report.
        if (Intent.ACTION_VIEW.equals(action)
                || "news.intent.action.BROWSER".equals(action)) {
            // open link
            Uri uri = mainIntent.getData();
            if (uri == null) {
                return;
            }
            String scheme = uri.getScheme();
            // http and https go straight to the in-app browser; lsttbrw and lsttbrwlite links are
            // checked for channel or tab commands first.
            if ("http".equals(scheme) || "https".equals(scheme)) {
                startBrowser(uri, mainIntent.getExtras());
            } else if ("lsttbrw".equals(scheme) || "lsttbrwlite".equals(scheme)) {
                String url = uri.toString();
                // Path "/123" splits into ["", "123"], so a length of 2 means exactly one segment,
                // and that segment is the channel id.
                if (url.contains("openchannel")) {
                    String[] items = uri.getPath().split("/");
                    if (items != null && items.length == 2) {
                        final String itemid = items[1];
                        // The channel message is dispatched through AppInfo 500 ms later on the
                        // main handler, carrying the id as msg.obj.
                        ThreadPools.mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Message msg = new Message();
                                msg.what = MESSAGE_OPEN_CHANNEL;
                                msg.obj = itemid;
                                AppInfo.getInstance().dispatch(msg);
                            }
                        }, 500);

                    }
                    // Channel and tab switches are not reported as app starts.
                    reportSource = false;
                } else if (url.contains("opentab")) {
                    String[] items = uri.getPath().split("/");
                    if (items != null && items.length == 2) {
                        String tabidtext = items[1];
                        if (!TextUtils.isEmpty(tabidtext)) {
							// A non-numeric segment throws here, and the caller's try/catch logs
							// it.
							Integer tabid = Integer.valueOf(tabidtext);
							if (tabs != null && tabs.size() > 0) {
								for (TabInfo tabInfo : tabs) {
									if (tabid == tabInfo.getArgs().getInt("tabId")){
										selectTab(tabInfo.getTag());
										break;
									}
								}
							}
                        }
                    }
                    reportSource = false;
                } else {
                    if (url.startsWith("lsttbrwlite://")) {
                        uri = Uri.parse(url.replace("lsttbrwlite://", "wkb://"));
                        startBrowser(uri, mainIntent.getExtras());
                    } else if (url.startsWith("lsttbrw://")) {
                        uri = Uri.parse(url.replace("lsttbrw://", "wkb://"));
                        startBrowser(uri, mainIntent.getExtras());
                    }
                }
            } else if ("lstt".equals(scheme)) {
                // open inner app
                startInternalApp(uri);
            } else if ("lsttapp".equals(scheme)) {
                // open brand app
                openBrandApp(uri);
            }
            // reportSource stays true for every link that is not a channel or tab switch,
            // including lstt and lsttapp links.
            if (reportSource) {
                reportSource(uri.toString(), mainIntent.getExtras());
            }
        }
    }

    /**
     * Works out the start source for a link and reports it: a "from" extra of "wkpush" becomes
     * "push", any other non-empty "from" is used as is, then the URL's "source" query parameter,
     * and "link" if all are empty.
     */
    private void reportSource(String url, Bundle bundle) {
        if (!TextUtils.isEmpty(url)) {
            FileLog.debug("reportStart", "url=" + url);

            String bgsrc = "";
            String from = "";
            if (bundle != null) {
                from = bundle.getString("from");
                FileLog.debug("reportStart", "From=" + from);
                // The comparison ignores case, so "WKPush" also maps to "push".
                if ("wkpush".equalsIgnoreCase(from)) {
                    bgsrc = "push";
                } else {
                    if (TextUtils.isEmpty(from)) {
                        bgsrc = "";
                    } else {
                        bgsrc = from;
                    }
                }
            }

            if (TextUtils.isEmpty(bgsrc)) {
                // Example: no "from" and URL "...?source=abc" gives "abc".
                String source = StringUtils.getQueryParam(url, "source");
                if (!TextUtils.isEmpty(source)) {
                    bgsrc = source;
                }
                FileLog.debug("reportStat", "source=" + bgsrc);
            }

            String src4Wk = "link";
            if (!TextUtils.isEmpty(bgsrc)) {
                src4Wk = bgsrc;
            }
            // The source is sent twice, directly and as JSON {"bg_src": source}.
            HashMap<String, String> ext = new HashMap<String, String>();
            ext.put("bg_src", StringUtils.toStringSafe(src4Wk));
            String extend = StringUtils.toJson(ext);
            FeedReporter.reportAppStart(src4Wk, extend);
        }
    }

    /**
     * Builds tabs from a plugin's declared entries of type 1, each with icon and title from the
     * plugin's own resources and arguments copied from extras. Returns null when the plugin has no
     * entry list.
     */
    private List<TabInfo> buildPluginTabs(PluginPackage pkg, Bundle extras) {
        List<TabInfo> tabs = new ArrayList<TabInfo>();
        // With config tabs enabled, plugin entries are skipped and an empty list is returned,
        // because loadFeedTabs supplies the tabs.
        if (!FeedTabHelper.isConfigTabEnabled()) {
            List<AraInfo> infos = AraInfo.parse(pkg);
            if (infos == null) {
                Logger.warn("list is null");
                return null;
            }

            // Plugin resources are loaded before the plugin application's Resources are read, so
            // the resource ids resolve against the plugin.
            pkg.loadResources();
            Context context = pkg.getApplication().getBaseContext();
            Resources res = context.getResources();
            for (AraInfo tab : infos) {
                // Only entries of type 1 become tabs.
                if (tab.type != 1) {
                    continue;
                }
                Drawable icon = null;
                // Ids of 0 or less mean none, leaving a null icon or an empty title.
                if (tab.iconRes > 0) {
                    icon = res.getDrawable(tab.iconRes);
                }

                String title = "";
                if (tab.titleRes > 0) {
                    title = res.getString(tab.titleRes);
                }
                // A fresh bundle per tab, so no two tabs share argument bundles; tabId, url and
                // title are added on top of the copied extras.
                Bundle bundle = null;
                if (extras != null) {
                    bundle = new Bundle(extras);
                } else {
                    bundle = new Bundle();
                }
                bundle.putInt("tabId", tab.tabId);
                bundle.putString("url", tab.url);
                bundle.putString("title", tab.title);
                // The fragment name serves as both tag and class name.
                TabInfo item = new TabInfo(context, tab.fragmentName,
                        tab.fragmentName, bundle);
                item.setTitle(title);
                item.setIcon(icon);
                item.setOrder(tab.order);
                tabs.add(item);
            }

        }
        // Config tabs are merged here only when config tabs are disabled.
        if (!FeedTabHelper.isConfigTabEnabled()) {
            mergeTabs(tabs, extras);
        }
        return tabs;
    }

    /**
     * Same building as buildPluginTabs, but resources come from the given context, and config tabs
     * are always merged into the result.
     */
    private List<TabInfo> collectTabs(Context context, PluginPackage pkg,
                                      Bundle extras) {
        List<TabInfo> tabs = new ArrayList<TabInfo>();
        if (!FeedTabHelper.isConfigTabEnabled()) {
            List<AraInfo> infos = AraInfo.parse(pkg);
            if (infos == null) {
                Logger.warn("list is null");
                return null;
            }

            pkg.loadResources();
            Resources res = context.getResources();
            for (AraInfo tab : infos) {
                if (tab.type != 1) {
                    continue;
                }
                Drawable icon = null;
                if (tab.iconRes > 0) {
                    icon = res.getDrawable(tab.iconRes);
                }

                String title = "";
                if (tab.titleRes > 0) {
                    title = res.getString(tab.titleRes);
                }
                Bundle bundle = null;
                if (extras != null) {
                    bundle = new Bundle(extras);
                } else {
                    bundle = new Bundle();
                }
                bundle.putInt("tabId", tab.tabId);
                bundle.putString("url", tab.url);
                bundle.putString("title", tab.title);
                TabInfo item = new TabInfo(context, tab.fragmentName,
                        tab.fragmentName, bundle);
                item.setTitle(title);
                item.setIcon(icon);
                item.setOrder(tab.order);
                tabs.add(item);
            }

        }
        // Unlike buildPluginTabs, this merge is unconditional, so the host path always sets the
        // tabs field.
        mergeTabs(tabs, extras);
        return tabs;
    }

    /**
     * Last list passed through mergeTabs; opentab links search it for a matching "tabId".
     */
    List<TabInfo> tabs;

    /**
     * Inserts config feed tabs into the given list at their order index, or appends them when the
     * order is past the end, then sorts by order and drops any tab tagged WkFeedTaskFragment. The
     * list is changed in place and also stored in the tabs field.
     */
    public void mergeTabs(List<TabInfo> tabs, Bundle extras) {
        List<TabInfo> feedTabs = FeedTabHelper.getConfigTabs(this, extras);
        if (feedTabs != null) {
            // Example: list of 2 tabs, a feed tab with order 5 is appended, one with order 0 goes
            // to index 0; the sort then settles the final order.
            for (int index = 0; index < feedTabs.size(); index++) {
                int order = feedTabs.get(index).getOrder();
                if (order > tabs.size() - 1) {
                    tabs.add(feedTabs.get(index));
                } else {
                    // Inserting at the order index changes the list size for the next feed tab's
                    // bounds check.
                    tabs.add(order, feedTabs.get(index));
                }
            }
            // Stable ascending sort by order, so equal orders keep their insertion position.
            Collections.sort(tabs, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    return compareTabs((TabInfo) lhs, (TabInfo) rhs);
                }

                public int compareTabs(TabInfo lhs, TabInfo rhs) {
                    int left = lhs.getOrder();
                    int right = rhs.getOrder();
                    return (left > right ? 1 : (left == right ? 0 : -1));
                }
            });
        }
        // WkFeedTaskFragment tabs are gathered first and removed afterward, because removing them
        // during the for-each loop would throw.
        List<TabInfo> tempInfoList = new ArrayList<TabInfo>();
        for (TabInfo tabInfo : tabs) {
            if (!TextUtils.isEmpty(tabInfo.getTag()) && tabInfo.getTag().equalsIgnoreCase("com.elbebex.feed.ui.WkFeedTaskFragment")) {
                tempInfoList.add(tabInfo);
            }
        }
        if (tempInfoList.size() > 0) {
            tabs.removeAll(tempInfoList);
        }
        // Every call replaces the field, so the last caller's list wins.
        this.tabs = tabs;
    }

    /**
     * Adds the tabs collected for a package, with the launch intent's extras as arguments, and
     * reports each tab as shown.
     */
    private void addPluginTabs(Context context, PluginPackage pkg) {
        if (pkg == null) {
            return;
        }
        Bundle bundle = null;
        Intent intent = this.getIntent();
        if (intent != null) {
            bundle = intent.getExtras();
        }
        List<TabInfo> tabs = collectTabs(context, pkg, bundle);
        if (tabs != null) {
            for (TabInfo tab : tabs) {
                addTab(tab);
                FeedReporter.reportShowTab(tab.getTag());
            }
        }
    }

    /**
     * Reselecting the feed tab while it is current is ignored. The first selection is not ignored,
     * because currentTab starts as the short name "WkFeedFragment", which does not equal the full
     * tag.
     */
    @Override
    public void selectTab(final String tabId) {
        if ("com.elbebex.feed.ui.WkFeedFragment".equals(tabId)) {
            if ("com.elbebex.feed.ui.WkFeedFragment".equals(currentTab)) {
                return;
            }
        }
        super.selectTab(tabId);
    }

    /**
     * Logs the tab click, then reports a named tab only when the target tag does not contain the
     * current tag; for example, the first selection of the feed tab contains "WkFeedFragment" and
     * is not reported.
     */
    @Override
    public void onTabSelected(TabInfo tabInfo, FragmentTransaction ft, Bundle extras) {
        String desPageId = tabInfo.getTag();
        com.elbebex.analytics.EventReporter.getInstance().onEvent("tabcli", desPageId);
        // currentTab is updated only after the report checks, so they compare against the previous
        // tab.
        super.onTabSelected(tabInfo, ft, extras);
        if (desPageId != null && !desPageId.contains(currentTab)) {
            if (desPageId.contains("WkFeedFragment")) {
                FeedReporter.reportClickTab("main", 1, null);
            } else if (desPageId.contains("WkFeedFollowFragment")) {
                FeedReporter.reportClickTab("sub", 3, null);
            } else if (desPageId.contains("WkNativeFragment")) {
                FeedReporter.reportClickTab("video", 2, null);
            } else if (desPageId.contains("WkFeedTaskFragment")) {
                FeedReporter.reportClickTab("hb", 5, null);
            } else if (desPageId.contains("MineFragment")) {
                // The mine tab report includes the stored message count, defaulting to 0.
                HashMap<String, String> map = new HashMap<>();
                int count = PrefsUtils.getIntFrom("MESSAGE", "COUNT", 0);
                map.put("count", String.valueOf(count));
                FeedReporter.reportClickTab("mine", 4, map);
            } else if (desPageId.contains("WkSmallVideoFragment")) {
                FeedReporter.reportClickTab("VC", 6, null);
            }
        }
        currentTab = desPageId;
    }

    @Override
    public void onBackPressed() {
        this.handleBackPress();
    }

    /**
     * Two presses within 2000 ms close the activity; a single press only shows a toast.
     */
    private void handleBackPress() {
        long nowTime = System.currentTimeMillis();
        // Example: a first press (time 0) shows the toast; a second press 1500 ms later finishes;
        // a second press 2500 ms later shows the toast again.
        if (this.shouldExitOnBackPress(nowTime - this.lastBackPressTime)) {
            this.finish();
        } else {
            ToastUtils.showToast(this, "再按一次退出");
        }

        // Updated on every press, so each gap is measured from the press just before it.
        this.lastBackPressTime = nowTime;
    }

    private boolean shouldExitOnBackPress(long offset) {
        return this.lastBackPressTime > 0 && offset < 2000;
    }

    private static final int MESSAGE_NORMAL = 158000001;
    private static final int MESSAGE_ADD_TAB = 158000002;
    private static final int MESSAGE_REMOVE_TAB = 158000003;
    private static final int MESSAGE_UPDATE_TAB_STYLE = 158000004;
    private static final int MESSAGE_UPDATE_MSG_NUM = 158000005;
    private static final int MESSAGE_LOGOUT = 158000006;
    private static final int MESSAGE_UPDATE_CONF = 158000012;
    private static final int MESSAGE_FEED_CONF = 158000013;
    private static final int MESSAGE_FEED_CONF_USE = 158000014;
    private static final int MESSAGE_AUTO_AD = 158030202;

    private static final int MESSAGE_REPORT_SOURCE = 158110003;
    private static final int MESSAGE_ADD_TAB_BY_URL = 158110002;

    /**
     * MESSAGE_OPEN_CHANNEL is dispatched by dispatchIntent and is absent from mMessages below.
     */
    private static final int MESSAGE_OPEN_CHANNEL = 158020102;

    /**
     * Message codes handed to the observer's constructor; handleMessage has no case for
     * MESSAGE_FEED_CONF.
     */
    private static final int[] mMessages = {MESSAGE_NORMAL, MESSAGE_ADD_TAB,
            MESSAGE_REMOVE_TAB, MESSAGE_UPDATE_TAB_STYLE,
            MESSAGE_UPDATE_MSG_NUM, MESSAGE_LOGOUT, MESSAGE_ADD_TAB_BY_URL,
            MESSAGE_REPORT_SOURCE, MESSAGE_UPDATE_CONF,
            MESSAGE_FEED_CONF, MESSAGE_FEED_CONF_USE,
            MESSAGE_AUTO_AD
    };


    /**
     * Receives messages from AppInfo and from onCreate's notifyMessage. Each message code is
     * handled by either handleMessage or handleAsyncMessage, never both.
     */
    private MessageObserver mHandler = new MessageObserver(
            mMessages) {
        // Acts only on MESSAGE_LOGOUT that carries a TaskCallback; all other codes are ignored.
        @Override
        public void handleAsyncMessage(Message msg) {
            int what = msg.what;
            Logger.debug("what:" + what);
            switch (what) {
                case MESSAGE_LOGOUT: {
                    if (msg.obj instanceof TaskCallback) {
                        int arg1 = msg.arg1;
                        int arg2 = msg.arg2;
                        Object arg3 = null;
                        if (msg.getData() != null) {
                            arg3 = msg.getData().get("arg3");
                        }

                        Logger.info("arg1:%d, arg2:%d, arg3:%s", arg1, arg2,
                                arg3);

                        try {
                            Thread.sleep(30000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        ((TaskCallback) msg.obj).onResult(1,
                                "this is msg callback demo", "{\"test\":\"demo\"}");
                    }
                    break;
                }
                default:
                    break;
            }
        }

        // Switches on msg.what; every case checks the type of msg.obj before casting, so a message
        // with the wrong payload is ignored.
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            Logger.debug("what:" + what);
            switch (what) {
                // The sticky flag (arg2 == 1) is only logged; initMainUi runs in either case.
                case MESSAGE_NORMAL: {
                    boolean sticky = msg != null && msg.arg2 == 1;
                    Logger.debug("sticky:" + sticky);
                    initMainUi();
                    break;
                }
                // arg1 is the badge count: 0 clears the badge, and any other value shows it as
                // text, for example 3 shows "3".
                case MESSAGE_UPDATE_TAB_STYLE: {
                    if (msg.obj instanceof TabInfo) {
                        if (msg.arg1 == 0) {
                            setTabBadge(((TabInfo) msg.obj).getTag(), null);
                        } else {
                            setTabBadge(((TabInfo) msg.obj).getTag(), String.valueOf(msg.arg1));
                        }
                    }
                    break;
                }
                case MESSAGE_ADD_TAB: {
                    if (msg.obj instanceof TabInfo) {
                        TabInfo info = (TabInfo) msg.obj;
                        // An index in [0, getTabCount()) inserts the tab at that position;
                        // anything else, for example -1, appends it.
                        if (msg.arg1 >= 0 && msg.arg1 < getTabCount()) {
                            addTab(msg.arg1, info);
                        } else {
                            addTab(info);
                        }
                    }
                    break;
                }
                case MESSAGE_REMOVE_TAB: {
                    if (msg.obj instanceof TabInfo) {
                        removeTab(((TabInfo) msg.obj).getTag());
                    }
                    break;
                }
                // Replaces an existing tab's class and title, found by its tag.
                case MESSAGE_ADD_TAB_BY_URL: {
                    if (msg.obj instanceof TabInfo) {
                        TabInfo info = (TabInfo) msg.obj;
                        updateTab(info.getTag(), info.getClassName(), info.getTitle()
                                .toString());
                    }
                    break;
                }
                // Selects the tab whose tag is the String in obj, passing the message data as its
                // bundle.
                case MESSAGE_REPORT_SOURCE: {
                    if (msg.obj instanceof String) {
                        selectTab((String) msg.obj, msg.getData());
                    }
                    break;

                }
                case MESSAGE_UPDATE_CONF: {
                    AppConfigHelper.refreshAppConfig(false);
                    break;
                }
                // Config tabs are ready: rebuild the tab bar from them.
                case MESSAGE_FEED_CONF_USE: {
                    Logger.info("config use now");
                    loadFeedTabs();
                    break;
                }
                case MESSAGE_AUTO_AD: {
                    // The upgrade check runs only when PreSexHelper reports a dtype of 0.
                    if (PreSexHelper.getDtype(MainActivityICS.this) ==  0) {
                        UpgradeManager upgradeManager = new UpgradeManager(MainActivityICS.this);
                        upgradeManager.checkUpgrade(false, null);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

	/**
	 * Forwards results for request codes 1000, 1001 and 11002 as broadcasts within this package;
	 * all other codes are dropped.
	 */
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Codes 1000 and 1001 share a broadcast carrying both codes and, when it is non-null,
            // the whole result intent as "data".
            case 1000:
            case 1001: {
                Intent intent = new Intent("wifi.intent.action.UPLOAD_ACTIVITY_RESULT");
                intent.setPackage(getPackageName());
                if (intent != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("requestCode", requestCode);
                    bundle.putInt("resultCode", resultCode);
                    if (data != null) {
                        bundle.putParcelable("data", data);
                    }

                    intent.putExtras(bundle);
                    sendBroadcast(intent);
                }
                break;
            }
            // Code 11002 is broadcast only when a result intent exists, with its extras flattened
            // into the bundle.
            case 11002: {
                Intent intent = new Intent("wifi.intent.action.COMPONENT_ACTIVITY_CALLBACK");
                intent.setPackage(getPackageName());
                if (intent != null && data != null) {
                    final Bundle bundle = new Bundle();
                    bundle.putInt("requestCode", requestCode);
                    bundle.putInt("resultCode", resultCode);
                    // putAll runs after the codes are set, so same-named keys in the result extras
                    // replace requestCode and resultCode.
                    if (data.getExtras() != null) {
                        bundle.putAll(data.getExtras());
                    }

                    intent.putExtras(bundle);
                    sendBroadcast(intent);
                }
                break;
            }
            default:
                break;
        }
    }
}
