package com.elbebex.feed.core.model;

/**
 * A red dot on a channel tab: the channel (tabId), the count it shows (0 a plain dot) and the
 * value reported back when it is cleared. shown is set once its showing has been reported.
 */
public class RedDotModel {

    private String tabId;

    private int count;

    private String value;

    private boolean shown;

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
