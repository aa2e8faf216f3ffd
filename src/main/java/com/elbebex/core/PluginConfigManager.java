package com.elbebex.core;

import org.json.JSONObject;

/**
 * The download offers of brand apps and plug-ins, kept in the online config: the key is the
 * name in the link (lsttapp://NAME), the value a JSON object {vcode, vname, url, md5, pname}.
 */
public class PluginConfigManager {
    private static PluginConfigManager instance;

    public static synchronized PluginConfigManager getInstance() {
        if (instance == null) {
            instance = new PluginConfigManager();
        }
        return instance;
    }

    /** The offer under this name, or null when there is none or it is not a JSON object. */
    public JSONObject getPluginConfig(String name) {
        if (name == null) {
            return null;
        }
        return OnlineConfigManager.getInstance().getJSONObject(name);
    }
}
