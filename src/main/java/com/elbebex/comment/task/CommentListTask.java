/*
 * Loads one page of comments for a news item on a worker thread and hands the parsed CommentResult
 * to a Callback on the main thread. requestCommentList assembles and signs the parameters, posts
 * them and parses any non-empty reply. deliverResult, called from onPostExecute, chooses onSuccess
 * or onFailure from the resultOk flag set during the request.
 */
package com.elbebex.comment.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvodor.log.Logger;
import com.google.gson.Gson;
import com.elbebex.comment.bean.CommentResult;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.callback.Callback;

import java.util.HashMap;

public class CommentListTask extends AsyncTask<Void, Void, Void> {
    private String newsId;
    private String docId;
    private int pageNo;
    private Callback callback;
    private CommentResult commentResult;
    /**
     * Written on the worker thread and read in deliverResult. It becomes 1 only when a non-empty
     * reply is parsed, so an empty reply or a caught exception leads to onFailure(null).
     */
    private int resultOk = 0;//0: no result, 1: result parsed

    public CommentListTask(String newsId, String docId, int pageNo, Callback callback) {
        this.newsId = newsId;
        this.docId = docId;
        this.pageNo = pageNo;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return requestCommentList(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        deliverResult(aVoid);
    }

    protected Void requestCommentList(Void... params) {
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
        // The page number is sent as decimal text, so pageNo 2 becomes "2"; no range is checked
        // here.
        appParams.put("pageNo", pageNo + "");

        HashMap<String, String> headers = FeedRequestUtils.getSignedHeaders("cmt001002", appParams);

        try {
            String url = FeedRequestUtils.getCmtUrl("/cmt.sec");
            String result = FeedHttpClient.post(url, headers);
            Logger.debug("ret " + result);
            if (!TextUtils.isEmpty(result)) {
                Gson gson = new Gson();
                commentResult = gson.fromJson(result, CommentResult.class);
                resultOk = 1;
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        return null;
    }

    /**
     * A cancelled AsyncTask skips onPostExecute, so the callback is then never called; with a null
     * callback the outcome is dropped.
     */
    protected void deliverResult(Void aVoid) {
        super.onPostExecute(aVoid);
        if (null != callback) {
            if (resultOk == 1) {
                callback.onSuccess(commentResult);
            } else {
                callback.onFailure(null);
            }
        }
    }
}
