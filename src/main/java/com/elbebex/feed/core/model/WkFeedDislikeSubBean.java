/*
 * Groups dislike options under a title, with an integer showReport setting and a list of
 * WkFeedDislikeItemBean entries; it has plain getters and setters and no logic.
 */
package com.elbebex.feed.core.model;

import com.elbebex.feed.core.Keepable;

import java.util.List;

public class WkFeedDislikeSubBean implements Keepable {
    private String title;
    /**
     * Kept as a raw int; nothing here limits its values.
     */
    private int showReport;
    private List<WkFeedDislikeItemBean> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getShowReport() {
        return showReport;
    }

    public void setShowReport(int showReport) {
        this.showReport = showReport;
    }

    public List<WkFeedDislikeItemBean> getItems() {
        return items;
    }

    public void setItems(List<WkFeedDislikeItemBean> items) {
        this.items = items;
    }
}
