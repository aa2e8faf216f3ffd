package com.elbebex.feed.core.model;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.List;

/**
 * One channel tab: id, name, type (2 a video channel) and, for a web channel (channelType 3 or
 * set as a web page), the page URL. tabId is the main-screen tab the channel list belongs to.
 */
public class ChannelItem {

    private String id;

    private String name;

    private int type;

    private int channelType;

    private String url;

    private String redirectUrl;

    private boolean webPage;

    private boolean pinned;

    private int tabId;

    private int position;

    private boolean reported;

    private String redDotValue;

    private SparseArray<List<AdEvent>> actions = new SparseArray<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public boolean isWebTab() {
        return webPage || channelType == 3;
    }

    public void setWebPage(boolean webPage) {
        this.webPage = webPage;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    /**
     * The channel's place in its list as sent by the server.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    /**
     * The value of the red dot the user cleared on this tab, until it has been reported.
     */
    public String getRedDotValue() {
        return redDotValue;
    }

    public void setRedDotValue(String redDotValue) {
        this.redDotValue = redDotValue;
    }

    public List<AdEvent> getActions(int type) {
        return actions.get(type);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChannelItem)) {
            return false;
        }
        ChannelItem other = (ChannelItem) o;
        return TextUtils.equals(id, other.id) && TextUtils.equals(url, other.url);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
