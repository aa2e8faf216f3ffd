package com.elbebex.feed;

import android.net.Uri;
import android.text.TextUtils;

import com.belvodor.app.AppInfo;
import com.belvodor.util.PrefsHelper;
import com.elbebex.feed.core.model.RedDotModel;
import com.elbebex.feed.core.report.AnalyticsReporter;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Data kept per feature and channel for the feed (such as a channel's red dot, stored as URL
 * parameters "count=5&value=x"), and the reports of its showing and its use.
 */
public class FeedReport {

    private static final String PREFS = "wkfeed_report";

    public static String getData(String type, String id) {
        return PrefsHelper.getStringPref(AppInfo.getAppContext(), PREFS, type + "_" + id, "");
    }

    /**
     * A red dot from its stored parameters, or null when they name no channel.
     */
    public static RedDotModel parseRedDotModel(String params) {
        if (TextUtils.isEmpty(params)) {
            return null;
        }
        Uri uri = Uri.parse("reddot://x?" + params);
        String tabId = uri.getQueryParameter("tabId");
        if (TextUtils.isEmpty(tabId)) {
            return null;
        }
        RedDotModel model = new RedDotModel();
        model.setTabId(tabId);
        try {
            model.setCount(Integer.parseInt(uri.getQueryParameter("count")));
        } catch (NumberFormatException e) {
            model.setCount(0);
        }
        model.setValue(uri.getQueryParameter("value"));
        return model;
    }

    public static void reportRedDotShow(String tabId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tabId", tabId);
        AnalyticsReporter.getInstance().onEvent("dnoshow_rd", new JSONObject(params).toString());
    }

    /**
     * The feature was used on channel id: its stored data is spent and the use is reported.
     */
    public static void report(String type, String source, String id) {
        PrefsHelper.putStringPref(AppInfo.getAppContext(), PREFS, type + "_" + id, "");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("source", source);
        params.put("id", id);
        AnalyticsReporter.getInstance().onEvent("dnocli", new JSONObject(params).toString());
    }
}
