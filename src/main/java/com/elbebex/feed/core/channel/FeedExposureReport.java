package com.elbebex.feed.core.channel;

import com.elbebex.feed.core.report.AnalyticsReporter;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The record of one list load (or showing) of a channel for the interface exposure report:
 * what was asked (tabId, loadType, source, params), how it ended (resultCode: 10000 items, -2 no
 * network, -4 served from cache, -6 timeout; response, bizCode, extra, lastId, itemCount) and
 * when. Sent as analytics event "dcdsexp" while the report is enabled (DualConfig "cdsReport").
 */
public class FeedExposureReport {

    private static boolean enabled;

    public String packages;
    public String apkInfo;
    public String networkType;
    public String tabId;
    public String source;
    public int loadType;
    public int eventType;
    public int scene;
    public boolean current;
    public int resultCode;
    public HashMap<String, String> params;
    public long startTime = System.currentTimeMillis();
    public long endTime;
    public String response;
    public int bizCode;
    public String extra;
    public String lastId;
    public int itemCount;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public void report() {
        if (!enabled) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("tabId", tabId);
        map.put("source", source);
        map.put("loadType", String.valueOf(loadType));
        map.put("eventType", String.valueOf(eventType));
        map.put("scene", String.valueOf(scene));
        map.put("current", current ? "1" : "0");
        map.put("resultCode", String.valueOf(resultCode));
        map.put("bizCode", String.valueOf(bizCode));
        map.put("itemCount", String.valueOf(itemCount));
        map.put("lastId", lastId);
        map.put("time", String.valueOf((endTime > 0 ? endTime : System.currentTimeMillis()) - startTime));
        map.put("networkType", networkType);
        map.put("packages", packages);
        map.put("apkInfo", apkInfo);
        map.put("extra", extra);
        AnalyticsReporter.getInstance().onEvent("dcdsexp", new JSONObject(map).toString());
    }
}
