/*
 * Holds one sub page reason as an id and a display text, with plain getters and setters and no
 * checks.
 */
package com.elbebex.feed.core.model;

import com.elbebex.feed.core.Keepable;

/**
 * One reason on a dislike sub page.
 */
public class WkFeedDislikeItemBean implements Keepable {
    private String id;
    private String text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
