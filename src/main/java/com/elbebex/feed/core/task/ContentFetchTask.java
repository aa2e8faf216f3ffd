/*
 * Downloads the constructor's URL on an AsyncTask background thread, decodes the body as UTF-8
 * into a field, and reports a status code to a callback on the main thread. When the timeout is
 * positive, download first starts a watchdog thread. If the task has not finished when the timeout
 * expires, the watchdog publishes a progress marker and cancels the task. The marker reaches
 * handleProgress, which reports a canceled status. Both report paths clear the callback, so
 * whichever runs first notifies it and the other does nothing.
 */
package com.elbebex.feed.core.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.belvodor.log.Logger;
import com.elbebex.feed.core.FeedHttpClient;

import java.io.UnsupportedEncodingException;

public class ContentFetchTask extends AsyncTask<String, Integer, Integer> {

	private long timeoutMillis = 5000;

	private com.belvodor.core.TaskCallback callback;
	private String url;
	private String result;

	private static final int STATUS_SUCCESS = 1;
	private static final int STATUS_FAILED = 0;
	private static final int STATUS_CANCELED = 2;

	// progress value published by the timeout watchdog
	private static final int PROGRESS_TIMEOUT = -1;

	public ContentFetchTask(String url) {
		this.url = url;
	}

	@Override
	protected Integer doInBackground(String... params) {

		return download(params);
	}

	/**
	 * The URL comes from the constructor, not from params. An empty or null response body still
	 * counts as success with an empty result string. Any exception yields the failed status and
	 * leaves the result field as it was.
	 */
	protected Integer download(String... params) {
		int ret = STATUS_SUCCESS;
		try {

			if (timeoutMillis > 0) {
				startTimeoutWatchdog();
			}

			FeedHttpClient httpClient = new FeedHttpClient(url);
			httpClient.setRequestOption(true);

			byte[] result = httpClient.request();

			if (result == null || result.length == 0) {
				this.result = "";
			} else {
				try {
					this.result = new String(result, "UTF-8");
				} catch (UnsupportedEncodingException ex) {
					Logger.error(ex);
					this.result = "";
				}
			}
		} catch (Exception e) {
			Logger.error(e);
			ret = STATUS_FAILED;
		}
		return ret;
	}

	@Override
	protected void onPostExecute(Integer ret) {
		notifyResult(ret);
	}

	protected void notifyResult(Integer ret) {
		if (callback != null) {
			callback.onResult(ret, null, result);
			callback = null;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		handleProgress(values);
	}

	protected void handleProgress(Integer... values) {
		super.onProgressUpdate(values);

		// Only a single progress value equal to the timeout marker triggers the canceled report,
		// and only while a callback is still set.
		if (values != null && values.length == 1
				&& values[0] == PROGRESS_TIMEOUT && callback != null) {
			callback.onResult(STATUS_CANCELED, null, null);
			callback = null;
		}
	}

	private void startTimeoutWatchdog() {
		new Thread() {
			@Override
			public void run() {
				// The watchdog gets its own Looper so its Handler can post the delayed check off
				// the main thread. The runnable quits that looper afterwards, which lets
				// Looper.loop return and the thread end.
				Looper.prepare();

				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (ContentFetchTask.this != null
								&& ContentFetchTask.this.getStatus() != Status.FINISHED) {

							Logger.debug("cancel this task");
							publishProgress(PROGRESS_TIMEOUT);
							ContentFetchTask.this.cancel(true);
						}

						handler.removeCallbacks(this);
						Looper.myLooper().quit();
					}
				}, timeoutMillis);

				Looper.loop();
			}

		}.start();
	}
}
