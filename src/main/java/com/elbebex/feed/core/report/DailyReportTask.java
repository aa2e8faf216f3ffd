/*
 * Sends a one-off report carrying the app's common parameters. run posts a signed parameter map to
 * the URL from FeedRequestUtils.getTtSecUrl with no response callback, but only when
 * FeedRequestUtils.isCoreEnabled returns true.
 */
package com.elbebex.feed.core.report;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.channel.ThreadPools;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Feed频道报到异步任务
 */
public class DailyReportTask extends ThreadPools.NamedTask {

    private String tag = "ReportBuildTask";

    public DailyReportTask() {
        super("daily_report");
    }

    private HashMap<String, String> buildDailyParams() {
        HashMap<String, String> params = null;

        Logger.debug("start buildDailyReportParams");

        JSONObject bodyData = new JSONObject();

        // If collecting the common parameters fails, the error is logged and the body is signed
        // without the appInfo key rather than aborting.
        try {
            JSONObject appInfo = FeedRequestUtils.getCommonParams(AppInfo.getAppContext());
            bodyData.put("appInfo", appInfo);
        } catch (Exception e) {
            Logger.error(e);
        }

        Logger.debug("buildDailyReportParams signparams");

        // The body is signed under a fixed identifier, and the resulting map becomes the POST
        // parameters.
        params = FeedRequestUtils.getSignedHeaders("news001016", bodyData);

        Logger.debug("buildDailyReportParams done");

        return params;
    }

    @Override
    public void run() {
        if (FeedRequestUtils.isCoreEnabled()) {
            String url = FeedRequestUtils.getTtSecUrl();
            FeedHttpClient.postRequest(url, buildDailyParams(), null);
        }
    }
}
