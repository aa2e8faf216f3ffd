/*
 * Fetches the video ad for a given position in a news item: posts a signed body with 15-second
 * timeouts and parses the reply with DetailResultParser. On success it attaches the model to the
 * FeedItemModel before the callback runs. The attaching happens in doInBackground, so the item is
 * changed on a worker thread while the main thread may still hold it.
 */
package com.elbebex.feed.task.request;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvodor.log.Logger;
import com.belvodor.app.AppInfo;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.callback.Callback;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.detail.info.DetailResultParser;
import com.elbebex.feed.video.ad.WkVideoAdModel;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public class VideoAdTask extends AsyncTask<Void, Void, WkVideoAdModel> {
	private Callback callback;
	private String channelId;
	/**
	 * Must not be null: it supplies newsId and fromId for the request and receives the ad model.
	 */
	private FeedItemModel newsItem;
	private int pos;

	private int status = 0;

	public VideoAdTask(String channelId, int videoPos, FeedItemModel newsItem, Callback callback) {
		super();
		this.channelId = channelId;
		this.newsItem = newsItem;
		this.callback = callback;
		this.pos = videoPos;
	}

	@Override
	protected WkVideoAdModel doInBackground(Void... params) {
		WkVideoAdModel model = fetchVideoAd();
		// Only a model with a non-null getResult is attached; otherwise the item keeps whatever ad
		// model it had, and the callback gets onFailure.
		if (null != model && null != model.getResult()) {
			newsItem.setVideoAdModel(model);
			status = 1;
		}

		return model;
	}

	@Override
	protected void onPostExecute(WkVideoAdModel model) {
		deliverResult(model);
	}

	private HashMap<String, String> buildAdParams(String newsId) {
		Logger.debug("start buildVideoAdRequestParams");
		HashMap<String, String> strParams = null;
		JSONObject jBody = new JSONObject();
		try {
			jBody.put("appInfo", FeedRequestUtils.getCommonParams(AppInfo.getAppContext()));
			jBody.put("extInfo", FeedRequestUtils.getDeviceParams(AppInfo.getAppContext()));
			jBody.put("serialId", UUID.randomUUID().toString().replace("-", ""));
			jBody.put("pageNo", "1");
			jBody.put("channelId", channelId);
			jBody.put("ts", String.valueOf(System.currentTimeMillis()));
			jBody.put("newsId", newsId);
			jBody.put("fromId", newsItem.getSourceLabel());
			// pos is the videoPos given to the constructor, sent as a number.
			jBody.put("pos", pos);
		} catch (Exception e) {
			Logger.error(e);
		}
		Logger.debug("buildVideoAdRequestParams signparams");
		strParams = FeedRequestUtils.getSignedHeaders("cds009002", jBody);
		Logger.debug("buildVideoAdRequestParams done " + jBody.toString());
		return strParams;
	}

	private WkVideoAdModel fetchVideoAd() {
		// The item's news id is what goes out as "newsId".
		HashMap<String, String> strParams = buildAdParams(newsItem.getNewsId());
		String ret = null;
		try {
			FeedHttpClient client = new FeedHttpClient(FeedRequestUtils.getFeedUrlFormatted());
			client.setTimeout(15000, 15000);
			ret = client.post(strParams);
			Logger.debug("ret " + ret);
			if (!TextUtils.isEmpty(ret)) {
				return DetailResultParser.parseVideoAdModel(ret);
			}
		} catch (Exception e) {
			Logger.error(e);
		}
		return null;
	}

	protected void deliverResult(WkVideoAdModel videoModel) {
		super.onPostExecute(videoModel);

		if (callback != null) {
			if (status == 1) {
				callback.onSuccess(videoModel);
			} else {
				callback.onFailure(null);
			}
		}
	}
}
