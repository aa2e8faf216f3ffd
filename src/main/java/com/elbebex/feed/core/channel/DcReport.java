/*
 * Builds flat string-to-string maps that describe user actions in the feed (item shows and clicks,
 * video playback, comments, shares, channel edits, messages, search and small-video events) and
 * hands each map to ReportRouter.getInstance().onEvent. Methods that take a FeedItemModel usually
 * start from buildModelMap or buildBaseMap, which copy the item's identifiers. They then add
 * action, source and a funId that buildFunId joins as action_source. Nested details go under an
 * extra key, either as a JSON string from StringUtils.toJson or as text passed in or written
 * literally. The class keeps no fields and each call allocates its own map, so calls need no
 * particular order; a null model is logged through FeedLog.error and no event is sent.
 */
package com.elbebex.feed.core.channel;

import android.text.TextUtils;

import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.report.ReportRouter;
import com.elbebex.feed.core.util.CommonUtils;
import com.elbebex.feed.core.util.FeedLog;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.feed.focus.FocusUserView;
import com.elbebex.feed.ui.TagUtils;
import com.elbebex.feed.video.ad.WkVideoAdModel;
import com.elbebex.feed.video.small.SmallVideoModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * WK数据上报类
 */
public class DcReport {
    /**
     * 构造funId，两者均非空时以"_"连接
     */
    public static String buildFunId(String source, String cid) {
        // Joins the two parts as "first_second" and drops the separator when either side is empty.
        // For example ("Show", "lizard") gives "Show_lizard", ("Show", "") gives "Show" and (null,
        // "list") gives "list" passed through StringUtils.toStringSafe.
        if (TextUtils.isEmpty(source)) {
            return StringUtils.toStringSafe(cid);
        }
        if (TextUtils.isEmpty(cid)) {
            return StringUtils.toStringSafe(source);
        }
        // Only reached when both parts are non-empty, so exactly one "_" is added here;
        // underscores already inside either part pass through unchanged.
        return source + "_" + cid;
    }

    /**
     * 上报行为
     */
    public static void reportAction(String action) {
        // funId and action carry the same string, with no source suffix. The event goes through
        // the two-argument onEvent with false, the same argument position that reportEvent fills
        // from its output2File parameter.
        HashMap<String, String> params = new HashMap<>();
        params.put("funId", action);
        params.put("action", action);
        ReportRouter.getInstance().onEvent(params, false);
    }

    /**
     * 上报事件 (action/map)
     */
    public static void reportEvent(String action, String source, HashMap<String, String> map, boolean output2File) {
        HashMap<String, String> params = new HashMap<>();
        // The action is the prefix and the source the suffix, so ("Click", "list") yields funId
        // "Click_list". The caller's map is serialized whole into extra only when
        // CommonUtils.isEmpty reports it as not empty; otherwise no extra key is sent.
        params.put("funId", buildFunId(action, source));
        params.put("action", action);
        params.put("source", source);
        if (!CommonUtils.isEmpty(map)) {
            params.put("extra", StringUtils.toJson(map));
        }
        ReportRouter.getInstance().onEvent(params, output2File);
    }

    /**
     * 刷新
     */
    public static void reportRefresh(String source, String channelId, int insertNum) {
        HashMap<String, String> params = new HashMap<>();
        // insertNum is sent under the tabId key, so 12 inserted items give tabId "12". token is
        // the empty string and feedcv is the fixed 1029. cts is the wall-clock time in
        // milliseconds at the moment of the call, as it is for every cts key in this class.
        params.put("funId", buildFunId("Refresh", source));
        params.put("action", "Refresh");
        params.put("source", source);
        params.put("cid", channelId);
        params.put("tabId", String.valueOf(insertNum));
        params.put("token", "");
        params.put("feedcv", String.valueOf(1029));
        params.put("realtime", "1");
        params.put("cts", String.valueOf(System.currentTimeMillis()));
        ReportRouter.getInstance().onEvent(params);
    }

    /**
     * 加载更多 (a card asked the channel's next page)
     */
    public static void reportLoad(String source, int tabId, int pageNo) {
        HashMap<String, String> params = new HashMap<>();
        // Unlike reportRefresh, no cid, token or realtime key is set. The page number is sent
        // unchanged, so pageNo 2 arrives as "2".
        params.put("funId", buildFunId("Load", source));
        params.put("action", "Load");
        params.put("source", source);
        params.put("tabId", String.valueOf(tabId));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("feedcv", String.valueOf(1029));
        params.put("cts", String.valueOf(System.currentTimeMillis()));
        ReportRouter.getInstance().onEvent(params);
    }

    /**
     * 重试
     *
     * @param source    list/detail
     * @param channelId cid/id
     */
    public static void reportRetry(String source, String channelId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("funId", buildFunId("Retry", source));
        params.put("action", "Retry");
        params.put("source", source);
        // equals is called on source, so source must be non-null. channelId goes under cid for
        // "list" and under id for "detail". Any other source sends neither key, and the identifier
        // is then not reported.
        if (source.equals("list")) {
            params.put("cid", channelId);
        }
        if (source.equals("detail")) {
            params.put("id", channelId);
        }
        ReportRouter.getInstance().onEvent(params);
    }

    /**
     * Same key choice as reportRetry, with the tab index added as tabId. source must be non-null
     * because of the equals checks.
     */
    public static void reportRetryWithTab(String source, String channelId, int tabId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("funId", buildFunId("Retry", source));
        params.put("tabId", String.valueOf(tabId));
        params.put("action", "Retry");
        params.put("source", source);
        if (source.equals("list")) {
            params.put("cid", channelId);
        }
        if (source.equals("detail")) {
            params.put("id", channelId);
        }
        ReportRouter.getInstance().onEvent(params);
    }

    /**
     * 新闻展现
     */
    public static void reportNewsShow(String source, String cid, FeedItemModel model) {
        // A null model is logged and nothing is sent. Otherwise the full model map from
        // buildBaseMap is the base, and the show keys are added on top. buildModelMap never sets
        // cid, funId, action or source, so none of the item fields are replaced here.
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportNewsShow: " + source + "," + cid);
        } else {
            HashMap<String, String> params = buildBaseMap(model);
            params.put("feedcv", String.valueOf(1029));
            params.put("funId", buildFunId("Show", source));
            params.put("action", "Show");
            params.put("source", source);
            params.put("cid", cid);
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * The model map is in its full form only when source equals "lizard". Any other source sends
     * just id, caid and datatype from the model.
     */
    public static void reportNewsShowWithExtra(String source, String cid, FeedItemModel model, HashMap<String, String> map) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportNewsShow: " + source + "," + cid);
        } else {
            HashMap<String, String> params = buildModelMap(model, "lizard".equals(source));
            params.put("feedcv", String.valueOf(1029));
            params.put("funId", buildFunId("Show", source));
            params.put("action", "Show");
            params.put("source", source);
            params.put("cid", cid);
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            /**附加的特殊字段*/
            if (map != null) {
                // putAll runs after the fixed keys, so a caller map can replace any of them,
                // including funId, action, source and cid. For example, a map holding "cid"
                // overrides the cid argument.
                params.putAll(map);
            }
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 详情页展现 (停留时长与浏览进度)
     */
    public static void reportNewsShow(String source, String cid, FeedItemModel model, long remain, int percent, Map<String, String> map) {
        // remain and percent go at the top level, while the caller's map is copied into a HashMap
        // and nested as a JSON string under extra. reportNewsShowWithExtra then merges these keys
        // over its own, so remain 5000 and percent 80 arrive as "5000" and "80". A null model is
        // not checked here; the callee logs it and sends nothing.
        HashMap<String, String> params = new HashMap<>();
        params.put("remain", String.valueOf(remain));
        params.put("percent", String.valueOf(percent));
        if (!CommonUtils.isEmpty(map)) {
            params.put("extra", StringUtils.toJson(new HashMap<>(map)));
        }
        reportNewsShowWithExtra(source, cid, model, params);
    }

    /**
     * 点击
     */
    public static void reportClick(String source, String cid, String channelId, String extra, HashMap<String, String> map, int index) {
        // The arguments land under keys that differ from their names: cid under token, channelId
        // under cid, extra under id and index under caid. Callers must pass them in that order.
        // The optional map is merged last, so its keys win over all of these.
        HashMap<String, String> params = new HashMap<>();
        params.put("funId", buildFunId("Click", source));
        params.put("feedcv", String.valueOf(1029));
        params.put("token", cid);
        params.put("action", "Click");
        params.put("source", source);
        params.put("cid", channelId);
        params.put("id", extra);
        params.put("caid", String.valueOf(index));
        if (map != null) {
            params.putAll(map);
        }
        ReportRouter.getInstance().onEvent(params);
    }

    /**
     * 点击
     */
    public static void reportNewsClick(String source, String cid, FeedItemModel model) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportNewsClick: " + source + "," + cid);
        } else {
            // Built on the full model map. extra is assembled below only from model fields that
            // hold a value.
            HashMap<String, String> params = buildBaseMap(model);
            params.put("funId", buildFunId("Click", source));
            params.put("action", "Click");
            params.put("source", source);
            params.put("cid", cid);
            params.put("feedcv", String.valueOf(1029));
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));

            HashMap<String, String> extraMap = new HashMap<>();
            // Each field is added only if set: text fields when non-empty, numeric fields when
            // above zero. A model with sex 2, display type 0 and card style 3 yields an extra
            // holding gender "2" and detect "3". If no field qualifies, extra is left out instead
            // of being sent as an empty object.
            if (!TextUtils.isEmpty(model.getTagName())) {
                // The tag name goes through TagUtils.formatTagId before it is sent as fTagId. Only
                // this method adds fTagId; reportNewsClickWithExtra does not.
                extraMap.put("fTagId", StringUtils.toStringSafe(TagUtils.formatTagId(model.getTagName())));
            }
            if (model.getSex() > 0) {
                extraMap.put("gender", StringUtils.toStringSafe(model.getSex()));
            }
            if (!TextUtils.isEmpty(model.getCbid())) {
                extraMap.put("cbid", StringUtils.toStringSafe(model.getCbid()));
            }
            if (model.getDisplayType() > 0) {
                extraMap.put("prop", StringUtils.toStringSafe(model.getDisplayType()));
            }
            if (!TextUtils.isEmpty(model.getExtraText())) {
                extraMap.put("tag", StringUtils.toStringSafe(model.getExtraText()));
            }
            if (model.getCardStyle() > 0) {
                extraMap.put("detect", StringUtils.toStringSafe(model.getCardStyle()));
            }
            if (!extraMap.isEmpty()) {
                params.put("extra", StringUtils.toJson(extraMap));
            }

            ReportRouter.getInstance().onEvent(params);
        }
    }


    /**
     * Click variant that merges a caller map into extra along with the model fields. Unlike
     * reportNewsClick, it sends no fTagId.
     */
    public static void reportNewsClickWithExtra(String source, String cid, FeedItemModel model, HashMap<String, String> map) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportNewsClick: " + source + "," + cid);
        } else {
            HashMap<String, String> params = buildBaseMap(model);
            params.put("funId", buildFunId("Click", source));
            params.put("action", "Click");
            params.put("source", source);
            params.put("cid", cid);
            HashMap<String, String> extraMap = new HashMap<>();
            if (!CommonUtils.isEmpty(map)) {
                // The caller's entries go in first and the model fields afterwards, so a model
                // value replaces a caller value under the same key. For example, a map with gender
                // "0" and a model with sex 1 sends gender "1".
                extraMap.putAll(map);
            }
            /**将model中的字段合并到extra中*/
            if (model.getSex() > 0) {
                extraMap.put("gender", StringUtils.toStringSafe(model.getSex()));
            }
            if (!TextUtils.isEmpty(model.getCbid())) {
                extraMap.put("cbid", StringUtils.toStringSafe(model.getCbid()));
            }
            if (model.getDisplayType() > 0) {
                extraMap.put("prop", StringUtils.toStringSafe(model.getDisplayType()));
            }
            if (!TextUtils.isEmpty(model.getExtraText())) {
                extraMap.put("tag", StringUtils.toStringSafe(model.getExtraText()));
            }
            if (model.getCardStyle() > 0) {
                extraMap.put("detect", StringUtils.toStringSafe(model.getCardStyle()));
            }
            // extra is sent only when the merged map has entries, so an absent caller map and a
            // model with no qualifying fields send no extra key.
            if (!extraMap.isEmpty()) {
                params.put("extra", StringUtils.toJson(extraMap));
            }
            params.put("feedcv", String.valueOf(1029));
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 退出动作
     * pgc来源附带mpuid
     */
    public static void reportVideoExit(String source, String cid, FeedItemModel model, long remain, int percent, Map<String, String> map) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportVideoExit: " + source + "," + cid);
        } else {
            // Exit events use the full model map. remain and percent are sent exactly as passed,
            // with no scaling.
            HashMap<String, String> params = buildBaseMap(model);
            params.put("funId", buildFunId("Exit", source));
            params.put("action", "Exit");
            params.put("source", source);
            params.put("cid", cid);
            params.put("remain", String.valueOf(remain));
            params.put("percent", String.valueOf(percent));

            HashMap<String, String> extraMap = new HashMap<>();
            if (!CommonUtils.isEmpty(map)) {
                extraMap.putAll(map);
            }
            // equals is called on source, so source must be non-null. For a "pgc" source, the id
            // of the model's action info is added as mpuid, but only when that action info is
            // present. This runs after the caller entries, so it replaces any caller value under
            // mpuid.
            if (source.equals("pgc") && model.getActionInfo() != null) {
                extraMap.put("mpuid", String.valueOf(model.getActionInfo().getId()));
            }
            // If neither the caller map nor the pgc rule added anything, extra is left out.
            if (!extraMap.isEmpty()) {
                params.put("extra", StringUtils.toJson(extraMap));
            }

            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 退出动作 remain
     */
    public static void reportVideoExitWithRemain(String source, String cid, FeedItemModel model, int remain, Map<String, String> map) {
        // Same steps as reportVideoExit, except that remain is an int and no percent key is sent.
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportVideoExit: " + source + "," + cid);
        } else {
            HashMap<String, String> params = buildBaseMap(model);
            params.put("funId", buildFunId("Exit", source));
            params.put("action", "Exit");
            params.put("source", source);
            params.put("cid", cid);
            params.put("remain", String.valueOf(remain));

            HashMap<String, String> extraMap = new HashMap<>();
            if (!CommonUtils.isEmpty(map)) {
                extraMap.putAll(map);
            }
            if (source.equals("pgc") && model.getActionInfo() != null) {
                extraMap.put("mpuid", String.valueOf(model.getActionInfo().getId()));
            }

            if (!extraMap.isEmpty()) {
                params.put("extra", StringUtils.toJson(extraMap));
            }

            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 详情页动作上报
     *
     * @param videoType 来源，为空时使用detail
     */
    public static void reportDetailAction(String action, String newsId, String ac, int datatype, int cid, String videoType) {
        // An empty or null videoType falls back to "detail", which gives funIds such as
        // "Like_detail". newsId is sent as token, ac as id and the int cid as caid.
        if (TextUtils.isEmpty(videoType)) {
            videoType = "detail";
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("funId", buildFunId(action, videoType));
        params.put("action", action);
        params.put("source", videoType);

        params.put("token", newsId);
        params.put("id", ac);
        params.put("caid", String.valueOf(cid));
        params.put("datatype", String.valueOf(datatype));

        params.put("realtime", "1");
        params.put("cts", String.valueOf(System.currentTimeMillis()));
        ReportRouter.getInstance().onEvent(params);
    }

    /**
     * 点击分享
     */
    public static void reportClickShare(String source, FeedItemModel model) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportClickShare: " + source);
        } else {
            // The share events use the short model map, which holds only id, caid and datatype.
            HashMap<String, String> params = buildModelMap(model, false);
            params.put("funId", buildFunId("ClickShare", source));
            params.put("action", "ClickShare");
            params.put("source", source);
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 实际分享
     *
     * @param sharePoint 自定义分享点source
     */
    public static void reportShare(String source, FeedItemModel model, String sharePoint) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportShare: " + source);
        } else {
            HashMap<String, String> params = buildModelMap(model, false);
            params.put("funId", buildFunId("Share", source));
            params.put("action", "Share");
            params.put("source", source);
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            // The share point is nested as extra holding a source key, which is separate from the
            // top-level source. An empty sharePoint leaves extra out.
            if (!TextUtils.isEmpty(sharePoint)) {
                HashMap<String, String> extraMap = new HashMap<>();
                extraMap.put("source", sharePoint);
                params.put("extra", StringUtils.toJson(extraMap));
            }
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 分享成功
     */
    public static void reportShareSucc(String source, FeedItemModel model, String sharePoint) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportShareSucc: " + source);
        } else {
            // Same layout as reportShare, with action and funId prefix ShareSucc; the share point
            // again goes into extra only when non-empty.
            HashMap<String, String> params = buildModelMap(model, false);
            params.put("funId", buildFunId("ShareSucc", source));
            params.put("action", "ShareSucc");
            params.put("source", source);
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            if (!TextUtils.isEmpty(sharePoint)) {
                HashMap<String, String> extraMap = new HashMap<>();
                extraMap.put("source", sharePoint);
                params.put("extra", StringUtils.toJson(extraMap));
            }
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 分享失败
     */
    public static void reportShareFail(String source, FeedItemModel model, String sharePoint) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportShareFail: " + source);
        } else {
            // Same layout as reportShare, with action and funId prefix ShareFail.
            HashMap<String, String> params = buildModelMap(model, false);
            params.put("funId", buildFunId("ShareFail", source));
            params.put("action", "ShareFail");
            params.put("source", source);
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            if (!TextUtils.isEmpty(sharePoint)) {
                HashMap<String, String> extraMap = new HashMap<>();
                extraMap.put("source", sharePoint);
                params.put("extra", StringUtils.toJson(extraMap));
            }
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 分享取消
     */
    public static void reportShareCancel(String source, FeedItemModel model, String sharePoint) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportShareCancel: " + source);
        } else {
            // Same layout as reportShare, with action and funId prefix ShareCancel.
            HashMap<String, String> params = buildModelMap(model, false);
            params.put("funId", buildFunId("ShareCancel", source));
            params.put("action", "ShareCancel");
            params.put("source", source);
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            if (!TextUtils.isEmpty(sharePoint)) {
                HashMap<String, String> extraMap = new HashMap<>();
                extraMap.put("source", sharePoint);
                params.put("extra", StringUtils.toJson(extraMap));
            }
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 点击不喜欢
     */
    public static void reportClickDislike(FeedItemModel model, String source) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportClickDislike: " + source);
        } else {
            // funId is the bare action and is not built through buildFunId. The source argument is
            // sent under cid, and no source key is set.
            HashMap<String, String> params = buildModelMap(model, false);
            params.put("funId", "ClickDislike");
            params.put("action", "ClickDislike");
            params.put("feedcv", String.valueOf(1029));
            params.put("cid", source);
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 点击某一“不喜欢”理由动作，会传该理由字符串。
     */
    public static void reportDislikeSucc(String result, FeedItemModel model, String source) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportDislikeSucc: " + source);
        } else {
            HashMap<String, String> params = buildModelMap(model, false);
            params.put("funId", "DislikeSucc");
            params.put("action", "DislikeSucc");
            // The reason string goes into extra unchanged. It is not wrapped in JSON, unlike the
            // extra values this class builds with toJson.
            params.put("extra", result);
            params.put("cid", source);
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 点击不喜欢块状态的空白部分
     */
    public static void reportDislikeCancel(String source, FeedItemModel model) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportDislikeCancel: " + source);
        } else {
            HashMap<String, String> params = buildModelMap(model, false);
            params.put("funId", "DislikeCancel");
            // source is the fixed text "blank" and the source argument moves to cid. funId is the
            // bare action.
            params.put("source", "blank");
            params.put("action", "DislikeCancel");
            params.put("cid", source);
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 进入评论
     */
    public static void reportEnterComment(String source, FeedItemModel model) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportEnterComment: " + source);
        } else {
            // Short model map with funId "EnterComment_" plus source, so source "detail" gives
            // "EnterComment_detail".
            HashMap<String, String> params = buildModelMap(model, false);
            params.put("funId", buildFunId("EnterComment", source));
            params.put("action", "EnterComment");
            params.put("source", source);
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 退出评论
     *
     * @param remain 评论页的存留时长
     */
    public static void reportExitComment(String source, FeedItemModel model, long remain) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportExitComment: " + source);
        } else {
            // remain is the time spent on the comment page, sent as passed. The item is identified
            // by the short model map.
            HashMap<String, String> params = buildModelMap(model, false);
            params.put("funId", buildFunId("ExitComment", source));
            params.put("action", "ExitComment");
            params.put("source", source);
            params.put("remain", String.valueOf(remain));
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 点击写评论
     */
    public static void reportWriteComment(String source, FeedItemModel model) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportWriteComment: " + source);
        } else {
            // Same shape as reportEnterComment, with action WriteComment.
            HashMap<String, String> params = buildModelMap(model, false);
            params.put("funId", buildFunId("WriteComment", source));
            params.put("action", "WriteComment");
            params.put("source", source);
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 发送评论
     */
    public static void reportSendComment(String source, FeedItemModel model) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportSendComment: " + source);
        } else {
            // Same shape as reportEnterComment, with action SendComment.
            HashMap<String, String> params = buildModelMap(model, false);
            params.put("funId", buildFunId("SendComment", source));
            params.put("action", "SendComment");
            params.put("source", source);
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 进入回复
     */
    public static void reportEnterReply(FeedItemModel model) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportEnterReply");
        } else {
            // Reply events take no source: funId and action are both "EnterReply", and only the
            // short model map identifies the item.
            HashMap<String, String> params = buildModelMap(model, false);
            params.put("funId", "EnterReply");
            params.put("action", "EnterReply");
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 退出回复
     */
    public static void reportExitReply(FeedItemModel model) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportExitReply");
        } else {
            // Mirrors reportEnterReply, with "ExitReply" as both funId and action.
            HashMap<String, String> params = buildModelMap(model, false);
            params.put("funId", "ExitReply");
            params.put("action", "ExitReply");
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 点击评论或回复的赞
     */
    public static void reportLikeComment(String source, FeedItemModel model) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportLikeComment: " + source);
        } else {
            // Short model map with funId "LikeComment_" plus source.
            HashMap<String, String> params = buildModelMap(model, false);
            params.put("funId", buildFunId("LikeComment", source));
            params.put("action", "LikeComment");
            params.put("source", source);
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 点击取消评论或回复的赞
     */
    public static void reportUnLikeComment(String source, FeedItemModel model) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportUnLikeComment: " + source);
        } else {
            // funId and action use the text "CancelLikeComment", not the UnLike wording of the
            // method name.
            HashMap<String, String> params = buildModelMap(model, false);
            params.put("funId", buildFunId("CancelLikeComment", source));
            params.put("action", "CancelLikeComment");
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            params.put("source", source);
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 点击加载更多评论
     */
    public static void reportLoadMoreComment(String source, FeedItemModel model) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportLoadMoreComment: " + source);
        } else {
            // funId and action use "CommentLoadMore", so source "detail" gives
            // "CommentLoadMore_detail".
            HashMap<String, String> params = buildModelMap(model, false);
            params.put("funId", buildFunId("CommentLoadMore", source));
            params.put("action", "CommentLoadMore");
            params.put("source", source);
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 点击收藏
     */
    public static void reportSave(String newsId, String actionInfo, int dataType) {
        // source is fixed to "detail", so funId is "Save_detail" on every call. actionInfo is sent
        // as cid and newsId as id.
        HashMap<String, String> params = new HashMap<>();
        params.put("funId", buildFunId("Save", "detail"));
        params.put("action", "Save");
        params.put("source", "detail");
        params.put("datatype", String.valueOf(dataType));
        params.put("cid", actionInfo);
        params.put("id", newsId);
        params.put("realtime", "1");
        params.put("cts", String.valueOf(System.currentTimeMillis()));
        ReportRouter.getInstance().onEvent(params);
    }

    /**
     * 放大动作
     */
    public static void reportEnlarge(String newsId, String actionInfo, int dataType) {
        // Same layout as reportSave with action Enlarge, but sent through the two-argument onEvent
        // with false, which reportSave does not use.
        HashMap<String, String> params = new HashMap<>();
        params.put("funId", buildFunId("Enlarge", "detail"));
        params.put("action", "Enlarge");
        params.put("source", "detail");
        params.put("datatype", String.valueOf(dataType));
        params.put("cid", actionInfo);
        params.put("id", newsId);
        params.put("realtime", "1");
        params.put("cts", String.valueOf(System.currentTimeMillis()));
        ReportRouter.getInstance().onEvent(params, false);
    }

    /**
     * Feed-list entry point that forwards with isDetail false. A null model is caught here before
     * the call, so the callee's own check is not reached from this path.
     */
    public static void reportVideoPlay(String source, String cid, FeedItemModel model) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportVideoPlay: " + source + "," + cid);
        } else {
            reportVideoPlayDetail(source, cid, model, false);
        }
    }

    /**
     * 视频播放动作
     */
    public static void reportVideoPlayDetail(String source, String cid, FeedItemModel model, boolean isDetail) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportVideoPlay: " + source + "," + cid + "," + isDetail);
        } else {
            // Play events start from the full model map.
            HashMap<String, String> params = buildBaseMap(model);
            // nemo来源加上type
            if (source.equals("nemo")) {
                HashMap<String, String> extraMap = new HashMap<>();
                if (model.videoTypeFlag) {
                    extraMap.put("type", "2");
                } else {
                    extraMap.put("type", "1");
                }
                params.put("extra", StringUtils.toJson(extraMap));
            }

            String funId = buildFunId("VideoPlay", source);
            params.put("source", source);
            params.put("funId", funId);
            params.put("action", "VideoPlay");
            params.put("cid", cid);
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            params.put("feedcv", String.valueOf(1029));

            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 给当前map插入"src":"nemo"的数据统计
     */
    public static void attachNemoSource(HashMap<String, String> params) {
        // Replaces any extra already in params with one holding src "nemo" and does not merge with
        // it, so a caller's earlier extra is lost. A null map is left alone.
        if (params != null) {
            HashMap<String, String> extraMap = new HashMap<>();
            extraMap.put("src", "nemo");
            params.put("extra", StringUtils.toJson(extraMap));
        }
    }

    /**
     * 视频播放完毕
     */
    public static void reportVideoOver(String source, String cid, FeedItemModel model, int remain, int total, boolean isNemo, HashMap<String, String> map) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportVideoOver: " + source + "," + cid);
        } else {
            if (null == map) {
                // A missing map is replaced with a new empty one so that the nemo branch can write
                // into it.
                map = new HashMap<>();
            }
            HashMap<String, String> params = buildBaseMap(model);
            // nemo的上报source统一为nemo
            if (isNemo) {
                // When isNemo is set, the source argument is discarded and "nemo" is used for both
                // source and funId ("VideoOver_nemo"). The type entry is written into the caller's
                // own map, so that map holds it after the call.
                source = "nemo";
                if (model.videoTypeFlag) {
                    map.put("type", "2");
                } else {
                    map.put("type", "1");
                }
            }
            String funId = buildFunId("VideoOver", source);
            params.put("source", source);
            params.put("funId", funId);
            params.put("action", "VideoOver");
            params.put("cid", cid);
            // remain and total are sent as remain and percent. total is not turned into a ratio,
            // so 30 and 120 arrive as "30" and "120".
            params.put("remain", String.valueOf(remain));
            params.put("percent", String.valueOf(total));
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            params.put("feedcv", String.valueOf(1029));

            // extra is sent only when the map has entries. With isNemo false and an empty or
            // absent map, no extra key appears.
            if (null != map && map.size() > 0) {
                params.put("extra", StringUtils.toJson(map));
            }
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 重播
     *
     * @param source 视频播放来源
     */
    public static void reportVideoReplay(String source, String cid, FeedItemModel model, boolean isNemo) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportVideoReplay: " + source + "," + cid);
        } else {
            // Replay uses the full model map, and funId is "Replay_" plus source.
            HashMap<String, String> params = buildBaseMap(model);
            String funId = buildFunId("Replay", source);
            params.put("source", source);
            params.put("funId", funId);
            params.put("action", "Replay");
            params.put("cid", cid);
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            params.put("feedcv", String.valueOf(1029));
            // For nemo replays, attachNemoSource sets extra to hold src "nemo". The source key
            // itself keeps the caller's value.
            if (isNemo) {
                attachNemoSource(params);
            }
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 暂停动作
     */
    public static void reportVideoPause(String source, String cid, FeedItemModel model, int percent) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportVideoPause: " + source + "," + cid);
        } else {
            // Pause starts from the full model map.
            HashMap<String, String> params = buildBaseMap(model);
            String funUid = buildFunId("Pause", source);
            // equals is called on source, so source must be non-null. Only the "detail" source
            // gets an extra with type "2" or "1" taken from videoTypeFlag. percent is sent as
            // passed.
            if (source.equals("detail")) {
                HashMap<String, String> extraMap = new HashMap<>();
                if (model.videoTypeFlag) {
                    extraMap.put("type", "2");
                } else {
                    extraMap.put("type", "1");
                }
                params.put("extra", StringUtils.toJson(extraMap));
            }
            params.put("source", source);
            params.put("funId", funUid);
            params.put("action", "Pause");
            params.put("percent", String.valueOf(percent));
            params.put("cid", cid);
            params.put("feedcv", String.valueOf(1029));
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 继续播放
     */
    public static void reportVideoContinue(String source, String cid, FeedItemModel model) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportVideoContinue: " + source + "," + cid);
        } else {
            // funId is "Resume_" plus source, for example "Resume_list". No extra is sent.
            HashMap<String, String> params = buildBaseMap(model);
            String funId = buildFunId("Resume", source);
            params.put("source", source);
            params.put("funId", funId);
            params.put("action", "Resume");
            params.put("cid", cid);
            params.put("feedcv", String.valueOf(1029));
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 全屏播放
     */
    public static void reportVideoFullScreen(String source, String cid, FeedItemModel model) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportVideoFullScreen: " + source + "," + cid);
        } else {
            // Same layout as reportVideoContinue, with action FullScreen.
            HashMap<String, String> params = buildBaseMap(model);
            String funId = buildFunId("FullScreen", source);
            params.put("source", source);
            params.put("funId", funId);
            params.put("action", "FullScreen");
            params.put("cid", cid);
            params.put("feedcv", String.valueOf(1029));
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 退出全屏播放
     */
    public static void reportVideoMiniScreen(String source, String cid, FeedItemModel model) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportVideoMiniScreen: " + source + "," + cid);
        } else {
            // Same layout as reportVideoContinue, with action MiniScreen.
            HashMap<String, String> params = buildBaseMap(model);
            String funId = buildFunId("MiniScreen", source);
            params.put("source", source);
            params.put("funId", funId);
            params.put("action", "MiniScreen");
            params.put("cid", cid);
            params.put("feedcv", String.valueOf(1029));
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 快进播放
     */
    public static void reportVideoForward(String source, String cid, FeedItemModel model, int percent) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportVideoForward: " + source + "," + cid);
        } else {
            // Full model map plus the playback percent at which the forward seek happened, sent as
            // passed.
            HashMap<String, String> params = buildBaseMap(model);
            String funUid = buildFunId("Forward", source);
            params.put("source", source);
            params.put("funId", funUid);
            params.put("action", "Forward");
            params.put("percent", String.valueOf(percent));
            params.put("cid", cid);
            params.put("feedcv", String.valueOf(1029));
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 快退播放
     */
    public static void reportVideoBackward(String source, String cid, FeedItemModel model, int percent) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportVideoBackward: " + source + "," + cid);
        } else {
            // Mirrors reportVideoForward, with action Backward.
            HashMap<String, String> params = buildBaseMap(model);
            String funUid = buildFunId("Backward", source);
            params.put("source", source);
            params.put("funId", funUid);
            params.put("action", "Backward");
            params.put("cid", cid);
            params.put("percent", String.valueOf(percent));
            params.put("feedcv", String.valueOf(1029));
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 播放失败
     * map不为空时作为extra上报
     */
    public static void reportVideoPlayFail(String source, String cid, FeedItemModel model, int percent, HashMap<String, String> map) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportVideoPlayFail: " + source + "," + cid);
        } else {
            // PlayFail for feed videos; the small-video variant is reportSmallVideoPlayFail.
            HashMap<String, String> params = buildBaseMap(model);
            String funId = buildFunId("PlayFail", source);
            params.put("source", source);
            params.put("funId", funId);
            params.put("action", "PlayFail");
            params.put("cid", cid);
            params.put("feedcv", String.valueOf(1029));
            params.put("percent", String.valueOf(percent));
            // Any non-null map is serialized into extra, including an empty one. The exit methods,
            // by contrast, skip empty maps.
            if (map != null) {
                params.put("extra", StringUtils.toJson(map));
            }

            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }


    /**
     * lizard来源的视频点击
     */
    public static void reportClickVideo(String action, String source, FeedItemModel model, JSONObject object) {
        // Returns early on a null model. Otherwise source is fixed to "lizard" and the source
        // argument moves to cid, so funId is the action plus "_lizard", for example
        // "Click_lizard".
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportClickVideo: " + action + "," + source);
            return;
        }
        String funId = buildFunId(action, "lizard");
        HashMap<String, String> params = buildBaseMap(model);
        params.put("source", "lizard");
        params.put("funId", funId);
        params.put("action", action);
        params.put("cid", source);
        params.put("feedcv", String.valueOf(1029));
        params.put("realtime", "1");
        params.put("cts", String.valueOf(System.currentTimeMillis()));
        // The JSON object is sent as its string form. A null object leaves extra out.
        if (null != object) {
            params.put("extra", object.toString());
        }
        ReportRouter.getInstance().onEvent(params);
    }

    /** 我的消息上报 ************************************************************************* **/

    /**
     * 点击消息
     *
     * @param mid   消息ID
     * @param extra 回复扩展
     */
    public static void reportClickMessage(String mid, HashMap<String, String> extra) {
        // The message id goes through StringUtils.toStringSafe. extra is serialized only when
        // CommonUtils.isEmpty reports the map as not empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("funId", "ClickMessage");
        params.put("action", "ClickMessage");
        params.put("id", StringUtils.toStringSafe(mid));
        if (!CommonUtils.isEmpty(extra)) {
            params.put("extra", StringUtils.toJson(extra));
        }
        ReportRouter.getInstance().onEvent(params);
    }

    /**
     * 退出消息
     *
     * @param mid 消息ID
     */
    public static void reportExitMessage(String mid) {
        // Exit counterpart of reportClickMessage. It sends only the message id, with no extra.
        HashMap<String, String> params = new HashMap<>();
        params.put("funId", "ExitMessage");
        params.put("action", "ExitMessage");
        params.put("id", StringUtils.toStringSafe(mid));
        ReportRouter.getInstance().onEvent(params);
    }

    /**
     * 获取基本信息
     */
    public static HashMap<String, String> buildBaseMap(FeedItemModel model) {
        HashMap<String, String> map;

        // A null model yields an empty map after logging, so callers still receive a map they can
        // add keys to. Otherwise this returns the full form of buildModelMap.
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model");
            map = new HashMap<String, String>();
        } else {
            map = buildModelMap(model, true);
        }

        return map;
    }

    /**
     * 获取基本信息
     *
     * @param model 图文/视频
     * @param full  true->详细字段，false->简短字段
     */
    public static HashMap<String, String> buildModelMap(FeedItemModel model, boolean full) {
        // Returns a newly created map on every call. On a null model that map is empty after
        // logging.
        HashMap<String, String> map = new HashMap<String, String>();

        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model");
            return map;
        }

        map.put("id", StringUtils.toStringSafe(model.getNewsId()));
        // The model's category is sent as caid, and its data type as datatype.
        map.put("caid", StringUtils.toStringSafe(model.getCategory()));
        map.put("datatype", StringUtils.toStringSafe(model.getDataType()));

        // The recommendation, position, page, show rank, batch, template and token fields are
        // added only when full is true. The short form stops at id, caid and datatype.
        if (full) {
            map.put("recInfo", StringUtils.toStringSafe(model.getRecommendReason()));
            // The model's position is sent 1-based as pos. For example, a position of 0 is
            // sent as "1".
            map.put("pos", StringUtils.toStringSafe(model.getPosition() + 1));
            // The page number is sent as stored, without the +1 applied to pos.
            map.put("pageno", StringUtils.toStringSafe(model.getPageNo()));
            map.put("showrank", StringUtils.toStringSafe(model.getShowRank()));
            map.put("batch", StringUtils.toStringSafe(model.getBatch()));
            map.put("template", StringUtils.toStringSafe(model.getFeedType()));
            map.put("token", StringUtils.toStringSafe(model.getToken()));
            map.put("recInfo", StringUtils.toStringSafe(model.getRecommendReason()));
        }

        return map;
    }

    /**
     * 上报点击频道
     */
    public static void reportEnterChannel(String cid, String source) {

        HashMap<String, String> params = new HashMap<String, String>();

        // equals is called on cid below, so cid must be non-null. By default funId is
        // "EnterChannel_" plus cid, for example "EnterChannel_101". The two slide values replace
        // it with "EnterChannel_ls" and "EnterChannel_rs".
        String funId = buildFunId("EnterChannel", cid);
        if (cid.equals("leftSlide")) {
            funId = "EnterChannel_ls";
        }

        if (cid.equals("rightSlide")) {
            funId = "EnterChannel_rs";
        }
        FeedLog.debug("report funId:" + funId);

        params.put("funId", funId);
        params.put("action", "EnterChannel");
        // The arguments are crossed: cid is sent under source and source under cid.
        params.put("source", cid);
        params.put("cid", source);

        ReportRouter.getInstance().onEvent(params, false);
    }

    /**
     * 上报滑动到“更多频道”的频道bar上
     */
    public static void reportMoreChannel() {
        // Sends only funId, action and the fixed feedcv 1029. The call goes through onEvent with
        // false.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("funId", "MoreChannel");
        params.put("action", "MoreChannel");
        params.put("feedcv", String.valueOf(1029));
        ReportRouter.getInstance().onEvent(params, false);
    }

    /**
     * 上报进入“频道编辑”
     */
    public static void reportEditChannel() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("funId", "EditChannel");
        params.put("action", "EditChannel");
        ReportRouter.getInstance().onEvent(params, false);
    }

    /**
     * 上报“完成”编辑频道
     *
     * @param extra 最终频道结构
     */
    public static void reportCompleteEditChannel(String extra) {
        // extra is the final channel layout string passed as given, not serialized here. This
        // variant uses the one-argument onEvent.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("funId", "CompleteEditChannel");
        params.put("action", "CompleteEditChannel");
        params.put("extra", extra);
        ReportRouter.getInstance().onEvent(params);
    }

    /**
     * 上报“完成”编辑频道
     *
     * @param extra 最终频道结构
     */
    public static void reportCompleteEditChannelSilent(String extra) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Same payload as reportCompleteEditChannel. The only difference is that it goes through
        // onEvent with false.
        params.put("funId", "CompleteEditChannel");
        params.put("action", "CompleteEditChannel");
        params.put("extra", extra);
        ReportRouter.getInstance().onEvent(params, false);
    }

    /**
     * 上报删除频道
     */
    public static void reportDelChannel(String extra) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("funId", "DelChannel");
        params.put("action", "DelChannel");
        // The argument, despite its name, is sent under cid as the removed channel.
        params.put("cid", extra);
        ReportRouter.getInstance().onEvent(params, false);
    }

    /**
     * 上报增加频道
     */
    public static void reportAddChannel(String extra) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("funId", "AddChannel");
        params.put("action", "AddChannel");
        // The argument is sent under cid as the added channel, mirroring reportDelChannel.
        params.put("cid", extra);
        ReportRouter.getInstance().onEvent(params, false);
    }

    /**
     * 消息盒子上报 ************************************************************************* **/

    /**
     * 推送开关动作
     *
     * @param checked true->用户选择开，false->用户选择关
     */
    public static void reportCheckPush(boolean checked) {
        HashMap<String, String> params = new HashMap<String, String>();
        // funId "Check_Push" has the same action_source shape that buildFunId would produce for
        // Check and Push. id is fixed to "1".
        params.put("funId", "Check_Push");
        params.put("id", "1");
        params.put("action", "Check");
        params.put("source", "Push");
        params.put("realtime", "1");

        // extra is literal JSON text: value 1 when the user switched push on and 0 when off.
        if (checked) {
            params.put("extra", "{\"value\":1}");
        } else {
            params.put("extra", "{\"value\":0}");
        }

        ReportRouter.getInstance().onEvent(params);
    }

    /**
     * 取消消息盒子
     *
     * @param type 取消方式
     */
    public static void reportCancelMsgbox(String type) {
        HashMap params = new HashMap<String, String>();
        params.put("funId", "Cancel_Msgbox");
        params.put("id", "1");
        params.put("action", "Cancel");
        params.put("source", "Msgbox");
        params.put("realtime", "1");

        // extra is built by string concatenation, so type "slide" gives a way entry of "slide".
        // The type text is inserted as-is after toStringSafe.
        params.put("extra", "{\"way\":\"" + StringUtils.toStringSafe(type) + "\"}");
        ReportRouter.getInstance().onEvent(params);
    }

    /**
     * 消息盒子动作
     */
    public static void reportMsgboxAction(String action) {
        // funId is built by concatenation, not buildFunId, so action "Show" gives "Show_Msgbox"
        // and an empty action still gives "_Msgbox".
        String funId = action + "_Msgbox";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("funId", funId);
        params.put("id", "1");
        params.put("action", action);
        params.put("source", "Msgbox");
        params.put("realtime", "1");
        ReportRouter.getInstance().onEvent(params);
    }

    /**
     * 上报点击“收藏”
     */
    public static void reportEnterFav() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Sends funId and action only, through onEvent with false.
        params.put("funId", "EnterFav");
        params.put("action", "EnterFav");
        ReportRouter.getInstance().onEvent(params, false);
    }

    /**
     * 上报点击收藏中的“编辑”
     */
    public static void reportEditFav() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Sends funId and action only, through onEvent with false.
        params.put("funId", "EditFav");
        params.put("action", "EditFav");
        ReportRouter.getInstance().onEvent(params, false);
    }

    /**
     * 上报删除收藏
     *
     * @param newsId 新闻ID。
     */
    public static void reportDelFav(String newsId, int dataType) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The deleted item is identified by id and datatype. The call goes through onEvent with
        // false.
        params.put("funId", "DelFav");
        params.put("action", "DelFav");
        params.put("id", newsId);
        params.put("datatype", String.valueOf(dataType));
        ReportRouter.getInstance().onEvent(params, false);
    }


    /**
     * 关注
     *
     * @param source 入口来源
     * @param cp     cp ID
     */
    public static void reportFollow(String source, String cp, FeedItemModel model, FocusUserView.AttentionListener listener) {
        // Model is dereferenced without a check, so it must be non-null. Both datatype and caid
        // come from getCategory.
        String funId = buildFunId("Follow", source);
        HashMap<String, String> params = new HashMap<>();
        params.put("funId", funId);
        params.put("action", "Follow");
        // The model's news id is sent as id and its channel id as cid.
        params.put("id", model.getNewsId());
        params.put("cid", model.getChannelId());
        // A listener supplies remain from getSource and percent from getTarget. Without one, both
        // keys are sent as empty strings, not left out.
        if (listener != null) {
            params.put("remain", String.valueOf(listener.getSource()));
            params.put("percent", String.valueOf(listener.getTarget()));
        } else {
            params.put("remain", String.valueOf(""));
            params.put("percent", String.valueOf(""));
        }

        params.put("datatype", String.valueOf(model.getCategory()));
        params.put("caid", String.valueOf(model.getCategory()));
        HashMap<String, String> extraMap = new HashMap<>();
        extraMap.put("mediaid", cp);
        // The model's media type is sent as mediatype inside extra.
        extraMap.put("mediatype", String.valueOf(model.getMediaType()));
        params.put("extra", StringUtils.toJson(extraMap));
        ReportRouter.getInstance().onEvent(params);
    }

    /**
     * 取消关注
     *
     * @param source 入口来源
     * @param cp     cp ID
     */
    public static void reportUnfollow(String source, String cp, FeedItemModel model, FocusUserView.AttentionListener listener) {
        // model is dereferenced without a check, so it must be non-null. The layout matches
        // reportFollow, with action Unfollow.
        String funId = buildFunId("Unfollow", source);
        HashMap<String, String> params = new HashMap<>();
        params.put("funId", funId);
        params.put("action", "Unfollow");
        params.put("id", model.getNewsId());
        params.put("cid", model.getChannelId());


        // Same listener rule as reportFollow: source and target values or two empty strings.
        if (listener != null) {
            params.put("remain", String.valueOf(listener.getSource()));
            params.put("percent", String.valueOf(listener.getTarget()));
        } else {
            params.put("remain", String.valueOf(""));
            params.put("percent", String.valueOf(""));
        }


        params.put("datatype", String.valueOf(model.getCategory()));
        params.put("caid", String.valueOf(model.getCategory()));
        HashMap<String, String> extraMap = new HashMap<>();
        extraMap.put("mediaid", cp);
        extraMap.put("mediatype", String.valueOf(model.getMediaType()));
        params.put("extra", StringUtils.toJson(extraMap));
        ReportRouter.getInstance().onEvent(params);
    }

    /**
     * 点击媒体上报
     */
    public static void reportClickMedia(String cp, FeedItemModel model, FocusUserView.AttentionListener listener) {

        // funId is "ClickMedia_content" on every call. model must be non-null because its fields
        // are read directly.
        String funId = buildFunId("ClickMedia", "content");
        HashMap<String, String> params = new HashMap<>();
        params.put("funId", funId);
        params.put("action", "ClickMedia");
        params.put("id", model.getNewsId());
        params.put("cid", model.getChannelId());

        if (listener != null) {
            params.put("remain", String.valueOf(listener.getSource()));
            params.put("percent", String.valueOf(listener.getTarget()));
        } else {
            params.put("remain", String.valueOf(""));
            params.put("percent", String.valueOf(""));
        }

        params.put("datatype", String.valueOf(model.getCategory()));
        params.put("caid", String.valueOf(model.getCategory()));
        HashMap<String, String> extraMap = new HashMap<>();
        extraMap.put("mediaid", cp);
        extraMap.put("mediatype", String.valueOf(model.getMediaType()));
        params.put("extra", StringUtils.toJson(extraMap));
        ReportRouter.getInstance().onEvent(params);
    }

    /**
     * 点击Remind提示条
     */
    public static void reportRemind(String source, FeedItemModel model) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportRemind: " + source);
        } else {
            // Short model map, with funId "Remind_" plus source.
            HashMap<String, String> params = buildModelMap(model, false);
            params.put("funId", buildFunId("Remind", source));
            params.put("action", "Remind");
            params.put("source", source);
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 点击继续阅读提示条
     */
    public static void reportContinue(String source, FeedItemModel model) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportContinue: " + source);
        } else {
            // Short model map, with funId "Continue_" plus source.
            HashMap<String, String> params = buildModelMap(model, false);
            params.put("funId", buildFunId("Continue", source));
            params.put("action", "Continue");
            params.put("source", source);
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }


    /**
     * 进行搜索
     */
    public static void reportSearch(String source, String context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("funId", buildFunId("Search", source));
        params.put("action", "Search");
        params.put("source", source);
        params.put("realtime", "1");

        // The search text goes into extra as kw only when it is non-empty. realtime here is "1".
        if (!TextUtils.isEmpty(context)) {
            HashMap<String, String> extraMap = new HashMap<>();
            extraMap.put("kw", context);
            params.put("extra", StringUtils.toJson(extraMap));
        }

        ReportRouter.getInstance().onEvent(params);
    }


    /**
     * 点击搜索框
     */
    public static void reportEnterSearch(String source) {
        HashMap<String, String> params = new HashMap<>();
        params.put("funId", buildFunId("EnterSearch", source));
        params.put("action", "EnterSearch");
        params.put("source", source);
        // realtime is "0" here and in the other search and trend events, unlike the "1" used by
        // the item events.
        params.put("realtime", "0");
        ReportRouter.getInstance().onEvent(params);
    }

    public static void reportDelSearch() {
        HashMap<String, String> params = new HashMap<>();
        // No source, so funId is the bare action.
        params.put("funId", "DelSearch");
        params.put("action", "DelSearch");
        params.put("realtime", "0");
        ReportRouter.getInstance().onEvent(params);
    }

    public static void reportHideTrends() {
        HashMap<String, String> params = new HashMap<>();
        // Bare funId and realtime "0", like reportDelSearch.
        params.put("funId", "HideTrends");
        params.put("action", "HideTrends");
        params.put("realtime", "0");
        ReportRouter.getInstance().onEvent(params);
    }

    public static void reportShowTrends() {
        HashMap<String, String> params = new HashMap<>();
        // Counterpart of reportHideTrends with action ShowTrends.
        params.put("funId", "ShowTrends");
        params.put("action", "ShowTrends");
        params.put("realtime", "0");
        ReportRouter.getInstance().onEvent(params);
    }

    /**
     * 视频广告点击上报
     */
    public static void reportClickAd(String source, String cid, WkVideoAdModel model, FeedItemModel model2) {
        // Only the ad model is null-checked. model2 is read only in the "lizard" branch, so it
        // must be non-null whenever source is "lizard"; source itself must be non-null for the
        // equals check.
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportVideoPlayFail: " + source + "," + cid);
        } else {
            HashMap<String, String> params = new HashMap<>();

            String funId = buildFunId("Clickad", source);
            params.put("source", source);
            params.put("funId", funId);
            params.put("action", "Clickad");
            params.put("cid", cid);
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));

            // The id, category and data type come from the ad model, not from the feed item.
            params.put("id", StringUtils.toStringSafe(model.getId()));
            params.put("caid", StringUtils.toStringSafe(model.getCategory()));
            params.put("datatype", StringUtils.toStringSafe(model.getDataType()));

            if (source.equals("lizard")) {
                // For lizard, the feed position fields come from model2. pos is position plus one
                // as in buildModelMap, so position 4 is sent as "5". feedcv is added only in this
                // branch.
                params.put("pos", StringUtils.toStringSafe(model2.getPosition() + 1));
                params.put("pageno", StringUtils.toStringSafe(model2.getPageNo()));
                params.put("showrank", StringUtils.toStringSafe(model2.getShowRank()));
                params.put("batch", StringUtils.toStringSafe(model2.getBatch()));
                params.put("template", StringUtils.toStringSafe(model2.getFeedType()));
                params.put("feedcv", String.valueOf(1029));
            }
            ReportRouter.getInstance().onEvent(params);
        }
    }


    /**
     * Same layout and preconditions as reportClickAd, with action Showad.
     */
    public static void reportShowAd(String source, String cid, WkVideoAdModel model, FeedItemModel model2) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportVideoPlayFail: " + source + "," + cid);
        } else {
            HashMap<String, String> params = new HashMap<>();

            String funId = buildFunId("Showad", source);
            params.put("source", source);
            params.put("funId", funId);
            params.put("action", "Showad");
            params.put("cid", cid);
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));

            params.put("id", StringUtils.toStringSafe(model.getId()));
            params.put("caid", StringUtils.toStringSafe(model.getCategory()));
            params.put("datatype", StringUtils.toStringSafe(model.getDataType()));

            if (source.equals("lizard")) {
                params.put("pos", StringUtils.toStringSafe(model2.getPosition() + 1));
                params.put("pageno", StringUtils.toStringSafe(model2.getPageNo()));
                params.put("showrank", StringUtils.toStringSafe(model2.getShowRank()));
                params.put("batch", StringUtils.toStringSafe(model2.getBatch()));
                params.put("template", StringUtils.toStringSafe(model2.getFeedType()));
                params.put("feedcv", String.valueOf(1029));
            }
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * 点击视频及视频按钮的上报
     */
    public static void reportVideoClick(String source, String cid, FeedItemModel model, String extra) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportVideoPlayFail: " + source + "," + cid);
        } else {
            // The short identity fields are set directly, not through buildModelMap. The extra
            // string is passed through as-is.
            HashMap<String, String> params = new HashMap<>();

            String funId = buildFunId("Click", source);
            params.put("source", source);
            params.put("funId", funId);
            params.put("action", "Click");
            params.put("cid", cid);
            params.put("extra", extra);
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));

            params.put("id", StringUtils.toStringSafe(model.getNewsId()));
            params.put("caid", StringUtils.toStringSafe(model.getCategory()));
            params.put("datatype", StringUtils.toStringSafe(model.getDataType()));
            ReportRouter.getInstance().onEvent(params);
        }
    }

    /**
     * Generic click for a caller-chosen action: funId is action_source, on top of the full model
     * map.
     */
    public static void reportClickWithSource(String action, String source, String cid, FeedItemModel model) {
        if (model == null) {
            FeedLog.error("WKDcReport", "Null Model reportNewsClick: " + source + "," + cid);
        } else {
            HashMap<String, String> params = buildBaseMap(model);
            params.put("funId", buildFunId(action, source));
            params.put("action", action);
            params.put("source", source);
            params.put("cid", cid);
            params.put("feedcv", String.valueOf(1029));
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }


    /**
     * 小视频播放上报
     */
    public static void reportSmallVideoPlay(String source, String cid, SmallVideoModel.ResultBean bean, String extra) {
        if (bean == null) {
            FeedLog.error("WKDcReport", "Null Model reportVideoPlayFail: " + source + "," + cid);
        } else {
            // Small-video identity comes from the bean: id from getId, caid from getCategory and
            // datatype from getType. tabId is the fixed "6", and extra is passed through raw.
            HashMap<String, String> params = new HashMap<>();

            String funId = buildFunId("VCPlay", source);
            params.put("source", source);
            params.put("funId", funId);
            params.put("action", "VCPlay");
            params.put("cid", "50000");//上报时 一律传50000
            params.put("extra", extra);
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));

            params.put("id", StringUtils.toStringSafe(bean.getId()));
            params.put("caid", StringUtils.toStringSafe(bean.getCategory()));
            params.put("datatype", StringUtils.toStringSafe(bean.getType()));
            params.put("tabId", StringUtils.toStringSafe(6));
            ReportRouter.getInstance().onEvent(params);
        }
    }


    public static void reportSmallVideoOver(String source, String cid, SmallVideoModel.ResultBean bean, int remain, int total, String extra) {
        if (bean == null) {
            FeedLog.error("WKDcReport", "Null Model reportVideoPlayFail: " + source + "," + cid);
        } else {
            HashMap<String, String> params = new HashMap<>();

            // Same layout as reportSmallVideoPlay, with action VCOver and remain and total sent as
            // remain and percent.
            String funId = buildFunId("VCOver", source);
            params.put("source", source);
            params.put("funId", funId);
            params.put("action", "VCOver");
            params.put("cid", "50000");//上报时 一律传50000
            params.put("extra", extra);
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));

            params.put("id", StringUtils.toStringSafe(bean.getId()));
            params.put("caid", StringUtils.toStringSafe(bean.getCategory()));
            params.put("datatype", StringUtils.toStringSafe(bean.getType()));
            params.put("tabId", StringUtils.toStringSafe(6));
            params.put("remain", String.valueOf(remain));
            params.put("percent", String.valueOf(total));
            ReportRouter.getInstance().onEvent(params);
        }
    }


    public static void reportSmallVideoPlayFail(String source, String cid, SmallVideoModel.ResultBean bean, String extra, int errCode) {
        if (bean == null) {
            FeedLog.error("WKDcReport", "Null Model reportVideoPlayFail: " + source + "," + cid);
        } else {
            HashMap<String, String> params = new HashMap<>();

            // Same layout as reportSmallVideoPlay, with action PlayFail and the error code added
            // as errCd.
            String funId = buildFunId("PlayFail", source);
            params.put("source", source);
            params.put("funId", funId);
            params.put("action", "PlayFail");
            params.put("cid", "50000");//上报时 一律传50000
            params.put("extra", extra);
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            params.put("errCd", String.valueOf(errCode));

            params.put("id", StringUtils.toStringSafe(bean.getId()));
            params.put("caid", StringUtils.toStringSafe(bean.getCategory()));
            params.put("datatype", StringUtils.toStringSafe(bean.getType()));
            params.put("tabId", StringUtils.toStringSafe(6));
            ReportRouter.getInstance().onEvent(params);
        }
    }


    public static void reportRefreshWithTab(String source, String channelId, String tabId) {
        // tabId is the string passed in. token is empty, and funId is "Refresh_" plus source.
        HashMap<String, String> params = new HashMap<>();
        params.put("funId", buildFunId("Refresh", source));
        params.put("action", "Refresh");
        params.put("source", source);
        params.put("cid", "50000");//上报时 一律传50000
        params.put("token", "");
        params.put("tabId", tabId);
        params.put("feedcv", String.valueOf(1029));
        params.put("realtime", "1");
        params.put("cts", String.valueOf(System.currentTimeMillis()));
        ReportRouter.getInstance().onEvent(params);
    }


    /**
     * 小视频点击分享
     */
    public static void reportSmallVideoShare(String source, SmallVideoModel.ResultBean bean) {
        // The bean is not null-checked, so it must be non-null. Only the short identity fields are
        // sent, with no cid or tabId.
        HashMap<String, String> params = new HashMap<>();


        params.put("funId", buildFunId("ClickShare", source));
        params.put("action", "ClickShare");
        params.put("source", source);
        params.put("id", StringUtils.toStringSafe(bean.getId()));
        params.put("caid", StringUtils.toStringSafe(bean.getCategory()));
        params.put("datatype", StringUtils.toStringSafe(bean.getType()));

        params.put("realtime", "1");
        params.put("cts", String.valueOf(System.currentTimeMillis()));
        ReportRouter.getInstance().onEvent(params);
    }

    public static void reportSmallVideoShow(String source, String cid, SmallVideoModel.ResultBean bean) {
        if (bean == null) {
            FeedLog.error("WKDcReport", "Null Model reportNewsShow: " + source + "," + cid);
        } else {
            // pageno and pos are read from the bean's fields with no +1. This differs from
            // buildModelMap, where pos is position plus one.
            HashMap<String, String> params = new HashMap<>();
            params.put("feedcv", String.valueOf(1029));
            params.put("funId", buildFunId("Show", source));
            params.put("action", "Show");
            params.put("source", source);
            params.put("cid", "50000");
            params.put("id", bean.getId());
            params.put("pageno", String.valueOf(bean.pageNo));
            params.put("pos", String.valueOf(bean.pos));
            params.put("datatype", String.valueOf(bean.getType()));
            params.put("caid", String.valueOf(bean.getCategory()));
            params.put("tabId", "6");
            params.put("template", String.valueOf(bean.getTemplate()));
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }

    public static void reportSmallVideoClick(String source, String cid, SmallVideoModel.ResultBean bean) {
        if (bean == null) {
            FeedLog.error("WKDcReport", "Null Model reportNewsShow: " + source + "," + cid);
        } else {
            // Same field set as reportSmallVideoShow, with action Click, so pos is again sent
            // without adjustment.
            HashMap<String, String> params = new HashMap<>();
            params.put("feedcv", String.valueOf(1029));
            params.put("funId", buildFunId("Click", source));
            params.put("action", "Click");
            params.put("source", source);
            params.put("cid", "50000");
            params.put("id", bean.getId());
            params.put("pageno", String.valueOf(bean.pageNo));
            params.put("pos", String.valueOf(bean.pos));
            params.put("datatype", String.valueOf(bean.getType()));
            params.put("caid", String.valueOf(bean.getCategory()));
            params.put("tabId", "6");
            params.put("template", String.valueOf(bean.getTemplate()));
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }


    public static void reportSmallVideoShowSimple(String action, String source, SmallVideoModel.ResultBean bean) {
        if (bean == null) {
            FeedLog.error("WKDcReport", "Null Model reportNewsShow: " + action + "," + source);
        } else {
            // The action argument serves as the source and the funId suffix, while the action key
            // is fixed to "Show". For example, action "vc" gives funId "Show_vc". No pageno, pos,
            // template or feedcv is sent.
            HashMap<String, String> params = new HashMap<>();
            params.put("funId", buildFunId("Show", action));
            params.put("action", "Show");
            params.put("source", action);
            params.put("cid", "50000");
            params.put("id", bean.getId());
            params.put("datatype", String.valueOf(bean.getType()));
            params.put("caid", String.valueOf(bean.getCategory()));
            params.put("tabId", "6");
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }


    public static void reportSmallVideoSlide(String action, String source, SmallVideoModel.ResultBean bean) {
        if (bean == null) {
            FeedLog.error("WKDcReport", "Null Model reportSmallVideoSlide: " + action + "," + source);
        } else {
            // Same layout as reportSmallVideoShowSimple, with the action key fixed to "SlideVC".
            HashMap<String, String> params = new HashMap<>();
            params.put("funId", buildFunId("SlideVC", action));
            params.put("action", "SlideVC");
            params.put("source", action);
            params.put("cid", "50000");
            params.put("id", bean.getId());
            params.put("datatype", String.valueOf(bean.getType()));
            params.put("caid", String.valueOf(bean.getCategory()));
            params.put("tabId", "6");
            params.put("realtime", "1");
            params.put("cts", String.valueOf(System.currentTimeMillis()));
            ReportRouter.getInstance().onEvent(params);
        }
    }
}
