/*
 * Turns a detail-page response string into a DetailResult, and a separate ad response into a
 * WkVideoAdModel through Gson. parseDetailResult accepts a response only when its retCd reads "0".
 * It then passes the detailInfo object, recomInfo array and bottomAd object found under "result"
 * to three private parsers. Each private parser returns null when its section is absent, so any
 * DetailResult field may be null. Any exception while parsing is logged and turns the whole result
 * into null instead of a partly filled one.
 */
package com.elbebex.feed.detail.info;

import android.text.TextUtils;
import android.util.SparseArray;

import com.belvodor.log.Logger;
import com.google.gson.Gson;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.model.FeedItemParser;
import com.elbebex.feed.core.util.FeedLog;
import com.elbebex.feed.video.ad.WkVideoAdModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailResultParser {

    public static DetailResult parseDetailResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        DetailResult detailResult = new DetailResult();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optString turns a numeric 0 into "0", so both 0 and "0" pass; a missing retCd
            // becomes "" and the response is rejected.
            if ("0".equals(jsonObject.optString("retCd", ""))) {
                JSONObject resultObject = jsonObject.optJSONObject("result");
                // When "result" is missing, resultObject is null and this call throws, which the
                // catch below turns into a null return.
                detailResult.info = parseDetailInfo(resultObject.optJSONObject("detailInfo"));
                detailResult.recommends = parseRecommends(resultObject.optJSONArray("recomInfo"));
                detailResult.bottomAd = parseBottomAd(resultObject.optJSONObject("bottomAd"));
            } else {
                detailResult = null;
            }
        } catch (Exception e) {
            Logger.error(e);
            detailResult = null;
        }

        return detailResult;
    }

    private static DetailHeader parseDetailInfo(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        DetailHeader detailHeader = new DetailHeader();
        // optString without a fallback yields an empty string for a missing key, so absent header
        // fields become "" rather than null.
        detailHeader.title = jsonObject.optString("title");
        detailHeader.videoUrl = jsonObject.optString("playUrl");
        detailHeader.time = jsonObject.optString("pubTime");
        detailHeader.publisher = jsonObject.optString("publisher");
        detailHeader.desc = jsonObject.optString("desc");

        return detailHeader;
    }

    private static SparseArray<List<FeedItemModel>> parseRecommends(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }

        SparseArray<List<FeedItemModel>> array = new SparseArray<>();
        List<FeedItemModel> items = new ArrayList<>();
        List<FeedItemModel> recoms = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                // Entries that are not objects, or that the item parser rejects, are skipped, yet
                // their index still counts toward the grouping and positions below.
                FeedItemModel itemModel = FeedItemParser.parse(jsonObject);
                if (itemModel != null) {
                    // Every recommendation is marked as page 1 and sticky before its type is
                    // resolved.
                    itemModel.setPageNo(1);
                    // The position is the entry's index in the source array, not its rank among
                    // the parsed items.
                    itemModel.setPosition(i);
                    itemModel.setSticky(true);
                    itemModel.resolveType();
                    // 前10条为第0组，其余为第1组
                    if (i < 10) {
                        items.add(itemModel);
                    } else {
                        recoms.add(itemModel);
                    }
                }
            }
        }
        // Example: 15 entries with entry 3 unparsable give key 0 holding positions 0-2 and 4-9 and
        // key 1 holding 10-14. An empty group gets no key, so if nothing parses the result is an
        // empty, non-null array.
        if (items.size() > 0) {
            array.put(0, items);
        }
        if (recoms.size() > 0) {
            array.put(1, recoms);
        }

        return array;
    }

    /**
     * The bottom ad gets the same marking as the recommendations, except for the position.
     */
    private static FeedItemModel parseBottomAd(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        FeedItemModel itemModel = FeedItemParser.parse(jsonObject);
        // A null from the item parser is returned as is, leaving bottomAd null.
        if (itemModel != null) {
            itemModel.setPageNo(1);
            itemModel.setSticky(true);
            itemModel.resolveType();
        }

        return itemModel;
    }

    public static WkVideoAdModel parseVideoAdModel(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        WkVideoAdModel videoAdModel = null;
        try {
            // Malformed JSON throws here; the catch logs it and returns null.
            videoAdModel = new Gson().fromJson(result, WkVideoAdModel.class);
        } catch (Exception e) {
            FeedLog.error(e);
            videoAdModel = null;
        }
        return videoAdModel;
    }
}
