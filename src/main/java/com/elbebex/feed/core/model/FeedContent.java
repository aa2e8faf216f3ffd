/*
 * Holds one content entry of a feed card as plain mutable fields, filled through setters and read
 * back through getters; no setter checks or copies its argument. Text, image and video fields
 * describe what the card shows. The download fields (id, status, path, installed flag) follow one
 * app download. Tracking URLs are kept per event type in a SparseArray: getActions reads a type's
 * list and removeActions drops it.
 */
package com.elbebex.feed.core.model;

import android.net.Uri;
import android.util.SparseArray;

import java.util.List;

/**
 * One entry of a card's content (the server's "item" list): headline, link, images, video, author,
 * info-row tags, tracking URLs and, for app cards, the download. content is the headline shown on
 * the card and desc its summary; coverImage is the URL the card opens.
 */
public class FeedContent {

    private String title;

    private String keywords;

    private String content;

    private String desc;

    private String feedId;

    private String url;

    private int actionType;

    private String shareUrl;

    private String coverImage;

    /**
     * The list passed to setImageList is kept as is, and getImageList returns that same list, so a
     * change made through either side shows up in both.
     */
    private List<String> imageList;

    /** The service card's buttons. */
    private List<FeedGroup> groups;

    /**
     * Width and height stay 0 until set, so a caller that computes an aspect ratio from them must
     * check for 0 first.
     */
    private int imageWidth;

    private int imageHeight;

    /**
     * Stays 0 until setPicCount is called; nothing in this class ties it to the size of imageList.
     */
    private int picCount;

    private double videoSize;

    private int adType;

    private int orgCount;

    private int favorCount;

    /**
     * The video fields are independent of the image fields: an entry may carry both, and any
     * string not set stays null.
     */
    private String videoUrl;

    private String videoId;

    private int videoDuration;

    private int playCount;

    private String videoCover;

    private String videoTitle;

    private String authorName;

    private String authorIcon;

    private String sourceName;

    private String sourceIcon;

    private String distance;

    private String actionUrl;

    private String recommendReason;

    private String buttonText;

    private String landingUrl;

    private String deeplinkUrl;

    private String callbackUrl;

    private String brandName;

    private String brandIcon;

    private String downloadUrl;

    /**
     * Holds -1 until setDownloadId is called, so -1 tells an entry with no recorded download apart
     * from any id that was set.
     */
    private long downloadId = -1L;

    /**
     * Starts at 1, the "none" card state in DownloadRecord's scheme, so a fresh entry reads as not
     * yet downloaded.
     */
    private int downloadStatus = 1;

    /**
     * Null until setDownloadPath is called.
     */
    private Uri downloadPath;

    private String appName;

    private String appIcon;

    private String appVersion;

    private int appSize;

    private String packageName;

    private String appDesc;

    private String developerName;

    private String permissionUrl;

    private String privacyUrl;

    /**
     * False until set, and kept apart from downloadStatus, so the two agree only when callers
     * update both together.
     */
    private boolean appInstalled;

    private List<FeedSubItem> subItems;

    /**
     * Not created here: it stays null until setMergedActions is called, so callers of
     * getMergedActions must check for null.
     */
    private SparseArray<List<FeedImageInfo>> mergedActions;

    /**
     * Created empty along with the object, so getActions and removeActions can be called at once;
     * a type with no list reads as null.
     */
    private SparseArray<List<AdEvent>> actions = new SparseArray<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public List<FeedGroup> getGroups() {
        return groups;
    }

    /**
     * Stores the given list itself; null is accepted and read back as null.
     */
    public void setGroups(List<FeedGroup> groups) {
        this.groups = groups;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public int getPicCount() {
        return picCount;
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    public double getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(double videoSize) {
        this.videoSize = videoSize;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getOrgCount() {
        return orgCount;
    }

    public void setOrgCount(int orgCount) {
        this.orgCount = orgCount;
    }

    public int getFavorCount() {
        return favorCount;
    }

    public void setFavorCount(int favorCount) {
        this.favorCount = favorCount;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorIcon() {
        return authorIcon;
    }

    public void setAuthorIcon(String authorIcon) {
        this.authorIcon = authorIcon;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceIcon() {
        return sourceIcon;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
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

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandIcon() {
        return brandIcon;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Returns -1 while no download id has been set.
     */
    public long getDownloadId() {
        return downloadId;
    }

    /**
     * Accepts any long; passing -1 makes the entry read again as one with no download id.
     */
    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    /**
     * Stored as given with no range check, so 0 or a value outside 1..5 is kept and read back
     * unchanged.
     */
    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public Uri getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(Uri downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getAppSize() {
        return appSize;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getPermissionUrl() {
        return permissionUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public boolean isAppInstalled() {
        return appInstalled;
    }

    public void setAppInstalled(boolean appInstalled) {
        this.appInstalled = appInstalled;
    }

    public List<FeedSubItem> getSubItems() {
        return subItems;
    }

    public SparseArray<List<FeedImageInfo>> getMergedActions() {
        return mergedActions;
    }

    /**
     * Stores the given map itself; passing null puts the field back in its initial state.
     */
    public void setMergedActions(SparseArray<List<FeedImageInfo>> mergedActions) {
        this.mergedActions = mergedActions;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes what later calls see.
     * For a type never stored it returns null, since SparseArray.get gives null for a missing key.
     */
    public List<AdEvent> getActions(int type) {
        return actions.get(type);
    }

    /**
     * After this, getActions(type) returns null; removing a type with no list does nothing,
     * because SparseArray.remove ignores missing keys.
     */
    public void removeActions(int type) {
        actions.remove(type);
    }
}
