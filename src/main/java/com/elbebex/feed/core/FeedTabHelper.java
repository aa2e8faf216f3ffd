/*
 * Reads the "bTab" config through DualConfig and turns each usable tab entry into a TabInfo. Both
 * public methods go through getTabItems. getTabItems reads the config again on every call and
 * turns any failure into null, so a missing or broken config reads as having no tabs.
 */
package com.elbebex.feed.core;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvodor.log.Logger;
import com.belvodor.widget.TabInfo;
import com.elbebex.feed.core.config.DualConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tabs from the server config "bTab" (fetched by DynamicConfigManager):
 * {"tabs":[{"cls","title","icon","order","tabid","url","toptitle"}]}, the same fields as an
 * AraInfo entry; "icon" names a drawable of the app. When the config has tabs, they replace the
 * tabs of the plug-in descriptions.
 */
public class FeedTabHelper {
    private static final String CONFIG_KEY = "bTab";

    public static boolean isConfigTabEnabled() {
        JSONArray items = getTabItems();
        return items != null && items.length() > 0;
    }

    public static List<TabInfo> getConfigTabs(Context context, Bundle extras) {
        JSONArray items = getTabItems();
        // Returns null rather than an empty list when there are no tabs.
        if (items == null || items.length() == 0) {
            return null;
        }
        Resources res = context.getResources();
        List<TabInfo> tabs = new ArrayList<TabInfo>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // Entries that are not objects or have no "cls" are skipped, so the list can be
            // shorter than the array.
            if (item == null || TextUtils.isEmpty(item.optString("cls"))) {
                continue;
            }
            String cls = item.optString("cls");
            // Each tab gets its own copy of extras, so the per-tab keys set below do not land in
            // the caller's bundle.
            Bundle bundle = extras != null ? new Bundle(extras) : new Bundle();
            // A missing "tabid" puts 0.
            bundle.putInt("tabId", item.optInt("tabid"));
            // A missing "url" or "toptitle" is stored as null, not as an empty string.
            bundle.putString("url", item.optString("url", null));
            bundle.putString("title", item.optString("toptitle", null));
            TabInfo tab = new TabInfo(context, cls, cls, bundle);
            tab.setTitle(item.optString("title"));
            // getIdentifier gives 0 when the app has no drawable of that name, and the tab is then
            // left without an icon.
            int iconRes = res.getIdentifier(item.optString("icon"), "drawable", context.getPackageName());
            if (iconRes != 0) {
                tab.setIcon(res.getDrawable(iconRes));
            }
            // A missing "order" gives 0.
            tab.setOrder(item.optInt("order"));
            tabs.add(tab);
        }
        return tabs;
    }

    private static JSONArray getTabItems() {
        try {
            JSONObject config = DualConfig.getInstance().getConfig(CONFIG_KEY);
            return config != null ? config.optJSONArray("tabs") : null;
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }
}
