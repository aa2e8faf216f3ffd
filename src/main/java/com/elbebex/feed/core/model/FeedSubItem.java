package com.elbebex.feed.core.model;

/**
 * A sub entry of a card's content (a title and the link it opens).
 */
public class FeedSubItem {
}
