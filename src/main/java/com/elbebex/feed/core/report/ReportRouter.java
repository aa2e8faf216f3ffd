/*
 * Entry point for feed reports: onEvent turns parameter maps into ReportItems and hands them to
 * ReportBuildTask on the report pool. A remote config can switch reporting off or replace the
 * target URL. The single-map form only builds reports in the main process. Other processes send
 * their map as a package-scoped broadcast, and the receiver registered in the main process feeds
 * it back into onEvent there. Calls handled in the main process write a realtime key into the map
 * they are given.
 */
package com.elbebex.feed.core.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;
import com.elbebex.analytics.AnalyticsAgent;
import com.elbebex.core.CoreApplication;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.channel.ThreadPools;
import com.elbebex.feed.core.config.DualConfig;
import com.elbebex.feed.core.util.CommonUtils;
import com.elbebex.feed.core.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 对底层的上报的分发
 * 可以通过配置开启或关闭上报，以及变更上报的url
 * 非主进程的上报通过广播转发到主进程
 */
public class ReportRouter {
    private boolean enabled = true;            //上报总开关
    private String url = DEFAULT_URL;          //上报路由

    /**
     * Built once at class load from the log path; it is also the fallback for ReportBuildTask
     * batches whose items carry no URL.
     */
    final static String DEFAULT_URL;

    static {
        DEFAULT_URL = FeedRequestUtils.getLogUrl("/trace/data.do");
    }

    private final static String INTENT_REPORT_ACTION = "wifi.intent.action.TTREPORT";
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;

            if (StringUtils.isEqualIgnoreCase(intent.getAction(), INTENT_REPORT_ACTION)) {
                try {
                    boolean realtime;

                    Serializable ser = intent.getSerializableExtra("map");
                    if (ser instanceof HashMap) {
                        // The map extra arrives as a deserialized copy, and realtime defaults to
                        // true when the sender left it out.
                        realtime = intent.getBooleanExtra("realtime", true);
                        HashMap<String, String> params = (HashMap<String, String>) ser;
                        onEvent(params, realtime);
                    }
                } catch (Throwable e) {
                    // Any failure while unpacking is itself reported as a recex event rather than
                    // being thrown out of the receiver.
                    AnalyticsAgent.getInstance().onEvent("recex", "" + e);
                }
            }
        }
    };

    private static class ReportRouterHolder {
        private static ReportRouter instance = new ReportRouter();
    }

    public static ReportRouter getInstance() {
        return ReportRouterHolder.instance;
    }

    private ReportRouter() {

        // Config switch 1, the default, keeps reporting on; any other value turns every onEvent
        // call into a no-op. A missing url key keeps DEFAULT_URL.
        JSONObject config = DualConfig.getInstance().getConfig("news_analytics");
        if (config != null) {
            enabled = config.optInt("switch", 1) == 1;
            url = config.optString("url", DEFAULT_URL);
        }

        // Only the main process listens. On API 33 and above the receiver is registered as not
        // exported, so only the app itself can deliver to it.
        if (CoreApplication.isMainProcess()) {
            try {
                IntentFilter ift = new IntentFilter(INTENT_REPORT_ACTION);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    AppInfo.getAppContext().registerReceiver(receiver, ift, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    AppInfo.getAppContext().registerReceiver(receiver, ift);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    public void onEvent(HashMap<String, String> lstParams) {
        onEvent(lstParams, true);
    }

    public void onEvent(HashMap<String, String> params, boolean realtime) {
        if (!enabled || CommonUtils.isEmpty(params)) return;

        // Non-main processes forward instead of building; setPackage limits delivery to this app,
        // where the main-process receiver calls back into this method.
        if (!CoreApplication.isMainProcess()) {
            Intent intent = new Intent(INTENT_REPORT_ACTION);
            intent.putExtra("map", params);
            intent.putExtra("realtime", realtime);
            intent.setPackage(AppInfo.getAppContext().getPackageName());
            AppInfo.getAppContext().sendBroadcast(intent);
        } else {
            ReportItem item = new ReportItem();
            item.setUrl(url);
            // realtime picks the path: true packs the item into an HTTP batch, while false leaves
            // it only for the SDK route in ReportBuildTask. For example, realtime false gives the
            // params realtime=0 and batchEnabled false, so no batch payload carries the item.
            item.setBatchEnabled(realtime);

            if (realtime) {
                params.put("realtime", "1");
            } else {
                params.put("realtime", "0");
            }

            item.addParams(params);
            if (params.containsKey("funId")) {
                item.setEventId(StringUtils.toStringSafe(params.get("funId")));
            } else if (params.containsKey("funId")) {
                item.setEventId(StringUtils.toStringSafe(params.get("funId")));
            }

            // Each single event gets its own build task, so it is sent as a batch of one.
            ThreadPools.executeReport(new ReportBuildTask(item));
        }
    }

    /**
     * Batch form: every map is marked realtime=1 and keeps the default batch flag, then one build
     * task packs them in groups of five. Unlike the single-map form, it builds in whatever process
     * calls it, without a broadcast.
     */
    public void onEvent(List<HashMap<String, String>> lstParams) {
        if (!enabled || CommonUtils.isEmpty(lstParams)) return;

        //批量上报
        ArrayList<ReportItem> items = new ArrayList<>();
        for (HashMap<String, String> params : lstParams) {
            params.put("realtime", "1");

            ReportItem item = new ReportItem();
            item.setUrl(url);
            item.addParams(params);

            if (params.containsKey("funId")) {
                item.setEventId(StringUtils.toStringSafe(params.get("funId")));
            } else if (params.containsKey("funId")) {
                item.setEventId(StringUtils.toStringSafe(params.get("funId")));
            }

            items.add(item);
        }

        ThreadPools.executeReport(new ReportBuildTask(items));
    }
}
