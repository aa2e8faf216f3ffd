package com.elbebex.feed.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel tabs of one main-screen tab: the user's channels (shown as tabs) and the more
 * channels offered in channel editing. local marks a group read from the cache or the built-in
 * list rather than the server.
 */
public class ChannelGroup {

    private List<ChannelItem> channels = new ArrayList<>();

    private List<ChannelItem> moreChannels = new ArrayList<>();

    private boolean local;

    public List<ChannelItem> getChannels() {
        return channels;
    }

    public List<ChannelItem> getMoreChannels() {
        return moreChannels;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    /**
     * True for a group whose tabs are not reported as shown (a cached or built-in one).
     */
    public boolean isReportDisabled() {
        return local;
    }

    /**
     * The channel ids joined with ",", in order.
     */
    public static String joinChannelIds(List<ChannelItem> items) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (ChannelItem item : items) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(item.getId());
            }
        }
        return sb.toString();
    }
}
