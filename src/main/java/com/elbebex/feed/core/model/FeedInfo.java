/*
 * Mutable holder for a feed entry's long id plus its title, url, integer type and count; all five
 * are set through setters, while only id has a getter here.
 */
package com.elbebex.feed.core.model;

public class FeedInfo {

    private long id;

    private String title;

    private String url;

    private int type;

    private int count;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title){
        this.title = title;
    }
    public void setUrl(String url){
        this.url = url;
    }
    public void setType(int type){
        this.type = type;
    }
    public void setCount(int count){
        this.count = count;
    }
}
