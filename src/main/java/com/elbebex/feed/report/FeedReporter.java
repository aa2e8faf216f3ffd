/*
 * Builds analytics events as string maps and hands each one to ReportRouter's onEvent. Every event
 * carries a "funId" and an "action", and most add a "source". Structured details go under "extra"
 * as one JSON string from StringUtils.toJson; reportUpdate writes its JSON by hand. buildFunId
 * joins action and source, and buildBeanParams starts the push events with fields from a
 * FeedNewsBean. Some methods pass a realtime flag to onEvent and others use its one-argument form;
 * the app lifecycle events return early outside the main process.
 */
package com.elbebex.feed.report;

import android.text.TextUtils;

import com.belvodor.log.Logger;
import com.elbebex.core.CoreApplication;
import com.elbebex.feed.core.channel.ThreadPools;
import com.elbebex.feed.core.report.DailyReportTask;
import com.elbebex.feed.core.report.ReportRouter;
import com.elbebex.feed.core.model.FeedNewsBean;
import com.elbebex.feed.core.util.CommonUtils;
import com.elbebex.feed.core.util.StringUtils;

import java.util.HashMap;

public class FeedReporter {

    /**
     * When both parts are present the result is "action_source", e.g. ("Login", "home") gives
     * "Login_home". When one part is empty, only the other part is returned, passed through
     * StringUtils.toStringSafe.
     */
    public static String buildFunId(String action, String source) {
        if (TextUtils.isEmpty(action)) {
            return StringUtils.toStringSafe(source);
        } else if (TextUtils.isEmpty(source)) {
            return StringUtils.toStringSafe(action);
        } else {
            return action + "_" + source;
        }
    }

    /**
     * Returns early outside the main process. The funId is built by plain concatenation rather
     * than buildFunId, so a null source gives "AppStart_null". After the event is routed, a
     * DailyReportTask is queued on the report pool.
     */
    public static void reportAppStart(String source, String extra) {
        if (!CoreApplication.isMainProcess()) {
            return;
        }
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("funId", "AppStart_" + source);
        // The lifecycle events put "realtime" and a "cts" wall-clock time in milliseconds into the
        // map itself, instead of passing a realtime argument to onEvent.
        params.put("realtime", "1");
        params.put("cts", String.valueOf(System.currentTimeMillis()));

        params.put("action", "AppStart");
        params.put("source", source);
        if (!TextUtils.isEmpty(extra)) {
            params.put("extra", extra);
        }

        ReportRouter.getInstance().onEvent(params);
        ThreadPools.executeReport(new DailyReportTask());
    }

    public static void reportAppAlive() {
        if (!CoreApplication.isMainProcess()) {
            return;
        }
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("funId", "AppAlive");
        params.put("action", "AppAlive");
        params.put("realtime", "1");
        params.put("cts", String.valueOf(System.currentTimeMillis()));
        // Sends an empty source entry; reportAppExit sends no source key at all.
        params.put("source", "");
        ReportRouter.getInstance().onEvent(params);
    }

    public static void reportAppExit(long remainMemSize) {
        if (!CoreApplication.isMainProcess()) {
            return;
        }
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("funId", "AppExit");
        params.put("realtime", "1");
        params.put("cts", String.valueOf(System.currentTimeMillis()));

        params.put("action", "AppExit");
        // The value is written as its decimal string with no unit conversion, e.g. 52428800
        // becomes "52428800".
        params.put("remain", String.valueOf(remainMemSize));

        ReportRouter.getInstance().onEvent(params);
    }

    /**
     * Unlike the lifecycle events, the login events have no main-process check and no realtime or
     * cts field. The source is stored as given, null included.
     */
    public static void reportLogin(String source) {
        final HashMap<String, String> params = new HashMap<String, String>();
        String funId = buildFunId("Login", source);
        params.put("funId", funId);

        params.put("action", "Login");
        params.put("source", source);

        ReportRouter.getInstance().onEvent(params);
    }

    public static void reportLoginCancel(String source) {
        final HashMap<String, String> params = new HashMap<String, String>();
        String funId = buildFunId("LoginCancel", source);
        params.put("funId", funId);
        params.put("action", "LoginCancel");
        params.put("source", source);
        ReportRouter.getInstance().onEvent(params);
    }

    public static void reportLoginSuccess(String source) {
        final HashMap<String, String> params = new HashMap<String, String>();
        String funId = buildFunId("LoginSucc", source);
        params.put("funId", funId);
        params.put("action", "LoginSucc");
        params.put("source", source);
        ReportRouter.getInstance().onEvent(params);
    }

    public static void reportLoginFail(String source) {
        final HashMap<String, String> params = new HashMap<String, String>();
        String funId = buildFunId("LoginFail", source);
        params.put("funId", funId);
        params.put("action", "LoginFail");
        params.put("source", source);

        ReportRouter.getInstance().onEvent(params);
    }

    /**
     * reportAction, reportWithSource and reportWithExtra are shortcuts for reportEvent with
     * realtime set to true.
     */
    public static void reportAction(String action) {
        reportEvent(action, null, null, true);
    }

    public static void reportWithSource(String action, String source) {
        reportEvent(action, source, null, true);
    }

    public static void reportWithExtra(String action, HashMap<String, String> extra) {
        reportEvent(action, null, extra, true);
    }

    /**
     * Source and extra are left out of the map when empty, and extra becomes one JSON string under
     * "extra". With no source, the funId is only the action, passed through toStringSafe.
     */
    public static void reportEvent(String action, String source, HashMap<String, String> extra, boolean realtime) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("funId", buildFunId(action, source));
        params.put("action", action);
        if (!TextUtils.isEmpty(source)) {
            params.put("source", source);
        }
        if (!CommonUtils.isEmpty(extra)) {
            String extraJson = StringUtils.toJson(extra);
            params.put("extra", extraJson);
        }
        ReportRouter.getInstance().onEvent(params, realtime);
    }

    /**
     * Uses the same string for funId and action, adds nothing else and is never realtime. The
     * no-argument report methods below all go through here.
     */
    public static void reportRaw(String act) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("funId", act);
        params.put("action", act);
        ReportRouter.getInstance().onEvent(params, false);
    }

    /**
     * The tab name serves as the source and the funId suffix, and tabId is stored as its decimal
     * string. The event is sent without realtime.
     */
    public static void reportClickTab(String tab, int tabId, HashMap<String, String> extra) {
        final HashMap<String, String> params = new HashMap<String, String>();
        String funId = buildFunId("ClickTab", tab);
        params.put("funId", funId);
        params.put("tabId", String.valueOf(tabId));
        params.put("action", "ClickTab");
        params.put("source", tab);
        if (!CommonUtils.isEmpty(extra)) {
            String extraJson = StringUtils.toJson(extra);
            params.put("extra", extraJson);
        }
        ReportRouter.getInstance().onEvent(params, false);
    }

    public static void reportFeedback() {
        reportRaw("Feedback");
    }

    public static void reportFeedbackSend() {
        reportRaw("FeedbackSend");
    }

    public static void reportFeedbackExit() {
        reportRaw("FeedbackExit");
    }

    public static void reportEnterSet() {
        reportRaw("EnterSet");
    }

    public static void reportExitSet() {
        reportRaw("ExitSet");
    }

    public static void reportClean() {
        reportRaw("Clean");
    }

    public static void reportCleanYes() {
        reportRaw("CleanYes");
    }

    public static void reportCleanCancel() {
        reportRaw("CleanCancel");
    }

    public static void reportAllowPush() {
        reportRaw("AllowPush");
    }

    public static void reportDisallowPush() {
        reportRaw("DisallowPush");
    }

    public static void reportRefreshOpen() {
        reportRaw("RefreshOpen");
    }

    public static void reportRefreshClose() {
        reportRaw("RefreshClose");
    }

    public static void reportCover() {
        reportRaw("Cover");
    }

    public static void reportCoverExit() {
        reportRaw("CoverExit");
    }

    public static void reportVersion() {
        reportRaw("Version");
    }

    public static void reportUpdateOk() {
        reportRaw("UpdateOK");
    }

    public static void reportUpdateCancel() {
        reportRaw("UpdateCancel");
    }

    public static void reportUpdate(int oldVersion, int newVersion) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("funId", "Update");
        params.put("action", "Update");
        // The ints hold only digits and a minus sign, so this hand-written JSON needs no escaping.
        // E.g. (12, 13) gives {"oldver":"12","newver":"13"}.
        params.put("extra", "{\"oldver\":\"" + oldVersion + "\",\"newver\":\"" + newVersion + "\"}");
        ReportRouter.getInstance().onEvent(params, false);
    }

    /**
     * The action argument becomes the source, and "ServiceStart" is the action. startId is always
     * put into extra, so this event always has an "extra" key; e.g. startId 3 gives
     * {"startId":"3"}.
     */
    public static void reportServiceStart(String action, int startId) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("funId", buildFunId("ServiceStart", action));
        params.put("action", "ServiceStart");
        params.put("source", action);
        final HashMap<String, String> extra = new HashMap<String, String>();
        extra.put("startId", startId + "");
        String extraJson = StringUtils.toJson(extra);
        params.put("extra", extraJson);

        ReportRouter.getInstance().onEvent(params, false);
    }

    public static void reportClick(String type, HashMap<String, String> extra) {
        final HashMap<String, String> params = new HashMap<String, String>();
        String funId = buildFunId("Click", type);
        params.put("funId", funId);

        params.put("action", "Click");
        params.put("source", type);
        // Every click event carries these fixed datatype and tabId values; extra is added only
        // when it is non-empty.
        params.put("datatype", "53");

        params.put("tabId", String.valueOf(6));

        if (!CommonUtils.isEmpty(extra)) {
            String extraJson = StringUtils.toJson(extra);
            params.put("extra", extraJson);
        }

        ReportRouter.getInstance().onEvent(params, false);
    }

    /**
     * Only a type containing one of two fragment names produces an event; the first check wins.
     * Any other type, or an empty one, returns without reporting. E.g. a type containing
     * "WkNativeFragment" is sent with source "video".
     */
    public static void reportShowTab(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        String channelId = "";
        if (type.contains("WkSmallVideoFragment")) {
            channelId = "VideoClip";
        } else if (type.contains("WkNativeFragment")) {
            channelId = "video";
        }
        if (TextUtils.isEmpty(channelId)) {
            return;
        }

        final HashMap<String, String> params = new HashMap<String, String>();
        String funId = buildFunId("ShowTab", channelId);
        params.put("funId", funId);

        params.put("action", "ShowTab");
        params.put("source", channelId);
        ReportRouter.getInstance().onEvent(params, true);
    }

    /**
     * A null bean is logged and dropped. The map starts from buildBeanParams, so id, caid,
     * datatype, recInfo and token come from the bean, and the click fields are added on top.
     */
    public static void reportPushClick(String action, FeedNewsBean bean) {
        if (bean == null) {
            Logger.debug("Null Model reportPushClick");
            return;
        }

        HashMap<String, String> params = buildBeanParams(bean);

        String funId = buildFunId("Click", action);
        params.put("funId", funId);

        params.put("action", "Click");
        params.put("source", action);

        params.put("feedcv", String.valueOf(1029));
        params.put("realtime", "1");
        params.put("cts", String.valueOf(System.currentTimeMillis()));
        HashMap<String, String> extra = new HashMap<String, String>();
        // Each extra field is added only when it is set: a positive int or a non-empty string.
        // When none is set, e.g. sex 0, prop 0 and empty cbid and tag, no "extra" key is sent.
        if (bean.getSex() > 0) {
            extra.put("gender", StringUtils.toStringSafe(Integer.valueOf(bean.getSex())));
        }
        if (!TextUtils.isEmpty(bean.getCbid())) {
            extra.put("cbid", StringUtils.toStringSafe(bean.getCbid()));
        }
        if (bean.getProp() > 0) {
            extra.put("prop", StringUtils.toStringSafe(Integer.valueOf(bean.getProp())));
        }
        if (!TextUtils.isEmpty(bean.getTag())) {
            extra.put("tag", StringUtils.toStringSafe(bean.getTag()));
        }
        if (!extra.isEmpty()) {
            String extraJson = StringUtils.toJson(extra);
            params.put("extra", extraJson);
        }
        ReportRouter.getInstance().onEvent(params);
    }

    /**
     * Builds the same fields as reportPushClick but with action "Show"; the order of the puts does
     * not change the resulting map.
     */
    public static void reportPushShow(String action, FeedNewsBean bean) {
        if (bean == null) {
            Logger.debug("Null Model reportPushShow");
            return;
        }

        HashMap<String, String> params = buildBeanParams(bean);

        params.put("feedcv", String.valueOf(1029));
        String funId = buildFunId("Show", action);
        params.put("funId", funId);
        params.put("action", "Show");
        params.put("source", action);
        params.put("realtime", "1");
        params.put("cts", String.valueOf(System.currentTimeMillis()));
        HashMap<String, String> extra = new HashMap<String, String>();
        if (bean.getSex() > 0) {
            extra.put("gender", StringUtils.toStringSafe(Integer.valueOf(bean.getSex())));
        }
        if (!TextUtils.isEmpty(bean.getCbid())) {
            extra.put("cbid", StringUtils.toStringSafe(bean.getCbid()));
        }
        if (bean.getProp() > 0) {
            extra.put("prop", StringUtils.toStringSafe(Integer.valueOf(bean.getProp())));
        }
        if (!TextUtils.isEmpty(bean.getTag())) {
            extra.put("tag", StringUtils.toStringSafe(bean.getTag()));
        }
        if (!extra.isEmpty()) {
            String extraJson = StringUtils.toJson(extra);
            params.put("extra", extraJson);
        }
        ReportRouter.getInstance().onEvent(params);
    }

    /**
     * All three counts are always sent in extra, zeros included, unlike the push events, which
     * drop unset fields.
     */
    public static void reportCheckPush(int sex, int total, int res) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("funId", "checkPush");
        params.put("action", "checkPush");
        HashMap<String, String> extra = new HashMap<String, String>();
        extra.put("gender", StringUtils.toStringSafe(Integer.valueOf(sex)));
        extra.put("total", StringUtils.toStringSafe(Integer.valueOf(total)));
        extra.put("remain", StringUtils.toStringSafe(Integer.valueOf(res)));
        String extraJson = StringUtils.toJson(extra);
        params.put("extra", extraJson);
        ReportRouter.getInstance().onEvent(params);
    }

    /**
     * Returns a new mutable map that callers add their own keys to. A null bean gives an empty
     * map, not null.
     */
    public static HashMap<String, String> buildBeanParams(FeedNewsBean bean) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (bean == null) {
            Logger.debug("Null Model");
            return params;
        }
        params.put("id", StringUtils.toStringSafe(bean.getId()));
        params.put("caid", StringUtils.toStringSafe(Integer.valueOf(bean.getCategory())));
        params.put("datatype", StringUtils.toStringSafe(Integer.valueOf(bean.getType())));
        params.put("recInfo", StringUtils.toStringSafe(bean.getRecinfo()));
        params.put("token", StringUtils.toStringSafe(bean.getToken()));
        return params;
    }

    /**
     * incbid and cbids go in as "pre" and "mid", and all four values are always sent in extra.
     */
    public static void reportCbRes(String incbid, String cbids, int res, int cbs) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("funId", "cbres");
        params.put("action", "cbres");
        HashMap<String, String> extra = new HashMap<String, String>();
        extra.put("pre", StringUtils.toStringSafe(incbid));
        extra.put("mid", StringUtils.toStringSafe(cbids));
        extra.put("res", StringUtils.toStringSafe(Integer.valueOf(res)));
        extra.put("cbs", StringUtils.toStringSafe(Integer.valueOf(cbs)));

        String extraJson = StringUtils.toJson(extra);
        params.put("extra", extraJson);
        ReportRouter.getInstance().onEvent(params);
    }

}
