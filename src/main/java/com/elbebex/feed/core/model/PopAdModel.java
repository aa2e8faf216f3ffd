package com.elbebex.feed.core.model;

import android.graphics.Bitmap;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A pop-up ad sent with the channels: its image and size, and the tracking URLs per event type
 * (1 when received). bitmap holds the loaded image.
 */
public class PopAdModel {

    private int id;

    private String imageUrl;

    private int width;

    private int height;

    private long interval;

    private Bitmap bitmap;

    private SparseArray<List<AdEvent>> events = new SparseArray<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Seconds after a showing during which the ad is not shown again.
     */
    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public List<AdEvent> getEvents(int type) {
        return events.get(type);
    }

    public void addEvent(AdEvent event) {
        List<AdEvent> list = events.get(event.getType());
        if (list == null) {
            list = new ArrayList<>();
            events.put(event.getType(), list);
        }
        list.add(event);
    }
}
