package com.elbebex.feed.core.model;

/**
 * A native feed event sent to the rd log: feature, branch and the channel it happened in.
 */
public class LoadMoreEvent {

    public String feature;

    public String branch;

    public String tabId;
}
