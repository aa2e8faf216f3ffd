/*
 * Records one authorization attempt on a wireless network and reports it to analytics as JSON. The
 * constructor stamps createTime. Callers fill the public fields and set resultCode through
 * updateResult and markFailed, then call reportNow, which stamps reportTime and sends toJson under
 * a fixed event id.
 */
package com.elbebex.webox.authz;

import com.belvodor.log.Logger;
import com.elbebex.feed.core.report.AnalyticsReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthzRecord {
    public long createTime;
    public String ssid;
    public String bssid;
    public String authUrl;
    public String siteHost;
    public String sitePath;
    public int resultCode;
    public boolean autoAuthorized;
    public long reportTime;
    
    public AuthzRecord() {
        this.createTime = System.currentTimeMillis();
    }
    
    public void markFailed() {
        // A recorded success (1, or 101 when automatic) is never downgraded. Any other code,
        // including the default 0, becomes 2.
        if (this.resultCode != 101 && this.resultCode != 1) {
            this.resultCode = 2;
        }
    }
    
    /**
     * Only success changes the code: it becomes 101 when autoAuthorized is set and 1 otherwise. A
     * failure leaves the code unchanged, so failures go through markFailed.
     */
    public void updateResult(boolean isSucceed) {
        if (autoAuthorized && isSucceed) {
            resultCode = 101;
        } else if(isSucceed) {
            resultCode = 1;
        }
    }
    
    public void reportNow() {
        reportTime = System.currentTimeMillis();
        sendReport(this);
    }
    
    @Override
    public String toString() {
        JSONObject json = toJson();
        if (json != null) {
            return json.toString();
        } else {
            return "{}";
        }
    }
    
    /**
     * Numbers are written as strings, and host and path are joined with a comma into one "site"
     * value. On a JSONException the method returns null, which toString turns into "{}".
     */
    public JSONObject toJson() {
        JSONObject jSJ = new JSONObject();
        try {
            jSJ.put("cts", ""+createTime);
            jSJ.put("ssid", ssid);
            jSJ.put("bssid", bssid);
            jSJ.put("aurl", authUrl);
            jSJ.put("site", siteHost + "," + sitePath);
            jSJ.put("res", ""+resultCode);
        } catch (JSONException e) {
            Logger.error(e);
            jSJ = null;
        }
        return jSJ;
    }
    
    public static void sendReport(AuthzRecord record) {
        AnalyticsReporter.getInstance().onObjectEvent("005017", record.toJson());
    }
}
