/*
 * Describes one report before batching: its parameters, its target URL, and flags that decide
 * whether ReportBuildTask packs it into an HTTP batch, sends it to the SDK, or both.
 */
package com.elbebex.feed.core.report;

import java.util.HashMap;

/**
 * 描述上报内容的bean
 */
public class ReportItem {
    private boolean batchEnabled = true;    //是否批量发送上报，true表示放入批量打包上报
    private boolean offlineEnabled = true;  //是否离线上报(ThirdSDK)
    private boolean enabled = true;

    private HashMap<String, String> params = new HashMap<>();    //上报参数
    private String url;                                          //上报url
    private String eventId;                                      //事件id

    public boolean isBatchEnabled() {
        return batchEnabled;
    }

    public void setBatchEnabled(boolean batchEnabled) {
        this.batchEnabled = batchEnabled;
    }

    public boolean isOfflineEnabled() {
        return offlineEnabled;
    }

    /**
     * Returns the live map, which ReportBuildTask extends with common parameters in place.
     */
    public HashMap<String, String> getParams() {
        return params;
    }

    /**
     * Entries are copied into this item's own map, so later additions to the caller's map do not
     * reach it.
     */
    public void addParams(HashMap<String, String> params) {
        this.params.putAll(params);
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
