// A stand-in for the app's feed server, its video part: video detail, video ad, small videos, and the video files.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static stubs.server.FeedData.i;
import static stubs.server.FeedData.s;

/**
 * The video request codes. Data file sections used (see {@link FeedData}): "news" items of type
 * video and their "videos" entry ({"ad": "ad1", "bannerAd": "ad2"} name entries of "videoAds"),
 * "videoAds": [{"id", "title", "image", "url", "duration" (s, the countdown)}], "smallVideos".
 */
public class VideoHandlers {

    /**
     * cds009001: {detailInfo:{title, playUrl, pubTime (ms), publisher, desc}, recomInfo:[the other
     * news with a video, newest first], bottomAd:{the video's "bannerAd" as a feed item}} for body newsId.
     */
    public JsonObject videoDetail(Request r) {
        JsonObject n = r.data.find("news", r.str("newsId", ""));
        if (n == null) {
            return StandInServer.error("no news " + r.str("newsId", ""));
        }
        JsonObject video = r.data.find("videos", s(n, "video", null));
        JsonObject info = new JsonObject();
        info.addProperty("title", s(n, "title", ""));
        info.addProperty("playUrl", video == null ? "" : r.data.url(s(video, "src", "")));
        info.addProperty("pubTime", String.valueOf(FeedData.publishTime(n)));
        info.addProperty("publisher", s(n, "source", ""));
        info.addProperty("desc", video == null ? "" : s(video, "desc", ""));

        JsonArray related = new JsonArray();
        List<JsonObject> all = new ArrayList<>(r.data.list("news"));
        all.sort((a, b) -> Long.compare(FeedData.publishTime(b), FeedData.publishTime(a)));
        for (JsonObject other : all) {
            if (other.has("video") && !s(other, "id", "").equals(s(n, "id", ""))) {
                related.add(r.data.item(other));
            }
        }
        JsonObject result = new JsonObject();
        result.add("detailInfo", info);
        result.add("recomInfo", related);
        JsonObject banner = r.data.find("videoAds", s(video, "bannerAd", null));
        if (banner != null) {
            JsonObject ad = new JsonObject();
            ad.addProperty("id", s(banner, "id", ""));
            ad.addProperty("title", s(banner, "title", ""));
            ad.addProperty("url", s(banner, "url", ""));
            ad.addProperty("template", i(banner, "template", 101));
            JsonArray images = new JsonArray();
            images.add(s(banner, "image", ""));
            ad.add("images", images);
            result.add("bottomAd", r.data.item(ad));
        }
        return StandInServer.ok(result);
    }

    /**
     * cds009002: {adInfo:[the ad of body newsId's video]}; a video without an ad gets no result.
     */
    public JsonObject videoAd(Request r) {
        JsonObject n = r.data.find("news", r.str("newsId", ""));
        JsonObject video = n == null ? null : r.data.find("videos", s(n, "video", null));
        JsonObject ad = r.data.find("videoAds", s(video, "ad", null));
        if (ad == null) {
            return StandInServer.ok(null);
        }
        JsonObject dc = new JsonObject();
        dc.add("inview", new JsonArray());
        dc.add("show", new JsonArray());
        dc.add("click", new JsonArray());
        JsonObject item = new JsonObject();
        item.addProperty("itemId", s(ad, "id", ""));
        item.addProperty("title", s(ad, "title", ""));
        item.addProperty("feedType", 0);
        item.addProperty("action", 0);
        item.addProperty("subTemp", 0);
        item.addProperty("url", r.data.url(s(ad, "url", "")));
        item.addProperty("uiTrackUrl", "");
        item.add("subDc", dc.deepCopy());
        JsonArray imgs = new JsonArray();
        imgs.add(r.data.image(s(ad, "image", "")));
        item.add("imgs", imgs);
        item.add("tags", new JsonArray());
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject info = new JsonObject();
        info.addProperty("id", s(ad, "id", ""));
        info.addProperty("type", 0);
        info.addProperty("dura", i(ad, "duration", 0));
        info.addProperty("template", 0);
        info.addProperty("category", 2);
        info.addProperty("isNative", 0);
        info.addProperty("validPeriod", 0);
        info.addProperty("mdaType", 0);
        info.addProperty("repeat", false);
        info.add("dc", dc);
        info.add("item", items);
        info.add("dislike", new JsonArray());
        JsonArray adInfo = new JsonArray();
        adInfo.add(info);
        JsonObject result = new JsonObject();
        result.add("adInfo", adInfo);
        return StandInServer.ok(result);
    }

    /**
     * cds001001 for channel 50000: the next pageSize small videos after the offset the client
     * echoes back in customInfo "zhangyu.offset" (0 without one); past the end an empty result.
     */
    public JsonObject smallVideos(Request r) {
        int offset = 0;
        JsonElement custom = r.body.get("customInfo");
        if (custom != null && custom.isJsonPrimitive()) {
            custom = JsonParser.parseString(custom.getAsString());
        }
        if (custom != null && custom.isJsonObject() && custom.getAsJsonObject().has("zhangyu.offset")) {
            offset = Integer.parseInt(custom.getAsJsonObject().get("zhangyu.offset").getAsString());
        }
        List<JsonObject> all = r.data.list("smallVideos");
        int end = Math.min(all.size(), offset + r.data.pageSize());
        JsonArray result = new JsonArray();
        for (int k = Math.min(offset, end); k < end; k++) {
            result.add(smallVideo(r.data, all.get(k)));
        }
        JsonObject o = StandInServer.ok(result);
        o.add("hotwords", new JsonArray());
        JsonObject next = new JsonObject();
        next.addProperty("zhangyu.offset", String.valueOf(end));
        o.add("customInfo", next);
        return o;
    }

    private static JsonObject smallVideo(FeedData data, JsonObject v) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(v, "id", ""));
        o.addProperty("type", 2);
        o.addProperty("template", 130);
        o.addProperty("mdaType", 0);
        o.addProperty("isNative", 0);
        o.addProperty("category", 0);
        o.addProperty("contentType", 2);
        o.addProperty("repeat", false);
        JsonObject author = data.author(s(v, "media", null));
        if (author != null) {
            o.add("author", author);
        }
        JsonObject item = new JsonObject();
        item.addProperty("title", s(v, "title", ""));
        item.addProperty("pubTime", String.valueOf(FeedData.publishTime(v)));
        item.addProperty("feedTime", String.valueOf(FeedData.publishTime(v)));
        item.addProperty("feedType", 0);
        item.addProperty("action", 0);
        item.addProperty("subTemp", 0);
        item.addProperty("likeCnt", i(v, "likes", 0));
        JsonObject video = new JsonObject();
        video.addProperty("src", data.url(s(v, "src", "")));
        video.addProperty("dura", i(v, "duration", 0));
        video.addProperty("vid", s(v, "id", ""));
        video.addProperty("playCnt", String.valueOf(i(v, "playCount", 0)));
        item.add("video", video);
        JsonArray imgs = new JsonArray();
        imgs.add(data.image(s(v, "cover", "")));
        item.add("imgs", imgs);
        JsonArray items = new JsonArray();
        items.add(item);
        o.add("item", items);
        return o;
    }

    /**
     * GET of a "videos" or "smallVideos" src: what the stand-in player reads instead of a video,
     * {"duration": ms, "width", "height"} (data "width"/"height", default 640x360, small 360x640).
     */
    public static FeedData.Resource videoFile(FeedData data, String path) {
        for (String section : new String[]{"videos", "smallVideos"}) {
            for (JsonObject v : data.list(section)) {
                String src = s(v, "src", "");
                if (src.isEmpty() || !data.url(src).equals(data.baseUrl + path)) {
                    continue;
                }
                boolean small = "smallVideos".equals(section);
                JsonObject o = new JsonObject();
                o.addProperty("duration", i(v, "duration", 30) * 1000L);
                o.addProperty("width", i(v, "width", small ? 360 : 640));
                o.addProperty("height", i(v, "height", small ? 640 : 360));
                return new FeedData.Resource("application/json", o.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        return null;
    }
}
