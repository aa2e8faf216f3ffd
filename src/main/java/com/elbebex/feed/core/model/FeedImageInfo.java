/*
 * Holds one label of a card's info row: its text, ARGB colours, link, style id and the id and
 * title of the news entry it belongs to. FeedItemParser fills one per topic tag of an entry, with
 * colours from that tag's template, and one for the entry's source, which gets only text and the
 * grey text colour. Fields the parser leaves unset stay at 0 or null, while alpha starts fully
 * opaque at 1.0.
 */
package com.elbebex.feed.core.model;

/**
 * One tag of a card's info row (source, time, a topic tag): its text, colours, icon and link.
 */
public class FeedImageInfo {

    private String text;

    private int textColor;

    private int backgroundColor;

    private int borderColor;

    private float alpha = 1.0f;

    private String iconUrl;

    private String url;

    /**
     * Set from the tag's "id"; the same id picks the colour template the parser applies.
     */
    private int styleType;

    /**
     * Copied from the entry's "itemId" so that handling a tap on the tag needs no lookup of the
     * card.
     */
    private String newsId;

    private String title;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public float getAlpha() {
        return alpha;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
