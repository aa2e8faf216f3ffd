/*
 * Holds twelve string fields, all starting empty, which the opener fills through setters.
 * BaseContentView.onDestroy finds the instance through BrowserReportRegistry, takes toMap, adds
 * duration and percent, and sends the result as the "broread" event.
 */
package com.elbebex.browser;

import java.util.HashMap;
import java.util.Map;

/**
 * Where an article page was opened from, sent with its read report.
 */
public class BrowserReportInfo {
    /**
     * Starting at "" means a field never set still appears in toMap as an empty string, while a
     * setter given null puts a null value into the map.
     */
    private String from = "";
    private String newsId = "";
    private String token = "";
    private String recInfo = "";
    private String dataType = "";
    private String template = "";
    private String tabId = "";
    private String batch = "";
    private String showRank = "";
    private String pageNo = "";
    private String pos = "";
    private String caid = "";

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRecInfo(String recInfo) {
        this.recInfo = recInfo;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public void setShowRank(String showRank) {
        this.showRank = showRank;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setCaid(String caid) {
        this.caid = caid;
    }

    /**
     * Builds a new mutable map on each call, so onDestroy can add its own keys without changing
     * this object. Three keys differ from their field names in case: dataType is sent as
     * "datatype", showRank as "showrank" and pageNo as "pageno".
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("from", from);
        map.put("newsId", newsId);
        map.put("token", token);
        map.put("recInfo", recInfo);
        map.put("datatype", dataType);
        map.put("template", template);
        map.put("tabId", tabId);
        map.put("batch", batch);
        map.put("showrank", showRank);
        map.put("pageno", pageNo);
        map.put("pos", pos);
        map.put("caid", caid);
        return map;
    }
}
