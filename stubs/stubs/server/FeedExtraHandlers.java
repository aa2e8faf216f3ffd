// A stand-in for the app's feed server: saved channel order, tag pages, interest choices and pop-ups.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.FeedData.b;
import static stubs.server.FeedData.i;
import static stubs.server.FeedData.s;

/**
 * Request codes cds008002 (save the user's channel order), cds001006 (a tag's news), cds005002
 * (interest feedback) and cds004001 / cds004002 (pop-up window / pop-up ad from the data file's
 * "popups": entries with "ad": true are ads, with "interval" in seconds). State is kept per user.
 */
public class FeedExtraHandlers {

    private final Map<String, List<String>> channelOrder = new HashMap<>();
    private final Map<String, Map<String, JsonArray>> interests = new HashMap<>();

    /** cds008002: body channelIds "id,id,...": the user's channels in this order from now on. */
    public JsonObject saveChannels(Request r) {
        String ids = r.str("channelIds", "");
        if (ids.isEmpty()) {
            return StandInServer.error("no channelIds");
        }
        List<String> order = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                order.add(id.trim());
            }
        }
        channelOrder.put(r.user() + "/" + r.str("bTabId", "1"), order);
        return StandInServer.ok(null);
    }

    /** The saved order of a user on the tab asked for (bTabId), or null when none was saved. */
    public List<String> savedOrder(Request r) {
        return channelOrder.get(r.user() + "/" + r.str("bTabId", "1"));
    }

    /**
     * cds001002 / cds008003 after a save: the user's channels in the saved order, or the others.
     * Without a save the base answer is kept.
     */
    public JsonObject channels(Request r, JsonObject mine, JsonObject other, boolean wantMine) {
        List<String> order = savedOrder(r);
        if (order == null) {
            return wantMine ? mine : other;
        }
        Map<String, JsonObject> all = new LinkedHashMap<>();
        for (JsonObject answer : new JsonObject[]{mine, other}) {
            if (answer.has("result") && answer.get("result").isJsonArray()) {
                for (JsonElement e : answer.getAsJsonArray("result")) {
                    all.put(s(e.getAsJsonObject(), "id", ""), e.getAsJsonObject());
                }
            }
        }
        JsonArray out = new JsonArray();
        if (wantMine) {
            for (String id : order) {
                if (all.containsKey(id)) {
                    out.add(all.get(id));
                }
            }
        } else {
            for (Map.Entry<String, JsonObject> e : all.entrySet()) {
                if (!order.contains(e.getKey())) {
                    out.add(e.getValue());
                }
            }
        }
        return StandInServer.ok(out);
    }

    /** cds001006: the news carrying tag "tag" (any channel), newest first, by page ("pageno"). */
    public JsonObject tagNews(Request r) {
        String tag = r.str("tag", r.str("keyword", ""));
        List<JsonObject> tagged = new ArrayList<>();
        for (JsonObject n : r.data.list("news")) {
            if (n.has("tags")) {
                for (JsonElement t : n.getAsJsonArray("tags")) {
                    if (t.getAsString().equals(tag)) {
                        tagged.add(n);
                        break;
                    }
                }
            }
        }
        tagged.sort((a, c) -> Long.compare(FeedData.publishTime(c), FeedData.publishTime(a)));
        int size = r.data.pageSize();
        int pageNo = Math.max(1, r.num("pageno", r.num("pageNo", 1)));
        int from = Math.min(tagged.size(), (pageNo - 1) * size);
        int to = Math.min(tagged.size(), pageNo * size);
        JsonArray items = new JsonArray();
        for (JsonObject n : tagged.subList(from, to)) {
            items.add(r.data.item(n));
        }
        JsonObject o = StandInServer.ok(items);
        o.addProperty("pageNo", pageNo);
        o.addProperty("hasMore", to < tagged.size());
        o.addProperty("lastId", to > from ? s(tagged.get(to - 1), "id", "") : "");
        o.add("deleted", new JsonArray());
        return o;
    }

    /** cds005002: body newsId and feedback (JSON array of {id, text}): kept as the user's choice. */
    public JsonObject feedback(Request r) {
        String newsId = r.str("newsId", "");
        if (newsId.isEmpty()) {
            return StandInServer.error("no newsId");
        }
        JsonElement f = JsonParser.parseString(r.str("feedback", "[]"));
        interests.computeIfAbsent(r.user(), u -> new HashMap<>())
                .put(newsId, f.isJsonArray() ? f.getAsJsonArray() : new JsonArray());
        return StandInServer.ok(null);
    }

    /** The interests a user chose on a card, or null. */
    public JsonArray chosen(String user, String newsId) {
        Map<String, JsonArray> m = interests.get(user);
        return m == null ? null : m.get(newsId);
    }

    /** cds004001: the first pop-up window of the data file, {id, type, url, title, ...}. */
    public JsonObject popWindow(Request r) {
        for (JsonObject p : r.data.list("popups")) {
            if (!b(p, "ad", false)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", i(p, "id", 0));
                o.addProperty("type", i(p, "type", 2));
                o.addProperty("url", r.data.url(s(p, "image", s(p, "url", ""))));
                o.addProperty("title", s(p, "title", ""));
                o.addProperty("content", s(p, "content", ""));
                o.addProperty("landingUrl", r.data.url(s(p, "landingUrl", "")));
                o.addProperty("width", i(p, "width", 0));
                o.addProperty("height", i(p, "height", 0));
                o.addProperty("showCount", i(p, "showCount", 1));
                return StandInServer.ok(o);
            }
        }
        return StandInServer.ok(new JsonObject());
    }

    /** cds004002: the first pop-up ad of the data file, {id, imageUrl, width, height, interval, events}. */
    public JsonObject popAd(Request r) {
        for (JsonObject p : r.data.list("popups")) {
            if (b(p, "ad", false)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", i(p, "id", 0));
                o.addProperty("imageUrl", r.data.url(s(p, "image", "")));
                o.addProperty("width", i(p, "width", 0));
                o.addProperty("height", i(p, "height", 0));
                o.addProperty("interval", i(p, "interval", 86400));
                o.addProperty("landingUrl", r.data.url(s(p, "landingUrl", "")));
                o.add("events", new JsonArray());
                return StandInServer.ok(o);
            }
        }
        return StandInServer.ok(new JsonObject());
    }
}
