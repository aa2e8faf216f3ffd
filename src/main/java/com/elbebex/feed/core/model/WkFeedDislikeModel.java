package com.elbebex.feed.core.model;

/**
 * One dislike reason of a card ({id, text, desc} from the item's "dislike" list). type picks the icon
 * ("1" dislike, "2" feedback, "3" source, "4" shield); sub, when set, opens a second page of
 * reasons, shown at index in the dislike flipper.
 */
public class WkFeedDislikeModel {

    private String id;

    private String text;

    private String desc;

    private String type = "1";

    private WkFeedDislikeSubBean sub;

    private int index;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public WkFeedDislikeSubBean getSub() {
        return sub;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
