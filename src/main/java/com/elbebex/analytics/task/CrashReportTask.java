/*
 * Reads the crash record CrashHandler keeps, puts the count and trace into a map serialized to
 * JSON with StringUtils, and hands the event parameters to the ReportRouter singleton.
 */
package com.elbebex.analytics.task;

import com.belvodor.common.Config;
import com.belvodor.app.AppInfo;
import com.elbebex.feed.core.report.ReportRouter;
import com.elbebex.feed.core.util.StringUtils;
import com.raltarel.app.CrashHandler;

import java.util.HashMap;

/**
 * Sends the crash count of this version and the last kept stack trace (see CrashHandler) as an
 * "AppCrash" event.
 */
public class CrashReportTask implements Runnable {

    @Override
    public void run() {
        Config config = CrashHandler.getCrashInfo();
        String version = String.valueOf(AppInfo.getVersionCode());
        HashMap<String, String> extra = new HashMap<String, String>();
        // The count is stored under the version code as its key, so version 42 reads key "42"; a
        // version with no recorded crash yields 0 and a missing trace yields "".
        extra.put("count", String.valueOf(config.getInt(version, 0)));
        extra.put("trace", config.getString("trace", ""));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("funId", "AppCrash");
        params.put("action", "AppCrash");
        params.put("extra", StringUtils.toJson(extra));
        ReportRouter.getInstance().onEvent(params);
    }
}
