package com.elbebex.feed.core.model;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The news list of one channel as shown (items), with lookups of the items loaded so far by id,
 * by tag and by download id, the range of pages loaded (startPage..endPage), blocks kept per page
 * for the head item, and the customInfo to send with the next request. version counts the list
 * states saved, so a cache can tell which state it holds.
 */
public class FeedDataSet {

    private List<FeedItemModel> items = new ArrayList<>();

    private Map<String, FeedItemModel> itemsById = new HashMap<>();

    private Map<String, FeedItemModel> itemsByTag = new HashMap<>();

    private Map<Long, FeedItemModel> itemsByKey = new HashMap<>();

    private Map<Integer, FeedItemList> pages = new HashMap<>();

    private List<FeedItemModel> deletedIds = new ArrayList<>();

    private int startPage = 1;

    private int endPage = 1;

    private JSONObject customInfo;

    private int version;

    public List<FeedItemModel> getItems() {
        return items;
    }

    /**
     * Makes the item findable by its id; the shown list is changed by the caller.
     */
    public void addItem(FeedItemModel item) {
        if (!TextUtils.isEmpty(item.getNewsId())) {
            itemsById.put(item.getNewsId(), item);
        }
    }

    /**
     * Makes the item findable by its tag and, for an item with a download, by its download id.
     */
    public void indexItem(FeedItemModel item) {
        if (!TextUtils.isEmpty(item.getExtraText())) {
            itemsByTag.put(item.getExtraText(), item);
        }
        if (item.getPublishTime() > 0) {
            itemsByKey.put(item.getPublishTime(), item);
        }
    }

    public void putItem(long key, FeedItemModel item) {
        itemsByKey.put(key, item);
    }

    public FeedItemModel findItemById(String id) {
        return itemsById.get(id);
    }

    public FeedItemModel findItemByTag(String tag) {
        return itemsByTag.get(tag);
    }

    public FeedItemModel findItemByKey(long key) {
        return itemsByKey.get(key);
    }

    public void removeById(long key) {
        itemsByKey.remove(key);
    }

    /**
     * Drops the items from the shown list and from every lookup.
     */
    public void removeById(List<FeedItemModel> removed) {
        items.removeAll(removed);
        itemsById.values().removeAll(removed);
        itemsByTag.values().removeAll(removed);
        itemsByKey.values().removeAll(removed);
    }

    public void clearItems() {
        items.clear();
        itemsById.clear();
        itemsByTag.clear();
        itemsByKey.clear();
    }

    /**
     * The shown list becomes exactly these items (after a refresh or a cache restore).
     */
    public void setPageList(List<FeedItemModel> list) {
        items.clear();
        items.addAll(list);
    }

    public FeedItemList getPageData(int pageNo) {
        return pages.get(pageNo);
    }

    public void replacePage(int pageNo, FeedItemList itemList) {
        pages.put(pageNo, itemList);
    }

    public void resetCache() {
        pages.clear();
    }

    public void saveState() {
        version++;
    }

    public int getVersion() {
        return version;
    }

    public List<FeedItemModel> getDeletedIds() {
        return deletedIds;
    }

    public int getStartPage() {
        return startPage;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public int getEndPage() {
        return endPage;
    }

    public void setEndPage(int endPage) {
        this.endPage = endPage;
    }

    public JSONObject getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(JSONObject customInfo) {
        this.customInfo = customInfo;
    }
}
