/*
 * Keeps a lazily created singleton table that maps integer style ids to a title color, a subtitle
 * color and a background drawable, filled once in the private constructor; every lookup falls back
 * to fixed values for ids that were never registered. Separate switch statements, which never read
 * the table, choose the item background, overlay color and distance badge background for a style
 * id. The manager also holds a replaceable list of TagTemplate objects that findItem searches by
 * id.
 */
package com.elbebex.feed.ui;

import android.util.SparseArray;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.model.TagTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流主题样式管理类
 */

public class FeedThemeManager {
    /**
     * Created on the first getInstance call and reused afterwards, so the style table is built
     * only once.
     */
    private static FeedThemeManager instance;

    /**
     * Keyed by styleId; SparseArray.put replaces an existing key, so when an id is registered
     * twice, as 1 is, only the last values remain.
     */
    private SparseArray<FeedStyle> styles = new SparseArray<FeedStyle>();

    /**
     * May be replaced by any list, including null, through setItems; findItem tolerates both null
     * and empty.
     */
    private List<TagTemplate> items = new ArrayList<TagTemplate>();

    /**
     * Registers ids 0 to 18; ids 0 to 3 share the plain feed_item_bg background, and the others
     * pair their colors with a tinted background.
     */
    private FeedThemeManager() {
        addDefaultStyle(0);
        addStyle(1, 0xfffb4d4a, 0xfffe8782);
        addStyle(2, 0xFFFF7F00, 0xFFFD8000);
        addStyle(1, 0xfffb4d4a, 0xfffe8782);
        addStyle(3, 0xff0689f0, 0xff78c2fe);
        putStyle(5, 0xffffffff, 0xffffffff, FeedResources.Drawable2.feed_item_bg_black);
        putStyle(6, 0xffffd437, 0xffffd437, FeedResources.Drawable2.feed_item_bg_black);
        putStyle(7, 0xffffffff, 0xffffffff, FeedResources.Drawable2.feed_item_bg_redwhite);
        putStyle(8, 0xff444444, 0xff666666, FeedResources.Drawable2.feed_item_bg_red);
        putStyle(9, 0xfffb4d4a, 0xfffb4d4a, FeedResources.Drawable2.feed_item_bg_red);
        putStyle(10, 0xffff7d08, 0xffff7d08, FeedResources.Drawable2.feed_item_bg_red);
        putStyle(4, 0xffffffff, 0xffffffff, FeedResources.Drawable2.feed_item_bg_yellowwhite);
        putStyle(11, 0xff444444, 0xff666666, FeedResources.Drawable2.feed_item_bg_yellow);
        putStyle(12, 0xffff5755, 0xffff5755, FeedResources.Drawable2.feed_item_bg_yellow);
        putStyle(13, 0xffff7d00, 0xffffa300, FeedResources.Drawable2.feed_item_bg_yellowyellow);
        putStyle(14, 0xff0285f0, 0xff0285f0, FeedResources.Drawable2.feed_item_bg_yellow);
        putStyle(15, 0xffffffff, 0xffffffff, FeedResources.Drawable2.feed_item_bg_bluewhite);
        putStyle(16, 0xff444444, 0xff666666, FeedResources.Drawable2.feed_item_bg_blue);
        putStyle(17, 0xffff6700, 0xffff6700, FeedResources.Drawable2.feed_item_bg_blue);
        putStyle(18, 0xff078af1, 0xff078af1, FeedResources.Drawable2.feed_item_bg_blue);
    }

    public static FeedThemeManager getInstance() {
        if (instance == null) {
            instance = new FeedThemeManager();
        }
        return instance;
    }

    public void setItems(List<TagTemplate> items) {
        this.items = items;
    }

    public List<TagTemplate> getItems() {
        return items;
    }

    /**
     * Returns the first template whose id equals styleId; when the list is null, empty or has no
     * match, a new TagTemplate is returned instead, so callers never get null.
     */
    public TagTemplate findItem(int styleId) {
        TagTemplate item = null;
        if (items != null && items.size() > 0) {
            for (TagTemplate temp : items) {
                if (temp.getId() == styleId) {
                    item = temp;
                    break;
                }
            }
        }
        if (item == null) {
            item = new TagTemplate();
        }
        return item;
    }

    /**
     * Uses the same dark grey and grey as the FeedStyle field defaults and the getTitleColor and
     * getSubColor fallbacks.
     */
    private FeedStyle addDefaultStyle(int styleId) {
        return addStyle(styleId, 0xff222222, 0xff666666);
    }

    private FeedStyle addStyle(int styleId, int titleColor, int subColor) {
        return putStyle(styleId, titleColor, subColor, FeedResources.Drawable2.feed_item_bg);
    }

    /**
     * Builds a fresh FeedStyle and stores it under its id; the constructor ignores the returned
     * object.
     */
    private FeedStyle putStyle(int styleId, int titleColor, int subColor, int bgResId) {
        FeedStyle style = new FeedStyle();
        style.styleId = styleId;
        style.titleColor = titleColor;
        style.subColor = subColor;
        style.bgResId = bgResId;
        styles.put(style.styleId, style);
        return style;
    }

    /**
     * Unregistered ids get 0xff222222, the same title color as default style 0.
     */
    public int getTitleColor(int styleId) {
        FeedStyle style = styles.get(styleId);
        if (style != null) {
            return style.titleColor;
        } else {
            return 0xff222222;
        }
    }

    /**
     * The caller's color wins whenever the resolved title color is the default dark grey, either
     * because the id is unknown or because its style uses that grey. For example, style 0 stores
     * 0xff222222, so defaultColor is returned, while style 1 returns 0xfffb4d4a.
     */
    public int resolveTitleColor(int styleId, int defaultColor) {
        FeedStyle style = styles.get(styleId);
        int titleColor = defaultColor;
        if (style != null) {
            titleColor = style.titleColor;
        }
        if (titleColor == 0xff222222) {
            return defaultColor;
        } else {
            return titleColor;
        }
    }

    /**
     * Unregistered ids get 0xff666666, matching the default style's subtitle color.
     */
    public int getSubColor(int styleId) {
        FeedStyle style = styles.get(styleId);
        if (style != null) {
            return style.subColor;
        } else {
            return 0xff666666;
        }
    }

    /**
     * Starts from feed_item_bg so unregistered ids get the same background as styles 0 to 3.
     */
    public int getBackgroundRes(int styleId) {
        int bgRes = FeedResources.Drawable2.feed_item_bg;
        FeedStyle style = styles.get(styleId);
        if (style != null) {
            bgRes = style.bgResId;
        }
        return bgRes;
    }

    /**
     * Groups ids by the tint of their table background: ids 4, 7 and 15 get the white-variant
     * images, and 5 and 6 get black. Ids 0 to 3 and any unlisted id, such as 19 or a negative
     * value, fall to the white default.
     */
    public int getItemBgRes(int styleId) {
        int imgRes = FeedResources.Drawable2.feed_item_white;
        switch (styleId) {
            case 4:
                imgRes = FeedResources.Drawable2.feed_item_yellowwhite;
                break;
            case 7:
                imgRes = FeedResources.Drawable2.feed_item_redwhite;
                break;
            case 15:
                imgRes = FeedResources.Drawable2.feed_item_bluewhite;
                break;
            case 5:
            case 6:
                imgRes = FeedResources.Drawable2.feed_item_black;
                break;
            case 11:
            case 12:
                imgRes = FeedResources.Drawable2.feed_item_yellow;
                break;
            case 13:
                imgRes = FeedResources.Drawable2.feed_item_yellowyellow;
                break;
            case 14:
                imgRes = FeedResources.Drawable2.feed_item_yellow;
                break;
            case 8:
            case 9:
            case 10:
                imgRes = FeedResources.Drawable2.feed_item_red;
                break;
            case 16:
            case 17:
            case 18:
                imgRes = FeedResources.Drawable2.feed_item_blue;
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                imgRes = FeedResources.Drawable2.feed_item_white;
                break;
        }

        return imgRes;
    }

    /**
     * Only ids 4, 7 and 15, the ones registered with the white-variant backgrounds, get a tinted
     * overlay; every other id keeps opaque white.
     */
    public int getOverlayColor(int styleId) {
        int orverlayColor = 0xffffffff;
        switch (styleId) {
            case 4:
                orverlayColor = 0xfffea021;
                break;
            case 7:
                orverlayColor = 0xffff6565;
                break;
            case 15:
                orverlayColor = 0xff4f94ef;
                break;
        }
        return orverlayColor;
    }

    /**
     * Ids not named in any case, such as 19, keep the blue badge set at the start, the same result
     * as the explicit blue group.
     */
    public int getDistanceBgRes(int styleId) {
        int distanceBgRes = FeedResources.Drawable2.feed_distance_bg_blue;
        switch (styleId) {
            case 2:
            case 11:
            case 13:
            case 6:
                distanceBgRes = FeedResources.Drawable2.feed_distance_bg_yellow;
                break;
            case 1:
            case 8:
            case 9:
            case 10:
            case 12:
                distanceBgRes = FeedResources.Drawable2.feed_distance_bg_red;
                break;
            case 14:
            case 16:
            case 17:
            case 18:
            case 0:
            case 3:
            case 5:
                distanceBgRes = FeedResources.Drawable2.feed_distance_bg_blue;
                break;
            case 4:
            case 7:
            case 15:
                distanceBgRes = FeedResources.Drawable2.feed_distance_bg_white;
                break;
        }
        return distanceBgRes;
    }

    /**
     * Field defaults equal the values addDefaultStyle registers, so a bare FeedStyle behaves like
     * style 0.
     */
    static class FeedStyle {
        public int styleId = 0;
        public int titleColor = 0xff222222;
        public int subColor = 0xff666666;
        public int bgResId = FeedResources.Drawable2.feed_item_bg;
    }
}
