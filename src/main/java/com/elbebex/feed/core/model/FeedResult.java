package com.elbebex.feed.core.model;

/**
 * The outcome of one list load: load type (0 refresh, 1 prepend, 2 append, 3 head item), the
 * number of items and the parsed list.
 */
public class FeedResult {

    private int type;

    private int count;

    private FeedItemList itemList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public FeedItemList getItemList() {
        return itemList;
    }

    public void setItemList(FeedItemList itemList) {
        this.itemList = itemList;
    }
}
