package com.elbebex.feed.core.model;

/**
 * A change of the head ("ap") item of a channel list: type 1 a new head item is inserted, 2 it
 * replaces oldItem.
 */
public class ApNewsUpdate {

    public int type;

    public FeedItemModel oldItem;

    public FeedItemModel newItem;
}
