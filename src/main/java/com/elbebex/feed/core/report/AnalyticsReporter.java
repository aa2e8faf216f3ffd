/*
 * Forwards analytics events to the AnalyticsAgent singleton, one method per event shape: plain id,
 * JSON string, string map, JSONArray or JSONObject. The onSDKEvent pair goes to a separate static
 * SDK entry point instead. Nothing is buffered or altered on the way.
 */
package com.elbebex.feed.core.report;

import com.elbebex.analytics.AnalyticsAgent;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 统计事件上报的封装
 */
public class AnalyticsReporter {

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialisation makes that creation thread-safe.
     */
    private static class AnalyticsReporterHolder {
        private static AnalyticsReporter instance = new AnalyticsReporter();
    }

    public static AnalyticsReporter getInstance() {
        return AnalyticsReporterHolder.instance;
    }

    private AnalyticsReporter() {
    }

    public void onEvent(String eventId) {
        AnalyticsAgent.getInstance().onEvent(eventId);
    }

    public void onEvent(String eventId, String json) {
        AnalyticsAgent.getInstance().onEvent(eventId, json);
    }

    public void onEvent(String eventId, Map<String, String> params) {
        AnalyticsAgent.getInstance().onEvent(eventId, params);
    }

    public void onEventValue(String eventId, String json) {
        AnalyticsAgent.getInstance().onEventValue(eventId, json);
    }

    public void onArrayEvent(String eventId, JSONArray jsonArray) {
        AnalyticsAgent.getInstance().onArrayEvent(eventId, jsonArray);
    }

    public void onObjectEvent(String eventId, JSONObject jsonObject) {
        AnalyticsAgent.getInstance().onObjectEvent(eventId, jsonObject);
    }

    public void onArrayEventAlt(String eventId, JSONArray jsonArray) {
        AnalyticsAgent.getInstance().onArrayEventAlt(eventId, jsonArray);
    }

    /**
     * ReportBuildTask calls this for items marked for offline reporting, keyed by their funId.
     */
    public void onSDKEvent(String eventId) {
        com.zennora.analytics.AnalyticsSdk.onEvent(eventId);
    }

    public void onSDKEvent(String eventId, Map<String, String> params) {
        com.zennora.analytics.AnalyticsSdk.onEvent(eventId, params);
    }
}
