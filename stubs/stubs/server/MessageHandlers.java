// A stand-in for the app's message server (msgHost + /msg.sec): each user's replies, likes and system notices.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.server.FeedData.s;

/**
 * Messages per user, newest first: a reply to the user's comment (type 1, id = the reply's id), the
 * likes of the user's comment (type 2, one message per comment with the like count and the latest
 * liker) and system notices (type 3) seeded from the data file: "messages": [{"user", "content",
 * "url", "time" (epoch ms)}]. Page size: "messagePageSize" (default 20). The comment handlers report
 * replies and likes here.
 */
public class MessageHandlers {

    private final Map<String, List<JsonObject>> messages = new HashMap<>();
    private FeedData seeded;
    private int nextId = 1;

    /** msg001001 {uhid, pageNo from 1} → {messages, pageSize}; the listed messages become read. */
    public synchronized JsonObject list(Request r) {
        seed(r.data);
        List<JsonObject> all = messages(user(r));
        int pageSize = r.data.root.has("messagePageSize") ? r.data.root.get("messagePageSize").getAsInt() : 20;
        int from = Math.max(0, (r.num("pageNo", 1) - 1) * pageSize);
        JsonArray page = new JsonArray();
        for (int k = from; k < Math.min(all.size(), from + pageSize); k++) {
            page.add(all.get(k).deepCopy());
            all.get(k).addProperty("isRead", 1);
        }
        JsonObject result = new JsonObject();
        result.add("messages", page);
        result.addProperty("pageSize", pageSize);
        return StandInServer.ok(result);
    }

    /** msg001002 {uhid} → {count of unread, msg and headImg of the newest unread}. */
    public synchronized JsonObject unread(Request r) {
        seed(r.data);
        int count = 0;
        JsonObject newest = null;
        for (JsonObject m : messages(user(r))) {
            if (m.get("isRead").getAsInt() == 0) {
                count++;
                if (newest == null) {
                    newest = m;
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", count);
        result.addProperty("msg", newest == null ? "" : summary(newest));
        result.addProperty("headImg", newest == null || !newest.has("cmt") ? "" : s(newest.getAsJsonObject("cmt"), "headImg", ""));
        return StandInServer.ok(result);
    }

    /** The user's messages now, newest first (copies). */
    public synchronized List<JsonObject> messagesOf(String user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : messages(user)) {
            out.add(m.deepCopy());
        }
        return out;
    }

    /** Another user replied to comment: a reply message for the comment's writer. */
    synchronized void onReply(Request r, JsonObject comment, JsonObject reply) {
        seed(r.data);
        String owner = s(comment, "uhid", "");
        if (owner.isEmpty() || owner.equals(s(reply, "uhid", ""))) {
            return;
        }
        JsonObject m = message(s(reply, "id", ""), 1, reply.get("time").getAsLong());
        JsonObject cmt = cmt(r, comment, s(reply, "uhid", ""), s(reply, "nickName", ""), s(reply, "headImg", ""),
                reply.get("time").getAsLong());
        cmt.addProperty("content", s(reply, "content", ""));
        m.add("cmt", cmt);
        messages(owner).add(0, m);
    }

    /**
     * The likers of comment changed (liker liked it, or took the like back): the writer's like
     * message for that comment now counts the others' likes and shows the latest liker; it goes
     * away when no one else likes it.
     */
    synchronized void onLike(Request r, JsonObject comment, String liker, boolean liked, Set<String> likers) {
        seed(r.data);
        String owner = s(comment, "uhid", "");
        if (owner.isEmpty() || owner.equals(liker)) {
            return;
        }
        String id = "like-" + s(comment, "id", "");
        List<JsonObject> mine = messages(owner);
        JsonObject old = null;
        for (JsonObject m : mine) {
            if (id.equals(s(m, "id", ""))) {
                old = m;
            }
        }
        int count = likers.size() - (likers.contains(owner) ? 1 : 0);
        if (count <= 0) {
            mine.remove(old);
            return;
        }
        if (!liked) {
            if (old != null) {
                old.getAsJsonObject("cmt").addProperty("count", count);
            }
            return;
        }
        mine.remove(old);
        long now = System.currentTimeMillis();
        JsonObject m = message(id, 2, now);
        JsonObject profile = profile(r.data, liker);
        JsonObject cmt = cmt(r, comment, liker, s(profile, "nickName", ""),
                profile != null && profile.has("headImg") ? r.data.url(s(profile, "headImg", "")) : "", now);
        cmt.addProperty("count", count);
        m.add("cmt", cmt);
        mine.add(0, m);
    }

    private static JsonObject message(String id, int type, long time) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("type", type);
        m.addProperty("isRead", 0);
        m.addProperty("createTime", time);
        return m;
    }

    /** {newsId, docId, cmtId, quoteContent (the user's comment), uhid, nickName, headImg, replyTime}. */
    private static JsonObject cmt(Request r, JsonObject comment, String uhid, String nickName, String headImg, long time) {
        JsonObject c = new JsonObject();
        c.addProperty("newsId", r.str("newsId", ""));
        c.addProperty("docId", r.str("docId", ""));
        c.addProperty("cmtId", s(comment, "id", ""));
        c.addProperty("quoteContent", s(comment, "content", ""));
        c.addProperty("uhid", uhid);
        c.addProperty("nickName", nickName);
        c.addProperty("headImg", headImg);
        c.addProperty("replyTime", time);
        return c;
    }

    private static String summary(JsonObject m) {
        int type = m.get("type").getAsInt();
        if (type == 3) {
            return s(m, "content", "");
        }
        String nick = s(m.getAsJsonObject("cmt"), "nickName", "");
        return nick + (type == 2 ? "赞了你的评论" : "回复了你的评论");
    }

    private static JsonObject profile(FeedData data, String uhid) {
        for (JsonObject u : data.list("users")) {
            if (uhid.equals(s(u, "uhid", ""))) {
                return u;
            }
        }
        return null;
    }

    private static String user(Request r) {
        String uhid = r.str("uhid", "");
        return uhid.isEmpty() ? r.user() : uhid;
    }

    private List<JsonObject> messages(String user) {
        return messages.computeIfAbsent(user, k -> new ArrayList<>());
    }

    /** Loads the data file's system notices once, newest first. */
    private void seed(FeedData data) {
        if (seeded == data) {
            return;
        }
        seeded = data;
        messages.clear();
        List<JsonObject> notices = data.list("messages");
        notices.sort((a, b) -> Long.compare(time(b), time(a)));
        for (JsonObject n : notices) {
            JsonObject m = message(s(n, "id", "sys-" + (nextId++)), 3, time(n));
            m.addProperty("content", s(n, "content", ""));
            String url = s(n, "url", "");
            m.addProperty("url", url.isEmpty() ? "" : data.url(url));
            messages(s(n, "user", "")).add(m);
        }
    }

    private static long time(JsonObject n) {
        JsonElement t = n.get("time");
        return t == null || t.isJsonNull() ? 0 : t.getAsLong();
    }
}
