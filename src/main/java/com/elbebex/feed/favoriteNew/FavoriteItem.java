/*
 * A favourite entry that Gson fills from its private fields by name. Only id and template have
 * setters. Three transient public fields are skipped by Gson and are set by the list screen
 * itself.
 */
package com.elbebex.feed.favoriteNew;

import com.elbebex.feed.core.Keepable;

import java.util.List;

/**
 * One favourite of the list (news001010 newsList entry), read by Gson. The public fields are
 * list state, not sent by the server.
 */
public class FavoriteItem implements Keepable {

    /**
     * Gson matches these fields to the JSON keys by field name, so renaming one stops that value
     * from being read unless a serialized name is added.
     */
    private String id;
    private String title;
    private String from;
    private String pubTimeShowStr;
    private int template;
    private List<String> imgs;
    private int type;
    private int imgCnt;
    private String dataType;
    private long dura;
    private String url;

    /** Ticked for removal in edit mode. */
    public transient boolean cancelCollection;
    /**
     * On every parsed item, position and isShowReport start at 0 and false, because Gson leaves
     * transient fields at their defaults.
     */
    public transient int position;
    public transient boolean isShowReport;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getFrom() {
        return from;
    }

    public String getPubTimeShowStr() {
        return pubTimeShowStr;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public int getType() {
        return type;
    }

    public int getImgCnt() {
        return imgCnt;
    }

    public String getDataType() {
        return dataType;
    }

    public long getDura() {
        return dura;
    }

    public String getUrl() {
        return url;
    }
}
