// A stand-in for the app's feed server: channels, a channel's news by page, tag templates, dislikes.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.server.FeedData.b;
import static stubs.server.FeedData.i;
import static stubs.server.FeedData.s;

/** The feed's request codes; state (dislikes) is kept per user. */
public class FeedHandlers {

    private final Map<String, Set<String>> disliked = new HashMap<>();

    /**
     * cds001002: the user's channels (data channels with "mine" not false) of the tab asked for:
     * bTabId 2, the video tab, has the channels with "video": true, the other tabs the rest.
     */
    public JsonObject myChannels(Request r) {
        return StandInServer.ok(channels(r.data, true, r.num("bTabId", 1) == 2));
    }

    /** cds008003: the channels offered under "more" (data channels with "mine": false) of the tab. */
    public JsonObject otherChannels(Request r) {
        return StandInServer.ok(channels(r.data, false, r.num("bTabId", 1) == 2));
    }

    private static JsonArray channels(FeedData data, boolean mine, boolean video) {
        JsonArray out = new JsonArray();
        for (JsonObject c : data.list("channels")) {
            if (b(c, "mine", true) != mine || b(c, "video", false) != video) {
                continue;
            }
            boolean web = "web".equals(s(c, "type", "native"));
            JsonObject o = new JsonObject();
            o.addProperty("id", i(c, "id", 0));
            o.addProperty("channelTitle", s(c, "name", ""));
            o.addProperty("type", b(c, "video", false) ? 2 : 0);
            o.addProperty("channelType", web ? 3 : 0);
            o.addProperty("channelUrl", web ? data.url(s(c, "url", "channel/" + i(c, "id", 0) + ".html")) : "");
            out.add(o);
        }
        return out;
    }

    /**
     * cds001001: one page of the channel's news (pinned "top" items excluded, the user's disliked
     * items removed). pageNo n >= 1 is the n-th page (0 the first); pull-down pages -1, -2, ... count back from
     * the last page. Past the last page: an empty result with hasMore false.
     */
    public JsonObject newsPage(Request r) {
        String channelId = r.str("channelId", "");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject n : visible(r, channelId)) {
            if (!b(n, "top", false)) {
                all.add(n);
            }
        }
        int size = r.data.pageSize();
        int pages = (all.size() + size - 1) / size;
        int pageNo = r.num("pageNo", 1);
        int index = pageNo >= 0 ? Math.max(pageNo, 1) - 1 : pages == 0 ? 0 : pages - 1 - (-pageNo - 1) % pages;
        return block(r, channelId, pageNo, all.subList(Math.min(all.size(), index * size),
                Math.min(all.size(), (index + 1) * size)), index + 1 < pages);
    }

    /** cds001004: the channel's pinned head item(s) ("top": true), the user's disliked ones removed. */
    public JsonObject headItem(Request r) {
        String channelId = r.str("channelId", "");
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject n : visible(r, channelId)) {
            if (b(n, "top", false)) {
                top.add(n);
            }
        }
        return block(r, channelId, r.num("pageNo", 1), top, false);
    }

    /** cds003001: the tag templates (card tag styles). */
    public JsonObject tagTemplates(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject t : r.data.list("tagTemplates")) {
            out.add(t.deepCopy());
        }
        return StandInServer.ok(out);
    }

    /** cds005001: the user dislikes item "id" (and "itemId"): gone from that user's later pages. */
    public JsonObject dislike(Request r) {
        String id = r.str("id", "");
        if (id.isEmpty()) {
            return StandInServer.error("no id");
        }
        Set<String> set = disliked.computeIfAbsent(r.user(), u -> new HashSet<>());
        set.add(id);
        String itemId = r.str("itemId", "");
        if (!itemId.isEmpty()) {
            set.add(itemId);
        }
        return StandInServer.ok(null);
    }

    /** The user's view of a channel: its news minus what this user disliked. */
    public List<JsonObject> visible(Request r, String channelId) {
        Set<String> gone = disliked.getOrDefault(r.user(), new HashSet<>());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : r.data.channelNews(channelId)) {
            if (!gone.contains(s(n, "id", ""))) {
                out.add(n);
            }
        }
        return out;
    }

    /**
     * A news block: {retCd, retMsg, pageNo, pageSize, hasMore, lastId, result:[items],
     * deleted:[ids the user disliked], customInfo:{channelId, pageNo}}.
     */
    private JsonObject block(Request r, String channelId, int pageNo, List<JsonObject> news, boolean hasMore) {
        JsonArray items = new JsonArray();
        for (JsonObject n : news) {
            items.add(r.data.item(n));
        }
        JsonObject o = StandInServer.ok(items);
        o.addProperty("pageNo", pageNo);
        o.addProperty("pageSize", r.data.pageSize());
        o.addProperty("hasMore", hasMore);
        o.addProperty("lastId", news.isEmpty() ? "" : s(news.get(news.size() - 1), "id", ""));
        JsonArray deleted = new JsonArray();
        for (String id : disliked.getOrDefault(r.user(), new HashSet<>())) {
            deleted.add(id);
        }
        o.add("deleted", deleted);
        JsonObject custom = new JsonObject();
        custom.addProperty("channelId", channelId);
        custom.addProperty("pageNo", pageNo);
        o.add("customInfo", custom);
        return o;
    }
}
