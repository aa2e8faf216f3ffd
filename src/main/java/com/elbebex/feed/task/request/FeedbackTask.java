/*
 * Sends the user's feedback on a document as a signed JSON array of the selected interest items,
 * posts it to the feeds.sec endpoint and reports whether the server answered with retCd 0. A
 * watchdog thread, started first in doInBackground, gives the request three seconds. If the task
 * has not finished by then, it publishes progress -1 and cancels the task. That progress value
 * fails the callback and clears it, so no second outcome can be reported.
 */
package com.elbebex.feed.task.request;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belvodor.log.Logger;
import com.belvodor.app.AppInfo;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.callback.Callback;
import com.elbebex.feed.core.model.InterestItem;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackTask extends AsyncTask<Void, Integer, Void> {
	private Callback callback;
	private String newsId;
	private List<InterestItem> feedbackItems;
	/**
	 * Becomes 1 only when the reply parses and carries retCd 0; every other outcome leaves 0 and
	 * is reported as failure.
	 */
	private int status = 0;

	public FeedbackTask(String docId, List<InterestItem> feedbackItems, Callback callback) {
		this.newsId = docId;
		this.feedbackItems = feedbackItems;
		this.callback = callback;
	}

	private HashMap<String, String> buildFeedbackParams(String feedback) {
		JSONObject jBody = new JSONObject();
		try {
			jBody.put("appInfo", FeedRequestUtils.getCommonParams(AppInfo.getAppContext()));
			jBody.put("extInfo", FeedRequestUtils.getDeviceParams(AppInfo.getAppContext()));
			jBody.put("newsId", newsId);
			jBody.put("feedback", feedback);
		} catch (Exception e) {
			Logger.error(e);
		}
		HashMap<String, String> strParams = FeedRequestUtils.getSignedHeaders(FeedRequestUtils.getStatCode005002(), jBody);
		return strParams;
	}

	@Override
	protected Void doInBackground(Void... params) {
		startTimeoutWatchdog();
		status = 0;
		JSONArray jArray = new JSONArray();
		// An empty list, or one with nothing selected, still sends the request with the array [].
		if (feedbackItems.size() > 0) {
			for (InterestItem item : feedbackItems) {
				if (item.selected) {
					try {
						JSONObject jItem = new JSONObject();
						jItem.put("id", item.id);
						jItem.put("text", item.text);
						jArray.put(jItem);
					} catch (Exception e) {
						Logger.error(e);
					}
				}
			}
		}
		HashMap<String, String> strParams = buildFeedbackParams(jArray.toString());
		String ret = FeedHttpClient.post(FeedRequestUtils.getFeedUrl("/feeds.sec"), strParams);
		Logger.debug("ret " + ret);
		if (!TextUtils.isEmpty(ret)) {
			try {
				JSONObject obj = new JSONObject(ret);
				// A reply without retCd reads as -1 and so counts as failure, as does a reply that
				// is not valid JSON.
				int retCd = obj.optInt("retCd", -1);
				if (retCd == 0) {
					status = 1;
				}
			} catch (Exception e) {
				Logger.error(e);
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		deliverResult(aVoid);
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		deliverProgress(progress);
	}

	protected void deliverProgress(Integer... values) {
		super.onProgressUpdate(values);
		if (null != values) {
			// Only a single value of -1, as published by the watchdog, is treated as a timeout.
			if (values.length == 1 && values[0] == -1) {
				if (callback != null) {
					Throwable t = new Throwable();
					callback.onFailure(t);
					// Clearing the callback keeps deliverResult from reporting again after the
					// timeout failure.
					callback = null;
				}
			}
		}
	}

	protected void deliverResult(Void aVoid) {
		super.onPostExecute(aVoid);
		if (callback != null) {
			if (status == 1) {
				callback.onSuccess(null);
			} else {
				callback.onFailure(null);
			}
		}
	}

	// Cancels the task and reports a failure if it is still running after three seconds.
	private void startTimeoutWatchdog() {
		// The timer runs on its own thread with its own Looper so it can fire while doInBackground
		// is blocked in the HTTP call. The Looper quits after the single check, which ends the
		// thread.
		Thread t = new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				final Handler handler = new Handler();
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						if (FeedbackTask.this != null && FeedbackTask.this.getStatus() != Status.FINISHED) {
							Logger.debug("cancel this task");
							publishProgress(-1);
							FeedbackTask.this.cancel(true);
						}
						handler.removeCallbacks(this);
						Looper.myLooper().quit();
					}
				};
				handler.postDelayed(runnable, 3000);
				Looper.loop();
			}
		};
		t.start();
	}
}
