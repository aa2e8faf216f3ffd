/*
 * Sends a request to delete one comment, named by newsId, optional docId and cmtId, without
 * reporting back: there is no callback and no onPostExecute override. requestDeleteComment runs on
 * the worker thread, builds and signs the parameters, posts them and only logs the reply.
 */
package com.elbebex.comment.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvodor.log.Logger;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;

import java.util.HashMap;

public class DeleteCommentTask extends AsyncTask<Void, Void, Void> {
    private String newsId;
    private String docId;
    private String cmtId;

    public DeleteCommentTask(String newsId, String docId, String cmtId) {
        this.newsId = newsId;
        this.docId = docId;
        this.cmtId = cmtId;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return requestDeleteComment(params);
    }

    protected Void requestDeleteComment(Void... params) {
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

        HashMap<String, String> headers = FeedRequestUtils.getSignedHeaders("cmt001004", appParams);

        // The reply is only written to the debug log. Nothing is parsed or stored, so the caller
        // cannot learn whether the delete took effect.
        String result = FeedHttpClient.post(FeedRequestUtils.getCmtUrl("/cmt.sec"),
                headers);
        Logger.debug("ret " + result);

        return null;
    }

}
