// A stand-in for the app's search servers: keyword results, hot words and typing suggestions.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stubs.server.FeedData.s;

/**
 * cds011002 (the news whose title or tags hold "keyword", newest first, by page "pageno"),
 * GET /search/hotwords.do (the data file's "hotWords", the first "count") and GET /search/sug.do
 * (the titles holding "wd", at most 10).
 */
public class SearchHandlers {

    /** cds011002: one page of the news matching the keyword; past the last page an empty result. */
    public JsonObject results(Request r) {
        List<JsonObject> found = matching(r.data, r.str("keyword", ""), true);
        found.sort((a, c) -> Long.compare(FeedData.publishTime(c), FeedData.publishTime(a)));
        int size = r.data.pageSize();
        int pageNo = Math.max(1, r.num("pageno", r.num("pageNo", 1)));
        int from = Math.min(found.size(), (pageNo - 1) * size);
        int to = Math.min(found.size(), pageNo * size);
        JsonArray items = new JsonArray();
        for (JsonObject n : found.subList(from, to)) {
            items.add(r.data.item(n));
        }
        JsonObject o = StandInServer.ok(items);
        o.addProperty("pageNo", pageNo);
        o.addProperty("pageSize", size);
        o.addProperty("hasMore", to < found.size());
        o.addProperty("lastId", to > from ? s(found.get(to - 1), "id", "") : "");
        o.add("deleted", new JsonArray());
        return o;
    }

    /** /search/hotwords.do: {retCd, retMsg, result:[word, ...]}, at most "count" words. */
    public JsonObject hotWords(Request r) {
        int count = r.num("count", 10);
        JsonArray words = new JsonArray();
        JsonElement all = r.data.root.get("hotWords");
        if (all != null && all.isJsonArray()) {
            for (JsonElement w : all.getAsJsonArray()) {
                if (words.size() >= count) {
                    break;
                }
                words.add(w.getAsString());
            }
        }
        return StandInServer.ok(words);
    }

    /** /search/sug.do: {retCd, retMsg, result:[title, ...]}, the titles holding "wd". */
    public JsonObject suggest(Request r) {
        JsonArray titles = new JsonArray();
        for (JsonObject n : matching(r.data, r.str("wd", ""), false)) {
            if (titles.size() >= 10) {
                break;
            }
            titles.add(s(n, "title", ""));
        }
        return StandInServer.ok(titles);
    }

    /** The news whose title (or, with tags, one of its tags) holds the keyword; none for a blank one. */
    private static List<JsonObject> matching(FeedData data, String keyword, boolean tags) {
        List<JsonObject> out = new ArrayList<>();
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        if (k.isEmpty()) {
            return out;
        }
        for (JsonObject n : data.list("news")) {
            boolean hit = s(n, "title", "").toLowerCase(Locale.ROOT).contains(k);
            if (!hit && tags && n.has("tags")) {
                for (JsonElement t : n.getAsJsonArray("tags")) {
                    hit |= t.getAsString().toLowerCase(Locale.ROOT).contains(k);
                }
            }
            if (hit) {
                out.add(n);
            }
        }
        return out;
    }
}
