/*
 * Sends one ReportPayload on a report-pool thread. With no network it hands the payload back to
 * ReportDispatcher to retry later; otherwise it POSTs the params, or issues a GET when there are
 * none.
 */
package com.elbebex.feed.core.report;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;
import com.belvodor.util.ConnectivityUtils;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.channel.ThreadPools;
import com.elbebex.feed.core.util.CommonUtils;

/**
 * 执行网络请求发送上报
 */
public class ReportSendTask extends ThreadPools.NamedTask {

    private ReportPayload payload;

    public ReportSendTask(ReportPayload payload) {
        super("report");

        this.payload = payload;
    }

    @Override
    public void run() {
        try {
            if (this.payload != null) {
                if (!ConnectivityUtils.isNetworkConnected(AppInfo.getAppContext())) {
                    ReportDispatcher.cacheReport(this.payload);
                } else {
                    if (!CommonUtils.isEmpty(payload.params)) {
                        FeedHttpClient.post(payload.url, payload.params);
                    } else {
                        FeedHttpClient.get(payload.url);
                    }
                }
            }
        } catch (Throwable e) {
            // A failed request is only logged; unlike the offline case, the payload is not cached
            // for retry.
            Logger.error("Report Err:" + e);
        }
    }
}
