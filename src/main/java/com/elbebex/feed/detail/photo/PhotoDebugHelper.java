/*
 * Offers two debug hooks for the photo detail page. One changes the category and verified flag of
 * some recommendation items; the other swaps a response for a JSON file on external storage. Both
 * return without acting unless isDebugEnabled returns true.
 */
package com.elbebex.feed.detail.photo;

import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.CommonUtils;
import com.elbebex.feed.core.util.FeedLog;
import com.elbebex.feed.core.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/**
 * 图片详情页调试辅助
 */
public class PhotoDebugHelper {

    private static File debugFile = new File("/sdcard/lstt", "photo.debug");

    public static boolean isDebugEnabled() {
        return false;
    }

    /**
     * 调试用：按 hashCode 选取约三分之一的推荐条目修改模板
     */
    public static void changeTemplate(List<FeedItemModel> list) {
        // An item is changed only when hashCode % 3 is 0. Java keeps the sign of the dividend, so
        // negative codes that are not multiples of 3 give -1 or -2 and are skipped.
        if (!isDebugEnabled()) {
            return;
        }
        if (CommonUtils.isEmpty(list)) {
            return;
        }
        FeedLog.debug("PhotoDebug", "changeTemplate: " + list.size());

        for (FeedItemModel item : list) {
            boolean type23 = item.hashCode() % 3 == 0;
            if (type23) {
                // The three feed types get identical changes; any other type is left alone.
                if (item.getFeedType() == 101) {
                    FeedLog.debug("PhotoDebug", "change: " + item.getContent());
                    item.setVerified(true);
                    item.setCategory(11);
                } else if (item.getFeedType() == 103) {
                    FeedLog.debug("PhotoDebug", "change: " + item.getContent());
                    item.setCategory(11);
                    item.setVerified(true);
                } else if (item.getFeedType() == 102) {
                    FeedLog.debug("PhotoDebug", "change: " + item.getContent());
                    item.setCategory(11);
                    item.setVerified(true);
                }
            }
        }
    }

    public static String replaceWithDebugJson(String result) {
        if (result == null) {
            return null;
        }
        // Outside debug mode, or with the debug switch off, the response is returned unchanged
        // before its text is examined.
        if (!CommonUtils.isDebugMode()) {
            return result;
        }
        if (!isDebugEnabled()) {
            return result;
        }
        // The check is on raw text and accepts a numeric 0 written with or without one space after
        // the colon.
        if (result.contains("\"retCd\": 0") || result.contains("\"retCd\":0")) { // 不是错误结果
            return result;
        }
        // 替换成调试JSON
        try {
            // The file is read only if it exists; if reading throws, the catch leaves result
            // holding the original response.
            File photoDebugFile = new File("sdcard/lstt/photo_debug/photo.json");
            if (photoDebugFile.exists()) {
                result = StringUtils.readStream(new FileInputStream("sdcard/lstt/photo_debug/photo.json"));
                FeedLog.debug("use photo.json in sdcard");
            }
        } catch (Throwable throwable) {
        }
        return result;
    }
}
