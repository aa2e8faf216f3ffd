package com.elbebex.feed.core.model;

import com.elbebex.feed.core.channel.FeedExposureReport;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One block of a channel's news as the server sends it: the items of page pageNo, the id of the
 * last one, the ids the user no longer sees, backup items for cards that can't be shown, tags, and
 * the customInfo to send back with the next request.
 */
public class FeedItemList {

    private List<FeedItemModel> items = new ArrayList<>();

    private int pageNo;

    private String lastId;

    private int sexMode;

    private int dgroup = -1;

    private List<String> deletedIds = new ArrayList<>();

    private List<FeedItemModel> insertItems = new ArrayList<>();

    private List<String> tags = new ArrayList<>();

    private JSONObject customInfo;

    private String tipPrefix;

    public FeedExposureReport exposure;

    public List<FeedItemModel> getItems() {
        return items;
    }

    public void setItems(List<FeedItemModel> items) {
        this.items = items;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public int getSexMode() {
        return sexMode;
    }

    public void setSexMode(int sexMode) {
        this.sexMode = sexMode;
    }

    public int getDgroup() {
        return dgroup;
    }

    public void setDgroup(int dgroup) {
        this.dgroup = dgroup;
    }

    public List<String> getDeletedIds() {
        return deletedIds;
    }

    public List<FeedItemModel> getInsertItems() {
        return insertItems;
    }

    public List<String> getTags() {
        return tags;
    }

    public JSONObject getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(JSONObject customInfo) {
        this.customInfo = customInfo;
    }

    /**
     * Text put before the "n updates" tip, when the server gives one.
     */
    public String getTipPrefix() {
        return tipPrefix;
    }

    public void setTipPrefix(String tipPrefix) {
        this.tipPrefix = tipPrefix;
    }
}
