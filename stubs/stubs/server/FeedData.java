// A stand-in for the app's servers: the data file it serves, and the items, images and pages made from it.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The data file, JSON (sample: stubs/data/sample.json):
 * <pre>
 * { "pageSize": 4,                                   // items per page (default 10)
 *   "channels": [ {"id": 10000, "name": "推荐", "type": "native"|"web", "url": "pages/x.html",
 *                  "mine": true, "video": false} ], // mine=false: offered under "more"; video: a video channel
 *   "tagTemplates": [ {"id": 1, "text": "热门", "textColor": "#FFF04848", "bgColor": "#00000000",
 *                      "borderColor": "#FFF04848"} ],
 *   "news": [ {"id": "n1", "channel": 10000 (or [10000, 10001]), "title": "...", "content": "...",
 *              "template": 101, "type": "news"|"photo"|"video", "images": ["img/red_320x200.png"],
 *              "tags": ["热门"], "source": "...", "publishTime": "2024-05-01 08:00" (or epoch ms),
 *              "url": "...", "media": "m1", "top": false, "gallery": "g1", "video": "v1", "likes": 0,
 *              "app": {"name": "...", "pkg": "com.x", "apk": "files/x.apk"}, "tel": "10086",  // app / dial cards
 *              "action": 1, "actionUrl": "...", "distance": "1km", "deeplink": "...", "appDesc": "...",
 *              "btnText": "...", "keywords": "...", "adType": 202, "forceLoad": false,
 *              "dividerHidden": false, "caption": "...", "extraCount": 0, "sid": "...",
 *              "publisher": "...", "hint": "...", "landingUrl": "..."} ],   // a WeChat card's two lines and page (template 112)
 *              // optional, passed on under the same keys: action is the attach bar's (1 open actionUrl,
 *              // 2 show it as a tip, 3 download, 4 open tel), adType 201 landing page or 202 download.
 *              // An item's "cid" is its (first) channel.
 *              // an interest card (template 120/121) offers "interests": [{"id": "1", "text": "体育"}]
 *   "galleries": [ {"id": "g1", "title": "...", "photos": [ {"image": "img/blue.png", "desc": "..."} ]} ],
 *                  // optional: "media": "m1", "original": 1, "related": ["n2", ...], "ad": {"title", "image", "url"}
 *   "videos": [ {"id": "v1", "src": "video/v1.mp4", "duration": 30, "size": 2.5, "playCount": 120, "desc": "...",
 *                "ad": "ad1", "bannerAd": "ad2"} ],         // size in MB; ads: entries of videoAds (see VideoHandlers)
 *   "videoAds": [ {"id": "ad1", "title": "...", "image": "img/...", "url": "...", "duration": 5} ],
 *   "smallVideos": [ {"id": "s1", "title": "...", "cover": "img/...", "src": "...", "duration": 15,
 *                     "likes": 3, "media": "m1"} ],
 *   "media": [ {"id": "m1", "name": "...", "avatar": "img/green_80x80.png", "fans": 10, "desc": "..."} ],
 *                  // an id doubles as the source name favourites show (BrowserHandlers)
 *   "hotWords": ["..."],
 *   "detectPush": [ {"news": "n01", "sex": 1, "prop": 1, "cbid": "c1"} ],  // the push SDK's sex-detection pushes
 *                  // (/push/detect.do), entries as "localPush" (see ReportHandlers)
 *   "popups": [ {"id": 1, "type": 2, "title": "...", "image": "img/...", "landingUrl": "...", "showCount": 1,
 *                "ad": false, "interval": 86400} ] }                // ad: a pop-up ad (cds004002), else a window
 * </pre>
 * Paths without a scheme are served by the stand-in: an image named after a colour ("red", "ff8800",
 * optionally "_WxH", ".png", default 320x200) is a generated solid PNG; any other path is a file under
 * the data file's folder. News items without a url get the article page /article/ID.html.
 */
public class FeedData {

    public final String baseUrl;
    public final JsonObject root;
    private final File dir;

    private static final Pattern COLOUR_IMAGE = Pattern.compile("(?:.*/)?([0-9a-zA-Z]+)(?:_(\\d+)x(\\d+))?\\.png");
    private static final Map<String, Integer> COLOURS = new HashMap<>();

    static {
        String[] names = {"red", "green", "blue", "yellow", "orange", "purple", "gray", "grey", "black", "white", "pink", "cyan", "brown"};
        int[] rgb = {0xE53935, 0x43A047, 0x1E88E5, 0xFDD835, 0xFB8C00, 0x8E24AA, 0x9E9E9E, 0x9E9E9E, 0x000000, 0xFFFFFF, 0xEC407A, 0x00ACC1, 0x6D4C41};
        for (int i = 0; i < names.length; i++) {
            COLOURS.put(names[i], rgb[i]);
        }
    }

    public FeedData(InputStream in, File dir, String baseUrl) {
        this.root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        this.dir = dir;
        this.baseUrl = baseUrl;
    }

    public int pageSize() {
        return root.has("pageSize") ? root.get("pageSize").getAsInt() : 10;
    }

    /** A top-level array of the data file, empty when absent. */
    public List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = root.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsJsonObject());
            }
        }
        return out;
    }

    /** The entry of a top-level array with this id, or null. */
    public JsonObject find(String name, String id) {
        for (JsonObject o : list(name)) {
            if (id != null && id.equals(s(o, "id", null))) {
                return o;
            }
        }
        return null;
    }

    /** The channel's news items, newest first. */
    public List<JsonObject> channelNews(String channelId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : list("news")) {
            JsonElement c = n.get("channel");
            boolean in = false;
            if (c != null && c.isJsonArray()) {
                for (JsonElement x : c.getAsJsonArray()) {
                    in |= x.getAsString().equals(channelId);
                }
            } else if (c != null) {
                in = c.getAsString().equals(channelId);
            }
            if (in) {
                out.add(n);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject n) -> publishTime(n)).reversed());
        return out;
    }

    public static String s(JsonObject o, String key, String def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    public static int i(JsonObject o, String key, int def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    public static boolean b(JsonObject o, String key, boolean def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsBoolean();
    }

    public static long publishTime(JsonObject n) {
        JsonElement e = n.get("publishTime");
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        if (e.getAsJsonPrimitive().isNumber()) {
            return e.getAsLong();
        }
        String t = e.getAsString().trim();
        DateTimeFormatter f = DateTimeFormatter.ofPattern(t.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm");
        return LocalDateTime.parse(t, f).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** An absolute URL for a data path (absolute URLs are kept). */
    public String url(String path) {
        if (path == null || path.isEmpty() || path.contains("://")) {
            return path == null ? "" : path;
        }
        return baseUrl + (path.startsWith("/") ? "" : "/") + path;
    }

    public String newsUrl(JsonObject n) {
        String u = s(n, "url", null);
        String page = u != null ? url(u) : baseUrl + "/article/" + s(n, "id", "") + ".html";
        // The article page's address names its news and turns on comments and related news.
        return page.contains("newsId=") || !page.startsWith(baseUrl) || newsType(n) != 0 ? page
                : page + (page.contains("?") ? "&" : "?") + "newsId=" + s(n, "id", "") + "&comment=1&related=1";
    }

    /** 0 news, 2 video, 4 photo (the app's newsType for a gallery is 4, a channel type 2 is video). */
    public static int newsType(JsonObject n) {
        String t = s(n, "type", "news");
        return "video".equals(t) ? 2 : "photo".equals(t) ? 4 : 0;
    }

    public static int template(JsonObject n) {
        if (n.has("template")) {
            return n.get("template").getAsInt();
        }
        int images = n.has("images") ? n.getAsJsonArray("images").size() : 0;
        if (newsType(n) != 0) {
            return 103;
        }
        return images == 0 ? 100 : images < 3 ? 101 : 102;
    }

    /** The tag template whose text is this tag, 0 if none. */
    public int tagTemplateId(String tag) {
        for (JsonObject t : list("tagTemplates")) {
            if (tag.equals(s(t, "text", null))) {
                return i(t, "id", 0);
            }
        }
        return 0;
    }

    /** {url, w, h} of a data image path. */
    public JsonObject image(String path) {
        JsonObject img = new JsonObject();
        img.addProperty("url", url(path));
        Matcher m = COLOUR_IMAGE.matcher(path);
        boolean generated = m.matches() && colour(m.group(1)) != null;
        img.addProperty("w", generated ? (m.group(2) != null ? Integer.parseInt(m.group(2)) : 320) : 0);
        img.addProperty("h", generated ? (m.group(3) != null ? Integer.parseInt(m.group(3)) : 200) : 0);
        return img;
    }

    /** {id, name, head} of a media account, or null. */
    public JsonObject author(String mediaId) {
        JsonObject m = find("media", mediaId);
        if (m == null) {
            return null;
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", mediaId);
        a.addProperty("name", s(m, "name", ""));
        a.addProperty("head", url(s(m, "avatar", "")));
        return a;
    }

    /**
     * A news item in the one item shape of the feed's answers: top level {id, type, template,
     * category, token, recinfo, fromId, mdaType, contentType, isNative, imgCnt, repeat, top, author,
     * ext, dc, dislike:[{id,text,desc}], interests, cid, item:[{itemId, title, content, url, source,
     * pubTime, feedTime, feedType, action, subTemp, likeCnt, landingUrl, imgs:[{url,w,h}],
     * video:{src,dura,vid,playCnt,size}, tags:[{text,id,url}]}]}, with the news entry's optional keys
     * of the header passed on.
     */
    public JsonObject item(JsonObject n) {
        String id = s(n, "id", "");
        String source = s(n, "source", "");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("type", newsType(n));
        o.addProperty("template", template(n));
        o.addProperty("category", i(n, "category", newsType(n) == 2 ? 3 : 0));
        o.addProperty("token", id);
        o.addProperty("recinfo", "channel=" + (n.has("channel") ? n.get("channel").toString() : ""));
        o.addProperty("fromId", s(n, "media", source));
        o.addProperty("mdaType", n.has("media") ? 1 : 0);
        o.addProperty("contentType", newsType(n));
        // Galleries and videos are native pages: isNative 1 with subTemp 11 is what the cards open as
        // photos, with category 3 as a video.
        o.addProperty("isNative", newsType(n) != 0 ? 1 : 0);
        o.addProperty("repeat", b(n, "top", false));
        o.addProperty("top", b(n, "top", false) ? 1 : 0);
        JsonObject author = author(s(n, "media", null));
        if (author != null) {
            o.add("author", author);
        }

        JsonArray tags = new JsonArray();
        JsonArray dislike = new JsonArray();
        dislike.add(reason("0", "不感兴趣", "减少这类内容"));
        if (!source.isEmpty()) {
            dislike.add(reason("source:" + source, "来源：" + source, null));
        }
        if (n.has("tags")) {
            for (JsonElement t : n.getAsJsonArray("tags")) {
                JsonObject tag = new JsonObject();
                tag.addProperty("text", t.getAsString());
                tag.addProperty("id", tagTemplateId(t.getAsString()));
                tag.addProperty("url", "");
                tags.add(tag);
                dislike.add(reason("tag:" + t.getAsString(), t.getAsString(), null));
            }
        }
        JsonObject ext = new JsonObject();
        ext.addProperty("sex", 0);
        ext.addProperty("cbid", "");
        ext.addProperty("prop", 0);
        ext.addProperty("tag", tags.size() > 0 ? tags.get(0).getAsJsonObject().get("text").getAsString() : "");
        o.add("ext", ext);
        JsonObject dc = new JsonObject();
        dc.add("inview", new JsonArray());
        dc.add("show", new JsonArray());
        dc.add("click", new JsonArray());
        o.add("dc", dc);
        o.add("dislike", dislike);

        JsonObject sub = new JsonObject();
        sub.addProperty("itemId", id);
        sub.addProperty("title", s(n, "title", ""));
        sub.addProperty("content", s(n, "content", ""));
        sub.addProperty("url", newsUrl(n));
        sub.addProperty("source", source);
        sub.addProperty("pubTime", publishTime(n));
        sub.addProperty("feedTime", publishTime(n));
        sub.addProperty("feedType", 0);
        sub.addProperty("action", i(n, "action", 0));
        sub.addProperty("subTemp", newsType(n) == 4 ? 11 : 0);
        sub.addProperty("likeCnt", i(n, "likes", 0));
        JsonArray imgs = new JsonArray();
        if (n.has("images")) {
            for (JsonElement p : n.getAsJsonArray("images")) {
                imgs.add(image(p.getAsString()));
            }
        }
        sub.add("imgs", imgs);
        sub.addProperty("landingUrl", url(s(n, "landingUrl", "")));
        JsonObject app = n.has("app") ? n.getAsJsonObject("app") : null;
        if (app != null) {
            sub.addProperty("dlUrl", url(s(app, "apk", "")));
            sub.addProperty("pkg", s(app, "pkg", ""));
            sub.addProperty("appName", s(app, "name", ""));
        }
        for (String key : new String[]{"tel", "interests", "forceLoad", "dividerHidden", "caption", "extraCount", "sid", "publisher", "hint"}) {
            if (n.has(key)) {
                o.add(key, n.get(key));
            }
        }
        for (String key : new String[]{"actionUrl", "distance", "deeplink", "appDesc", "btnText", "keywords", "adType"}) {
            if (n.has(key)) {
                sub.add(key, n.get(key));
            }
        }
        JsonElement channel = n.get("channel");
        if (channel != null) {
            o.addProperty("cid", (channel.isJsonArray() ? channel.getAsJsonArray().get(0) : channel).getAsString());
        }
        JsonObject gallery = find("galleries", s(n, "gallery", null));
        o.addProperty("imgCnt", gallery != null && gallery.has("photos") ? gallery.getAsJsonArray("photos").size() : imgs.size());
        JsonObject video = find("videos", s(n, "video", null));
        if (video != null) {
            JsonObject v = new JsonObject();
            v.addProperty("src", url(s(video, "src", "")));
            v.addProperty("dura", i(video, "duration", 0));
            v.addProperty("vid", s(video, "id", ""));
            v.addProperty("playCnt", String.valueOf(i(video, "playCount", 0)));
            if (video.has("size")) {
                v.add("size", video.get("size"));
            }
            sub.add("video", v);
        }
        sub.add("tags", tags);
        JsonArray items = new JsonArray();
        items.add(sub);
        o.add("item", items);
        return o;
    }

    private static JsonObject reason(String id, String text, String desc) {
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("text", text);
        if (desc != null) {
            r.addProperty("desc", desc);
        }
        return r;
    }

    /** A body and its content type for a GET. */
    public static class Resource {
        public final String type;
        public final byte[] bytes;

        Resource(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** GET: /article/ID.html, /channel/ID.html, a colour image, or a file under the data folder. */
    public Resource get(String path) throws IOException {
        Matcher article = Pattern.compile("/article/([^/]+)\\.html").matcher(path);
        if (article.matches()) {
            JsonObject n = find("news", article.group(1));
            return n == null ? null : html(s(n, "title", ""), articleBody(n));
        }
        Matcher channel = Pattern.compile("/channel/([^/]+)\\.html").matcher(path);
        if (channel.matches()) {
            JsonObject c = find("channels", channel.group(1));
            return c == null ? null : html(s(c, "name", ""), channelBody(channel.group(1)));
        }
        Resource video = VideoHandlers.videoFile(this, path);
        if (video != null) {
            return video;
        }
        Resource patch = UpgradeHandlers.patchFile(this, path);
        if (patch != null) {
            return patch;
        }
        Matcher m = COLOUR_IMAGE.matcher(path);
        if (m.matches() && colour(m.group(1)) != null) {
            int w = m.group(2) != null ? Integer.parseInt(m.group(2)) : 320;
            int h = m.group(3) != null ? Integer.parseInt(m.group(3)) : 200;
            return new Resource("image/png", png(w, h, colour(m.group(1))));
        }
        if (dir == null) {
            return null;
        }
        File f = new File(dir, path).getCanonicalFile();
        if (!f.isFile() || !f.getPath().startsWith(dir.getCanonicalPath())) {
            return null;
        }
        String type = Files.probeContentType(f.toPath());
        return new Resource(type != null ? type : "application/octet-stream", Files.readAllBytes(f.toPath()));
    }

    private String articleBody(JsonObject n) {
        StringBuilder sb = new StringBuilder();
        sb.append("<h1>").append(esc(s(n, "title", ""))).append("</h1>\n<p class=\"src\">")
                .append(esc(s(n, "source", ""))).append("</p>\n");
        for (String para : s(n, "content", "").split("\n")) {
            sb.append("<p>").append(esc(para)).append("</p>\n");
        }
        if (n.has("images")) {
            for (JsonElement p : n.getAsJsonArray("images")) {
                sb.append("<img src=\"").append(esc(url(p.getAsString()))).append("\">\n");
            }
        }
        return sb.toString();
    }

    private String channelBody(String channelId) {
        StringBuilder sb = new StringBuilder("<ul>\n");
        for (JsonObject n : channelNews(channelId)) {
            sb.append("<li><a href=\"").append(esc(newsUrl(n))).append("\">")
                    .append(esc(s(n, "title", ""))).append("</a></li>\n");
        }
        return sb.append("</ul>\n").toString();
    }

    static Resource html(String title, String body) {
        String page = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head>\n<body>\n" + body + "</body></html>\n";
        return new Resource("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Integer colour(String name) {
        if (name.matches("[0-9a-fA-F]{6}")) {
            return Integer.parseInt(name, 16);
        }
        return COLOURS.get(name.toLowerCase());
    }

    /** A w x h PNG of one RGB colour. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] row = new byte[1 + w * 3];
        for (int x = 0; x < w; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        Deflater deflater = new Deflater();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int y = 0; y < h; y++) {
            deflater.setInput(row);
            while (!deflater.needsInput()) {
                idat.write(buf, 0, deflater.deflate(buf));
            }
        }
        deflater.finish();
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        int n = body.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
