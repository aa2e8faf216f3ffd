/*
 * Fetches the comment count for one news item off the main thread and reports it to a Callback.
 * requestCommentCount builds and signs the parameters on the worker thread, posts them and parses
 * the JSON reply into countResult. onPostExecute then runs deliverResult on the main thread, which
 * uses resultOk to choose between onSuccess and onFailure. Those two fields carry the outcome from
 * the worker thread to the main thread.
 */
package com.elbebex.comment.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvodor.log.Logger;
import com.google.gson.Gson;
import com.elbebex.comment.bean.CommentCountResult;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.callback.Callback;

import java.util.HashMap;

public class CommentCountTask extends AsyncTask<Void, Void, Void> {
    private String newsId;
    private String docId;
    private Callback callback;
    private CommentCountResult countResult;
    /**
     * Set to 1 only after a non-empty reply parses without throwing. It stays 0 on an empty reply
     * or any caught exception, and deliverResult treats 0 as failure.
     */
    private int resultOk = 0;//0: no result, 1: result parsed

    public CommentCountTask(String newsId, String docId, Callback callback) {
        this.newsId = newsId;
        this.docId = docId;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return requestCommentCount(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        deliverResult(aVoid);
    }

    protected Void requestCommentCount(Void... params) {
        // uhid, openId and docId are added only when non-empty, while newsId is always put, even
        // when null.
        HashMap<String, String> appParams = new HashMap<String, String>();
        String uhid = FeedRequestUtils.buildUserInfo().uhid;
        if (!TextUtils.isEmpty(uhid)) {
            appParams.put("uhid", uhid);
        }
        String openId = FeedRequestUtils.buildUserInfo().openId;
        if (!TextUtils.isEmpty(openId)) {
            appParams.put("openId", openId);
        }
        appParams.put("newsId", newsId);
        if (!TextUtils.isEmpty(docId)) {
            appParams.put("docId", docId);
        }

        // Signing happens before the try, so only failures in URL lookup, the post and JSON
        // parsing are caught and logged.
        HashMap<String, String> headers = FeedRequestUtils.getSignedHeaders("cmt001001", appParams);

        try {
            String url = FeedRequestUtils.getCmtUrl("/cmt.sec");
            String result = FeedHttpClient.post(url, headers);
            Logger.debug("ret " + result);
            if (!TextUtils.isEmpty(result)) {
                Gson gson = new Gson();
                countResult = gson.fromJson(result, CommentCountResult.class);
                resultOk = 1;
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        return null;
    }

    protected void deliverResult(Void aVoid) {
        super.onPostExecute(aVoid);
        // With a null callback the outcome is dropped; onFailure is always given null, whatever
        // the cause.
        if (null != callback) {
            if (resultOk == 1) {
                callback.onSuccess(countResult);
            } else {
                callback.onFailure(null);
            }
        }
    }
}
