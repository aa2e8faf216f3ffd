/*
 * Sends a like operation for one reply under a comment from a worker thread, with no callback.
 * requestLikeReply builds a parameter map from the user identifiers, a dhid value from
 * getCoreVersion, newsId, optional docId, cmtId, replyId and op. It signs the map under its own
 * command code, posts it and logs the raw reply.
 */
package com.elbebex.comment.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvodor.log.Logger;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;

import java.util.HashMap;

public class LikeReplyTask extends AsyncTask<Void, Void, Void> {
    private String newsId;
    private String docId;
    private String cmtId;
    private String replyId;
    private int op;

    public LikeReplyTask(String newsId, String docId, String cmtId, String replyId, int op) {
        this.newsId = newsId;
        this.docId = docId;
        this.cmtId = cmtId;
        this.replyId = replyId;
        this.op = op;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return requestLikeReply(params);
    }

    protected Void requestLikeReply(Void... params) {
        HashMap<String, String> appParams = new HashMap<String, String>();
        String uhid = FeedRequestUtils.buildUserInfo().uhid;
        if (!TextUtils.isEmpty(uhid)) {
            appParams.put("uhid", uhid);
        }
        // Taken from getCoreVersion and sent under the key dhid only when non-empty.
        String dhid = FeedRequestUtils.getCoreVersion();
        if (!TextUtils.isEmpty(dhid)) {
            appParams.put("dhid", dhid);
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
        // cmtId and replyId are both always put, so the reply is named together with the comment
        // it belongs to; op goes as text, so 0 becomes "0".
        appParams.put("replyId", replyId);
        appParams.put("op", op + "");

        HashMap<String, String> headers = FeedRequestUtils.getSignedHeaders("cmt002005", appParams);

        String result = FeedHttpClient.post(FeedRequestUtils.getCmtUrl("/cmt.sec"),
                headers);
        Logger.debug("ret " + result);

        return null;
    }

}
