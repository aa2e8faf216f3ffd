package com.elbebex.feed.ui;

import android.text.TextUtils;

import com.elbebex.comment.bean.RelateResultBean;
import com.elbebex.feed.core.model.FeedContent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.model.TagTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Card tags: a tag string holds one or more tag texts separated by ","; a tag's id is the id of
 * the tag template with that text (0 when there is none). Also turns related news into items.
 */
public class TagUtils {

    private static final Map<String, Integer> tagIds = new HashMap<>();

    /**
     * Indexes the tag templates known now by their text.
     */
    public static synchronized void init() {
        tagIds.clear();
        List<TagTemplate> templates = FeedThemeManager.getInstance().getItems();
        if (templates != null) {
            for (TagTemplate template : templates) {
                if (!TextUtils.isEmpty(template.getText())) {
                    tagIds.put(template.getText(), template.getId());
                }
            }
        }
    }

    public static synchronized void release() {
        tagIds.clear();
    }

    public static synchronized int getTagId(String tag) {
        String text = parseTag(tag);
        if (!tagIds.containsKey(text)) {
            init();
        }
        Integer id = tagIds.get(text);
        return id != null ? id : 0;
    }

    /**
     * The id of a tag as reported: the template id, or the tag itself when it has none.
     */
    public static String formatTagId(String tag) {
        int id = getTagId(tag);
        return id != 0 ? String.valueOf(id) : parseTag(tag);
    }

    /**
     * The first tag text of a tag string, trimmed ("" for none).
     */
    public static String parseTag(String tag) {
        List<String> tags = parseTags(tag);
        return tags.size() > 0 ? tags.get(0) : "";
    }

    public static List<String> parseTags(String tag) {
        List<String> tags = new ArrayList<>();
        if (!TextUtils.isEmpty(tag)) {
            for (String t : tag.split(",")) {
                if (!TextUtils.isEmpty(t.trim())) {
                    tags.add(t.trim());
                }
            }
        }
        return tags;
    }

    /**
     * Related news of item newsId as list items; recommended marks them as recommendations.
     */
    public static List<FeedItemModel> convertItems(List<RelateResultBean> beans, String newsId, boolean recommended) {
        List<FeedItemModel> items = new ArrayList<>();
        if (beans == null) {
            return items;
        }
        for (RelateResultBean bean : beans) {
            FeedItemModel item = new FeedItemModel();
            item.setNewsId(bean.getId());
            item.setToken(bean.getToken());
            item.setCoverUrl(newsId);
            item.setRecommended(recommended);
            item.setFeedType(100);
            FeedContent content = new FeedContent();
            content.setFeedId(bean.getId());
            content.setContent(bean.getTitle());
            content.setTitle(bean.getTitle());
            content.setUrl(bean.getUrl());
            content.setCoverImage(bean.getUrl());
            content.setRecommendReason(bean.getRecinfo());
            item.addItem(content);
            items.add(item);
        }
        return items;
    }
}
