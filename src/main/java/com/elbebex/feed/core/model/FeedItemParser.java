/*
 * Turns the feed server's JSON into models and back. parse(String) checks the block's result code,
 * reads the list fields, and hands each object of "result" and "backup" to parse(JSONObject). That
 * builds a FeedItemModel and, for each "item" entry, a FeedContent through parseContent, which
 * also builds the info-row labels. serialize writes the shown items back under a success code, so
 * the cached text goes through the same parse path. Every field is read with opt calls, so a
 * missing key yields "", 0 or false rather than an error.
 */
package com.elbebex.feed.core.model;

import android.text.TextUtils;
import android.util.SparseArray;

import com.belvodor.log.Logger;
import com.elbebex.feed.ui.FeedThemeManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a news block {retCd, retMsg, pageNo, lastId, result:[item], deleted:[id], backup:[item],
 * tags:[text], customInfo, sexMode, dgroup, tipPrefix} into a FeedItemList, and writes a channel's
 * list back in the same shape for the cache (with the time it was cached in each item's
 * "cacheTime").
 *
 * An item is {id, type, template, category, token, recinfo, fromId, mdaType, isNative, imgCnt,
 * repeat, top, author{id,name,head}, ext{sex,cbid,prop,tag}, dc{show,inview,click:[url]},
 * dislike:[{id,text,desc}], interests:[{id,text}] (an interest card's options),
 * item:[{itemId, title, content, url, source, subTemp, likeCnt,
 * imgs:[{url,w,h}], video{src,dura (s),vid,playCnt,size (MB)}, tags:[{text,id,url}], dlUrl, pkg,
 * appName, appDesc, btnText, deeplink, adType, action, actionUrl, distance, keywords, landingUrl}],
 * tel, cid, forceLoad, dividerHidden, caption, extraCount, sid, publisher, hint}.
 */
public class FeedItemParser {

    /**
     * Grey used for the source label, and as the text colour of a tag whose template gives 0.
     */
    private static final int SOURCE_COLOR = 0xff999999;

    /**
     * Never null: empty, failed or unparsable text gives an empty list.
     */
    public static FeedItemList parse(String data) {
        FeedItemList list = new FeedItemList();
        if (TextUtils.isEmpty(data)) {
            return list;
        }
        try {
            JSONObject json = new JSONObject(data);
            // A missing retCd reads as -1, so only an explicit 0 gets past here; any other code
            // returns the empty list, whose dgroup is still -1.
            if (json.optInt("retCd", -1) != 0) {
                return list;
            }
            list.setPageNo(json.optInt("pageNo"));
            list.setLastId(json.optString("lastId"));
            list.setSexMode(json.optInt("sexMode"));
            // The -1 default matches FeedItemList's own default, so an absent dgroup and an
            // unparsed block look the same.
            list.setDgroup(json.optInt("dgroup", -1));
            list.setTipPrefix(json.optString("tipPrefix"));
            list.setCustomInfo(json.optJSONObject("customInfo"));
            // readItems appends into the live lists returned by the getters, so these calls rely
            // on FeedItemList handing out its own lists, not copies.
            readItems(json.optJSONArray("result"), list.getItems());
            readItems(json.optJSONArray("backup"), list.getInsertItems());
            JSONArray deleted = json.optJSONArray("deleted");
            if (deleted != null) {
                for (int i = 0; i < deleted.length(); i++) {
                    // optString turns a non-string entry into its text form and a null entry into
                    // "".
                    list.getDeletedIds().add(deleted.optString(i));
                }
            }
            JSONArray tags = json.optJSONArray("tags");
            if (tags != null) {
                for (int i = 0; i < tags.length(); i++) {
                    list.getTags().add(tags.optString(i));
                }
            }
        } catch (Exception e) {
            // Whatever was set before the failing read stays set, so a broken block can still
            // yield a partly filled list.
            Logger.error(e);
        }
        return list;
    }

    /**
     * Skips entries that are not objects; a null array leaves out untouched.
     */
    private static void readItems(JSONArray array, List<FeedItemModel> out) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj != null) {
                out.add(parse(obj));
            }
        }
    }

    public static FeedItemModel parse(JSONObject json) {
        FeedItemModel model = new FeedItemModel();
        // The raw item text is kept so serialize can write the item back unchanged apart from
        // cacheTime.
        model.json = json.toString();
        model.setNewsId(json.optString("id"));
        model.setType(json.optInt("type"));
        model.setFeedType(json.optInt("template"));
        model.setCategory(json.optInt("category"));
        model.setToken(json.optString("token"));
        model.setSourceLabel(json.optString("fromId"));
        model.setMediaType(json.optInt("mdaType"));
        model.setImageCount(json.optInt("imgCnt"));
        // Only the value 1 counts as native; 0, 2 or a missing key all give false.
        model.setVerified(json.optInt("isNative") == 1);
        model.setSelected(json.optBoolean("repeat"));
        model.setTabIndex(json.optInt("top"));
        model.setChannelId(json.optString("cid"));
        model.setTel(json.optString("tel"));
        model.setForceLoad(json.optBoolean("forceLoad"));
        model.setDividerHidden(json.optBoolean("dividerHidden"));
        model.setCaption(json.optString("caption"));
        model.setExtraCount(json.optInt("extraCount"));
        model.setExtraNote(json.optString("sid"));
        model.setPublisher(json.optString("publisher"));
        model.setHint(json.optString("hint"));
        // Only items read back from the cache carry cacheTime; a fresh server item keeps the
        // model's own value.
        if (json.has("cacheTime")) {
            model.setCacheTime(json.optString("cacheTime"));
        }

        JSONObject ext = json.optJSONObject("ext");
        if (ext != null) {
            model.setSex(ext.optInt("sex"));
            model.setCbid(ext.optString("cbid"));
            model.setDisplayType(ext.optInt("prop"));
            model.setExtraText(ext.optString("tag"));
            // The one "tag" value fills both the extra text and the tag name.
            model.setTagName(ext.optString("tag"));
        }

        JSONObject dc = json.optJSONObject("dc");
        if (dc != null) {
            // Event lists are keyed 1 for show, 2 for inview and 3 for click; readActions adds no
            // key for a missing or empty array.
            SparseArray<List<AdEvent>> actions = new SparseArray<>();
            readActions(dc.optJSONArray("show"), 1, actions);
            readActions(dc.optJSONArray("inview"), 2, actions);
            readActions(dc.optJSONArray("click"), 3, actions);
            model.setActionLists(actions);
        }

        JSONArray dislike = json.optJSONArray("dislike");
        if (dislike != null) {
            List<WkFeedDislikeModel> reasons = new ArrayList<>();
            for (int i = 0; i < dislike.length(); i++) {
                JSONObject obj = dislike.optJSONObject(i);
                if (obj != null) {
                    WkFeedDislikeModel reason = new WkFeedDislikeModel();
                    reason.setId(obj.optString("id"));
                    reason.setText(obj.optString("text"));
                    reason.setDesc(obj.optString("desc"));
                    reasons.add(reason);
                }
            }
            model.setDislikeReasons(reasons);
        }

        JSONArray interests = json.optJSONArray("interests");
        if (interests != null) {
            List<InterestItem> options = new ArrayList<>();
            for (int i = 0; i < interests.length(); i++) {
                JSONObject obj = interests.optJSONObject(i);
                if (obj != null) {
                    InterestItem option = new InterestItem();
                    option.id = obj.optString("id");
                    option.text = obj.optString("text");
                    options.add(option);
                }
            }
            model.setRelatedTags(options);
        }

        // author and recinfo belong to the whole item, but every content entry gets its own copy
        // of them; tagTexts gathers tag texts across all entries.
        JSONObject author = json.optJSONObject("author");
        JSONArray entries = json.optJSONArray("item");
        List<String> tagTexts = new ArrayList<>();
        if (entries != null) {
            for (int i = 0; i < entries.length(); i++) {
                JSONObject obj = entries.optJSONObject(i);
                if (obj != null) {
                    if (i == 0) {
                        // The sub-template comes from the first entry only; when entry 0 is not an
                        // object, it stays unset even if later entries have one.
                        model.setTemplateType(obj.optInt("subTemp"));
                    }
                    model.addItem(parseContent(obj, author, json.optString("recinfo"), tagTexts));
                }
            }
        }
        // Set even when there are no entries, in which case the list is empty.
        model.setTagsList(tagTexts);
        return model;
    }

    /**
     * Entries may be objects with a "url" or bare strings; empty URLs are dropped. For ["a",
     * {"url": ""}] this puts a one-event list under type. A non-empty array whose URLs are all
     * empty still puts an empty list.
     */
    private static void readActions(JSONArray array, int type, SparseArray<List<AdEvent>> out) {
        if (array == null || array.length() == 0) {
            return;
        }
        List<AdEvent> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            String url = obj != null ? obj.optString("url") : array.optString(i);
            if (!TextUtils.isEmpty(url)) {
                list.add(new AdEvent(type, url));
            }
        }
        out.put(type, list);
    }

    private static FeedContent parseContent(JSONObject obj, JSONObject author, String recinfo, List<String> tagTexts) {
        FeedContent content = new FeedContent();
        content.setFeedId(obj.optString("itemId"));
        content.setContent(obj.optString("title"));
        content.setTitle(obj.optString("title"));
        content.setDesc(obj.optString("content"));
        content.setUrl(obj.optString("url"));
        content.setLandingUrl(obj.optString("landingUrl"));
        content.setCoverImage(obj.optString("url"));
        content.setShareUrl(obj.optString("url"));
        content.setSourceName(obj.optString("source"));
        content.setFavorCount(obj.optInt("likeCnt"));
        content.setRecommendReason(recinfo);
        if (author != null) {
            content.setAuthorName(author.optString("name"));
            content.setAuthorIcon(author.optString("head"));
        }

        // Non-object image entries are skipped, so picCount counts only object entries.
        List<String> images = new ArrayList<>();
        JSONArray imgs = obj.optJSONArray("imgs");
        if (imgs != null) {
            for (int i = 0; i < imgs.length(); i++) {
                JSONObject img = imgs.optJSONObject(i);
                if (img == null) {
                    continue;
                }
                images.add(img.optString("url"));
                // Width and height come from index 0 only; if imgs[0] is not an object, they stay
                // unset even when later images have sizes.
                if (i == 0) {
                    content.setImageWidth(img.optInt("w"));
                    content.setImageHeight(img.optInt("h"));
                }
            }
        }
        content.setImageList(images);
        content.setPicCount(images.size());
        content.setDownloadUrl(obj.optString("dlUrl"));
        content.setPackageName(obj.optString("pkg"));
        content.setAppName(obj.optString("appName"));
        content.setAppDesc(obj.optString("appDesc"));
        content.setButtonText(obj.optString("btnText"));
        content.setDeeplinkUrl(obj.optString("deeplink"));
        content.setAdType(obj.optInt("adType"));
        content.setActionType(obj.optInt("action"));
        content.setActionUrl(obj.optString("actionUrl"));
        content.setDistance(obj.optString("distance"));
        content.setKeywords(obj.optString("keywords"));

        JSONArray apps = obj.optJSONArray("groups");
        if (apps != null) {
            List<FeedGroup> groups = new ArrayList<>();
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.optJSONObject(i);
                if (app != null) {
                    FeedGroup group = new FeedGroup();
                    group.setTitle(app.optString("title"));
                    group.setUrl(app.optString("url"));
                    group.setIcon(app.optString("icon"));
                    groups.add(group);
                }
            }
            content.setGroups(groups);
        }

        JSONObject video = obj.optJSONObject("video");
        if (video != null) {
            content.setVideoUrl(video.optString("src"));
            // dura is in seconds and is stored in ms: 12 becomes 12000. A missing size defaults to
            // 0.
            content.setVideoDuration(video.optInt("dura") * 1000);
            content.setVideoSize(video.optDouble("size", 0));
            content.setVideoId(video.optString("vid"));
            content.setPlayCount(video.optInt("playCnt"));
            content.setVideoTitle(obj.optString("title"));
            // The video cover is the first collected image URL, when there is one.
            if (images.size() > 0) {
                content.setVideoCover(images.get(0));
            }
        }

        // Info row: the item's tags in their template's colours, then the source.
        List<FeedImageInfo> left = new ArrayList<>();
        JSONArray tags = obj.optJSONArray("tags");
        if (tags != null) {
            for (int i = 0; i < tags.length(); i++) {
                JSONObject tag = tags.optJSONObject(i);
                // A tag without text is skipped entirely, so it adds neither a label nor an entry
                // to tagTexts.
                if (tag == null || TextUtils.isEmpty(tag.optString("text"))) {
                    continue;
                }
                // The tag's numeric id picks the colour template from the theme manager; the same
                // id is kept as styleType.
                TagTemplate template = FeedThemeManager.getInstance().findItem(tag.optInt("id"));
                FeedImageInfo info = new FeedImageInfo();
                info.setText(tag.optString("text"));
                info.setUrl(tag.optString("url"));
                info.setStyleType(tag.optInt("id"));
                // Only the text colour has a fallback; background and border are taken from the
                // template as they are, 0 included.
                info.setTextColor(template.getTextColor() != 0 ? template.getTextColor() : SOURCE_COLOR);
                info.setBackgroundColor(template.getBgColor());
                info.setBorderColor(template.getBorderColor());
                info.setNewsId(obj.optString("itemId"));
                info.setTitle(obj.optString("title"));
                left.add(info);
                tagTexts.add(tag.optString("text"));
            }
        }
        // The source label goes last, after all tags, and only when the source is non-empty.
        if (!TextUtils.isEmpty(obj.optString("source"))) {
            FeedImageInfo source = new FeedImageInfo();
            source.setText(obj.optString("source"));
            source.setTextColor(SOURCE_COLOR);
            left.add(source);
        }
        SparseArray<List<FeedImageInfo>> merged = new SparseArray<>();
        // All labels go under key 0 as one row.
        merged.put(0, left);
        content.setMergedActions(merged);
        return content;
    }

    /**
     * The shown list as a block parse() reads back; each item carries the time of caching.
     * Items not from the server (the "new items" divider) are left out. "" when there is nothing
     * to write.
     */
    public static String serialize(FeedDataSet dataSet, int version) {
        try {
            // One timestamp for the whole write, so every cached item carries the same cacheTime.
            long now = System.currentTimeMillis();
            JSONArray result = new JSONArray();
            for (FeedItemModel item : dataSet.getItems()) {
                // Items without raw JSON, such as the new-items divider, have nothing to write
                // back.
                if (TextUtils.isEmpty(item.json)) {
                    continue;
                }
                JSONObject obj = new JSONObject(item.json);
                // Replaces any cacheTime from an earlier caching, so re-cached items take the
                // newest time.
                obj.put("cacheTime", String.valueOf(now));
                result.put(obj);
            }
            // With no writable items, the result is "" rather than a block with an empty result
            // array.
            if (result.length() == 0) {
                return "";
            }
            JSONObject json = new JSONObject();
            // retCd 0 lets parse accept the text. pageNo is fixed at 1; lastId, deleted, backup
            // and tags are not written, so reading it back yields only the items and customInfo.
            json.put("retCd", 0);
            json.put("version", version);
            json.put("pageNo", 1);
            json.put("result", result);
            if (dataSet.getCustomInfo() != null) {
                json.put("customInfo", dataSet.getCustomInfo());
            }
            return json.toString();
        } catch (Exception e) {
            Logger.error(e);
        }
        return "";
    }
}
