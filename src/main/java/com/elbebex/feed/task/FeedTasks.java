/*
 * Starts each feed network request as its own AsyncTask on the shared THREAD_POOL_EXECUTOR, so
 * several requests can be in flight together instead of waiting behind one another on the default
 * serial executor. Every helper returns at once. Results arrive later through the given Callback
 * from the task's onPostExecute, which runs on the main thread.
 */
package com.elbebex.feed.task;

import android.os.AsyncTask;

import com.elbebex.feed.core.callback.Callback;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.model.InterestItem;
import com.elbebex.feed.task.request.FeedbackTask;
import com.elbebex.feed.task.request.NewsDetailTask;
import com.elbebex.feed.task.request.RelateTask;
import com.elbebex.feed.task.request.SmallVideoTask;
import com.elbebex.feed.task.request.VideoAdTask;

import java.util.List;

import org.json.JSONObject;

public class FeedTasks {
	public static void fetchRelate(String newsId, String docId, String channelId, Callback callback) {
		// The related-content request is always sent from here with an empty where value.
		new RelateTask(newsId, docId, channelId, "", callback)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public static void fetchNewsDetail(String channelId, String newsId, String fromId, String url, Callback cb) {
		new NewsDetailTask(channelId, newsId, fromId, url, cb)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public static void fetchVideoAd(String channelId, int videoPos, FeedItemModel model, Callback cb) {
		new VideoAdTask(channelId, videoPos, model, cb)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Only items marked selected are sent, and the list must not be null because the task calls
	 * its size.
	 */
	public static void submitFeedback(String docId, List<InterestItem> feedbackItems, Callback callback) {
		new FeedbackTask(docId, feedbackItems, callback)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public static void fetchSmallVideos(int pageNo, String channelId, JSONObject customInfo, Callback cb) {
		new SmallVideoTask(pageNo, channelId, customInfo, cb)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
