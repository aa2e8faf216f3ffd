/*
 * Loads one page of short videos for a channel: builds a signed body, posts it with 15-second
 * timeouts, parses the reply with SmallVideoParser and passes the model to the callback. The model
 * goes from doInBackground to onPostExecute as the AsyncTask result, not through a field.
 */
package com.elbebex.feed.task.request;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvodor.log.Logger;
import com.belvodor.app.AppInfo;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.callback.Callback;
import com.elbebex.feed.video.small.SmallVideoModel;
import com.elbebex.feed.video.small.SmallVideoParser;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public class SmallVideoTask extends AsyncTask<Void, Void, SmallVideoModel> {
	private Callback callback;
	private String channelId;
	private int pageNo;
	private JSONObject customInfo;

	/**
	 * Set to 1 only when a model was parsed and its getResult is non-null.
	 */
	private int status = 0;

	public SmallVideoTask(int pageNo, String channelId, JSONObject customInfo, Callback callback) {
		super();
		this.channelId = channelId;
		this.pageNo = pageNo;
		this.callback = callback;
		this.customInfo = customInfo;
	}

	@Override
	protected SmallVideoModel doInBackground(Void... params) {
		SmallVideoModel model = fetchVideos();
		// A parsed model whose result is null still counts as failure, and the callback then
		// receives no model.
		if (null != model && null != model.getResult()) {
			status = 1;
		}

		return model;
	}

	@Override
	protected void onPostExecute(SmallVideoModel model) {
		deliverResult(model);
	}

	private SmallVideoModel fetchVideos() {
		HashMap<String, String> strParams = buildVideoParams();
		String ret = null;
		try {
			FeedHttpClient client = new FeedHttpClient(FeedRequestUtils.getFeedUrlFormatted());
			client.setTimeout(15000, 15000);
			ret = client.post(strParams);
			Logger.debug("ret " + ret);
			if (!TextUtils.isEmpty(ret)) {
				return SmallVideoParser.parse(ret);
			}
		} catch (Exception e) {
			Logger.error(e);
		}
		return null;
	}

	private HashMap<String, String> buildVideoParams() {
		Logger.debug("start buildVideoAdRequestParams");
		HashMap<String, String> strParams = null;
		JSONObject jBody = new JSONObject();
		try {
			jBody.put("appInfo", FeedRequestUtils.getCommonParams(AppInfo.getAppContext()));
			jBody.put("extInfo", FeedRequestUtils.getDeviceParams(AppInfo.getAppContext()));
			// customInfo goes into the body only when given; null leaves the key out.
			if (customInfo != null) {
				jBody.put("customInfo", customInfo);
			}
			jBody.put("serialId", UUID.randomUUID().toString().replace("-", ""));
			// pageNo is sent as a JSON number here, while the detail and ad requests send pageNo
			// as the string 1.
			jBody.put("pageNo", pageNo);
			jBody.put("bTabId", 6);
			jBody.put("loadType", 1);
			jBody.put("channelId", channelId);
			jBody.put("ts", String.valueOf(System.currentTimeMillis()));
		} catch (Exception e) {
			Logger.error(e);
		}
		Logger.debug("buildVideoAdRequestParams signparams");
		strParams = FeedRequestUtils.getSignedHeaders("cds001001", jBody);
		Logger.debug("buildVideoAdRequestParams done " + jBody.toString());
		return strParams;
	}

	protected void deliverResult(SmallVideoModel SmallVideoModel) {
		super.onPostExecute(SmallVideoModel);

		if (callback != null) {
			if (status == 1) {
				callback.onSuccess(SmallVideoModel);
			} else {
				callback.onFailure(null);
			}
		}
	}
}
