/*
 * Posts a new comment for a news item and reports the server's parsed CommentSubmitResult through
 * a Callback. requestSubmitComment runs on the worker thread: it puts the user identifiers,
 * newsId, optional docId and the comment text into a map, signs it, posts it and parses any
 * non-empty reply. deliverResult, run from onPostExecute on the main thread, picks onSuccess or
 * onFailure from resultOk.
 */
package com.elbebex.comment.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvodor.log.Logger;
import com.google.gson.Gson;
import com.elbebex.comment.bean.CommentSubmitResult;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.callback.Callback;

import java.util.HashMap;

public class CommentSubmitTask extends AsyncTask<Void, Void, Void> {
    private String newsId;
    private String docId;
    private String content;
    private Callback callback;
    private CommentSubmitResult submitResult;
    /**
     * Becomes 1 only when the reply is non-empty and Gson parses it, so success here means a
     * parsed reply, whatever its contents report.
     */
    private int resultOk = 0;//0: no result, 1: result parsed

    public CommentSubmitTask(String newsId, String docId, String content, Callback callback) {
        this.newsId = newsId;
        this.docId = docId;
        this.content = content;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return requestSubmitComment(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        deliverResult(aVoid);
    }

    protected Void requestSubmitComment(Void... params) {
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
        // content is put as given, with no emptiness check, unlike docId.
        appParams.put("content", content);

        HashMap<String, String> headers = FeedRequestUtils.getSignedHeaders("cmt001003", appParams);

        try {
            String url = FeedRequestUtils.getCmtUrl("/cmt.sec");
            String result = FeedHttpClient.post(url, headers);
            Logger.debug("ret " + result);
            if (!TextUtils.isEmpty(result)) {
                Gson gson = new Gson();
                submitResult = gson.fromJson(result, CommentSubmitResult.class);
                resultOk = 1;
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        return null;
    }

    /**
     * onFailure always gets null, so the caller cannot tell an empty reply from a network or parse
     * exception.
     */
    protected void deliverResult(Void aVoid) {
        super.onPostExecute(aVoid);
        if (null != callback) {
            if (resultOk == 1) {
                callback.onSuccess(submitResult);
            } else {
                callback.onFailure(null);
            }
        }
    }
}
