// A stand-in for the app's servers: the log host (/trace/data.do), the local and detection pushes and the sex/tag uploads.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import static stubs.server.FeedData.i;
import static stubs.server.FeedData.s;

/**
 * Keeps what the app reports. The data file may hold
 * <pre>
 *   "localPush": [ {"news": "n01", "sex": 1, "prop": 1, "tag": "", "cbid": "c1"} ]   // the local-push payload
 *   "detectPush": [ ... ]                                      // the sex-detection pushes, same entries
 * </pre>
 * (title and url come from the named news item, or from "title"/"url" of the entry).
 */
public class ReportHandlers {

    /** Each post to /trace/data.do: the events of one batch. */
    public final List<List<JsonObject>> batches = new ArrayList<>();
    /** The bodies of the sex/tag uploads (cds013001) and daily check-ins (news001016). */
    public final List<JsonObject> uploads = new ArrayList<>();

    /** /trace/data.do: form field "msg" is a JSON array of event maps. */
    public synchronized JsonObject events(Request r) {
        List<JsonObject> batch = new ArrayList<>();
        JsonElement msg = JsonParser.parseString(r.form.getOrDefault("msg", "[]"));
        for (JsonElement e : msg.getAsJsonArray()) {
            batch.add(e.getAsJsonObject());
        }
        batches.add(batch);
        return StandInServer.ok(null);
    }

    /** Every event received so far, in order. */
    public synchronized List<JsonObject> events() {
        List<JsonObject> all = new ArrayList<>();
        for (List<JsonObject> b : batches) {
            all.addAll(b);
        }
        return all;
    }

    /**
     * The push items of the data file's list as FeedNewsBean JSON: "localPush" for cds001001 with
     * channelId 7777, "detectPush" for the push SDK's /push/detect.do.
     */
    public JsonObject pushItems(Request r, String list) {
        JsonArray result = new JsonArray();
        for (JsonObject p : r.data.list(list)) {
            JsonObject n = r.data.find("news", s(p, "news", null));
            JsonObject item = new JsonObject();
            item.addProperty("title", n != null ? s(n, "title", "") : s(p, "title", ""));
            item.addProperty("url", n != null ? r.data.newsUrl(n) : r.data.url(s(p, "url", "")));
            JsonArray items = new JsonArray();
            items.add(item);
            JsonObject ext = new JsonObject();
            ext.addProperty("sex", i(p, "sex", 0));
            ext.addProperty("prop", i(p, "prop", 0));
            ext.addProperty("tag", s(p, "tag", ""));
            ext.addProperty("cbid", s(p, "cbid", ""));
            JsonObject bean = new JsonObject();
            bean.addProperty("id", s(p, "id", n != null ? s(n, "id", "") : ""));
            bean.addProperty("type", 0);
            bean.add("ext", ext);
            bean.add("item", items);
            result.add(bean);
        }
        return StandInServer.ok(result);
    }

    /** cds013001 (sex/tag) and news001016 (daily check-in): kept, answered ok. */
    public synchronized JsonObject upload(Request r) {
        uploads.add(r.body);
        return StandInServer.ok(null);
    }
}
