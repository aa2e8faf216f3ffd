package com.elbebex.feed.core.model;

/**
 * One interest of an interest card: id and text are sent back when selected.
 */
public class InterestItem {

    public String id;

    public String text;

    public boolean selected;
}
