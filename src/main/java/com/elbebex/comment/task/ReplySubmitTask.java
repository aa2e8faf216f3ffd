/*
 * Posts a reply to a comment and reports the parsed CommentReplySubmitResult through a Callback.
 * requestSubmitReply runs on the worker thread: it collects the user identifiers, newsId, optional
 * docId, cmtId, content, quoteId and syncCmt, signs them, posts them and parses any non-empty
 * reply. deliverResult, run from onPostExecute on the main thread, then calls onSuccess or
 * onFailure depending on resultOk.
 */
package com.elbebex.comment.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvodor.log.Logger;
import com.google.gson.Gson;
import com.elbebex.comment.bean.CommentReplySubmitResult;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.callback.Callback;

import java.util.HashMap;

public class ReplySubmitTask extends AsyncTask<Void, Void, Void> {
    private String newsId;
    private String docId;
    private String cmtId;
    private String content;
    private String quoteId;
    /**
     * Sent as decimal text under the key syncCmt; the values it may take are not checked here.
     */
    private int syncCmt;
    private Callback callback;
    private CommentReplySubmitResult submitResult;
    /**
     * Only a non-empty reply that Gson parses sets this to 1; an empty reply or a caught exception
     * leaves it 0.
     */
    private int resultOk = 0;//0: no result, 1: result parsed

    public ReplySubmitTask(String newsId, String docId, String cmtId, String content, String quoteId, int syncCmt, Callback callback) {
        this.newsId = newsId;
        this.docId = docId;
        this.cmtId = cmtId;
        this.content = content;
        this.quoteId = quoteId;
        this.syncCmt = syncCmt;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return requestSubmitReply(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        deliverResult(aVoid);
    }

    protected Void requestSubmitReply(Void... params) {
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
        appParams.put("cmtId", cmtId);
        appParams.put("content", content);
        // quoteId and content are put without an emptiness check, so a null quoteId becomes a null
        // map value rather than a missing key. A syncCmt of 1 is sent as "1".
        appParams.put("quoteId", quoteId);
        appParams.put("syncCmt", syncCmt + "");

        HashMap<String, String> headers = FeedRequestUtils.getSignedHeaders("cmt002003", appParams);

        try {
            String url = FeedRequestUtils.getCmtUrl("/cmt.sec");
            String result = FeedHttpClient.post(url, headers);
            Logger.debug("ret " + result);

            if (!TextUtils.isEmpty(result)) {
                Gson gson = new Gson();
                submitResult = gson.fromJson(result, CommentReplySubmitResult.class);
                resultOk = 1;
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        return null;
    }

    /**
     * Runs on the main thread. Nothing is called when callback is null, and onFailure always
     * receives null as its argument.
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
