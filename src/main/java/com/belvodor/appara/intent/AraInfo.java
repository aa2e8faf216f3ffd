/*
 * Builds a list of entry descriptions for a plug-in from an XML resource whose id sits in the
 * plug-in's application meta-data under "APPARA_INFO", one AraInfo per AraInfo element, and turns
 * each entry back into JSON. parse needs the PluginPackage to carry a PackageInfo with
 * applicationInfo and an Application, because it reads the XML through that application's
 * resources.
 */
package com.belvodor.appara.intent;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import com.belvodor.log.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class AraInfo {
	public int type;
	public int titleRes;
	public int iconRes;
	public String fragmentName;
	public int order;
	public int tabId;
	public String url;
	public String title;

	/**
	 * Returns null, not an empty list, when the plug-in, its meta-data or the key is absent or
	 * parsing fails; an XML file with no AraInfo elements gives an empty list.
	 */
	public static List<AraInfo> parse(PluginPackage plugin) {
		Logger.debug("AraInfo:" + plugin);

		List<AraInfo> list = null;

		if (plugin == null) {
			Logger.error("AraInfo is null");

			return list;
		}
		// Needs package info with applicationInfo. Reading the XML below also needs the plugin's
		// application to be set.
		Bundle meta = plugin.getPackageInfo().applicationInfo.metaData;
		if (meta == null) {
			Logger.error("meta is null");
			return list;
		}

		if (!meta.containsKey("APPARA_INFO")) {
			Logger.error("meta no APPARA_INFO");
			return list;
		}

		XmlResourceParser xp = null;
		try {
			int araInfoResId = meta.getInt("APPARA_INFO");
			Context c = plugin.getApplication().getBaseContext();
			xp = c.getResources().getXml(araInfoResId);
			// only handed out once the whole document has been read
			List<AraInfo> parsed = new ArrayList();
			// Walks the pull parser one event at a time, reading attributes at each AraInfo start
			// tag; next() moves past every other event.
			while (xp.getEventType() != XmlResourceParser.END_DOCUMENT) {
				if (xp.getEventType() == XmlResourceParser.START_TAG) {
					if ("AraInfo".equals(xp.getName())) {
						AraInfo ai = new AraInfo();
						// Missing int and resource attributes fall back to 0, and missing string
						// attributes (cls, url, toptitle) fall back to null.
						ai.type = xp.getAttributeIntValue(null, "type", 0);
						ai.iconRes = xp.getAttributeResourceValue(null, "icon",
								0);
						ai.titleRes = xp.getAttributeResourceValue(null,
								"title", 0);
						ai.fragmentName = xp.getAttributeValue(null, "cls");
						ai.order = xp.getAttributeIntValue(null, "order", 0);
						ai.tabId = xp.getAttributeIntValue(null, "tabid", 0);
						ai.url = xp.getAttributeValue(null, "url");
						ai.title = xp.getAttributeValue(null, "toptitle");
						parsed.add(ai);
					}
				}
				xp.next();
			}
			list = parsed;
		} catch (XmlPullParserException e) {
			Logger.error(e);
		} catch (IOException e) {
			Logger.error(e);
		} catch (Exception e) {
			// Any other exception, such as a failed resource lookup, is also only logged and
			// leaves list null.
			Logger.error(e);
		} finally {
			if (xp != null) {
				xp.close();
			}
		}

		return list;
	}

	@Override
	public String toString() {
		JSONObject json = toJson();
		return json.toString();
	}

	/**
	 * Keys mirror the XML attribute names, so "title" holds the resource id and "toptitle" holds
	 * the plain string; on a JSONException an empty object is returned.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("type", type);
			json.put("title", titleRes);
			json.put("icon", iconRes);
			json.put("cls", fragmentName);
			json.put("order", order);
			json.put("tabid", tabId);
			json.put("url", url);
			json.put("toptitle", title);
		} catch (JSONException e) {
			Logger.error(e);
			json = new JSONObject();
		}
		return json;
	}

}
