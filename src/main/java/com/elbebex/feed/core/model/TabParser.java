package com.elbebex.feed.core.model;

import android.text.TextUtils;

import com.belvodor.log.Logger;
import com.elbebex.feed.core.FeedRequestUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Reads a channel answer: {"cds001002": {retCd, result:[channel]}, "cds008003": {retCd,
 * result:[channel]}} with channel {id, channelTitle, type, channelType, channelUrl}. The first
 * section is the user's channels, the second the more channels (those already among the user's
 * are left out of it).
 */
public class TabParser {

    /**
     * Null for empty or unparsable text; a failed section gives an empty list.
     */
    public static ChannelGroup parse(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(data);
            ChannelGroup group = new ChannelGroup();
            readSection(json.optJSONObject(FeedRequestUtils.getStatCode001002()), group.getChannels(), null);
            readSection(json.optJSONObject(FeedRequestUtils.getStatCode008003()), group.getMoreChannels(),
                    group.getChannels());
            return group;
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    private static void readSection(JSONObject section, List<ChannelItem> out, List<ChannelItem> skip) {
        if (section == null || section.optInt("retCd", -1) != 0) {
            return;
        }
        JSONArray array = section.optJSONArray("result");
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null) {
                continue;
            }
            ChannelItem item = new ChannelItem();
            item.setId(obj.optString("id"));
            item.setName(obj.optString("channelTitle"));
            item.setType(obj.optInt("type"));
            item.setChannelType(obj.optInt("channelType"));
            item.setUrl(obj.optString("channelUrl"));
            if (TextUtils.isEmpty(item.getId()) || (skip != null && skip.contains(item))) {
                continue;
            }
            item.setPosition(out.size());
            out.add(item);
        }
    }

    /**
     * A new group with the same channels in the same order, for showing an edited group.
     */
    public static ChannelGroup rebuild(ChannelGroup group) {
        ChannelGroup copy = new ChannelGroup();
        copy.getChannels().addAll(group.getChannels());
        copy.getMoreChannels().addAll(group.getMoreChannels());
        return copy;
    }
}
