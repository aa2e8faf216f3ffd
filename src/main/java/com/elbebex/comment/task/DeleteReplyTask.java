/*
 * Sends a request to delete one reply, named by newsId, optional docId and replyId, from a worker
 * thread, with no callback and no result kept. requestDeleteReply fills the parameter map, signs
 * it under its own command code, posts it to the comment URL and logs whatever comes back.
 */
package com.elbebex.comment.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvodor.log.Logger;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;

import java.util.HashMap;

public class DeleteReplyTask extends AsyncTask<Void, Void, Void> {
    private String newsId;
    private String docId;
    private String replyId;

    public DeleteReplyTask(String newsId, String docId, String replyId) {
        this.newsId = newsId;
        this.docId = docId;
        this.replyId = replyId;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return requestDeleteReply(params);
    }

    protected Void requestDeleteReply(Void... params) {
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
        // replyId is put even when null or empty; only uhid, openId and docId are skipped when
        // empty.
        appParams.put("replyId", replyId);

        HashMap<String, String> headers = FeedRequestUtils.getSignedHeaders("cmt002004", appParams);

        // The reply is logged and dropped; the task returns null and leaves no state to inspect
        // afterwards.
        String result = FeedHttpClient.post(FeedRequestUtils.getCmtUrl("/cmt.sec"),
                headers);
        Logger.debug("ret " + result);

        return null;
    }

}
