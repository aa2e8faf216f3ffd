package com.elbebex.feed.request;

import android.os.AsyncTask;

import com.elbebex.comment.bean.RelateResult;
import com.elbebex.feed.core.callback.Callback;
import com.elbebex.feed.task.request.RelateTask;

/**
 * The related news of an article (cds001005), shown under it on the detail page.
 */
public class RelateNewsRequest {

    public static void getRelateNews(String newsId, String docId, String channelId, Callback<RelateResult> callback) {
        new RelateTask(newsId, docId, channelId, "detail", callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
