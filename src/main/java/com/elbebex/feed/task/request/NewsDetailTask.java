/*
 * Fetches the detail of one news item: it builds a signed request body, posts it with 15-second
 * timeouts and parses the reply into a DetailResult. doInBackground stores the parsed object in a
 * field and onPostExecute hands it to the callback, so success means only that parsing produced a
 * non-null object.
 */
package com.elbebex.feed.task.request;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvodor.log.Logger;
import com.belvodor.app.AppInfo;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.callback.Callback;
import com.elbebex.feed.detail.info.DetailResult;
import com.elbebex.feed.detail.info.DetailResultParser;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public class NewsDetailTask extends AsyncTask<Void, Void, Void> {
	private Callback callback;
	private String newsId;
	private String channelId;
	private String fromId;

	private String url;
	private DetailResult detail;

	private int status = 0;

	public NewsDetailTask(String channelId, String newsId, String fromId, String url, Callback callback) {
		super();
		this.channelId = channelId;
		this.newsId = newsId;
		this.fromId = fromId;
		this.url = url;
		this.callback = callback;
	}

	@Override
	protected Void doInBackground(Void... params) {
		detail = fetchNewsDetail();
		if (detail != null) {
			status = 1;
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		deliverResult(aVoid);
	}

	private HashMap<String, String> buildNewsUrlParams(String docId) {
		Logger.debug("start buildFeedNewsUrlParams");
		JSONObject jBody = new JSONObject();
		try {
			jBody.put("appInfo", FeedRequestUtils.getCommonParams(AppInfo.getAppContext()));
			jBody.put("extInfo", FeedRequestUtils.getDeviceParams(AppInfo.getAppContext()));
			jBody.put("fromId", fromId);
			// serialId is a fresh random UUID with its dashes stripped, leaving 32 hex characters,
			// so each request carries a distinct id.
			jBody.put("serialId", UUID.randomUUID().toString().replace("-", ""));
			jBody.put("pageNo", "1");
			jBody.put("channelId", channelId);
			jBody.put("newsId", docId);
			jBody.put("url", url);
			// ts is the send time in epoch milliseconds, sent as a string like pageNo.
			jBody.put("ts", String.valueOf(System.currentTimeMillis()));
		} catch (Exception e) {
			Logger.error(e);
		}
		Logger.debug("buildFeedNewsUrlParams signparams");
		HashMap<String, String> strParams = FeedRequestUtils.getSignedHeaders("cds009001", jBody);
		Logger.debug("buildFeedNewsUrlParams done");
		return strParams;
	}

	/**
	 * An exception from the network call or the parser is logged and becomes null, as does an
	 * empty reply, so the task reports failure instead of crashing.
	 */
	private DetailResult fetchNewsDetail() {
		HashMap<String, String> strParams = buildNewsUrlParams(newsId);
		String ret = null;
		try {
			FeedHttpClient client = new FeedHttpClient(FeedRequestUtils.getFeedUrlFormatted());
			client.setTimeout(15000, 15000);
			ret = client.post(strParams);
			Logger.debug("ret " + ret);
			if (!TextUtils.isEmpty(ret)) {
				return DetailResultParser.parseDetailResult(ret);
			}
		} catch (Exception e) {
			Logger.error(e);
		}
		return null;
	}

	protected void deliverResult(Void aVoid) {
		super.onPostExecute(aVoid);

		if (callback != null) {
			if (status == 1) {
				callback.onSuccess(detail);
			} else {
				// Failure carries no cause; the caller learns only that no detail was obtained.
				callback.onFailure(null);
			}
		}
	}
}
