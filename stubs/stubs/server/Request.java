// A stand-in for the app's servers: one request as the stand-in server sees it.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/** One request code of a POST: its form fields and the request JSON (form field "ed"). */
public class Request {
    public final String path;
    public final String pid;
    public final Map<String, String> form;
    public final JsonObject body;
    public final FeedData data;

    public Request(String path, String pid, Map<String, String> form, FeedData data) {
        this.path = path;
        this.pid = pid;
        this.form = form;
        this.data = data;
        this.body = parseBody(form);
    }

    /** The JSON of "ed"; without it, the other form fields stand for the body. */
    private static JsonObject parseBody(Map<String, String> form) {
        String ed = form.get("ed");
        if (ed != null && !ed.isEmpty()) {
            JsonElement e = JsonParser.parseString(ed);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> f : form.entrySet()) {
            if (!"pid".equals(f.getKey()) && !"ed".equals(f.getKey())) {
                o.addProperty(f.getKey(), f.getValue());
            }
        }
        return o;
    }

    /** A body value as text; nested JSON objects and arrays come back as their JSON text. */
    public String str(String key, String def) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int num(String key, int def) {
        try {
            return Integer.parseInt(str(key, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The object under appInfo (it may come as an object or as JSON text). */
    public JsonObject appInfo() {
        JsonElement e = body.get("appInfo");
        if (e != null && e.isJsonPrimitive()) {
            e = JsonParser.parseString(e.getAsString());
        }
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The user the request speaks for: appInfo uhid, else dhid, else androidId, else "anonymous". */
    public String user() {
        JsonObject app = appInfo();
        for (String key : new String[]{"uhid", "dhid", "androidId"}) {
            JsonElement e = app.get(key);
            if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
                return e.getAsString();
            }
        }
        return "anonymous";
    }
}
