/*
 * Asks the comment service for the reply count of one comment, named by newsId, optional docId and
 * cmtId, and reports the parsed CommentReplyCountResult through a Callback. The network call and
 * JSON parsing run in requestReplyCount on the worker thread. The outcome is kept in
 * replyCountResult and resultOk until onPostExecute hands it to deliverResult on the main thread.
 */
package com.elbebex.comment.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvodor.log.Logger;
import com.google.gson.Gson;
import com.elbebex.comment.bean.CommentReplyCountResult;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.callback.Callback;

import java.util.HashMap;

public class CommentReplyCountTask extends AsyncTask<Void, Void, Void> {
    private String newsId;
    private String docId;
    private String cmtId;
    private Callback callback;
    private CommentReplyCountResult replyCountResult;
    /**
     * 0 means no usable reply and 1 means replyCountResult holds the parsed body; within one run
     * the value never goes back to 0.
     */
    private int resultOk = 0;//0: no result, 1: result parsed

    public CommentReplyCountTask(String newsId, String docId, String cmtId, Callback callback) {
        this.newsId = newsId;
        this.docId = docId;
        this.cmtId = cmtId;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return requestReplyCount(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        deliverResult(aVoid);
    }

    protected Void requestReplyCount(Void... params) {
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
        // cmtId is put unconditionally, so a null cmtId is stored as a null map value rather than
        // left out like an empty docId.
        appParams.put("cmtId", cmtId);

        HashMap<String, String> headers = FeedRequestUtils.getSignedHeaders("cmt002001", appParams);

        try {
            String url = FeedRequestUtils.getCmtUrl("/cmt.sec");
            String result = FeedHttpClient.post(url, headers);
            Logger.debug("ret " +  result);
            // An empty or null reply leaves resultOk at 0. A malformed body makes Gson throw,
            // which the catch below logs, also leaving 0.
            if (!TextUtils.isEmpty(result)) {
                Gson gson = new Gson();
                replyCountResult = gson.fromJson(result, CommentReplyCountResult.class);
                resultOk = 1;
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        return null;
    }

    protected void deliverResult(Void aVoid) {
        super.onPostExecute(aVoid);
        if (null != callback) {
            if (resultOk == 1) {
                callback.onSuccess(replyCountResult);
            } else {
                callback.onFailure(null);
            }
        }
    }
}
