/*
 * Requests content related to a news item: builds a signed JSON body, posts it to the feeds.sec
 * endpoint and maps the reply onto RelateResult with Gson. doInBackground keeps the outcome in
 * result and status, and onPostExecute reports it to the callback.
 */
package com.elbebex.feed.task.request;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvodor.log.Logger;
import com.belvodor.app.AppInfo;
import com.google.gson.Gson;
import com.elbebex.comment.bean.RelateResult;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.callback.Callback;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public class RelateTask extends AsyncTask<Void, Void, Void> {
	private Callback callback;
	private String newsId;
	private String docId;
	private String channelId;
	private String where;

	private RelateResult result;

	private int status = 0;

	public RelateTask(String newsId, String docId, String channelId, String where, Callback callback) {
		super();
		this.newsId = newsId;
		this.docId = docId;
		this.channelId = channelId;
		this.callback = callback;
		this.where = where;
	}

	@Override
	protected Void doInBackground(Void... params) {
		JSONObject jBody = new JSONObject();
		try {
			jBody.put("appInfo", FeedRequestUtils.getCommonParams(AppInfo.getAppContext()));
			jBody.put("extInfo", FeedRequestUtils.getDeviceParams(AppInfo.getAppContext()));
			jBody.put("newsId", newsId);
			jBody.put("docId", docId);
			jBody.put("channelId", channelId);
			jBody.put("where", where);
			// A random UUID without dashes gives each request its own 32-character serialId.
			jBody.put("serialId", UUID.randomUUID().toString().replace("-", ""));
			jBody.put("ts", String.valueOf(System.currentTimeMillis()));
		} catch (Exception e) {
			Logger.error(e);
		}

		HashMap<String, String> headers = FeedRequestUtils.getSignedHeaders("cds001005", jBody);
		String ret = null;
		try {
			ret = FeedHttpClient.post(FeedRequestUtils.getFeedUrl("/feeds.sec"), headers);
			Logger.debug("ret " + ret);
			// status is set as soon as Gson returns without throwing, so any non-empty reply that
			// maps onto RelateResult counts as success whatever it contains. Malformed JSON
			// throws, is logged and leaves status at 0.
			if (!TextUtils.isEmpty(ret)) {
				result = new Gson().fromJson(ret, RelateResult.class);
				status = 1;
			}
		} catch (Exception e) {
			Logger.error(e);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		deliverResult(aVoid);
	}

	protected void deliverResult(Void aVoid) {
		super.onPostExecute(aVoid);

		if (callback != null) {
			if (status == 1) {
				callback.onSuccess(result);
			} else {
				// No cause is passed on failure.
				callback.onFailure(null);
			}
		}
	}
}
