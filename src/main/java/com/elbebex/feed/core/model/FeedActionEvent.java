package com.elbebex.feed.core.model;

import java.util.List;

/**
 * A user or download action on one or more items, for FeedEventReporter: action code, the
 * item(s), the channel, the index of the item's content entry, and for downloads the key and the
 * downloaded / total sizes (KB). batched show events wait for the next flush.
 */
public class FeedActionEvent {

    public int action;

    public FeedItemModel item;

    public List<FeedItemModel> items;

    public String tabId;

    public int index;

    public boolean batched;

    public boolean selected;

    public String downloadKey;

    public int range;

    public int total;

    public String url;

    public String source;
}
