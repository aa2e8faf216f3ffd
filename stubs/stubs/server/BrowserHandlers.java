// A stand-in for the app's servers: the article page's requests (related news, favourites, article reports).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.FeedData.s;

/** Related news (cds001005), favourites per user (news001007 add, news001009 remove, news001010 list), report reasons (cds012001) and reports (cds007002). */
public class BrowserHandlers {

    private final Map<String, Map<String, String>> favorites = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();

    /** cds001005: up to 3 other news of the article's channel (or of the data file). */
    public JsonObject relateNews(Request r) {
        String newsId = r.str("newsId", "");
        JsonObject news = r.data.find("news", newsId);
        List<JsonObject> pool = r.data.list("news");
        if (news != null && news.has("channel")) {
            JsonElement c = news.get("channel");
            pool = r.data.channelNews(c.isJsonArray() ? c.getAsJsonArray().get(0).getAsString() : c.getAsString());
        }
        JsonArray out = new JsonArray();
        for (JsonObject n : pool) {
            String id = s(n, "id", "");
            if (id.equals(newsId) || !"news".equals(s(n, "type", "news"))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("title", s(n, "title", ""));
            o.addProperty("url", r.data.newsUrl(n));
            o.addProperty("token", "t-" + id);
            o.addProperty("recinfo", "relate");
            out.add(o);
            if (out.size() == 3) {
                break;
            }
        }
        return StandInServer.ok(out);
    }

    /** news001007: adds newsId (with its url) to the user's favourites, as the newest. */
    public synchronized JsonObject addFavorite(Request r) {
        Map<String, String> mine = favorites.computeIfAbsent(r.user(), k -> new LinkedHashMap<>());
        mine.remove(r.str("newsId", ""));
        mine.put(r.str("newsId", ""), r.str("url", ""));
        JsonObject o = StandInServer.ok(null);
        o.addProperty("status", 1);
        return o;
    }

    /** news001009: removes the comma-separated newsIds from the user's favourites. */
    public synchronized JsonObject removeFavorites(Request r) {
        Map<String, String> mine = favorites.get(r.user());
        for (String id : r.str("newsIds", "").split(",")) {
            if (mine != null) {
                mine.remove(id.trim());
            }
        }
        return StandInServer.ok(null);
    }

    /**
     * news001010 {pageIndex from 0}: a page (data pageSize) of the user's favourites, newest first,
     * as {newsList: [{id, title, from, pubTimeShowStr, template (100 no image, 101 one or two, 102
     * three or more), imgs, type (0 news, 2 video, 4 photos), imgCnt, dataType ("34" for a video,
     * else the type), dura, url}], lastPage}.
     */
    public synchronized JsonObject favoriteList(Request r) {
        List<String> ids = favorites(r.user());
        Collections.reverse(ids);
        int size = r.data.pageSize();
        int from = Math.max(0, r.num("pageIndex", 0)) * size;
        JsonArray list = new JsonArray();
        for (int k = from; k < Math.min(ids.size(), from + size); k++) {
            list.add(favoriteItem(r.data, ids.get(k), favorites.get(r.user()).get(ids.get(k))));
        }
        JsonObject result = new JsonObject();
        result.add("newsList", list);
        result.addProperty("lastPage", from + size >= ids.size());
        return StandInServer.ok(result);
    }

    private static JsonObject favoriteItem(FeedData data, String id, String url) {
        JsonObject n = data.find("news", id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        if (n == null) {
            o.addProperty("url", url);
            o.addProperty("dataType", "0");
            return o;
        }
        JsonArray imgs = new JsonArray();
        if (n.has("images")) {
            for (JsonElement p : n.getAsJsonArray("images")) {
                imgs.add(data.url(p.getAsString()));
            }
        }
        int type = FeedData.newsType(n);
        JsonObject gallery = data.find("galleries", s(n, "gallery", null));
        JsonObject video = data.find("videos", s(n, "video", null));
        o.addProperty("title", s(n, "title", ""));
        o.addProperty("from", s(n, "media", s(n, "source", "")));
        o.addProperty("pubTimeShowStr", new SimpleDateFormat("MM-dd HH:mm").format(new Date(FeedData.publishTime(n))));
        o.addProperty("template", imgs.size() == 0 ? 100 : imgs.size() < 3 ? 101 : 102);
        o.add("imgs", imgs);
        o.addProperty("type", type);
        o.addProperty("imgCnt", gallery != null && gallery.has("photos") ? gallery.getAsJsonArray("photos").size() : imgs.size());
        o.addProperty("dataType", type == 2 ? "34" : String.valueOf(type));
        o.addProperty("dura", video != null ? FeedData.i(video, "duration", 0) : 0);
        o.addProperty("url", data.newsUrl(n));
        return o;
    }

    /** The news ids a user has kept, in the order added. */
    public synchronized List<String> favorites(String user) {
        Map<String, String> mine = favorites.get(user);
        return mine == null ? new ArrayList<>() : new ArrayList<>(mine.keySet());
    }

    /** Every user's favourites. */
    public synchronized Map<String, List<String>> allFavorites() {
        Map<String, List<String>> all = new HashMap<>();
        for (Map.Entry<String, Map<String, String>> e : favorites.entrySet()) {
            all.put(e.getKey(), new ArrayList<>(e.getValue().keySet()));
        }
        return all;
    }

    /**
     * cds012001 {group}: the entries of the data file's "reasonGroups" whose key starts with the
     * group, e.g. "report.items.1": [{"id": -201, "text": "标题夸张"}] (an article report's reasons).
     */
    public JsonObject reasonGroups(Request r) {
        JsonObject result = new JsonObject();
        JsonElement groups = r.data.root.get("reasonGroups");
        if (groups != null) {
            for (Map.Entry<String, JsonElement> e : groups.getAsJsonObject().entrySet()) {
                if (e.getKey().startsWith(r.str("group", ""))) {
                    result.add(e.getKey(), e.getValue());
                }
            }
        }
        return StandInServer.ok(result);
    }

    /** cds007002: keeps the report (newsId, rptNewsId, reasonId, reason, customReason, url). */
    public synchronized JsonObject report(Request r) {
        reports.add(r.body);
        return StandInServer.ok(null);
    }

    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }
}
