/*
 * Collects what feed requests need: endpoint URLs, fixed statistics codes, local file paths, and
 * the JSON blocks of common and device parameters sent with each request. Endpoint hosts come from
 * HostConfig or DualConfig, and each has a built-in default for when the configured value is
 * empty. The common and device builders fill a static map once per process and then copy from it,
 * while time, location, network, Wi-Fi and caller fields are read fresh on every call. Both
 * builders are static synchronized, so they share one class lock and their first-time cache fills
 * cannot interleave. A caller set through setCaller is added to every later common-parameter
 * build.
 */
package com.elbebex.feed.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;
import com.belvodor.util.AppRuntime;
import com.belvodor.util.DeviceInfo;
import com.belvodor.util.PrefsHelper;
import com.belvodor.util.WifiUtils;
import com.elbebex.core.ChannelHelper;
import com.elbebex.core.CoreApplication;
import com.elbebex.core.HostConfig;
import com.elbebex.core.InitHelper;
import com.elbebex.core.LocalStore;
import com.elbebex.core.OnlineConfigManager;
import com.elbebex.core.ParamsEncoder;
import com.elbebex.core.model.ConfigModel;
import com.elbebex.core.model.WkAccessPoint;
import com.elbebex.feed.core.config.DualConfig;
import com.elbebex.feed.core.model.UserInfo;
import com.elbebex.feed.core.util.StorageUtils;
import com.elbebex.feed.core.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯请求必须要的一些参数和接口
 */

public class FeedRequestUtils {

    /**
     * Resolved once, when the class initializes, from the application context's cache directory,
     * so AppInfo must already hold a context before anything touches this class.
     */
    public static final String tempDir = AppInfo.getAppContext()
            .getCacheDir()
            + File.separator + "temp";
    public static final String captureDir = AppInfo.getAppContext()
            .getCacheDir()
            + File.separator + "Capture";

    /**
     * Placeholder used wherever a value is absent, so the affected keys are still present in the
     * JSON rather than dropped.
     */
    private static String EMPTY = "";

    /**
     * Filled on the first buildCommonParams call and then reused; after that, only its "dhid"
     * entry is rewritten, and only while that entry is empty.
     */
    private static HashMap<String, String> commonParamsCache;
    /**
     * Filled on the first getDeviceParams call and kept for the life of the process.
     */
    private static HashMap<String, String> deviceInfoCache;
    /**
     * Sent as "cityCode" through StringUtils.toStringSafe, and only when buildCommonParams runs
     * with refreshedLoc false.
     */
    private static String cityCode;

    // 接口host地址
    public static String getFeedUrl() {
        String host = HostConfig.getInstance().getString("feedhost");
        String feedUrl = "https://feed-api.example";
        if (!TextUtils.isEmpty(host)) {
            feedUrl = host;
        }
        feedUrl += "/feeds.sec";
        return feedUrl;
    }

    public static String getFeedRdUrl() {
        // Unlike getFeedUrl, the configured value is used as the whole URL and no path is
        // appended.
        String url = HostConfig.getInstance().getString("feedrdhost");
        if (TextUtils.isEmpty(url)) {
            url = "http://rd-api.example/api/rd.do";
        }
        return url;
    }

    // 各项统计码
    public static String getStatCode001001() {
        // Each statistics getter returns a fixed code, and the first one is also passed to
        // requestDhid when buildCommonParams retries the device id.
        return "cds001001";
    }

    public static String getStatCode001002() {
        return "cds001002";
    }

    public static String getStatCode008003() {
        return "cds008003";
    }

    public static String getStatCode008002() {
        return "cds008002";
    }

    public static String getStatCodeList() {
        // Joins two of the single codes above with a comma, with no spaces.
        return "cds001002,cds008003";
    }

    public static String getStatCode003001() {
        return "cds003001";
    }

    public static String getStatCode004001() {
        return "cds004001";
    }

    public static String getStatCode004002() {
        return "cds004002";
    }

    public static String getStatCode005001() {
        return "cds005001";
    }

    public static String getStatCode001004() {
        return "cds001004";
    }

    public static String getStatCode005002() {
        return "cds005002";
    }

    public static long getSessionTime() {
        // The value is in milliseconds and falls back to 3600 * 1000 = 3,600,000 (one hour) both
        // when the "feed_native" config is missing and when it lacks "session_time".
        JSONObject conf = OnlineConfigManager.getInstance().getJSONObject("feed_native");
        if (conf != null) {
            return conf.optLong("session_time", 3600 * 1000);
        }
        return 3600 * 1000;
    }

    public static long getContentTime() {
        // Same lookup and same one-hour default as getSessionTime, but for the "content_time" key.
        JSONObject conf = OnlineConfigManager.getInstance().getJSONObject("feed_native");
        if (conf != null) {
            return conf.optLong("content_time", 3600 * 1000);
        }
        return 3600 * 1000;
    }

    // 接口host地址
    public static String getFeedUrlFormatted() {
        // Gives the same result as getFeedUrl(), built with String.format instead of
        // concatenation.
        String host = HostConfig.getInstance().getString("feedhost");
        if (!TextUtils.isEmpty(host)) {
            return String.format("%s%s", host, "/feeds.sec");
        }
        return String.format("%s%s", "https://feed-api.example", "/feeds.sec");
    }

    // 接口host地址
    public static String getFeedUrlWithHost() {
        // Same result as getFeedUrlFormatted.
        String host = HostConfig.getInstance().getString("feedhost");
        if (!TextUtils.isEmpty(host)) {
            return String.format("%s%s", host, "/feeds.sec");
        }
        return String.format("%s%s", "https://feed-api.example", "/feeds.sec");
    }

    // 焦点新闻的接口
    public static String getFocusListUrl() {
        String url = null;
        // Checked in three steps: DualConfig's "app_server" entry, then HostConfig, then the
        // literal URL. optString returns an empty string for a missing key, which is why each step
        // tests isEmpty rather than null.
        JSONObject appServer = DualConfig.getInstance().getConfig("app_server");
        if (appServer != null) {
            url = appServer.optString("focus_list");
        }
        if (TextUtils.isEmpty(url)) {
            url = HostConfig.getInstance().getString("focus_list", "https://static-feed.example/htdoc/media/list");
        }
        // HostConfig can still return an empty value even with a default argument, so the literal
        // is applied once more here.
        if (TextUtils.isEmpty(url)) {
            url = "https://static-feed.example/htdoc/media/list";
        }
        return url;
    }

    // 备库的接口
    public static String getBackupNewsUrl() {
        String url = null;
        // Tries DualConfig's "app_server" "backup_url" first and falls back to the literal when it
        // is missing or empty.
        JSONObject appServer = DualConfig.getInstance().getConfig("app_server");
        if (appServer != null) {
            url = appServer.optString("backup_url");
        }
        if (TextUtils.isEmpty(url)) {
            url = "http://backup-api.example/news/";
        }
        return url;
    }

    // 文件host地址
    public static String getFeedFileUrl(String path) {
        String host = HostConfig.getInstance().getString("feedfilehost",
                "https://file-feed.example");
        return String.format("%s%s", host, path);
    }

    // 文件保存根目录
    public static String getBaseDirName() {
        java.lang.String basePath = "/FeedReader";
        // Defaults to "/FeedReader" and switches to "/FeedReaderLite" only when InitHelper exists
        // and reports the app id "NEWS05".
        InitHelper initHelper = CoreApplication.getInitHelper();
        if (initHelper != null) {
            java.lang.String appID = initHelper.getAppId();
            if (appID.equals("NEWS05") ) {
                basePath = "/FeedReaderLite";
            }
        }
        return basePath;
    }

    public static String getBaseDirPath() {
        // Prefixes the external storage root, giving for example "<storage>/FeedReader", with the
        // leading slash coming from getBaseDirName.
        return StorageUtils.getStoragePath() + getBaseDirName();
    }

    public static String getApkDirName() {
        // The Name variants return paths relative to the storage root, while the Path variants
        // below include the root from StorageUtils.
        return getBaseDirName() + "/apk";
    }

    public static String getPicDirName() {
        return getBaseDirName() + "/pic";
    }

    public static String getApkDirPath() {
        return getBaseDirPath() + "/apk";
    }


    public static String getPicDirPath() {
        return getBaseDirPath() + "/pic";
    }

    // 分享图片的保存目录(以"/"结尾)
    public static String getImageCacheDir() {
        // The trailing slash lets callers append a file name directly.
        return getPicDirPath() + "/";
    }

    // 推送检测的json文件
    public static String getPushDetectPath() {
        // These JSON files live in the app's private files directory rather than in the external
        // base directory used for apk and pic.
        return AppRuntime.getFilesDirectory(AppInfo.getAppContext())
                .getAbsolutePath() + "/pushDetect.json";
    }

    // 本地推送的json文件
    public static String getLocalPushPath() {
        return AppRuntime.getFilesDirectory(AppInfo.getAppContext())
                .getAbsolutePath() + "/localPush.json";
    }

    //关联标签标识文件
    public static String getRelateTagsPath() {
        return AppRuntime.getFilesDirectory(AppInfo.getAppContext())
                .getAbsolutePath() + "/relateTags.json";
    }

    //展示标签标识文件
    public static String getDisplayTagsPath() {
        return AppRuntime.getFilesDirectory(AppInfo.getAppContext())
                .getAbsolutePath() + "/displayTags.json";
    }

    // 获取公共参数
    public static synchronized JSONObject getCommonParams(Context context) {
        // Never reads the fallback location saved in preferences, and always includes cityCode.
        return buildCommonParams(context, false);
    }

    // 获取公共参数
    public static synchronized JSONObject buildCommonParams(Context context, boolean refreshedLoc) {
        // The returned object is new on every call, so callers may modify it without touching the
        // cache.
        JSONObject jSONObject = new JSONObject();
        try {
            InitHelper initHelper = CoreApplication.getInitHelper();
            // Only an existing cache with an empty dhid goes into the retry branch; on the very
            // first call the cache is null, so whatever getDhid returns is stored unchecked and
            // retried on a later call.
            if (commonParamsCache != null) {
                if (TextUtils.isEmpty(commonParamsCache.get("dhid"))) {
                    if (isNetworkAvailable()) {
                        // Makes at most three requestDhid calls and stops early once hasDhid is
                        // true; with no network it skips the requests but still copies the current
                        // getDhid value into the cache.
                        int re = 3;
                        while (re > 0 && !initHelper.hasDhid()) {
                            initHelper.requestDhid(getStatCode001001());
                            re--;
                        }
                    }
                    commonParamsCache.put("dhid", initHelper.getDhid());
                }
            }
            if (commonParamsCache == null) {
                // These identity values are captured once; a later change in InitHelper, such as a
                // new channel, is not seen until the process restarts.
                commonParamsCache = new HashMap();
                commonParamsCache.put("lang", DeviceInfo.getLocaleTag());
                commonParamsCache.put("appId", initHelper.getAppId());
                commonParamsCache.put("chanId", initHelper.getChanId());
                commonParamsCache.put("origChanId", initHelper.getOrigChanId());
                commonParamsCache.put("verCode", String.valueOf(DeviceInfo.getAppVersionCode(context)));
                commonParamsCache.put("verName", DeviceInfo.getAppVersionName(context));
                commonParamsCache.put("dhid", initHelper.getDhid());
                commonParamsCache.put("imei", initHelper.getImei());
                commonParamsCache.put("androidId", ChannelHelper.getAndroidId(context));
            }
            jSONObject.put("lang", commonParamsCache.get("lang"));
            jSONObject.put("appId", commonParamsCache.get("appId"));
            jSONObject.put("chanId", commonParamsCache.get("chanId"));
            jSONObject.put("origChanId", commonParamsCache.get("origChanId"));
            jSONObject.put("verCode", commonParamsCache.get("verCode"));
            jSONObject.put("verName", commonParamsCache.get("verName"));
            jSONObject.put("dhid", commonParamsCache.get("dhid"));
            jSONObject.put("imei", commonParamsCache.get("imei"));
            jSONObject.put("androidId", commonParamsCache.get("androidId"));
            // A fixed feed version that buildAnalyticsParams also sends as "feedcv".
            jSONObject.put("feedVer", 1029);
            // The timestamp and MAC are read on every call, not from the cache.
            jSONObject.put("cts", System.currentTimeMillis());
            jSONObject.put("mac", initHelper.getMac());
            // cityCode is left out when the caller asks for a refreshed location.
            if (!refreshedLoc) {
                jSONObject.put("cityCode", StringUtils.toStringSafe(cityCode));
            }
            // With refreshedLoc true, getLocation may fall back to the location saved in
            // preferences. When no location is found, longi and lati are sent as empty strings and
            // mapSP is omitted.
            com.elbebex.feed.core.model.LocationInfo currentLocation = getLocation(refreshedLoc);
            if (currentLocation != null) {
                jSONObject.put("mapSP", currentLocation.getMapSp());
                jSONObject.put("longi", currentLocation.getLongitude());
                jSONObject.put("lati", currentLocation.getLatitude());
            } else {
                jSONObject.put("longi", EMPTY);
                jSONObject.put("lati", EMPTY);
            }
            jSONObject.put("uhid", initHelper.getUhid());
            jSONObject.put("openId", LocalStore.getOpenId(context));
            String netModel = ChannelHelper.getNetworkType(context);
            jSONObject.put("netModel", netModel);
            // Network type "w" means Wi-Fi. SSID and BSSID are normalized by InitHelper, and they
            // become empty strings when the connection info or either value is null, so both keys
            // are always present.
            if ("w".equals(netModel)) {
                WifiInfo connectionInfo = WifiUtils.getWifiConnectionInfo(context);
                String bssid = null;
                String ssid = null;
                if (connectionInfo != null) {
                    ssid = InitHelper.normalizeSsid(connectionInfo.getSSID());
                    bssid = InitHelper.normalizeBssid(connectionInfo.getBSSID());
                }
                if (ssid == null) {
                    ssid = EMPTY;
                }
                if (bssid == null) {
                    bssid = EMPTY;
                }
                jSONObject.put("capBssid", bssid);
                jSONObject.put("capSsid", ssid);
            } else {
                jSONObject.put("capBssid", EMPTY);
                jSONObject.put("capSsid", EMPTY);
            }
            // Sent only while a non-empty caller has been set with setCaller.
            if (!TextUtils.isEmpty(caller)) {
                jSONObject.put("caller", caller);
            }
        } catch (Exception e1) {
            Logger.error(e1);
        }
        return jSONObject;
    }

    // 获取设备的信息
    public static synchronized JSONObject getDeviceParams(Context context) {
        // Width, height and orientation are re-read from the live resources on every call, even
        // though the cache also stores them, so a rotation shows up. Density, vendor, model and
        // ISP come from the first snapshot.
        JSONObject jSONObject = new JSONObject();
        try {
            if (deviceInfoCache == null) {
                deviceInfoCache = new HashMap();
                deviceInfoCache.put("osApiLevel", String.valueOf(DeviceInfo.getSdkVersion()));
                deviceInfoCache.put("osVersion", Build.VERSION.RELEASE);
                deviceInfoCache.put("screenWidth", String.valueOf(context.getResources().getDisplayMetrics().widthPixels));
                deviceInfoCache.put("screenHeight", String.valueOf(context.getResources().getDisplayMetrics().heightPixels));
                deviceInfoCache.put("deviceVendor", DeviceInfo.getManufacturer());
                deviceInfoCache.put("deviceVersion", DeviceInfo.getModel());
                deviceInfoCache.put("androidId", ChannelHelper.getAndroidId(context));
                deviceInfoCache.put("screenDensity", String.valueOf(context.getResources().getDisplayMetrics().density));
                deviceInfoCache.put("appPkgName", context.getPackageName());
                deviceInfoCache.put("isp", ChannelHelper.getIsp(context));
                deviceInfoCache.put("screenOrientation", String.valueOf(context.getResources().getConfiguration().orientation));
            }
            jSONObject.put("os", "android");
            jSONObject.put("osApiLevel", deviceInfoCache.get("osApiLevel"));
            jSONObject.put("osVersion", deviceInfoCache.get("osVersion"));
            // deviceType, androidAdId and isOpenScreen are constants here, not values read from
            // the device.
            jSONObject.put("deviceType", 1);
            jSONObject.put("screenWidth", String.valueOf(context.getResources().getDisplayMetrics().widthPixels));
            jSONObject.put("screenHeight", String.valueOf(context.getResources().getDisplayMetrics().heightPixels));
            jSONObject.put("deviceVendor", deviceInfoCache.get("deviceVendor"));
            jSONObject.put("deviceVersion", deviceInfoCache.get("deviceVersion"));
            jSONObject.put("androidId", deviceInfoCache.get("androidId"));
            jSONObject.put("screenDensity", deviceInfoCache.get("screenDensity"));
            jSONObject.put("appPkgName", deviceInfoCache.get("appPkgName"));
            jSONObject.put("androidAdId", EMPTY);
            jSONObject.put("isOpenScreen", "0");
            jSONObject.put("isp", deviceInfoCache.get("isp"));
            jSONObject.put("screenOrientation", String.valueOf(context.getResources().getConfiguration().orientation));
            // 如果是w网，并且经纬度不存在，则上传wifi扫描列表
            InitHelper feedInitHelper = CoreApplication.getInitHelper();
            // The scan list is added only on Wi-Fi when InitHelper lacks either coordinate, as a
            // substitute location hint.
            if ("w".equals(ChannelHelper.getNetworkType(context))) {
                if (TextUtils.isEmpty(feedInitHelper.getLatitude()) || TextUtils.isEmpty(feedInitHelper.getLongitude())) {
                    jSONObject.put("scanList", getWifiScanList());
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return jSONObject;
    }

    // 获取附近wifi列表(最多5个)
    public static JSONArray getWifiScanList() {
        // Looks at only the first five scan entries and skips those with an empty SSID or BSSID,
        // so seven entries with one blank among the first five yield four objects.
        JSONArray jSONArray = new JSONArray();
        try {
            // Only JSONException is caught, so a failure from the data manager or the scan list
            // reaches the caller.
            List<WkAccessPoint> scanList = CoreApplication.getDataManager().getScanList();
            int size = scanList.size();
            if (size > 5) {
                size = 5;
            }
            for (int i = 0; i < size; i++) {
                JSONObject obj = new JSONObject();
                if (!TextUtils.isEmpty(scanList.get(i).ssid)
                        && !TextUtils.isEmpty(scanList.get(i).bssid)) {
                    obj.put("ssid", scanList.get(i).ssid);
                    obj.put("bssid", scanList.get(i).bssid);
                    jSONArray.put(obj);
                }
            }
        } catch (JSONException e) {
            Logger.error(e);
        }
        return jSONArray;
    }

    /**
     * 保存 跳转 Feed 的发起者
     */
    private static String caller = EMPTY;

    public static void setCaller(String callerId) {
        FeedRequestUtils.caller = callerId;
    }

    /**
     * Returns false when there is no active network or when any lookup throws. It only gates the
     * dhid retries.
     */
    private static boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) AppInfo.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return false;
    }

    public static com.elbebex.feed.core.model.LocationInfo getCurrentLocation() {
        // Equivalent to getLocation(false), so it uses only InitHelper's live coordinates.
        return getLocation(false);
    }

    public static com.elbebex.feed.core.model.LocationInfo getLocation(boolean refenshedLoc) {
        // InitHelper's coordinates win when both are non-empty, with the provider taken from
        // getMapSp. The saved "wk_sdk_loc" JSON is consulted only when refenshedLoc is true.
        com.elbebex.feed.core.model.LocationInfo location = null;
        String longitude = CoreApplication.getInitHelper().getLongitude();
        String latitude = CoreApplication.getInitHelper().getLatitude();
        String locationProvider = CoreApplication.getInitHelper().getMapSp();
        if (!(TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude))) {
            location = new com.elbebex.feed.core.model.LocationInfo();
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setMapSp(locationProvider);
        } else if (refenshedLoc) {
            String locationStr = PrefsHelper.getDefaultStringPref("wk_sdk_loc", "");
            if (!TextUtils.isEmpty(locationStr)) {
                try {
                    JSONObject jsonObject = new JSONObject(locationStr);
                    latitude = jsonObject.optString("lati");
                    longitude = jsonObject.optString("longi");
                    // An empty or non-numeric saved value makes Double.valueOf throw; that is
                    // logged and null is returned. A parsed but invalid pair is cleared from
                    // preferences so it is not tried again.
                    if (InitHelper.isValidLocation(Double.valueOf(latitude)
                            .doubleValue(), Double.valueOf(longitude).doubleValue())) {
                        location = new com.elbebex.feed.core.model.LocationInfo();
                        location.setLatitude(latitude);
                        location.setLongitude(longitude);
                        location.setMapSp(jsonObject.optString("mapSP"));
                    } else {
                        PrefsHelper.putDefaultStringMultiProcess("wk_sdk_loc", "");
                    }
                } catch (Exception e22) {
                    Logger.error(e22);
                }
            }
        }
        return location;
    }

    // 获取资讯(文章)信息的 域名
    public static String getTtSecUrl() {
        // Shorthand for getAppUrl("/tt.sec") on the feedapphost host.
        return getAppUrl("/tt.sec");
    }

    // 通用URL+参数的生成
    public static String getAppUrl(String param) {
        // Each of these URL builders joins its configured host, or a built-in default, directly
        // with param, so param should begin with "/".
        String host = HostConfig.getInstance().getString("feedapphost",
                "https://app-api.example");
        return String.format("%s%s", host, param);
    }

    public static String getFeedUrl(String param) {
        String host = HostConfig.getInstance().getString("feedhost",
                "https://feed-api.example");
        return String.format("%s%s", host, param);
    }

    public static String getCmtUrl(String param) {
        String host = HostConfig.getInstance().getString("feedcmthost",
                "https://comment-api.example");
        return String.format("%s%s", host, param);
    }

    public static String getMsgUrl(String param) {
        String host = HostConfig.getInstance().getString("msgHost",
                "https://app-api.example");
        return String.format("%s%s", host, param);
    }

    public static String getLogUrl(String param) {
        String host = HostConfig.getInstance().getString("feedloghost",
                "http://log-api.example");
        return String.format("%s%s", host, param);
    }

    public static HashMap<String, String> getBaseHeaders() {
        // Returns InitHelper's public-parameter map, which buildAnalyticsParams reads by key.
        return CoreApplication.getInitHelper().getPublicParams();
    }

    public static HashMap<String, String> getSignedHeaders(String httpUrl, JSONObject jsonObject) {
        // The three overloads differ only in the body form they pass to InitHelper for signing:
        // JSON, form string or map.
        return CoreApplication.getInitHelper().signParams(httpUrl, jsonObject);
    }

    public static HashMap<String, String> getSignedHeaders(String httpUrl, String form) {
        return CoreApplication.getInitHelper().signParams(httpUrl, form);
    }

    public static HashMap<String, String> getSignedHeaders(String httpUrl, HashMap<String, String> body) {
        return CoreApplication.getInitHelper().signParams(httpUrl, body);
    }

    public static HashMap<String, String> getEncodedHeaders(String eStr, String tStr) {
        return CoreApplication.getInitHelper().getEncodedParams(eStr, tStr);
    }

    public static String encodeParams(Map<String, String> params) {
        // Returns the empty string both for null params and when encoding with InitHelper's key
        // throws.
        String result = EMPTY;
        if (params != null) {
            try {
                result = ParamsEncoder.encode(params, CoreApplication.getInitHelper().getEncodeKey());
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return result;
    }

    public static String getCoreString(String sKey) {
        return CoreApplication.getInitHelper().getString(sKey);
    }

    public static String getCoreId() {
        // Returns InitHelper's MAC value, the same one sent as "mac" in the common parameters.
        return CoreApplication.getInitHelper().getMac();
    }

    public static boolean isCoreEnabled() {
        return CoreApplication.getInitHelper().isLoggedIn();
    }

    public static UserInfo buildUserInfo() {
        // Reads every field from LocalStore on each call, with nothing cached, and uhid defaults
        // to the empty string.
        UserInfo userInfo = new UserInfo();
        userInfo.uhid = LocalStore.getUhid(AppInfo.getAppContext(), EMPTY);
        userInfo.openId = LocalStore.getOpenId(AppInfo.getAppContext());
        userInfo.headImg = LocalStore.getAvatar(AppInfo.getAppContext());
        userInfo.nickName = LocalStore.getNickname(AppInfo.getAppContext());
        userInfo.mobile = LocalStore.getMobile(AppInfo.getAppContext());
        userInfo.userToken = LocalStore.getUserToken(AppInfo.getAppContext());
        return userInfo;
    }

    public static void setUserInfo(UserInfo userInfo) {
        CoreApplication.getInitHelper().setUserInfo(userInfo);
    }

    public static void setStoredValue(String sessionId) {
        LocalStore.setSessionId(sessionId);
    }

    public static ConfigModel getConfigManager() {
        return com.elbebex.core.config.AppConfig.getConfigModel();
    }

    public static String getCoreVersion() {
        // Returns the dhid held by InitHelper.
        return CoreApplication.getInitHelper().getDhid();
    }

    public static String getDeviceModel(Context context) {
        // The context argument is ignored.
        return DeviceInfo.getModel();
    }

    public static String getStoredString(Context context) {
        // Returns the stored init channel, or the empty string when none is stored.
        return LocalStore.getInitChannel(context, EMPTY);
    }

    public static HashMap<String, String> buildAnalyticsParams() {
        // Several header keys are renamed here: uhid becomes ppuid, dhid becomes DHID, longi
        // becomes lng and lati becomes lat. A key absent from the base headers puts a null value
        // into the map.
        HashMap<String, String> baseHeaders = getBaseHeaders();
        HashMap<String, String> params = new HashMap();
        params.put("os", "Android");
        params.put("appId", baseHeaders.get("appId"));
        params.put("chanId", baseHeaders.get("chanId"));
        params.put("verCode", baseHeaders.get("verCode"));
        params.put("lang", baseHeaders.get("lang"));
        // Appending EMPTY only turns the integer SDK level into a string, for example "30".
        params.put("osVer", new StringBuilder().append(DeviceInfo.getSdkVersion()).append(EMPTY).toString());
        params.put("origChanId", baseHeaders.get("origChanId"));
        params.put("manuf", DeviceInfo.getManufacturer());
        params.put("model", DeviceInfo.getModel());
        DisplayMetrics dm = AppInfo.getAppContext().getResources().getDisplayMetrics();
        // Formatted as width_height, for example "1080_2340"; "length" repeats the height and
        // "width" repeats the width.
        params.put("resolution", new StringBuilder().append(dm.widthPixels).append("_").append(dm.heightPixels).toString());
        params.put("length", String.valueOf(dm.heightPixels));
        params.put("width", String.valueOf(dm.widthPixels));

        params.put("aid", ChannelHelper.getAndroidId(AppInfo.getAppContext()));
        params.put("imei", baseHeaders.get("imei"));
        params.put("mac", baseHeaders.get("mac"));
        params.put("ppuid", baseHeaders.get("uhid"));
        params.put("DHID", baseHeaders.get("dhid"));
        params.put("netModel", baseHeaders.get("netModel"));
        params.put("lng", baseHeaders.get("longi"));
        params.put("lat", baseHeaders.get("lati"));

        params.put("feedcv", String.valueOf(1029));
        // ts and cts come from two separate clock reads, so they can differ by a millisecond.
        params.put("ts", String.valueOf(System.currentTimeMillis()));
        params.put("cts", String.valueOf(System.currentTimeMillis()));

        params.put("sim", DeviceInfo.getSimSerialNumber(AppInfo.getAppContext()));

        return params;
    }

}
