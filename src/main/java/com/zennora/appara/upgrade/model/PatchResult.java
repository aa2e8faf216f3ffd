/*
 * Extends a patch entry with the result code of applying or checking it, sent under the reason key
 * of the JSON form.
 */
package com.zennora.appara.upgrade.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送给服务器的应用结果
 */
public class PatchResult extends PatchItem {
    public int result; // 结果

    /**
     * Copies only the identifying fields: type and filePath keep their defaults, and result starts
     * at 0.
     */
    public PatchResult(PatchItem patchItem) {
        packageName = patchItem.packageName;
        baseVersion = patchItem.baseVersion;
        code = patchItem.code;
        targetVersion = patchItem.targetVersion;
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            jsonObject.put("reason", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
