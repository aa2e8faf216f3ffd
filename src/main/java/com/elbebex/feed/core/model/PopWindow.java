package com.elbebex.feed.core.model;

import android.graphics.Bitmap;

/**
 * A pop-up news window sent with the channels: type 1 an HTML page at url, type 2 an image at
 * url, shown between startTime and endTime (ms) until expireTime; id 0 means none. bitmap / html
 * hold the loaded content.
 */
public class PopWindow {

    private int id;

    private int type;

    private String url;

    private String title;

    private long startTime;

    private long endTime;

    private int priority;

    private String content;

    private String buttonText;

    private String landingUrl;

    private String deeplink;

    private int width;

    private int height;

    private int showCount;

    private int shownCount;

    private int scaleMode;

    private long expireTime;

    private Bitmap bitmap;

    private String html;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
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
     * How often this window was shown already (kept in the cached "pop" answer as "shown").
     */
    public int getShownCount() {
        return shownCount;
    }

    public void setShownCount(int shownCount) {
        this.shownCount = shownCount;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public int getScaleMode() {
        return scaleMode;
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    /**
     * True while now is within [startTime, endTime] (an unset bound does not limit) and before
     * expireTime when set, and until it was shown showCount times (at least once).
     */
    public boolean shouldShow() {
        long now = System.currentTimeMillis();
        if (startTime > 0 && now < startTime) {
            return false;
        }
        if (endTime > 0 && now > endTime) {
            return false;
        }
        if (shownCount >= Math.max(showCount, 1)) {
            return false;
        }
        return expireTime <= 0 || now < expireTime;
    }
}
