package com.elbebex.feed.core.model;

/**
 * The style of a card tag: id (the tag's template id), and its text, text, background and border
 * colours (0 when unset).
 */
public class TagTemplate {

    private int id;

    private String text;

    private int textColor;

    private int bgColor;

    private int borderColor;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }
}
