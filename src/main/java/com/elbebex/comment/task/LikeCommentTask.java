/*
 * Sends a like operation for one comment from a worker thread and does nothing with the outcome
 * beyond logging it. requestLikeComment puts the user identifiers, a dhid value, the news and
 * comment identifiers and the op code into a map. It then signs the map and posts it to the
 * comment URL; there is no callback.
 */
package com.elbebex.comment.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvodor.log.Logger;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;

import java.util.HashMap;

public class LikeCommentTask extends AsyncTask<Void, Void, Void> {
    private String newsId;
    private String docId;
    private String cmtId;
    private int op;

    public LikeCommentTask(String newsId, String docId, String cmtId, int op) {
        this.newsId = newsId;
        this.docId = docId;
        this.cmtId = cmtId;
        this.op = op;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return requestLikeComment(params);
    }

    protected Void requestLikeComment(Void... params) {
        HashMap<String, String> appParams = new HashMap<String, String>();
        String uhid = FeedRequestUtils.buildUserInfo().uhid;
        if (!TextUtils.isEmpty(uhid)) {
            appParams.put("uhid", uhid);
        }
        // dhid is filled from getCoreVersion and, like uhid and openId, is left out when empty.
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
        // op is sent as decimal text, so 1 becomes "1"; its allowed values are not checked here.
        appParams.put("op", op + "");

        HashMap<String, String> headers = FeedRequestUtils.getSignedHeaders("cmt001005", appParams);

        String result = FeedHttpClient.post(FeedRequestUtils.getCmtUrl("/cmt.sec"),
                headers);
        Logger.debug("ret " + result);

        return null;
    }

}
