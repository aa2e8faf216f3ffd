// A stand-in for the app's account server: sign-in token exchange, feedback and the upgrade check.
package stubs.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static stubs.server.FeedData.b;
import static stubs.server.FeedData.i;
import static stubs.server.FeedData.s;

/**
 * Settings request codes. The data file may hold
 * <pre>
 *   "user": {"nickname": "...", "avatar": "img/green_80x80.png"},   // who a sign-in becomes
 *   "upgrade": {"versionCode": 2, "versionName": "1.1", "des": "...", "url": "apk/app.apk",
 *               "popup": true, "force": false}                        // the version on offer
 * </pre>
 */
public class SettingsHandlers {

    /** One feedback the server received. */
    public static class Feedback {
        public final String user;
        public final String content;
        public final String contact;

        Feedback(String user, String content, String contact) {
            this.user = user;
            this.content = content;
            this.contact = contact;
        }
    }

    private final List<Feedback> feedbacks = new ArrayList<>();

    /**
     * news001011: exchanges a sign-in token ("code", longer than 10 chars) for the user: the uhid is
     * made from the token, nickname and avatar come from the data file's "user" (else "用户" and
     * the uhid's tail).
     */
    public JsonObject login(Request r) {
        String code = r.str("code", "");
        if (code.length() <= 10) {
            return StandInServer.error("bad code");
        }
        String uhid = "u" + sha1(code).substring(0, 16);
        JsonObject user = r.data.root.has("user") ? r.data.root.getAsJsonObject("user") : new JsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("retCd", "0");
        o.addProperty("uhid", uhid);
        o.addProperty("oid", "o" + uhid.substring(1));
        o.addProperty("accessToken", sha1(uhid + code));
        o.addProperty("nickname", s(user, "nickname", "用户" + uhid.substring(uhid.length() - 4)));
        String avatar = s(user, "avatar", "");
        o.addProperty("headImgUrl", avatar.isEmpty() ? "" : r.data.url(avatar));
        return StandInServer.ok(o);
    }

    /** news001005: keeps the feedback; empty content is refused. */
    public JsonObject feedback(Request r) {
        String content = r.str("content", "").trim();
        if (content.isEmpty()) {
            return StandInServer.error("empty content");
        }
        synchronized (feedbacks) {
            feedbacks.add(new Feedback(r.user(), content, r.str("contact", "")));
        }
        return StandInServer.ok(null);
    }

    /** The feedback received so far, oldest first. */
    public List<Feedback> getFeedbacks() {
        synchronized (feedbacks) {
            return Collections.unmodifiableList(new ArrayList<>(feedbacks));
        }
    }

    /** news001003: the data file's "upgrade" version; without one, an answer with no result. */
    public JsonObject upgrade(Request r) {
        if (!r.data.root.has("upgrade")) {
            return StandInServer.ok(null);
        }
        JsonObject up = r.data.root.getAsJsonObject("upgrade");
        JsonObject o = new JsonObject();
        o.addProperty("version_code", i(up, "versionCode", 0));
        o.addProperty("version_name", s(up, "versionName", ""));
        o.addProperty("des", s(up, "des", ""));
        o.addProperty("popup", b(up, "popup", true) ? "1" : "0");
        o.addProperty("force", b(up, "force", false) ? "1" : "0");
        String url = s(up, "url", "");
        o.addProperty("url", url.isEmpty() ? "" : r.data.url(url));
        return StandInServer.ok(o);
    }

    private static String sha1(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
