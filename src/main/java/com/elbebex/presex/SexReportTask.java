/*
 * Posts one signed request to the feed URL carrying the app's common parameters plus either a sex
 * value or a tag; a failed request is only logged.
 */
package com.elbebex.presex;

import com.belvodor.common.HttpHelper;
import com.belvodor.log.Logger;
import com.belvodor.app.AppInfo;
import com.elbebex.feed.core.FeedRequestUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class SexReportTask implements Runnable {

    private int sex;//男1女2
    private String tag;

    public SexReportTask(int sex, String tag) {
        this.sex = sex;
        this.tag = tag;
    }
    @Override
    public void run() {
        send();
    }

    /**
     * A sex of -1 leaves out sex, and a null tag leaves out tag. When both are given, tag is
     * written last, so type becomes 2.
     */
    private HashMap<String, String> buildParams() {
        JSONObject json = new JSONObject();
        try {
            json.put("appInfo", FeedRequestUtils
                    .getCommonParams(AppInfo.getAppContext()));
            if(sex != -1){
                json.put("sex", sex);
                json.put("type", 1);
            }
            if(tag != null){
                json.put("tag", tag);
                json.put("type", 2);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return FeedRequestUtils.getSignedHeaders(
                "cds013001", json.toString());
    }

    private void send() {
        HashMap<String, String> params = buildParams();
        String json = HttpHelper.post(FeedRequestUtils.getFeedUrl(), params);
        Logger.debug("json:" + json);
        // A null or empty reply is logged and the request is not retried.
        if (json == null || json.length() == 0) {
            Logger.error("network error");
        }
    }
}
