/*
 * Holds one patch entry as exchanged with the server and with ApparaPatchService, and converts it
 * to and from a JSON object with one-letter keys. parseList turns a JSON array string into items
 * and toJsonArray does the reverse, so a whole list can travel through an Intent extra as text.
 */
package com.zennora.appara.upgrade.model;

import com.belvodor.log.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatchItem {
    public int type = 0; // 补丁的类型： 0:"非法类型" 1:"全量", 2:"差分" 3:"assets升级"
    public int baseVersion = 0; // 基础版本
    public int targetVersion = 0; // 目标版本
    public String packageName = null; // 包名称
    public String filePath = null; // 补丁文件路径
    public int code;

    public PatchItem() {
    }

    /**
     * Uses the opt getters, so a missing key yields 0 for numbers and an empty string for text
     * instead of throwing.
     */
    public PatchItem(JSONObject jsonObject) {
        type = jsonObject.optInt("m");
        baseVersion = jsonObject.optInt("b");
        targetVersion = jsonObject.optInt("t");
        packageName = jsonObject.optString("p");
        filePath = jsonObject.optString("f");
        code = jsonObject.optInt("c");
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("m", type);
            jsonObject.put("b", baseVersion);
            jsonObject.put("t", targetVersion);
            jsonObject.put("p", packageName);
            jsonObject.put("f", filePath);
            jsonObject.put("c", code);
        } catch (JSONException e) {
            Logger.error(e);
            // On a put failure an empty object is returned rather than a partial one.
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    public static ArrayList<PatchItem> parseList(String str) {
        // Returns null for null or empty input and for malformed JSON, but an empty list for "[]",
        // so callers must check for both.
        ArrayList<PatchItem> list = null;
        if (str != null && str.length() != 0) {
            try {
                JSONArray jsonArray = new JSONArray(str);
                list = new ArrayList<>();
                int count = jsonArray.length();
                for (int i = 0; i < count; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    list.add(new PatchItem(jsonObject));
                }
            } catch (JSONException e) {
                Logger.error(e);
                list = null;
            }
        }
        return list;
    }

    public static String toJsonArray(ArrayList<PatchItem> patchItems) {
        // A null or empty list encodes as "[]", which parseList reads back as an empty list.
        String arrayStr = "[]";
        if (patchItems != null && patchItems.size() != 0) {
            JSONArray jsonArray = new JSONArray();
            for (PatchItem patchItem : patchItems) {
                JSONObject jsonItem = patchItem.toJson();
                jsonArray.put(jsonItem);
            }
            arrayStr = jsonArray.toString();
        }
        return arrayStr;
    }
}
