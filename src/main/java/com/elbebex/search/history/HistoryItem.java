/*
 * Pairs a keyword with a time. The constructor stamps the current moment, and setDate can replace
 * it before HistoryStore stores it as milliseconds.
 */
package com.elbebex.search.history;

import java.util.Date;

/**
 * One searched keyword and when it was last searched.
 */
public class HistoryItem {
    private String keyword;
    private Date date;

    public HistoryItem(String keyword) {
        this.keyword = keyword;
        this.date = new Date();
    }

    public String getKeyword() {
        return keyword;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
