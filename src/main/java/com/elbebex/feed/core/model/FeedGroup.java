/*
 * Mutable holder for a titled, linked group with an icon, a selection flag and a list of
 * FeedImageInfo items.
 */
package com.elbebex.feed.core.model;

import java.util.ArrayList;
import java.util.List;

public class FeedGroup {

    private String title;

    private String url;

    private String icon;

    /**
     * Starts as an empty ArrayList, so getItems returns a usable list until setItems replaces it,
     * possibly with null.
     */
    private List<FeedImageInfo> items = new ArrayList<>();

    private boolean selected;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<FeedImageInfo> getItems() {
        return items;
    }

    public void setItems(List<FeedImageInfo> items) {
        this.items = items;
    }
}
