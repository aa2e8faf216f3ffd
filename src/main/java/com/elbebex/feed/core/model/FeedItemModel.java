/*
 * Holds the data behind one feed card: flags, counters and texts kept on the model itself, plus an
 * ordered list of FeedContent entries that supply most per-item values. Each xxxAt(index) getter
 * fetches its entry through getItemAt and returns a fixed fallback when that index has no entry:
 * "" for most strings, 0 for counts, false for the installed flag, null for lists, URIs and the
 * cover image, -1 for the download id and 1 for the download status. The plain xxx() form reads
 * index 0. Some values are derived rather than stored: the layout type, the doc id, the merged
 * actions and the share URL. Because the resolved type and the doc id are cached in fields, later
 * changes to their inputs are not seen until resolveType or setDocId is called.
 */
package com.elbebex.feed.core.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import com.belvodor.app.AppInfo;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.ui.FeedThemeManager;
import com.elbebex.feed.video.ad.WkVideoAdModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain mutable holder. None of its methods is synchronized, and setters store the objects they
 * are given without copying them, so a caller that keeps a passed-in list still shares it with the
 * model.
 */
public class FeedItemModel {

    /**
     * Kept separately from the entry URLs. getDocId and buildShareUrl both read getUrl, which
     * comes from the first entry, not from this field.
     */
    private String originUrl;

    /**
     * When true, buildShareUrl treats the text from the last '#' as a fragment. It inserts
     * share_platform before that fragment and restores the fragment at the end. The URL must then
     * contain a '#': lastIndexOf would otherwise return -1, and substring throws
     * StringIndexOutOfBoundsException.
     */
    public boolean hasShareSuffix;

    private String avatar;// 头像
    /**
     * The key that getLayoutColor, getLayoutTextColor and getLayoutBgColor pass to
     * FeedThemeManager. The same layout always maps to the same themed colors.
     */
    private int layoutId;
    private int imageCount;

    private String sourceLabel;
    private String channelId;
    private int mediaType;
    private int shareCount;

    private FeedInfo actionInfo;

    private WkVideoAdModel videoAdModel;
    private String coverUrl;
    private boolean isAutoPlay = false;
    private int mSex;
    private int displayType;
    private int dataType;
    private int tabIndex;
    private int cardStyle;    // 卡片模型样式
    /**
     * Replaced with a fresh array on every getMergedActions call. It stores the entry's own list
     * objects rather than copies, so changing a returned list changes the entry's data as well.
     */
    private SparseArray<List<FeedImageInfo>> mMergedActions = null;
    private int feedType;
    private int flagValue;
    private String extraText;
    private String tagName;
    /**
     * Read only by isDisplayable. A hidden item is never displayable, whatever its publish time.
     */
    private boolean isHidden;
    private String cbid;
    private boolean isRead;
    private boolean isLive;
    private boolean isSelected;
    private boolean isSticky;
    private boolean isRecommended;
    private boolean isHot;
    private boolean isFollowed;
    private boolean isCollected;
    private boolean isSubscribed;
    /**
     * Starts as "" rather than null, so getNewsId is non-null unless a caller sets null.
     */
    private String newsId = "";
    private int pageNo;
    private int position;

    private boolean isLocked;
    private List<WkFeedDislikeModel> dislikeReasons;
    /**
     * Stays null until getImageUrls first runs, then holds a list that is never replaced.
     * addImageUrl goes through getImageUrls, so it never meets null.
     */
    private List<String> imageUrls;
    /**
     * If this feed is offlined.
     */
    private boolean isOffline;
    private String extInfo;

    /**
     * 0 marks "not resolved yet" for getResolvedType. If feedType itself is 0, resolveType stores
     * 0 again, so that case is resolved anew on each read. This costs little because 0 takes no
     * branch.
     */
    private int resolvedType = 0;
    /**
     * Index 0 is the default for every no-argument getter. addItem appends to the end, while
     * setContent leaves exactly one entry.
     */
    private List<FeedContent> entries = new ArrayList<>();
    /**
     * Holds the model's own actions, keyed by type. collectActions and removeActions dereference
     * this array, so anything passed to setActionLists must be non-null.
     */
    private SparseArray<List<AdEvent>> actionLists = new SparseArray<>();
    /**
     * Both related lists start empty rather than null. Their setters may still replace them with
     * whatever the caller passes.
     */
    private List<InterestItem> relatedTags = new ArrayList<>();
    private List<FeedItemModel> relatedItems = new ArrayList<>();
    private boolean isPlayed = false;// 是否已经播放；

    /**
     * The batch the item was loaded in.
     */
    private int batch = 1;
    private boolean isVerified;
    /**
     * token, defaultTitle and defaultContent also start as "". The last two are what
     * getTitleAt and getContentAt return when there is no entry.
     */
    private String token = "";
    private String defaultTitle = "";

    /**
     * Read through getTitleText, which trims it in place. After the first read, the field holds
     * the trimmed text.
     */
    private String titleText;
    private String backupText;
    private boolean isVisible = true;// 是否可见
    private int category;
    private String defaultContent = "";

    /**
     * Null until setExtraTags is called. getAllTags places these tags after tagsList, and
     * clearExtraTags empties this same list object.
     */
    private List<String> extraTags = null;

    private List<String> tagsList = null;
    /**
     * Stored in milliseconds since the epoch, because isPublished compares it directly with
     * System.currentTimeMillis.
     */
    private long publishTime;
    private boolean isBlocked;
    public boolean isShown = false;

    /**
     * 根据当前的layoutId获取主题适配之后的标题颜色
     */
    public int getLayoutColor() {
        // feed type 106 falls back to a fixed title color
        if (feedType == 106) {
            return FeedThemeManager.getInstance().resolveTitleColor(layoutId, -52179);
        } else {
            return FeedThemeManager.getInstance().getTitleColor(layoutId);
        }
    }

    /**
     * 根据当前的layoutId获取主题适配之后的摘要颜色
     */
    public int getLayoutTextColor() {
        return FeedThemeManager.getInstance().getSubColor(layoutId);
    }

    /**
     * 根据当前的layoutId获取主题适配之后的内容区域的背景颜色
     */
    public int getLayoutBgColor() {
        return FeedThemeManager.getInstance().getBackgroundRes(layoutId);
    }

    public void setExtraTags(List<String> extraTags) {
        this.extraTags = extraTags;
    }

    /**
     * Get tag list.
     */
    public List<String> getAllTags() {
        // Builds a new list on each call, so adding to the result never touches the stored lists.
        // tagsList comes first, then extraTags. Duplicates are kept and null lists are skipped, so
        // the result is never null. Example: tagsList [a, b] with extraTags [b] gives [a, b, b].
        List<String> fullTags = new ArrayList<>();
        if (tagsList != null && tagsList.size() > 0) {
            fullTags.addAll(tagsList);
        }
        if (extraTags != null && extraTags.size() > 0) {
            fullTags.addAll(extraTags);
        }
        return fullTags;
    }

    public List<String> getTagsList() {
        return tagsList;
    }

    public void setTagsList(List<String> tagsList) {
        this.tagsList = tagsList;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public boolean isPublished() {
        // An unset time of 0 or less counts as not published, and so does a time later than now.
        // Only a positive time at or before the current clock returns true.
        return publishTime > 0
                && publishTime <= System.currentTimeMillis();
    }

    /**
     * Whether current feed if displayable.
     */
    public boolean isDisplayable() {
        // True only when isPublished is false and the item is not hidden. Example: publishTime 0
        // and isHidden false give true, while any past positive publishTime gives false.
        return !isPublished() && !isHidden;
    }

    public FeedContent getItemAt(int index) {
        // Every per-index getter and setter goes through this method, and its null is what
        // triggers their fallbacks. Example: with one entry, index 0 returns it, while index 1 or
        // -1 returns null.
        if (entries.size() == 0 || index < 0
                || index >= entries.size()) {
            return null;
        }
        return entries.get(index);
    }

    public void addItem(FeedContent item) {
        entries.add(item);
    }

    /**
     * Makes item the model's only content.
     */
    public void setContent(FeedContent item) {
        // Clearing first ensures the item ends up at index 0, where all the default getters read.
        entries.clear();
        entries.add(item);
    }

    public List<String> getImageUrls() {
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        return imageUrls;
    }

    public void addImageUrl(String imageUrl) {
        getImageUrls().add(imageUrl);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getCardStyle() {
        return cardStyle;
    }

    public void setCardStyle(int cardStyle) {
        this.cardStyle = cardStyle;
    }

    public void setFlagValue(int queryKey) {
        this.flagValue = queryKey;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setExtraText(String text) {
        this.extraText = text;
    }

    public void setHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean isLive() {
        return isLive;
    }

    /**
     * This sets the same isLive flag that isLive() returns; no separate field exists for it.
     */
    public void setHotChecked(boolean isLive) {
        this.isLive = isLive;
    }

    public boolean isDisplayTypeOne() {
        return displayType == 1;
    }

    public boolean isDisplayTypeTwo() {
        return displayType == 2;
    }

    public boolean isDisplayTypeThree() {
        return displayType == 3;
    }

    public String getCbid() {
        return cbid;
    }

    public void setCbid(String cbid) {
        this.cbid = cbid;
    }

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public void setAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
    }

    public boolean hasCoverUrl() {
        // TextUtils.isEmpty treats null and "" alike, so an unset cover and an empty one both give
        // false.
        if (TextUtils.isEmpty(coverUrl)) {

            return false;
        } else {
            return true;
        }
    }

    public List<FeedItemModel> getRelatedItems() {
        return relatedItems;
    }

    public void setRelatedItems(List<FeedItemModel> itemList) {
        this.relatedItems = itemList;
    }

    public void clearExtraTags() {
        // Empties the very list passed to setExtraTags, so a caller holding that list sees it
        // emptied too. The field is left pointing at the now-empty list.
        if (extraTags != null) {
            extraTags.clear();
        }
    }

    /**
     * Get cover url.
     *
     * @return cover url
     */
    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * Set cover url.
     *
     * @param url the coverUrl
     */
    public void setCoverUrl(String url) {
        this.coverUrl = url;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean isCollected) {
        this.isCollected = isCollected;
    }

    public int getAdType() {
        return adTypeAt(0);
    }

    /**
     * Returns 0 when no entry exists at index. getAdType therefore gives 0 for a model with no
     * content.
     */
    private int adTypeAt(int index) {
        FeedContent feedContent = getItemAt(index);
        if (feedContent != null) {
            return feedContent.getAdType();
        }
        return 0;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    /**
     * Get origin content url.
     *
     * @return String
     */
    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public String getSourceLabel() {
        return sourceLabel;
    }

    public void setSourceLabel(String sourceLabel) {
        this.sourceLabel = sourceLabel;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    /**
     * Is video verified.
     */
    public boolean isVideoVerified() {
        // True only when templateType is 11 and the verified flag is set. Either condition alone
        // gives false.
        if (templateType == 11
                && isVerified) {
            return true;
        }
        return false;
    }

    public String getTitle() {
        return getTitleAt(0);
    }

    public String getTitleAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getTitle();
        }
        // defaultTitle starts as "" and no method changes it. Without an entry, this getter
        // therefore returns "".
        return defaultTitle;
    }

    public String getContent() {
        return getContentAt(0);
    }

    public String getContentAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getContent();
        }
        return defaultContent;
    }

    public double getVideoSize() {
        return getVideoSizeAt(0);
    }

    public double getVideoSizeAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getVideoSize();
        }
        return 0;
    }

    public FeedInfo getActionInfo() {
        return actionInfo;
    }

    public void setActionInfo(FeedInfo actionInfo) {
        this.actionInfo = actionInfo;
    }

    public void setDefaultContent(String defaultContent) {
        this.defaultContent = defaultContent;
    }

    public String getFeedId() {
        return getFeedIdAt(0);
    }

    public String getFeedIdAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getFeedId();
        }
        return "";
    }

    public int getOrgCount() {
        return getOrgCountAt(0);
    }

    public int getOrgCountAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getOrgCount();
        }
        return 0;
    }

    public String getUrl() {
        return getUrlAt(0);
    }

    public String getUrlAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getUrl();
        }
        return "";
    }

    public int getActionType() {
        return getActionTypeAt(0);
    }

    public int getActionTypeAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getActionType();
        }
        return 0;
    }

    public void setFeedId(String feedId) {
        // The feed id lives on the first entry, not on the model. When there is no entry the call
        // does nothing, so an entry must be added before an id can be set. setOrgCount follows the
        // same rule.
        FeedContent item = getItemAt(0);
        if (item != null) {
            item.setFeedId(feedId);
        }
    }

    public String getShareUrl() {
        return getShareUrlAt(0);
    }

    public String getShareUrlAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getShareUrl();
        }
        return "";
    }

    public int getPicCount() {
        return getPicCountAt(0);
    }

    public int getPicCountAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getPicCount();
        }
        return 0;
    }

    /**
     * In milliseconds, as TimeFormatter.formatElapsedTime takes it.
     */
    public int getVideoDuration() {
        return getVideoDurationAt(0);
    }

    public int getVideoDurationAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getVideoDuration();
        }
        return 0;
    }

    public void setOrgCount(int count) {
        FeedContent item = getItemAt(0);
        if (item != null) {
            item.setOrgCount(count);
        }
    }

    /**
     * Rebuilds the merged actions from the first item that has any.
     */
    public SparseArray<List<FeedImageInfo>> getMergedActions() {
        // Rebuilt on every call, so the result reflects the entries as they are now. Only keys 0
        // and 1 are read. A key appears in the result only when the entry's list for it is
        // non-empty. Entries whose array is null are skipped. The result is empty, never null,
        // when no entry has actions. Example: if entry 0 has null actions and entry 1 has {0: [x],
        // 1: []}, the result is {0: [x]}.
        mMergedActions = new SparseArray<>();
        for (FeedContent item : entries) {
            SparseArray<List<FeedImageInfo>> itemActions = item.getMergedActions();
            if (itemActions == null) {
                continue;
            }
            List<FeedImageInfo> first = itemActions.get(0);
            if (first != null && first.size() > 0) {
                List<FeedImageInfo> merged = mMergedActions.get(0);
                if (merged != null && merged.size() > 0) {
                    first.addAll(merged);
                }
                mMergedActions.put(0, first);
            }
            List<FeedImageInfo> second = itemActions.get(1);
            if (second != null && second.size() > 0) {
                List<FeedImageInfo> merged = mMergedActions.get(1);
                if (merged != null && merged.size() > 0) {
                    second.addAll(merged);
                }
                mMergedActions.put(1, second);
            }
            // The loop stops at the first entry whose array is non-null, even if both of that
            // entry's keys were empty. Entries after it never contribute.
            break;
        }
        return mMergedActions;
    }

    public boolean isSticky() {
        return isSticky;
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    public boolean isPinnedOrRecommended() {
        return isSticky() || isRecommended();
    }

    public void setSticky(boolean isSticky) {
        this.isSticky = isSticky;
    }

    public void setRecommended(boolean isRecommended) {
        this.isRecommended = isRecommended;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean isHot) {
        this.isHot = isHot;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getVideoUrl() {
        return getVideoUrlAt(0);
    }

    public String getVideoUrlAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getVideoUrl();
        }
        return "";
    }

    public String getVideoId() {
        return getVideoIdAt(0);
    }

    public String getVideoIdAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getVideoId();
        }
        return "";
    }

    public List<AdEvent> getActionsFor(int type) {
        return collectActions(type, 0);
    }

    /**
     * Own actions of the given type followed by those of the item at index.
     */
    public List<AdEvent> collectActions(int type, int index) {
        // Builds a new list on each call: the model's actions for the type first, then those of
        // the entry at index. Null sources are skipped, and an out-of-range index simply adds
        // nothing from entries. Example: own [a] with entry actions [b, c] gives [a, b, c]. With
        // no entry at index the result is just [a].
        List<AdEvent> list = new ArrayList<>();
        List<AdEvent> ownActions = actionLists.get(type);
        FeedContent item = getItemAt(index);
        List<AdEvent> itemActions = null;
        if (item != null) {
            itemActions = item.getActions(type);
        }
        if (ownActions != null) {
            list.addAll(ownActions);
        }
        if (itemActions != null) {
            list.addAll(itemActions);
        }
        return list;
    }

    public void removeActions(int type) {
        // Clears the type from both places collectActions reads. It removes the type from the
        // model and from every entry, not just index 0.
        actionLists.remove(type);
        for (FeedContent item : entries) {
            item.removeActions(type);
        }
    }

    public int getPlayCount() {
        return getPlayCountAt(0);
    }

    public int getPlayCountAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getPlayCount();
        }
        return 0;
    }

    public List<String> getImageList() {
        return getImageListAt(0);
    }

    public List<FeedGroup> getGroups() {
        return getGroupsAt(0);
    }

    public List<FeedGroup> getGroupsAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getGroups();
        }
        return null;
    }

    public List<String> getImageListAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getImageList();
        }
        return null;
    }

    public int getFavorCount() {
        return getFavorCountAt(0);
    }

    public int getFavorCountAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getFavorCount();
        }
        return 0;
    }

    public void setActionLists(SparseArray<List<AdEvent>> actionLists) {
        this.actionLists = actionLists;
    }

    public String getAuthorName() {
        return getAuthorNameAt(0);
    }

    public String getAuthorNameAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getAuthorName();
        }
        return "";
    }

    public String getAuthorIcon() {
        return getAuthorIconAt(0);
    }

    public String getAuthorIconAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getAuthorIcon();
        }
        return "";
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public String getDownloadUrl() {
        return getDownloadUrlAt(0);
    }

    public String getDownloadUrlAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getDownloadUrl();
        }
        return "";
    }

    public long getDownloadId() {
        return getDownloadIdAt(0);
    }

    public long getDownloadIdAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getDownloadId();
        }
        // -1 is the no-entry fallback for the download id. It is never a stored value from this
        // class.
        return -1L;
    }

    public void setDownloadId(long downloadId) {
        setDownloadId(downloadId, 0);
    }

    public void setDownloadId(long downloadId, int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            item.setDownloadId(downloadId);
        }
    }

    /**
     * Download state: 1 none, 2 running, 3 paused, 4 downloaded, 5 installed, 6 started elsewhere.
     */
    public int getDownloadStatus() {
        return getDownloadStatusAt(0);
    }

    public int getDownloadStatusAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getDownloadStatus();
        }
        // The fallback 1 is the first state on the scale in getDownloadStatus, so a model without
        // an entry reads as having no download.
        return 1;
    }

    public void setDownloadStatus(int status) {
        setDownloadStatus(status, 0);
    }

    public void setDownloadStatus(int status, int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            item.setDownloadStatus(status);
        }
    }

    public Uri getDownloadPath() {
        return getDownloadPathAt(0);
    }

    public Uri getDownloadPathAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getDownloadPath();
        }
        return null;
    }

    public void setDownloadPath(Uri uri) {
        setDownloadPath(uri, 0);
    }

    public void setDownloadPath(Uri uri, int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            item.setDownloadPath(uri);
        }
    }

    public int getAppSize() {
        return getAppSizeAt(0);
    }

    public int getAppSizeAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getAppSize();
        }
        return 0;
    }

    public String getAppName() {
        return getAppNameAt(0);
    }

    public String getAppNameAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getAppName();
        }
        return "";
    }

    public String getAppIcon() {
        return getAppIconAt(0);
    }

    public String getAppIconAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getAppIcon();
        }
        return "";
    }

    public String getAppVersion() {
        return getAppVersionAt(0);
    }

    public String getAppVersionAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getAppVersion();
        }
        return "";
    }

    /**
     * The package name of an app card.
     */
    public String getPackageName() {
        return getPackageNameAt(0);
    }

    public String getPackageNameAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getPackageName();
        }
        return "";
    }

    public String getAppDesc() {
        return getAppDescAt(0);
    }

    public String getAppDescAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getAppDesc();
        }
        return "";
    }

    public String getDeveloperName() {
        return getDeveloperNameAt(0);
    }

    public String getDeveloperNameAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getDeveloperName();
        }
        return "";
    }

    public String getPermissionUrl() {
        return getPermissionUrlAt(0);
    }

    public String getPermissionUrlAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getPermissionUrl();
        }
        return "";
    }

    public String getPrivacyUrl() {
        return getPrivacyUrlAt(0);
    }

    public String getPrivacyUrlAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getPrivacyUrl();
        }
        return "";
    }

    public String getDeeplinkUrl() {
        return getDeeplinkUrlAt(0);
    }

    public String getDeeplinkUrlAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getDeeplinkUrl();
        }
        return "";
    }

    public String getCallbackUrl() {
        return getCallbackUrlAt(0);
    }

    public String getCallbackUrlAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getCallbackUrl();
        }
        return "";
    }

    public String getButtonText() {
        return getButtonTextAt(0);
    }

    public String getButtonTextAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getButtonText();
        }
        return "";
    }

    public String getActionUrl() {
        return getActionUrlAt(0);
    }

    public String getActionUrlAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getActionUrl();
        }
        return "";
    }

    public String getRecommendReason() {
        return getRecommendReasonAt(0);
    }

    public String getRecommendReasonAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getRecommendReason();
        }
        return "";
    }

    public String getSourceName() {
        return getSourceNameAt(0);
    }

    public String getSourceNameAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getSourceName();
        }
        return "";
    }

    public String getSourceIcon() {
        return getSourceIconAt(0);
    }

    public String getSourceIconAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getSourceIcon();
        }
        return "";
    }

    public String getCoverImage() {
        return getCoverImageAt(0);
    }

    public String getCoverImageAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getCoverImage();
        }
        // Unlike most string getters here, this returns null rather than "" when there is no
        // entry. Callers must check for null.
        return null;
    }

    public boolean isAppInstalled() {
        return isAppInstalledAt(0);
    }

    public boolean isAppInstalledAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.isAppInstalled();
        }
        return false;
    }

    public void setAppInstalled(boolean installed) {
        setAppInstalled(installed, 0);
    }

    public void setAppInstalled(boolean installed, int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            item.setAppInstalled(installed);
        }
    }

    public String getBrandName() {
        return getBrandNameAt(0);
    }

    public String getBrandNameAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getBrandName();
        }
        return "";
    }

    public String getBrandIcon() {
        return getBrandIconAt(0);
    }

    public String getBrandIconAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getBrandIcon();
        }
        return "";
    }

    public String getLandingUrl() {
        return getLandingUrlAt(0);
    }

    public String getLandingUrlAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getLandingUrl();
        }
        return "";
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVideoCover() {
        return getVideoCoverAt(0);
    }

    public String getVideoCoverAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getVideoCover();
        }
        return "";
    }

    public String getVideoTitle() {
        return getVideoTitleAt(0);
    }

    public String getVideoTitleAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getVideoTitle();
        }
        return "";
    }

    public List<WkFeedDislikeModel> getDislikeReasons() {
        return dislikeReasons;
    }

    public void setDislikeReasons(List<WkFeedDislikeModel> dislikeReasons) {
        this.dislikeReasons = dislikeReasons;
    }

    public String getDistance() {
        return getDistanceAt(0);
    }

    public String getDistanceAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getDistance();
        }
        return "";
    }

    public boolean isPlayed() {
        return isPlayed;
    }

    public void setPlayed(boolean isPlayed) {
        this.isPlayed = isPlayed;
    }

    public int getBatch() {
        return batch;
    }

    public void setBatch(int batch) {
        this.batch = batch;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setVerified(boolean isVerified) {
        this.isVerified = isVerified;
    }

    public String getTitleText() {
        // Trims and stores the result, so repeated calls do no further work. Null stays null.
        if (titleText != null) {
            titleText = titleText.trim();
        }
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    /**
     * Read by isVideoVerified, which checks for 11, and by isStickyTopThree, which checks for 3.
     * Changing it after getResolvedType has run does not change the cached type.
     */
    private int templateType;

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setBackupText(String backupText) {
        this.backupText = backupText;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public List<FeedSubItem> getSubItems() {
        return getSubItemsAt(0);
    }

    public List<FeedSubItem> getSubItemsAt(int index) {
        FeedContent item = getItemAt(index);
        if (item != null) {
            return item.getSubItems();
        }
        return null;
    }

    /**
     * Computes the type only while the cached value is 0. Later changes to feedType, templateType,
     * sticky state or content are ignored until resolveType is called again.
     */
    public int getResolvedType() {
        if (resolvedType == 0) {
            resolveType();
        }
        return resolvedType;
    }

    /**
     * Types 101 and 104 are split into 1010/1011/1012 by sticky state and title line count.
     */
    public void resolveType() {
        // Any feed type other than 101 and 104 is copied through unchanged. Example: feedType 101,
        // not sticky, non-empty content measured at 3 lines gives 1011. The same item at 2 lines
        // gives 1010.
        resolvedType = feedType;
        if (resolvedType == 101 || resolvedType == 104) {
            // The sticky check comes first, so a sticky template-3 item becomes 1012 without its
            // text being measured. Empty content skips the measurement and gives 1010. Measurement
            // uses the application context, which must be available.
            if (isStickyTopThree()) {
                resolvedType = 1012;
            } else if (!TextUtils.isEmpty(getContent()) && ApkUtils.computeLineCount(this, getImageWidth(),
                    DimenCache.getDimension(AppInfo.getAppContext(), FeedResources.Dimen.feed_text_size_title)) >= 3) {
                resolvedType = 1011;
            } else {
                resolvedType = 1010;
            }
        }
    }

    /**
     * True only for a sticky item with templateType 3.
     */
    private boolean isStickyTopThree() {
        if (isSticky && templateType == 3) {
            return true;
        }

        return false;
    }

    public boolean isPromotionType() {
        // Exactly four feed types count, and 104 is among them. The set overlaps with the types
        // resolveType splits.
        if (feedType == 104
                || feedType == 105
                || feedType == 108
                || feedType == 114
                ) {
            return true;
        }
        return false;
    }

    /**
     * Null means "not looked up yet". getDocId caches "" after a failed or empty lookup, so only
     * setDocId(null) makes it parse again.
     */
    private String docId;

    /**
     * 获取资讯id
     */
    public String getDocId() {
        String url = getUrl();
        if (docId == null && !TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                for (String key : uri.getQueryParameterNames()) {
                    if ("docId".equals(key)) {
                        docId = uri.getQueryParameter(key);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Storing "" here stops repeated parsing, since the lookup above runs only while docId is
        // null.
        if (docId == null) {
            docId = "";
        }
        return docId;
    }

    /**
     * Static, so every instance shares one value. It is computed once per process on first use and
     * never refreshed, so a later change in screen width is not reflected.
     */
    private static float imageWidthCache;

    /**
     * 裁切的图片等宽
     */
    private float getImageWidth() {
        // Example: screen width 1080, side margin 30, gap 6, first-image margin 20. contentWidth
        // is 1080 - 60 = 1020, and one third-width image is (1020 - 12) / 3 = 336. The result is
        // 1080 - 60 - 20 - 336 = 664.
        if (imageWidthCache == 0) {
            Context context = AppInfo.getAppContext();
            float screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            float marginLeft = DimenCache.getDimension(context, FeedResources.Dimen.feed_margin_left_right);
            float contentWidth = screenWidth - 2 * marginLeft;
            float midWid = DimenCache.getDimension(context, FeedResources.Dimen.feed_margin_img_mid);
            float imageWidthCommon = (contentWidth - 2 * midWid) / 3;
            float firstImageMargin = DimenCache.getDimension(context, FeedResources.Dimen.feed_margin_img_left);
            imageWidthCache = screenWidth - 2 * marginLeft - firstImageMargin - imageWidthCommon;
        }
        return imageWidthCache;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String buildShareUrl(String type) {
        String url = getUrl();
        if (!TextUtils.isEmpty(url)) {
            String hash = "";
            if (hasShareSuffix) {
                hash = url.substring(url.lastIndexOf("#"), url.length());
                url = url.substring(0, url.lastIndexOf("#"));
                String share_platform = "other";
                // equals is called on the literal, so a null or unknown type falls through to
                // "other" without throwing.
                if ("weixin".equals(type)) {
                    share_platform = "wechat";
                } else if ("moments".equals(type)) {
                    share_platform = "timeline";
                } else if ("link".equals(type)) {
                    share_platform = "copy";
                } else if ("weibo".equals(type)) {
                    share_platform = "weibo";
                } else if ("qq".equals(type)) {
                    share_platform = "qq";
                } else if ("qzone".equals(type)) {
                    share_platform = "qzone";
                }
                url = url + "&share_platform=" + share_platform;
            }
            // This is a plain substring test, so the marker anywhere in the URL counts as present,
            // including inside another parameter's value.
            if (!url.contains("ref=tt_a")) {
                if (!url.contains("?")) {
                    url = url + "?ref=tt_a";
                } else {
                    url = url + "&ref=tt_a";
                }
            }
            // This is also a substring test, so any occurrence of "appId" skips it. It always uses
            // '&' because the step above has already ensured a '?' is present.
            if (!url.contains("appId")) {
                url = url + "&appId=" + FeedRequestUtils.getConfigManager().appId;
            }
            // s is added only when ApkUtils.getQueryParam finds no non-empty value for it. An
            // existing s value is never overwritten.
            if (TextUtils.isEmpty(ApkUtils.getQueryParam(url, "s"))) {
                url = url + "&s=" + type;
            }
            // The fragment is appended last so it stays at the very end, after every added
            // parameter.
            if (hasShareSuffix) {
                url = url + hash;
            }
        }

        return url;
    }

    public WkVideoAdModel getVideoAdModel() {
        return videoAdModel;
    }

    public void setVideoAdModel(WkVideoAdModel videoAdModel) {
        this.videoAdModel = videoAdModel;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public void setBlocked(boolean isBlocked) {
        this.isBlocked = isBlocked;
    }

    public List<InterestItem> getRelatedTags() {
        return relatedTags;
    }

    public void setRelatedTags(List<InterestItem> relatedTags) {
        this.relatedTags = relatedTags;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagName() {
        return tagName;
    }

    public int getSex() {
        return mSex;
    }

    public void setSex(int sex) {
        mSex = sex;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public void setSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    private int showRank;
    private int viewCount;
    private String originTag;
    private String caption;
    private int extraCount;
    private String extraNote;
    private String publisher;
    private String hint;
    private String cacheTime;
    private boolean forceLoad;
    private boolean dividerHidden;
    private String tel;
    /**
     * The item's JSON as the server sent it, kept for the list cache.
     */
    String json;
    private int type;
    private int reportType;
    private String tabId;
    public boolean autoStarted;
    public boolean videoTypeFlag;

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    /**
     * 0 news, 2 video, 4 photo.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public boolean isPlayable() {
        // Checks only the first entry's video URL. A model without entries gets "" and is not
        // playable.
        return !TextUtils.isEmpty(getVideoUrl());
    }

    public boolean isForceLoad() {
        return forceLoad;
    }

    public void setForceLoad(boolean forceLoad) {
        this.forceLoad = forceLoad;
    }

    public boolean isDividerHidden() {
        return dividerHidden;
    }

    public void setDividerHidden(boolean dividerHidden) {
        this.dividerHidden = dividerHidden;
    }

    /**
     * The download id; 0 or less when the item has no download.
     */
    public long getPublishTime() {
        // Returns the value given to setPublishTime. This is the same field isPublished compares
        // with the current time in milliseconds.
        return publishTime;
    }

    public int getShowRank() {
        return showRank;
    }

    /**
     * The position the card was shown at when it was clicked.
     */
    public void setShowRank(int showRank) {
        this.showRank = showRank;
    }

    public int getViewCount() {
        return viewCount;
    }

    /**
     * Writes the field that getViewCount returns.
     */
    public void setPrimaryCount(int count) {
        this.viewCount = count;
    }

    public String getOriginTag() {
        return originTag;
    }

    /**
     * The touch coordinates of the last click, as JSON.
     */
    public void setOriginTag(String originTag) {
        this.originTag = originTag;
    }

    /**
     * When the list this item came from was cached (ms, as text); set only on cached lists.
     */
    public String getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(String cacheTime) {
        this.cacheTime = cacheTime;
    }

    /**
     * The dial card's phone number, or the address the attach bar's action 4 opens.
     */
    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Returns the first entry's keywords, or "" when there is no entry. getSubHeader does the same
     * with the entry's desc.
     */
    public String getBannerSub() {
        FeedContent item = getItemAt(0);
        return item != null ? item.getKeywords() : "";
    }

    public String getSubHeader() {
        FeedContent item = getItemAt(0);
        return item != null ? item.getDesc() : "";
    }

    /**
     * getTitle falls back to "", so this returns null only when the first entry's own title is
     * null.
     */
    public String getTitleTrimmed() {
        String title = getTitle();
        return title != null ? title.trim() : null;
    }

    /**
     * The first right-hand tag of the info row, or null.
     */
    public FeedImageInfo getPrimaryAction() {
        // Rebuilds the merged actions on every call, then takes the first element under key 1.
        // Returns null when that key is missing or its list is empty.
        List<FeedImageInfo> tags = getMergedActions().get(1);
        return tags != null && tags.size() > 0 ? tags.get(0) : null;
    }

    /**
     * Returns the first entry's image width value as it stands, or 0 when there is no entry.
     */
    public int getBadgeCount() {
        FeedContent item = getItemAt(0);
        return item != null ? item.getImageWidth() : 0;
    }

    /**
     * Returns the first entry's image height value, or 0 when there is no entry.
     */
    public int getClickCount() {
        FeedContent item = getItemAt(0);
        return item != null ? item.getImageHeight() : 0;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getExtraCount() {
        return extraCount;
    }

    public void setExtraCount(int extraCount) {
        this.extraCount = extraCount;
    }

    public String getExtraNote() {
        return extraNote;
    }

    public void setExtraNote(String extraNote) {
        this.extraNote = extraNote;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
