/*
 * Fetches one page of the news feed in the background and reports an integer code and the raw
 * reply text to a TaskCallback. fetchFeed checks the network, starts a 10 second watchdog, builds
 * a signed parameter map from app info, device info and paging fields, and sends a GET to feedUrl.
 * The static appInfo and deviceInfo objects are shared by all tasks and by outside callers of the
 * public builders. Codes are 10 offline or empty, 0 for a non-zero retCd, 30 on a parse error, 1
 * otherwise and 13 on timeout.
 */
package com.elbebex.settings.task;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belvodor.util.ConnectivityUtils;
import com.belvodor.util.DeviceInfo;
import com.belvodor.util.WifiUtils;
import com.belvodor.common.HttpHelper;
import com.belvodor.log.Logger;
import com.belvodor.core.TaskCallback;
import com.belvodor.app.AppInfo;
import com.elbebex.core.ChannelHelper;
import com.elbebex.core.InitHelper;
import com.elbebex.core.CoreApplication;
import com.elbebex.feed.core.FeedRequestUtils;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public class NewsFeedTask extends AsyncTask<String, Integer, Integer>{

	/**
	 * Resolved once at class initialisation and reused by all tasks.
	 */
	private static final String feedUrl = FeedRequestUtils.getFeedUrl();
	private int pageNo;
	
	private String msg = "";
	private TaskCallback callback;
	private String result;
	
	/**
	 * Shared caches: appInfo refreshes its network and id fields on each build, deviceInfo is
	 * filled once.
	 */
	private static JSONObject appInfo;
	private static JSONObject deviceInfo;

    public NewsFeedTask(int pageNo, TaskCallback callback) {
        this.pageNo = pageNo;
        this.callback = callback;
    }
    
    /**
     * The payload is the raw reply text rather than a parsed object.
     */
    protected void deliverResult(Integer integer) {
	    if (callback != null) {
	    	callback.onResult(integer, msg, result);
	    }
    }

    @Override
    protected Integer doInBackground(String... params) {
		return fetchFeed(params);
	}
    
	@Override
	protected void onPostExecute(Integer result) {
		deliverResult(result);
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		onTimeout(values);
	}
	
	// cancels the task and reports a timeout if it is still running after 10 seconds
	private void startTimeout() {
        new Thread() {
            @Override
            public void run() {
                // Same watchdog as in LoginTask: a private Looper thread fires once after 10
                // seconds and then quits.
                Looper.prepare();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    	if (getStatus() != Status.FINISHED) {
                    		Logger.info("Cancel task");
                    		// Must come before cancel(true), since a cancelled AsyncTask drops
                    		// publishProgress calls.
                    		publishProgress(-1);
                        	NewsFeedTask.this.cancel(true);
                    	}
                        handler.removeCallbacks(this);
                        Looper.myLooper().quit();
                    }
                }, 10000);
                Looper.loop();
            }
        }.start();
    }
	
	protected void onTimeout(Integer...values) {
		if (values != null && values.length == 1) {
			if (values[0] == -1 && callback != null) {
				callback.onResult(13, "请求超时", null);
				callback = null;
		    }
		}
	}
	
	protected Integer fetchFeed(String... params) {
		if (!ConnectivityUtils.isNetworkConnected(AppInfo.getAppContext())) {
			return 10;
		}
		
		startTimeout();
		
		HashMap<String, String> getParams = buildParams();
        // result is stored before any check, so even an error reply reaches the callback as text.
        result = HttpHelper.get(feedUrl, getParams);

        if ((result == null) || (result.length() == 0)) {
            return 10;
        }

        Logger.debug("json" + result);
        try {
            JSONObject json = new JSONObject(result);
            // getString throws on a missing retCd, so such a reply returns 30 rather than 0.
            String retCode = json.getString("retCd");
            if (!"0".equals(retCode)) {
                return 0;
            }
        } catch (Exception e) {
            Logger.error(e);
            return 30;
        }
        return 1;
	}

    /**
     * Exceptions are logged and the object is returned as far as it got; it is null if the first
     * call fails before creating it.
     */
    public static JSONObject buildAppInfo(Context context) {
        try {
        	String trueSsid = null;
        	String trueBssid = null;
        	InitHelper helper = CoreApplication.getInitHelper();
            // Runs only on later calls with an empty cached dhid. It calls requestDhid up to 3
            // times until a device id exists, then stores getDhid whatever the outcome.
            if (appInfo != null && TextUtils.isEmpty(appInfo.optString("dhid", ""))) {
            	if(ConnectivityUtils.isNetworkConnected(AppInfo.getAppContext())){
            		// With no dhid, the loop checks hasDhid before each request and makes at most
            		// three requests; getDhid below is stored whatever the loop achieved.
            		int retryCount = 3;
            		while(retryCount > 0){
            			if (helper.hasDhid()) {
            				break;
            			}
            			retryCount --;
            			helper.requestDhid("cds001001");
            		}
            	}
            	appInfo.put("dhid", helper.getDhid());
            }
            // Reached with a null appInfo only on the first call, so the retry above is skipped
            // and the first dhid is whatever getDhid returns then.
            if (appInfo == null) {
                appInfo = new JSONObject();
                appInfo.put("lang", DeviceInfo.getLocaleTag());
                appInfo.put("appId", helper.getAppId());
                appInfo.put("chanId", helper.getChanId());
                appInfo.put("origChanId", helper.getOrigChanId());
                appInfo.put("verCode", String.valueOf(DeviceInfo.getAppVersionCode(context)));
                appInfo.put("verName", DeviceInfo.getAppVersionName(context));
                appInfo.put("dhid", helper.getDhid());
                appInfo.put("imei", helper.getImei());
                appInfo.put("androidId", ChannelHelper.getAndroidId(context));
                // feedVer is stored as a number, while verCode is stored as a string.
                appInfo.put("feedVer", 1029);
            }
            appInfo.put("mac", helper.getMac());
            appInfo.put("uhid", helper.getUhid());
            String netModel = ChannelHelper.getNetworkType(context);
            appInfo.put("netModel", netModel);
            // Only a netModel of "w" fills capSsid and capBssid from the current Wi-Fi info; other
            // types, or missing Wi-Fi info, give empty strings.
            if ("w".equals(netModel)) {
                WifiInfo wInfo = WifiUtils.getWifiConnectionInfo(context);
                String ssid = null;
                String bssid = null;
                if (wInfo != null) {
                	ssid = InitHelper.normalizeSsid(wInfo.getSSID());
                	bssid = InitHelper.normalizeBssid(wInfo.getBSSID());
                }
                if (trueSsid == null) {
                    trueSsid = ssid == null ? "" : ssid;
                }
                if (trueBssid == null) {
                    trueBssid = bssid == null ? "" : bssid;
                }
                appInfo.put("capBssid", trueBssid);
                appInfo.put("capSsid", trueSsid);
            } else {
                appInfo.put("capBssid", "");
                appInfo.put("capSsid", "");
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return appInfo;
    }

    /**
     * Built once, so screen size, orientation and isp reflect the first call; later calls return
     * that same object unchanged.
     */
    public static JSONObject buildDeviceInfo(Context context) {
        try {
            if (deviceInfo == null) {
                deviceInfo = new JSONObject();
                deviceInfo.put("os", "android");
                deviceInfo.put("osApiLevel", String.valueOf(DeviceInfo.getSdkVersion()));
                deviceInfo.put("osVersion", Build.VERSION.RELEASE);
                deviceInfo.put("deviceType", 1);
                deviceInfo.put("screenWidth", String.valueOf(context.getResources().getDisplayMetrics().widthPixels));
                deviceInfo.put("screenHeight", String.valueOf(context.getResources().getDisplayMetrics().heightPixels));
                deviceInfo.put("deviceVendor", DeviceInfo.getManufacturer());
                deviceInfo.put("deviceVersion", DeviceInfo.getModel());
                deviceInfo.put("androidId", ChannelHelper.getAndroidId(context));
                deviceInfo.put("screenDensity", String.valueOf(context.getResources().getDisplayMetrics().density));
                deviceInfo.put("appPkgName", context.getPackageName());
                deviceInfo.put("androidAdId", "");
                deviceInfo.put("isOpenScreen", "0");
                deviceInfo.put("isp", ChannelHelper.getIsp(context));
                deviceInfo.put("screenOrientation", context.getResources().getConfiguration().orientation);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return deviceInfo;
    }

	/**
	 * Each request gets a fresh 32-character serialId (a UUID without its four hyphens) and a
	 * millisecond ts, next to the shared appInfo and extInfo; InitHelper.signParams turns the body
	 * into the signed map under cds001001.
	 */
	private HashMap<String, String> buildParams() {
		JSONObject headbody = new JSONObject();
		try {
			headbody.put("appInfo", buildAppInfo(AppInfo.getAppContext()));
			headbody.put("extInfo", buildDeviceInfo(AppInfo.getAppContext()));
			headbody.put("serialId", UUID.randomUUID().toString().replace("-", ""));
			headbody.put("channelId", "10000");
			headbody.put("pageNo", pageNo);
			headbody.put("ts", String.valueOf(System.currentTimeMillis()));
			headbody.put("loadType", "1");
		} catch (Exception e) {
			Logger.error(e);
		}
        InitHelper helper = CoreApplication.getInitHelper();
        DeviceInfo.generateRandomHexId();Logger.debug("buildFeedNewsUrlParams signparams");
        HashMap<String, String> getParams = helper.signParams("cds001001", headbody);Logger.debug("buildFeedNewsUrlParams done");
        return getParams;
	}
}
