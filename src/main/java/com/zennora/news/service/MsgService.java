/*
 * Android service that starts analytics and, when a DHID exists, the push SDK on creation, then
 * caches three manager singletons. Each start request is counted; one with a "source" extra is
 * reported, and the first such request also starts the managers. onDestroy stops or destroys those
 * managers and resets the count. Callers start it through startMsgService.
 */
package com.zennora.news.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;
import com.elbebex.analytics.AnalyticsAgent;
import com.elbebex.core.CoreApplication;
import com.elbebex.core.InitHelper;
import com.elbebex.core.config.AppConfig;
import com.elbebex.feed.core.channel.BadgeManager;
import com.elbebex.feed.report.FeedReporter;
import com.elbebex.presex.LocalPushManager;
import com.elbebex.presex.SexPushManager;
import com.elbebex.wifilocating.push.Push;
import com.elbebex.wifilocating.push.WkPushOption;
import com.tendcloud.tenddata.TCAgent;

public class MsgService extends com.belvodor.service.MsgService {
	
	/**
	 * 服务启动次数
	 */
	private static int startCount = 0;
	/**
	 * Set in onCreate; onStartCommand and onDestroy call into these without null checks.
	 */
	private BadgeManager feedManager;
	private SexPushManager dataManager;
	private LocalPushManager sessionManager;
	
	@Override
    protected boolean isEnabled() {
        return true;
    }
	
	@Override
	public void onCreate() {
		super.onCreate();
        com.elbebex.analytics.manager.AnalyticsManager.getInstance(this).start();
        // Runs before the managers are fetched; its own errors are logged, so creation still
        // completes.
        initPushSdk();
        feedManager = BadgeManager.getInstance();
        dataManager = SexPushManager.getInstance();
        sessionManager = LocalPushManager.getInstance();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Static, but reset in onDestroy, so it counts start requests per service instance; the
		// first request is 1.
		startCount++;
		try {
			// On the normal path the service returns whatever the base class decided.
			final int ret = super.onStartCommand(intent, flags, startId);
			if (intent != null) {
				final String source = intent.getStringExtra("source");
				Logger.debug("source:" + source);
				if(source != null){
					// Only the first request starts managers, so repeated startService calls never
					// restart them; later requests only record "cw11".
					if(startCount == 1){
						sessionManager.start();
						// A first start from "mainui" starts only sessionManager; any other source
						// also checks badges and starts dataManager.
						if(!source.equals("mainui")){
							feedManager.checkBadge();
							dataManager.start();
						}
						TCAgent.onEvent(AppInfo.getAppContext(), "cw01", source);
						AnalyticsAgent.getInstance().onEvent("cw01", source);
					} else {
						TCAgent.onEvent(AppInfo.getAppContext(), "cw11", source);
						AnalyticsAgent.getInstance().onEvent("cw11", source);
					}
					FeedReporter.reportServiceStart(source, startCount);
				}
			}
			return ret;
		} catch (Throwable e) {
			// Any failure, even from the base class, is swallowed and the service asks to be kept
			// sticky.
			Logger.error("" + e);
		}
		return Service.START_STICKY;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		feedManager.stop();
		dataManager.destroy();
		sessionManager.destroy();
		// Lets the next instance's first request count as 1 again.
		startCount = 0;
	}

	public static void startMsgService(Context context, String source) {
		final Intent service = new Intent(context, MsgService.class);
		service.putExtra("source", source);
		try {
			// A failed start is only logged, so callers get no error.
			context.startService(service);
		} catch (Throwable e) {
			Logger.error("" + e);
		}
	}
	
	private void initPushSdk() {
		Logger.info("init push sdk");
		try {
			final InitHelper cfg = CoreApplication.getInitHelper();
			// Without a DHID the push SDK is skipped with no log.
			if (cfg.hasDhid()) {
				final com.elbebex.core.model.ConfigModel wifiConfig = AppConfig
						.getConfigModel();
				final WkPushOption option = new WkPushOption();
				// Null config values become empty strings; DHID and UHID are passed unchanged.
				option.setAppId(valueOrDefault(wifiConfig.appId, ""));
				option.setAesiv(valueOrDefault(wifiConfig.aesIv, ""));
				option.setAeskey(valueOrDefault(wifiConfig.aesKey, ""));
				option.setMd5key(valueOrDefault(wifiConfig.md5Key, ""));
				option.setChannel(valueOrDefault(cfg.getChanId(), ""));
				option.setOrigChanId(valueOrDefault(cfg.getOrigChanId(), ""));
				option.setDHID(cfg.getDhid());
				option.setUHID(cfg.getUhid());
				Push.start(getApplicationContext(), option);
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	public static String valueOrDefault(String raw, String defaultVal) {
		// Empty strings pass through; only null is replaced.
		return raw == null ? defaultVal : raw;
	}
}
