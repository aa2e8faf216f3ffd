// A stand-in for the app's servers: following media accounts (flw001001, flw001006) and the page of those followed.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static stubs.server.FeedData.i;
import static stubs.server.FeedData.s;

/**
 * The media accounts of the data file ("media": [{id, name, avatar, fans, home}]) and who follows
 * them: an account's fan count is its "fans" plus the users following it here.
 */
public class FocusHandlers {

    /** mediaId → the users following it. */
    private final Map<String, Set<String>> followers = new HashMap<>();

    /**
     * flw001006 {mediaId} → {mediaHome, mediaName, attentionNum, fansSuffix, headPortrait,
     * canAttention, showFans, attention (whether this user follows)}.
     */
    public synchronized JsonObject mediaInfo(Request r) {
        String mediaId = r.str("mediaId", "");
        JsonObject m = r.data.find("media", mediaId);
        if (m == null) {
            return StandInServer.error("no such media " + mediaId);
        }
        JsonObject o = new JsonObject();
        String home = s(m, "home", "");
        o.addProperty("mediaHome", home.isEmpty() ? "" : r.data.url(home));
        o.addProperty("mediaName", s(m, "name", ""));
        o.addProperty("attentionNum", String.valueOf(fans(r.data, mediaId)));
        o.addProperty("fansSuffix", "粉丝");
        o.addProperty("headPortrait", r.data.url(s(m, "avatar", "")));
        o.addProperty("canAttention", true);
        o.addProperty("showFans", true);
        o.addProperty("attention", following(mediaId).contains(r.user()));
        return StandInServer.ok(o);
    }

    /** flw001001 {op "1" follow / "0" unfollow, mediaId}. */
    public synchronized JsonObject follow(Request r) {
        String mediaId = r.str("mediaId", "");
        if (r.data.find("media", mediaId) == null) {
            return StandInServer.error("no such media " + mediaId);
        }
        if ("1".equals(r.str("op", ""))) {
            following(mediaId).add(r.user());
        } else {
            following(mediaId).remove(r.user());
        }
        JsonObject o = StandInServer.ok(null);
        o.addProperty("retCd", "0");
        return o;
    }

    /**
     * GET /htdoc/media/list (the app's host key "focus_list"), the follow tab and Mine → my follows:
     * the accounts followed here, each with its avatar, name and fan count. A page carries no appInfo
     * to name its user, so it lists what any user of this stand-in follows.
     */
    public synchronized FeedData.Resource listPage(FeedData data) {
        StringBuilder sb = new StringBuilder("<ul>\n");
        for (JsonObject m : data.list("media")) {
            String id = s(m, "id", "");
            if (!following(id).isEmpty()) {
                sb.append("<li><img src=\"").append(FeedData.esc(data.url(s(m, "avatar", "")))).append("\"> ")
                        .append(FeedData.esc(s(m, "name", ""))).append(" ").append(fans(data, id)).append("粉丝</li>\n");
            }
        }
        return FeedData.html("我的关注", sb.append("</ul>\n").toString());
    }

    /** The account's fan count now. */
    public synchronized int fans(FeedData data, String mediaId) {
        return i(data.find("media", mediaId), "fans", 0) + following(mediaId).size();
    }

    /** Whether the user follows the account. */
    public synchronized boolean follows(String user, String mediaId) {
        return following(mediaId).contains(user);
    }

    private Set<String> following(String mediaId) {
        return followers.computeIfAbsent(mediaId, k -> new HashSet<>());
    }
}
