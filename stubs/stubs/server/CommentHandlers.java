// A stand-in for the app's comment server (feedcmthost + /cmt.sec): comments and replies kept per news id and per user.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.server.FeedData.i;
import static stubs.server.FeedData.s;

/**
 * The comment pids (body fields as the app's comment tasks send them). The writer of a comment or
 * reply is the body's uhid (a logged-in user); a like belongs to uhid, else dhid. The data file may
 * seed: "comments": [{"id", "news", "uhid", "nickName", "headImg", "content", "time" (epoch ms),
 * "likes", "replies": [{"id", "uhid", "nickName", "content", "time", "likes"}]}], "users": [{"uhid",
 * "nickName", "headImg"}] (names of commenters), "commentForbid": [news ids closed to comments],
 * "commentPageSize" (default 10) and "reportReasons": [{"id", "content"}] (ids are bits 1, 2, 4...).
 */
public class CommentHandlers {
    private static final int MAX_LENGTH = 2000;

    /** newsId → comments, newest first. */
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    /** cmtId → replies, newest first. */
    private final Map<String, List<JsonObject>> replies = new HashMap<>();
    /** cmtId or replyId → the users who like it. */
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    /** The messages that replies and likes make for the comments' writers. */
    final MessageHandlers messages = new MessageHandlers();
    private FeedData seeded;
    private int nextId = 1;

    /** The reports received so far: {user, cmtId, cmt_type, ids, desc}. */
    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    /** cmt001001 {newsId} → {count} with forbid 1 when the news is closed to comments. */
    public synchronized JsonObject count(Request r) {
        seed(r.data);
        String newsId = r.str("newsId", "");
        JsonObject result = new JsonObject();
        result.addProperty("count", list(newsId).size());
        JsonObject o = StandInServer.ok(result);
        o.addProperty("forbid", forbidden(r.data, newsId) ? 1 : 0);
        return o;
    }

    /** cmt001002 {newsId, pageNo from 1} → {pageSize, comments}. */
    public synchronized JsonObject list(Request r) {
        seed(r.data);
        int pageSize = pageSize(r.data);
        List<JsonObject> all = list(r.str("newsId", ""));
        JsonObject result = new JsonObject();
        result.addProperty("pageSize", pageSize);
        result.add("comments", page(all, r.num("pageNo", 1), pageSize, likeUser(r), true));
        return StandInServer.ok(result);
    }

    /** cmt001003 {newsId, content} from a logged-in user → {cmtId}. */
    public synchronized JsonObject submit(Request r) {
        seed(r.data);
        String newsId = r.str("newsId", "");
        String error = checkWrite(r, newsId);
        if (error != null) {
            return StandInServer.error(error);
        }
        JsonObject c = newEntry(r, "c");
        list(newsId).add(0, c);
        JsonObject result = new JsonObject();
        result.addProperty("cmtId", s(c, "id", ""));
        return StandInServer.ok(result);
    }

    /** cmt001004 {newsId, cmtId}: only the writer may delete. */
    public synchronized JsonObject delete(Request r) {
        seed(r.data);
        return remove(list(r.str("newsId", "")), r.str("cmtId", ""), r);
    }

    /** cmt001005 {cmtId, op 1/0} and cmt002005 {cmtId, replyId, op}. */
    public synchronized JsonObject like(Request r) {
        seed(r.data);
        String id = "cmt002005".equals(r.pid) ? r.str("replyId", "") : r.str("cmtId", "");
        if (find(id) == null) {
            return StandInServer.error("no such comment " + id);
        }
        Set<String> users = likes.computeIfAbsent(id, k -> new HashSet<>());
        String user = likeUser(r);
        if (r.num("op", 1) == 1) {
            users.add(user);
        } else {
            users.remove(user);
        }
        if ("cmt001005".equals(r.pid)) {
            messages.onLike(r, find(id), user, r.num("op", 1) == 1, users);
        }
        return StandInServer.ok(null);
    }

    /** cmt001006 {cmtId (a reply id when cmt_type is 2), cmt_type, ids, desc}. */
    public synchronized JsonObject report(Request r) {
        seed(r.data);
        String id = r.str("cmtId", "");
        if (find(id) == null) {
            return StandInServer.error("no such comment " + id);
        }
        JsonObject o = new JsonObject();
        o.addProperty("user", likeUser(r));
        o.addProperty("cmtId", id);
        o.addProperty("cmt_type", r.num("cmt_type", 1));
        o.addProperty("ids", r.num("ids", 0));
        o.addProperty("desc", r.str("desc", ""));
        reports.add(o);
        return StandInServer.ok(null);
    }

    /** cmt001008 → {content: [{id, content}]}. */
    public synchronized JsonObject reasons(Request r) {
        JsonArray content = new JsonArray();
        List<JsonObject> configured = r.data.list("reportReasons");
        if (configured.isEmpty()) {
            String[] texts = {"广告", "色情低俗", "人身攻击", "谣言"};
            for (int k = 0; k < texts.length; k++) {
                JsonObject o = new JsonObject();
                o.addProperty("id", 1 << k);
                o.addProperty("content", texts[k]);
                content.add(o);
            }
        } else {
            for (JsonObject o : configured) {
                content.add(o);
            }
        }
        JsonObject result = new JsonObject();
        result.add("content", content);
        return StandInServer.ok(result);
    }

    /** cmt002001 {cmtId} → {count}. */
    public synchronized JsonObject replyCount(Request r) {
        seed(r.data);
        JsonObject result = new JsonObject();
        result.addProperty("count", replies(r.str("cmtId", "")).size());
        return StandInServer.ok(result);
    }

    /**
     * cmt002002 {newsId, cmtId, pageNo} (and cmt002007 with msgId) → {pageSize, hots, comments,
     * msgReplys, cmt}: hots are the most liked replies (page 1 only), msgReplys the reply msgId names.
     */
    public synchronized JsonObject replyList(Request r) {
        seed(r.data);
        String newsId = r.str("newsId", "");
        String cmtId = r.str("cmtId", "");
        JsonObject parent = find(cmtId);
        if (parent == null) {
            return StandInServer.error("no such comment " + cmtId);
        }
        String user = likeUser(r);
        int pageNo = r.num("pageNo", 1);
        int pageSize = pageSize(r.data);
        List<JsonObject> all = replies(cmtId);
        JsonObject result = new JsonObject();
        result.addProperty("pageSize", pageSize);
        JsonArray hots = new JsonArray();
        JsonArray msgReplys = new JsonArray();
        if (pageNo <= 1) {
            List<JsonObject> liked = new ArrayList<>();
            for (JsonObject reply : all) {
                if (likeCount(reply) > 0) {
                    liked.add(reply);
                }
            }
            liked.sort((a, b) -> likeCount(b) - likeCount(a));
            for (int k = 0; k < Math.min(3, liked.size()); k++) {
                hots.add(toJson(liked.get(k), user, false));
            }
            String msgId = r.str("msgId", "");
            for (JsonObject reply : all) {
                if (!msgId.isEmpty() && msgId.equals(s(reply, "id", ""))) {
                    msgReplys.add(toJson(reply, user, false));
                }
            }
        }
        result.add("hots", hots);
        result.add("comments", page(all, pageNo, pageSize, user, false));
        result.add("msgReplys", msgReplys);
        JsonObject cmt = toJson(parent, user, true);
        JsonObject news = r.data.find("news", newsId);
        if (news != null) {
            cmt.addProperty("docTitle", s(news, "title", ""));
            cmt.addProperty("docUrl", r.data.newsUrl(news));
            JsonElement images = news.get("images");
            if (images != null && images.isJsonArray() && images.getAsJsonArray().size() > 0) {
                cmt.addProperty("docImg", r.data.url(images.getAsJsonArray().get(0).getAsString()));
            }
        }
        result.add("cmt", cmt);
        return StandInServer.ok(result);
    }

    /**
     * cmt002003 {newsId, cmtId, content, quoteId ("" or a reply id), syncCmt 1/0} → {replyId}. With
     * syncCmt 1 the reply is also posted as a comment quoting the parent comment.
     */
    public synchronized JsonObject replySubmit(Request r) {
        seed(r.data);
        String newsId = r.str("newsId", "");
        String cmtId = r.str("cmtId", "");
        JsonObject parent = find(cmtId);
        if (parent == null) {
            return StandInServer.error("no such comment " + cmtId);
        }
        String error = checkWrite(r, newsId);
        if (error != null) {
            return StandInServer.error(error);
        }
        JsonObject reply = newEntry(r, "r");
        JsonObject quoted = find(r.str("quoteId", ""));
        if (quoted != null) {
            JsonArray quotes = new JsonArray();
            quotes.add(quote(quoted));
            reply.add("quoteReplys", quotes);
        }
        replies(cmtId).add(0, reply);
        messages.onReply(r, parent, reply);
        if (r.num("syncCmt", 0) == 1) {
            JsonObject repost = newEntry(r, "c");
            JsonArray quotes = new JsonArray();
            quotes.add(quote(parent));
            repost.add("quoteReplys", quotes);
            list(newsId).add(0, repost);
        }
        JsonObject result = new JsonObject();
        result.addProperty("replyId", s(reply, "id", ""));
        return StandInServer.ok(result);
    }

    /** cmt002004 {replyId}: only the writer may delete. */
    public synchronized JsonObject replyDelete(Request r) {
        seed(r.data);
        String replyId = r.str("replyId", "");
        for (List<JsonObject> thread : replies.values()) {
            for (JsonObject reply : thread) {
                if (replyId.equals(s(reply, "id", ""))) {
                    return remove(thread, replyId, r);
                }
            }
        }
        return StandInServer.error("no such reply " + replyId);
    }

    private String checkWrite(Request r, String newsId) {
        if (r.str("uhid", "").isEmpty()) {
            return "login required";
        }
        if (forbidden(r.data, newsId)) {
            return "comments are closed";
        }
        String content = r.str("content", "");
        if (content.trim().isEmpty()) {
            return "empty content";
        }
        if (content.replace(" ", "").length() > MAX_LENGTH) {
            return "content longer than " + MAX_LENGTH;
        }
        return null;
    }

    private JsonObject remove(List<JsonObject> entries, String id, Request r) {
        Iterator<JsonObject> it = entries.iterator();
        while (it.hasNext()) {
            JsonObject e = it.next();
            if (id.equals(s(e, "id", ""))) {
                String uhid = r.str("uhid", "");
                if (uhid.isEmpty() || !uhid.equals(s(e, "uhid", ""))) {
                    return StandInServer.error("only the writer may delete " + id);
                }
                it.remove();
                replies.remove(id);
                likes.remove(id);
                return StandInServer.ok(null);
            }
        }
        return StandInServer.error("no such comment " + id);
    }

    private JsonObject newEntry(Request r, String prefix) {
        String uhid = r.str("uhid", "");
        JsonObject e = new JsonObject();
        e.addProperty("id", prefix + "-" + (nextId++));
        e.addProperty("uhid", uhid);
        JsonObject profile = null;
        for (JsonObject u : r.data.list("users")) {
            if (uhid.equals(s(u, "uhid", ""))) {
                profile = u;
            }
        }
        e.addProperty("nickName", profile != null ? s(profile, "nickName", "") : "");
        e.addProperty("headImg", profile != null && profile.has("headImg") ? r.data.url(s(profile, "headImg", "")) : "");
        e.addProperty("content", r.str("content", ""));
        e.addProperty("time", System.currentTimeMillis());
        return e;
    }

    private static JsonObject quote(JsonObject e) {
        JsonObject q = new JsonObject();
        q.addProperty("uhid", s(e, "uhid", ""));
        q.addProperty("nickName", s(e, "nickName", ""));
        q.addProperty("content", s(e, "content", ""));
        return q;
    }

    private JsonArray page(List<JsonObject> all, int pageNo, int pageSize, String user, boolean comment) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (pageNo - 1) * pageSize);
        for (int k = from; k < Math.min(all.size(), from + pageSize); k++) {
            out.add(toJson(all.get(k), user, comment));
        }
        return out;
    }

    /** A comment (cmtId, cmtTime, replyCnt, hotReplys) or reply (replyId, replyTime) as the app reads it. */
    private JsonObject toJson(JsonObject e, String user, boolean comment) {
        String id = s(e, "id", "");
        JsonObject o = new JsonObject();
        o.addProperty(comment ? "cmtId" : "replyId", id);
        o.addProperty("content", s(e, "content", ""));
        o.addProperty("uhid", s(e, "uhid", ""));
        o.addProperty("nickName", s(e, "nickName", ""));
        o.addProperty("headImg", s(e, "headImg", ""));
        o.addProperty(comment ? "cmtTime" : "replyTime", e.get("time").getAsLong());
        o.addProperty("likeCnt", likeCount(e));
        Set<String> users = likes.get(id);
        o.addProperty("isLike", users != null && users.contains(user) ? 1 : 0);
        o.add("quoteReplys", e.has("quoteReplys") ? e.get("quoteReplys") : new JsonArray());
        if (comment) {
            List<JsonObject> thread = replies(id);
            o.addProperty("replyCnt", thread.size());
            JsonArray hot = new JsonArray();
            for (int k = 0; k < Math.min(2, thread.size()); k++) {
                hot.add(quote(thread.get(k)));
            }
            o.add("hotReplys", hot);
            o.addProperty("isLinkToNews", 0);
        }
        return o;
    }

    private int likeCount(JsonObject e) {
        Set<String> users = likes.get(s(e, "id", ""));
        return i(e, "likes", 0) + (users != null ? users.size() : 0);
    }

    private JsonObject find(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (List<JsonObject> entries : comments.values()) {
            for (JsonObject e : entries) {
                if (id.equals(s(e, "id", ""))) {
                    return e;
                }
            }
        }
        for (List<JsonObject> entries : replies.values()) {
            for (JsonObject e : entries) {
                if (id.equals(s(e, "id", ""))) {
                    return e;
                }
            }
        }
        return null;
    }

    private List<JsonObject> list(String newsId) {
        return comments.computeIfAbsent(newsId, k -> new ArrayList<>());
    }

    private List<JsonObject> replies(String cmtId) {
        return replies.computeIfAbsent(cmtId, k -> new ArrayList<>());
    }

    private static boolean forbidden(FeedData data, String newsId) {
        JsonElement e = data.root.get("commentForbid");
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (newsId.equals(x.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int pageSize(FeedData data) {
        return data.root.has("commentPageSize") ? data.root.get("commentPageSize").getAsInt() : 10;
    }

    /** The user a like or the isLike flag belongs to: uhid, else the device. */
    private static String likeUser(Request r) {
        String uhid = r.str("uhid", "");
        if (!uhid.isEmpty()) {
            return uhid;
        }
        String dhid = r.str("dhid", "");
        return dhid.isEmpty() ? r.user() : dhid;
    }

    /** Loads the data file's comments once, in file order (newest first). */
    private void seed(FeedData data) {
        if (seeded == data) {
            return;
        }
        seeded = data;
        comments.clear();
        replies.clear();
        likes.clear();
        reports.clear();
        long now = System.currentTimeMillis();
        for (JsonObject c : data.list("comments")) {
            JsonObject e = seedEntry(data, c, "c", now);
            list(s(c, "news", "")).add(e);
            JsonElement rs = c.get("replies");
            if (rs != null && rs.isJsonArray()) {
                for (JsonElement x : rs.getAsJsonArray()) {
                    replies(s(e, "id", "")).add(seedEntry(data, x.getAsJsonObject(), "r", now));
                }
            }
        }
    }

    private JsonObject seedEntry(FeedData data, JsonObject c, String prefix, long now) {
        JsonObject e = new JsonObject();
        e.addProperty("id", s(c, "id", prefix + "-" + (nextId++)));
        e.addProperty("uhid", s(c, "uhid", ""));
        e.addProperty("nickName", s(c, "nickName", ""));
        e.addProperty("headImg", c.has("headImg") ? data.url(s(c, "headImg", "")) : "");
        e.addProperty("content", s(c, "content", ""));
        e.addProperty("time", c.has("time") ? c.get("time").getAsLong() : now);
        e.addProperty("likes", i(c, "likes", 0));
        return e;
    }
}
