/*
 * Looks up a refresh URL for a tab id from the JSON list stored under the "refreshCustom" config
 * key. findRefreshUrl parses that list on each call and scans entries in order. getRefreshUrl
 * calls it, records the result in a static per-tab map, and turns an empty URL into null.
 */
package com.elbebex.feed.refresh;

import android.text.TextUtils;

import com.belvodor.log.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.elbebex.feed.core.config.DualConfig;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class RefreshUrlHelper {
    /**
     * Static map keyed by tab id; each getRefreshUrl call overwrites the tab's entry, null
     * included.
     */
    private  static HashMap<String,String> urlCache = new HashMap<>();

    public static String getRefreshUrl(String currentTabId) {
        if (TextUtils.isEmpty(currentTabId)) {
            return null;
        } else {
            // The lookup runs on every call, so the map always holds the latest result for this
            // tab.
            urlCache.put(currentTabId,findRefreshUrl(currentTabId));
            String refreshUrl = null;
            if (urlCache.containsKey(currentTabId)) {
                if (!TextUtils.isEmpty(urlCache.get(currentTabId)))
                    refreshUrl = urlCache.get(currentTabId);
            }
            return refreshUrl;
        }
    }

    public static String findRefreshUrl(String currentTabId) {
        if (TextUtils.isEmpty(currentTabId)) {
            return null;
        }
        // An empty or missing config string skips parsing and returns null.
        String refreshConfigJson = DualConfig.getInstance().getString("refreshCustom","");
        if (!TextUtils.isEmpty(refreshConfigJson)) {
            Type type = new TypeToken<List<RefreshConfigModel>>(){
            }.getType();
            try {
                List<RefreshConfigModel> refreshConfigList = new Gson().fromJson(refreshConfigJson,type);
                if (refreshConfigList != null && refreshConfigList.size() > 0) {
                    // Entry order matters: with entries [{ids:["*"]}, {ids:["home"]}], tab "home"
                    // gets the first entry's URL.
                    for (int i = 0; i < refreshConfigList.size(); i++) {
                        if (refreshConfigList.get(i).getIds() != null && refreshConfigList.get(i).getIds().size() > 0) {
                            List<String> ids = refreshConfigList.get(i).getIds();
                            for (String id : ids) {
                                // the first matching entry (or wildcard "*") wins
                                if (currentTabId.equals(id) || id.equals("*")) {
                                    return refreshConfigList.get(i).getUrl();
                                }
                            }
                        }
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                Logger.debug("error when parse refresh_config data" + refreshConfigJson);
            }
        }
        return null;
    }
}
