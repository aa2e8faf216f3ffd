package com.elbebex.feed.core.model;

/**
 * A sub entry of a card's content (a title and the link it opens).
 */
public class FeedSubItem {

    private String title;

    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
