package com.elbebex.feed.detail.photo.model;

import com.elbebex.feed.core.Keepable;

/**
 * The gallery's own info: {title, original}, original 1 marks the gallery as original work.
 */
public class DetailInfoBean implements Keepable {
    private String title;
    private int original;

    public String getTitle() {
        return title;
    }

    public int getOriginal() {
        return original;
    }

    @Override
    public String toString() {
        return title + "," + original;
    }
}
