/*
 * Sends a feed report in the background and, on Wi-Fi, a screenshot of the reported view. run
 * first checks connectivity and generates one id, which both requests carry as "shotId". It posts
 * the signed report JSON, then uploads the saved capture with its own signed JSON and deletes it.
 * Nothing is sent without a network connection.
 */
package com.elbebex.feed.report;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;
import com.belvodor.util.ConnectivityUtils;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.channel.ThreadPools;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.layout.TimeFormatter;

import java.io.File;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportTask extends ThreadPools.NamedTask {

    private ReportData data;

    private View screenshotView;


    public ReportTask(String taskName, ReportData data, View screenshotView) {
        super(taskName);
        this.data = data;
        this.screenshotView = screenshotView;
    }

    /**
     * Reason ids and texts are joined by commas in list order, so ids -201 and -205 give
     * "-201,-205". A put that throws is logged, and the fields added so far are still signed and
     * sent.
     */
    private HashMap<String, String> buildReportParams(String guid) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("appInfo", FeedRequestUtils.getCommonParams(AppInfo.getAppContext()));

            obj.put("shotId", guid);

            obj.put("rptNewsId", data.rptNewsId);
            obj.put("newsId", data.newsId);


            if (data.reasons != null && data.reasons.size() > 0) {
                String reasonId = "";
                String reasonStr = "";
                for (int i = 0; i < data.reasons.size(); i++) {
                    reasonId += data.reasons.get(i).getId();
                    reasonStr += data.reasons.get(i).getText();
                    if (i != data.reasons.size() - 1) {
                        reasonId += ",";
                        reasonStr += ",";
                    }
                }

                obj.put("reasonId", reasonId);
                obj.put("reason", reasonStr);
            }
            if (!TextUtils.isEmpty(data.customReason)) {
                obj.put("customReason", data.customReason);
            }

            obj.put("dhid", FeedRequestUtils.getCoreVersion());
            obj.put("uhid", FeedRequestUtils.buildUserInfo().uhid);

            if (data.urls != null && data.urls.length > 0) {
                // Only the last url goes into the report; ReportController always puts the
                // article's source url last.
                obj.put("url", data.urls[data.urls.length - 1]);
            }


            obj.put("reportTime", TimeFormatter.formatDate2(data.reportTime, "yyyy-MM-dd HH:mm:ss"));
        } catch (Exception ex) {
            Logger.error(ex);
        }
        return FeedRequestUtils.getSignedHeaders("cds007002", obj);
    }

    private HashMap<String, String> buildScreenshotParams(String guid) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("appInfo", FeedRequestUtils.getCommonParams(AppInfo.getAppContext()));
            obj.put("serialId", CaptureUtils.randomUuid());

            obj.put("shotId", guid);

            // Unlike the report, this request sends every url as an array and the time as raw
            // epoch milliseconds.
            JSONArray array = new JSONArray();
            if (data.urls != null && data.urls.length > 0) {
                for (int i = 0; i < data.urls.length; i++) {
                    array.put(data.urls[i]);
                }
            }

            obj.put("url", array);

            obj.put("newsId", data.newsId);

            obj.put("ts", "" + data.reportTime);

            obj.put("isReport", 1);
            obj.put("isEncrypt", true);

        } catch (Exception ex) {
            Logger.error(ex);
        }
        return FeedRequestUtils.getSignedHeaders("cds007002", obj);
    }

    @Override
    public void run() {
        if (ConnectivityUtils.isNetworkConnected(AppInfo.getAppContext())) {
            String guid = CaptureUtils.generateId();
            File capture = null;

            // Screenshots are taken only on Wi-Fi. The bitmap is recycled once it is written to
            // the capture file, and without a capture only the report is sent.
            if (ConnectivityUtils.isWifiConnected(AppInfo.getAppContext())) {
                Bitmap bitmap = ApkUtils.captureView(screenshotView);
                if (bitmap != null) {
                    capture = CaptureUtils.saveCaptureFile(bitmap, guid);
                    bitmap.recycle();
                }
            }

            FeedHttpClient.post(FeedRequestUtils.getFeedUrl("/report.sec"), buildReportParams(guid));

            if (capture != null && capture.exists()) {
                // The capture is sent as application/zip and deleted after the upload call
                // returns.
                FeedHttpClient.upload(FeedRequestUtils.getFeedFileUrl("/rpt.sec"), buildScreenshotParams(guid), capture.getAbsolutePath(), "application/zip");

                CaptureUtils.deleteRecursively(capture);
            }
        }


    }


}
