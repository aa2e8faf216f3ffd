/*
 * Turns the tag templates answer into a list of TagTemplate, one per object entry of result, in
 * the answer's order. Colour strings go through parseColor, which maps a missing or unreadable
 * colour to 0. One bad colour therefore never drops the template or the list.
 */
package com.elbebex.feed.core.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.belvodor.log.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the tag templates answer {retCd, result:[{id, text, textColor, bgColor, borderColor}]}
 * (colours as "#AARRGGBB").
 */
public class TagTemplateParser {

    /**
     * Null for an empty, failed or unparsable answer.
     */
    public static List<TagTemplate> parse(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(data);
            // A missing retCd counts as -1, so only an explicit 0 is accepted.
            if (json.optInt("retCd", -1) != 0) {
                return null;
            }
            JSONArray array = json.optJSONArray("result");
            if (array == null) {
                return null;
            }
            List<TagTemplate> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                // Non-object entries are skipped, so the list can be shorter than the array. An
                // array made only of such entries gives an empty list, not null.
                if (obj == null) {
                    continue;
                }
                TagTemplate item = new TagTemplate();
                item.setId(obj.optInt("id"));
                item.setText(obj.optString("text"));
                item.setTextColor(parseColor(obj.optString("textColor")));
                item.setBgColor(parseColor(obj.optString("bgColor")));
                item.setBorderColor(parseColor(obj.optString("borderColor")));
                items.add(item);
            }
            return items;
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * Color.parseColor reads forms such as "#RRGGBB" and "#AARRGGBB"; "#FF0000" gives opaque red,
     * 0xFFFF0000. Empty text and anything it rejects come back as 0, the same value as an unset
     * colour.
     */
    static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
