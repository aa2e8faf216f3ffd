/*
 * Holds four strings read from an Intent's extras and turns them into JSON. fromIntent builds a
 * payload only when a what extra is present. toJson maps the fields to the keys what, appid, pkg
 * and param, and toString returns that JSON text.
 */
package com.raltarel.core.intent;

import android.content.Intent;

import com.belvodor.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentPayload {
    public String appId;
    public String packageName;
    public String param;
    public String what;

    public IntentPayload(String what) {
        this.what = what;
    }

    /**
     * A payload from fromIntent can still be invalid when the what extra exists but is null or
     * empty.
     */
    public boolean isValid() {
        return this.what != null && this.what.length() > 0;
    }

    public String toJsonString() {
        return toJson().toString();
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // A null field leaves its key out of the JSON, because org.json's put with a null
            // value removes the key.
            json.put("what", this.what);
            json.put("appid", this.appId);
            json.put("pkg", this.packageName);
            json.put("param", this.param);
            return json;
        } catch (JSONException e) {
            Logger.error(e);
            return new JSONObject();
        }
    }

    @Override
    public String toString() {
        return toJsonString();
    }

    public static IntentPayload fromIntent(Intent intent) {
        if (intent != null) {
            try {
                // With no what extra the result is null, not an empty payload.
                if (intent.hasExtra("what")) {
                    IntentPayload intentPayload = new IntentPayload(intent.getStringExtra("what"));
                    intentPayload.appId = intent.getStringExtra("appid");
                    intentPayload.packageName = intent.getStringExtra("pkg");
                    intentPayload.param = intent.getStringExtra("param");
                    return intentPayload;
                }
            } catch (Throwable t) {
                // unreadable extras yield no payload
            }
        }
        return null;
    }
}
