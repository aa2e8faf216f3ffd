/*
 * Fetches the list of report reasons on a worker thread and caches the raw JSON reply in
 * multi-process default preferences under cmt_report_reason. It takes no inputs, sends an empty
 * parameter map and has no callback, so the cached preference is its only output.
 */
package com.elbebex.comment.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvodor.log.Logger;
import com.belvodor.util.PrefsHelper;
import com.google.gson.Gson;
import com.elbebex.comment.bean.CommentReportReasonResult;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;

import java.util.HashMap;

public class ReportReasonTask extends AsyncTask<Void, Void, Void> {
    
    @Override
    protected Void doInBackground(Void... params) {
        return requestReportReasons(params);
    } 
    
    protected Void requestReportReasons(Void... p) {
        HashMap<String, String> appParams = new HashMap<String, String>();
        // No user or item identifiers are added, so the map is signed empty.
        HashMap<String, String> headers = FeedRequestUtils.getSignedHeaders("cmt001008", appParams);

        try {
            String url = FeedRequestUtils.getCmtUrl("/cmt.sec");
            String result = FeedHttpClient.post(url, headers);
            Logger.debug("ret " + result);

            if (!TextUtils.isEmpty(result)) {
                Gson gson = new Gson();
                CommentReportReasonResult reportReasonResult = gson.fromJson(result,
                        CommentReportReasonResult.class);
                // The raw reply is stored only if it parses to a non-null result with at least one
                // reason. An empty list, an empty reply or a caught exception keeps whatever was
                // cached before.
                if (reportReasonResult != null) {
                    if (reportReasonResult.getReportReason() != null && 
                            reportReasonResult.getReportReason().size() > 0) {
                        PrefsHelper.putDefaultStringMultiProcess("cmt_report_reason", result);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }
}
