/*
 * Turns the text of two server answers into a PopWindow and a PopAdModel. Both public parsers go
 * through result, which accepts an answer only when retCd is 0 and hands back its result object.
 * Each field is then copied with the opt getters, so a missing key leaves 0 or an empty string
 * instead of throwing. A null return from either parser means there is nothing to show.
 */
package com.elbebex.feed.core.model;

import android.text.TextUtils;

import com.belvodor.log.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the pop window answer {retCd, result:{id, type, url, title, startTime, endTime, priority,
 * content, buttonText, landingUrl, deeplink, width, height, showCount, scaleMode, expireTime, shown}} and
 * the pop ad answer {retCd, result:{id, imageUrl, width, height, interval, events:[{type, url}]}}.
 */
public class PopWindowParser {

    /**
     * Null when result rejects the answer. Otherwise every field is filled, missing ones as 0 or
     * "", with no field checked, so a window with an empty url still comes back. The JSON key
     * "shown" feeds shownCount.
     */
    public static PopWindow parsePopWindow(String data) {
        JSONObject obj = result(data);
        if (obj == null) {
            return null;
        }
        PopWindow window = new PopWindow();
        window.setId(obj.optInt("id"));
        window.setType(obj.optInt("type"));
        window.setUrl(obj.optString("url"));
        window.setTitle(obj.optString("title"));
        window.setStartTime(obj.optLong("startTime"));
        window.setEndTime(obj.optLong("endTime"));
        window.setPriority(obj.optInt("priority"));
        window.setContent(obj.optString("content"));
        window.setButtonText(obj.optString("buttonText"));
        window.setLandingUrl(obj.optString("landingUrl"));
        window.setDeeplink(obj.optString("deeplink"));
        window.setWidth(obj.optInt("width"));
        window.setHeight(obj.optInt("height"));
        window.setShowCount(obj.optInt("showCount"));
        window.setShownCount(obj.optInt("shown"));
        window.setScaleMode(obj.optInt("scaleMode"));
        window.setExpireTime(obj.optLong("expireTime"));
        return window;
    }

    /**
     * Unlike the window, an ad without an imageUrl is dropped as a whole and comes back null.
     * Entries of events that are not objects are skipped, and a missing events array adds no
     * events here.
     */
    public static PopAdModel parsePopAd(String data) {
        JSONObject obj = result(data);
        if (obj == null || TextUtils.isEmpty(obj.optString("imageUrl"))) {
            return null;
        }
        PopAdModel ad = new PopAdModel();
        ad.setId(obj.optInt("id"));
        ad.setImageUrl(obj.optString("imageUrl"));
        ad.setWidth(obj.optInt("width"));
        ad.setHeight(obj.optInt("height"));
        ad.setInterval(obj.optLong("interval"));
        JSONArray events = obj.optJSONArray("events");
        if (events != null) {
            for (int i = 0; i < events.length(); i++) {
                JSONObject e = events.optJSONObject(i);
                if (e != null) {
                    ad.addEvent(new AdEvent(e.optInt("type"), e.optString("url")));
                }
            }
        }
        return ad;
    }

    /**
     * Returns null for empty text, for unparsable JSON (which is logged), for an answer with no
     * result object, and for any retCd other than 0. A missing retCd counts as -1 and so fails.
     */
    private static JSONObject result(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(data);
            if (json.optInt("retCd", -1) != 0) {
                return null;
            }
            return json.optJSONObject("result");
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }
}
