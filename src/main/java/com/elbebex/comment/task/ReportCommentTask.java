/*
 * Reports one comment to the comment service from a worker thread, with no callback.
 * requestReportComment puts the user identifiers, newsId, optional docId, cmtId, cmtType, ids and
 * an optional desc into a map. It then signs the map under its own command code, posts it and only
 * logs the reply.
 */
package com.elbebex.comment.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvodor.log.Logger;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;

import java.util.HashMap;

public class ReportCommentTask extends AsyncTask<Void, Void, Void> {
    private String newsId;
    private String docId;
    private String cmtId;
    private int cmtType;
    private int ids;
    private String desc;

    public ReportCommentTask(String newsId, String docId, String cmtId, int cmtType, int ids, String desc) {
        this.newsId = newsId;
        this.docId = docId;
        this.cmtId = cmtId;
        this.cmtType = cmtType;
        this.ids = ids;
        this.desc = desc;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return requestReportComment(params);
    }

    protected Void requestReportComment(Void... params) {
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
        // cmtType goes under the key cmt_type and ids as decimal text, so cmtType 2 and ids 5 are
        // sent as "2" and "5".
        appParams.put("cmt_type", cmtType + "");
        appParams.put("ids", ids + "");
        // desc is optional: a null or empty description leaves the key out instead of sending an
        // empty value.
        if (!TextUtils.isEmpty(desc)) {
            appParams.put("desc", desc);
        }

        HashMap<String, String> headers = FeedRequestUtils.getSignedHeaders("cmt001006", appParams);

        String result = FeedHttpClient.post(FeedRequestUtils.getCmtUrl("/cmt.sec"),
                headers);
        Logger.debug("ret " + result);

        return null;
    }

}
