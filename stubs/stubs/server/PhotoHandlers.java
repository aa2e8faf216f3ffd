// A stand-in for the app's feed server: the photo gallery detail.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubs.server.FeedData.i;
import static stubs.server.FeedData.s;

/**
 * cds010001, a gallery's photos. The data file's galleries may carry, beside "photos":
 * "media" (the author; else the news item's), "original": 1, "related": [news ids] (the
 * recommendations, each in the feed's item shape) and "ad": {"title", "image", "url"}.
 */
public class PhotoHandlers {

    /**
     * Body {newsId, fromId, channelId, pageNo}: newsId is a news item with a "gallery", or a gallery
     * id. Answers {detailInfo:{title, original}, author:{name, head}, imgList:[{desc, image:{url, w,
     * h}, dc}], recomInfo:[item], adInfo:[item]}; an unknown id gets an empty imgList.
     */
    public JsonObject detail(Request r) {
        String newsId = r.str("newsId", "");
        JsonObject news = r.data.find("news", newsId);
        JsonObject gallery = r.data.find("galleries", news != null ? s(news, "gallery", newsId) : newsId);
        JsonObject result = new JsonObject();
        JsonArray imgList = new JsonArray();
        result.add("imgList", imgList);
        if (gallery == null) {
            return StandInServer.ok(result);
        }

        JsonObject info = new JsonObject();
        info.addProperty("title", s(gallery, "title", news != null ? s(news, "title", "") : ""));
        info.addProperty("original", i(gallery, "original", 0));
        result.add("detailInfo", info);
        JsonObject author = r.data.author(s(gallery, "media", news != null ? s(news, "media", null) : null));
        if (author != null) {
            result.add("author", author);
        }

        if (gallery.has("photos")) {
            for (JsonElement e : gallery.getAsJsonArray("photos")) {
                JsonObject photo = e.getAsJsonObject();
                JsonObject img = new JsonObject();
                img.addProperty("desc", s(photo, "desc", ""));
                img.add("image", r.data.image(s(photo, "image", "")));
                img.add("dc", emptyDc());
                imgList.add(img);
            }
        }

        JsonArray related = new JsonArray();
        if (gallery.has("related")) {
            for (JsonElement e : gallery.getAsJsonArray("related")) {
                JsonObject n = r.data.find("news", e.getAsString());
                if (n != null) {
                    related.add(r.data.item(n));
                }
            }
        }
        result.add("recomInfo", related);

        if (gallery.has("ad")) {
            JsonObject ad = gallery.getAsJsonObject("ad");
            JsonObject n = new JsonObject();
            n.addProperty("id", "ad-" + s(gallery, "id", ""));
            n.addProperty("title", s(ad, "title", ""));
            n.addProperty("url", r.data.url(s(ad, "url", "")));
            JsonArray images = new JsonArray();
            images.add(s(ad, "image", ""));
            n.add("images", images);
            n.addProperty("publishTime", 0);
            JsonArray adInfo = new JsonArray();
            adInfo.add(r.data.item(n));
            result.add("adInfo", adInfo);
        }
        return StandInServer.ok(result);
    }

    private static JsonObject emptyDc() {
        JsonObject dc = new JsonObject();
        dc.add("inview", new JsonArray());
        dc.add("show", new JsonArray());
        dc.add("click", new JsonArray());
        return dc;
    }
}
