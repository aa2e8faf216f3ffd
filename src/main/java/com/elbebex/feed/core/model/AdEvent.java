package com.elbebex.feed.core.model;

/**
 * A tracking URL of an item or a channel, fired for one kind of event (show, click, ...). With
 * appendPage the item's page and index are added to it; firstPageParams / nextPageParams are
 * appended for an item on page 1 / a later page.
 */
public class AdEvent {

    private int type;

    private String url;

    private boolean appendPage;

    private String firstPageParams;

    private String nextPageParams;

    public AdEvent() {
    }

    public AdEvent(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAppendPage() {
        return appendPage;
    }

    public String getFirstPageParams() {
        return firstPageParams;
    }

    public String getNextPageParams() {
        return nextPageParams;
    }
}
