/*
 * Static holder for a SIM-card offer config parsed from the "wkSim" JSON string in DualConfig.
 * Getters return defaults until loadConfig runs, and each load overwrites the fields from the
 * latest JSON.
 */
package com.elbebex.settings.util;

import android.text.TextUtils;

import com.elbebex.core.config.AppConfig;
import com.elbebex.feed.core.config.DualConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class SimCardConfig {

    private static int switchOn;

    private static int sType = 1;

    private static int show = 1;

    private static String title;

    private static String tipsOn;

    private static String tipsOff;

    private static String simUrl;

    public static void loadConfig() {

        String configStr = DualConfig.getInstance().getString("wkSim", "");
        // An empty string keeps the previous values; a JSONException can only come from the
        // constructor, so a malformed string also leaves every field unchanged.
        if (!TextUtils.isEmpty(configStr)) {
            try {
                JSONObject jsonObject = new JSONObject(configStr);
                title = jsonObject.optString("title");
                tipsOff = jsonObject.optString("tipsOff");
                tipsOn = jsonObject.optString("tipsOn");
                simUrl = jsonObject.optString("simURL");
                switchOn = jsonObject.optInt("fSwitch", 0);
                // Without a "dot" object, show and sType keep their previous values, which start
                // at 1.
                JSONObject dotObject = jsonObject.optJSONObject("dot");
                if (dotObject != null) {
                    show = dotObject.optInt("show", 1);
                    sType = dotObject.optInt("sType", 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isSwitchOn() {

        return switchOn == 1;

    }

    public static String getSimUrl() {

        // An empty URL, including one from a missing "simURL" key, is replaced by a built fallback
        // and cached in the field.
        if (TextUtils.isEmpty(simUrl)) {
            simUrl = "http://sim.example/h5/apply_6.html?utm_source=" + AppConfig.getInstance().utmSource + "&utm_campaign=profile&v=12&channel=100&card_type=4";
        }

        return simUrl;
    }



}
